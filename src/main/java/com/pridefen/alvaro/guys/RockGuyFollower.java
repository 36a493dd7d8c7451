/*
 * Chain segment for RockGuy. It starts with its head's speed and the given direction, and changes
 * course only when changeDir is called, which RockGuy.act does every half second with the head's
 * position. Killing it scores a point and spawns an item and dust, without sound.
 */
package com.pridefen.alvaro.guys;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.pridefen.alvaro.CreateItem;
import com.pridefen.alvaro.Effects.GuyDust;
import com.pridefen.alvaro.Player;

public class RockGuyFollower extends Guy {

	public Guy head;
	
	public RockGuyFollower(float xx, float yy, float dirx, float diry, Guy head) {
		
		super();

		init(xx, yy);
		this.head = head;
		direction = new Vector2(dirx,diry);
		// The speed is copied once, so later changes to the head's speed do not reach this
		// follower.
		speed = head.speed;
		mask = new Polygon(vertices);
		textura = mg.atlas.findRegion("rockGuyFollower");
		TextureRegion[][] tmp = textura.split(32, 32);
		
		arrayPasos = new TextureRegion[4];
		int index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}
		animacion = new Animation(0.025f, arrayPasos);
	}

	@Override
	public void act(float delta) {
		
		region = animacion.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true);
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(region, getX() - 16, getY() - 16, getWidth() / 2, getHeight() / 2, 32, 32,
				orientacion, 1, 0);
	}
	
	@Override
	public void removeBonus(Player player) {
		player.score(1);
		CreateItem.createItem();
		mg.gameScreen.grupoEffects.addActor(new GuyDust(getX(),getY()));
		remove();
	}
	
	/**
	 * Adds the offset to point and then normalises: at (0,0) with heading (1,0) and the head at
	 * (0,30), this gives (1,30), about (0.03, 1.0).
	 */
	public void changeDir(Vector2 point){
		direction.add(point.x-getX(), point.y-getY()).nor();
	}
	
}
