/*
 * Defines the plain enemy: it only walks, bouncing off walls at speed 1 through Guy.act, and draws
 * a four-frame walk from the shared stateTime. removeBonus scores 1, asks CreateItem for an item,
 * and shows a GreenDust taken from the screen's pool before the actor leaves the stage.
 */
package com.pridefen.alvaro.guys;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.pridefen.alvaro.CreateItem;
import com.pridefen.alvaro.Effects.GreenDust;
import com.pridefen.alvaro.Player;

public class GreenGuy extends Guy {
	
	public GreenGuy() {
		mask= new Polygon(vertices);
		direction = new Vector2(MathUtils.random(-1f,1f), MathUtils.random(-1f,1f));
		speed = 1f;
		
		
		textura = mg.atlas.findRegion("green");
		TextureRegion[][] tmp = textura.split(32, // tamaño de cada "frame"
														// en este caso 32x32
				32);

		arrayPasos = new TextureRegion[4];
		

		int index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}
				
		this.animacion = new Animation(0.025f, arrayPasos);
	}
	

	public void act(float delta) {
		super.act(delta);
	}

	 public void draw(Batch batch, float parentAlpha) {
		// Draws straight from the animation, so this class does not depend on region being set.
		batch.draw(this.animacion.getKeyFrame(mg.gameScreen.stateTime*animSpeed, true), this.getX() - 16, this.getY() - 16, this
				.getWidth() / 2, this.getHeight() / 2, 32, 32,
				orientacion, 1, 0f);
	}
	public void removeBonus(Player player){
		
		player.score(1);
		CreateItem.createItem();
		GreenDust g=mg.gameScreen.greenParticlePool.obtain();
		g.init(this.getX(), this.getY());
		mg.gameScreen.grupoEffects.addActor(g);
		super.remove();
	}
	
}
