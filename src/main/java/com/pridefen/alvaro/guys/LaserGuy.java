/*
 * Slow enemy that walks until its cooldown counter runs out, then halts, turns to face the nearest
 * player and runs a 90-step firing phase that launches one laser partway through. When the phase
 * ends it steers toward that player, returns to speed 0.5 and draws a new cooldown. The cooldown
 * and firing logic advances only while the game screen's run flag is set. The frame switches to
 * the attack animation whenever speed is zero.
 */
package com.pridefen.alvaro.guys;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.pridefen.alvaro.Contador;
import com.pridefen.alvaro.CreateItem;
import com.pridefen.alvaro.Effects.GuyDust;
import com.pridefen.alvaro.Items.Laser;
import com.pridefen.alvaro.Player;

public class LaserGuy extends Guy {

	Contador cont;
	Contador firing;
	Animation<TextureRegion> animacion2;

	public LaserGuy() {

		mask = new Polygon(vertices);

		direction = new Vector2(MathUtils.random(-1f, 1f), MathUtils.random(-1f, 1f));
		speed = 0.5f;
		textura = mg.atlas.findRegion("laserGuy");
		TextureRegion textura2 = mg.atlas.findRegion("laserGuyAtack");
		TextureRegion[][] tmp = textura.split(32, 32);
		TextureRegion[][] tmp2 = textura2.split(32, 32);
		arrayPasos = new TextureRegion[4];
		TextureRegion[] arrayPasos2 = new TextureRegion[4];
		int index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}
		index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos2[index++] = tmp2[i][j];
			}
		}
		animacion = new Animation(0.025f, arrayPasos);
		animacion2 = new Animation(0.025f, arrayPasos2);
		// MathUtils.random(6) returns 0 to 6 inclusive, so the first cooldown is 180 to 360; later
		// ones start from 4 instead, giving 120 to 300.
		cont = new Contador((6 + MathUtils.random(6)) * 30);

	}

	private void fire() {

		// The laser starts 8 pixels to the side being faced, and its flag is true only when the
		// guy faces right.
		if (orientacion == 1)
			mg.gameScreen.grupoShots.addActor(new Laser(getX() + 8, getY(), true));
		else
			mg.gameScreen.grupoShots.addActor(new Laser(getX() - 8, getY(), false));

	}

	@Override
	public void act(float delta) {

		if (mg.gameScreen.run && cont.finished()) {
			// A null firing marks the first update after the cooldown expired, so this setup runs
			// once per cycle.
			if (firing == null) {
				speed = 0;

				if (mg.gameScreen.closestPlayer(posicion).getX() > getX()) {
					orientacion = 1;
				} else {
					orientacion = -1;
				}

				firing = new Contador(90);
			}

			if (firing.finished()) {
				cont = new Contador((4 + MathUtils.random(6)) * 30);
				speed = 0.5f;
				// The raw offset is added to a unit vector and then normalised, so the offset
				// dominates: heading (1,0) with the player 100 above gives (1,100), about (0.01,
				// 1).
				if (mg.gameScreen.run)
					direction.add(mg.gameScreen.closestPlayer(posicion).getX() - getX(),
							mg.gameScreen.closestPlayer(posicion).getY() - getY()).nor();
				firing = null;

			} else if (firing.steps == 80 && mg.gameScreen.run) {

				fire();

			}

		}

		// The animation is chosen from speed, so the guy shows the attack frames for the whole
		// firing phase.
		region = (speed > 0) ? animacion.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true) : animacion2
				.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true);

		// This is called last, after this update's speed and direction are set.
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(region, getX() - 16, getY() - 16, getWidth() / 2, getHeight() / 2, 32, 32, orientacion, 1, 0);
	}

	@Override
	public void removeBonus(Player player) {
		if(mg.sound)mg.gramola.fx_guyExp.play();
		CreateItem.createItem();
		player.score(1);
		mg.gameScreen.grupoEffects.addActor(new GuyDust(getX(),getY()));
		remove();
	}
}
