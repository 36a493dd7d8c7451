/*
 * Draws the loading view: a centred logo that appears once the loading screen's progress reaches
 * 50, and a horizontally flipped head sprite placed relative to this actor's position. The actor
 * owns both textures, so dispose must be called when it is no longer needed.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class LoadingActor extends Actor {
	private float alpha;
	float animSpeed;
	private Texture textura;
	private Sprite sprite;
	private Texture textura_logo;
	private Sprite logo;
	private LoadingScreen loadingScreen;

	public LoadingActor(LoadingScreen loadingScreen) {

		this.setPosition(0,
				Gdx.graphics.getHeight() / 2);
		textura = new Texture(Gdx.files.internal("data/head.png"));
		textura.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		sprite = new Sprite(textura);
		sprite.flip(true, false);
		
		textura_logo = new Texture(Gdx.files.internal("data/herrerogames_256_96.png"));
		textura_logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		logo = new Sprite(textura_logo);
		
		this.loadingScreen = loadingScreen;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		alpha = loadingScreen.progress * 0.01f;

		// Alpha snaps to 0 or 1, so the logo pops in rather than fading: progress 49 gives 0.49,
		// which is below 0.5, so it stays hidden.
		alpha = alpha < 0.5 ? 0 : 1;
		
		batch.setColor(1, 1, 1, alpha);
		
		batch.draw(logo, Gdx.graphics.getWidth()/2 - logo.getWidth()/2f, Gdx.graphics.getHeight()/2 - logo.getHeight()/2f);
		
		// Resets the batch colour so the head sprite and later draws are not tinted by the logo's
		// alpha.
		batch.setColor(1, 1, 1, 1);
		
		
		batch.draw(sprite, this.getX() - 16, this.getY() - 16);
		
	}

	/**
	 * Releases the two textures, which this actor made itself.
	 */
	public void dispose() {
		textura.dispose();
		textura_logo.dispose();
	}

}
