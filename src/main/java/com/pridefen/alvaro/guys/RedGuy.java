/*
 * Basic red enemy that moves at speed 1 in a random starting direction and loops four 32x32 frames
 * from its atlas region. Unlike its siblings, it picks the frame inside draw instead of storing
 * region in act. Killing it scores a point and spawns an item and a pooled red dust effect, with
 * no sound.
 */
package com.pridefen.alvaro.guys;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.pridefen.alvaro.CreateItem;
import com.pridefen.alvaro.Effects.RedDust;
import com.pridefen.alvaro.Player;

public class RedGuy extends Guy {

	public RedGuy() {
		
		direction = new Vector2(MathUtils.random(-1f, 1f), MathUtils.random(-1f, 1f));
		speed = 1;
		mask = new Polygon(vertices);
		textura = mg.atlas.findRegion("red");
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
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// The key frame comes from the shared state time, so all red guys animate in step.
		batch.draw(animacion.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true), getX() - 16, getY() - 16, getWidth() / 2, getHeight() / 2, 32, 32,
				orientacion, 1, 0);
	}

	@Override
	public void removeBonus(Player player) {
		player.score(1);
		CreateItem.createItem();
		// The effect is taken from the screen's pool instead of being constructed, as Harlequin's
		// colour swaps also do.
		RedDust g = mg.gameScreen.redParticlePool.obtain();
		g.init(getX(),getY());
		mg.gameScreen.grupoEffects.addActor(g);
		remove();
	}

}
