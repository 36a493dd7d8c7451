/*
 * An enemy that wanders at speed 0.6 and now and then stops to drop a Bomb. When the wander
 * Contador cont finishes, a firing Contador of 30 starts and speed drops to 0. When that finishes,
 * a bomb is fired, direction is nudged toward jugador, speed goes back to 0.6 and a new wander
 * Contador begins. Whether speed is above 0 picks the walking or the stopped animation.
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
import com.pridefen.alvaro.Items.Bomb;
import com.pridefen.alvaro.Player;

public class BombGuy extends Guy {

	Contador firing;
	Animation<TextureRegion> animacion2;
	Contador cont;

	public BombGuy() {
		super();
		mask = new Polygon(vertices);
		direction = new Vector2(MathUtils.random(-1f, 1f), MathUtils.random(-1f,
				1f));
		speed = 0.6f;
		textura = mg.atlas.findRegion("red3");
		TextureRegion textura2 = mg.atlas.findRegion("bombGuy2");

		TextureRegion[][] tmp;
		TextureRegion[][] tmp2;
		tmp = textura.split(32, 32);
		tmp2 = textura2.split(32, 32);
		int index;
		arrayPasos = new TextureRegion[4];
		TextureRegion[] arrayPasos2 = new TextureRegion[4];
		index = 0;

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

		animacion = new Animation(.025f, arrayPasos);
		animacion2 = new Animation(.045f, arrayPasos2);
		// MathUtils.random(6) returns 0 to 6, so the first wander Contador is 150 to 330. Later
		// ones use random(3), which gives 150 to 240.
		cont = new Contador((MathUtils.random(6) + 5) * 30);
	}

	private void fire() {
		// The bomb spawns 7 units left of and 18 units below the guy's position.
		mg.gameScreen.grupoShots.addActor(new Bomb(getX() - 7, getY() - 18,
				false, null));
	}

	@Override
	public void act(float delta) {
		if (mg.gameScreen.run && cont.finished()) {

			// A null firing marks the start of the firing phase, so speed is zeroed and the
			// Contador is created only once per phase.
			if (firing == null) {
				speed = 0;
				firing = new Contador(30);
			}
			if (firing.finished()) {
				cont = new Contador((MathUtils.random(3) + 5) * 30);
				speed = 0.6f;
				if (mg.gameScreen.run) {
					fire();
					// The aim uses jugador, not closestPlayer as AlienGuy and Caster do. The
					// direction is normalised after the offset is added.
					direction.add(mg.gameScreen.jugador.getX() - getX(),
							mg.gameScreen.jugador.getY() - getY()).nor();
				}
				// Clearing firing lets the next finished cont start a new firing phase.
				firing = null;
			}
		}
		// speed is 0 only during the firing phase, so animacion2 plays while the guy is stopped.
		region = speed > 0 ? animacion.getKeyFrame(mg.gameScreen.stateTime
				* animSpeed, true) : animacion2.getKeyFrame(
				mg.gameScreen.stateTime * animSpeed, true);
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The x scale is the negated orientacion, the reverse of AlienGuy and Caster.
		batch.draw(region, getX() - 16, getY() - 16, getWidth() / 2,
				getHeight() / 2, 32, 32, -orientacion, 1, 0);
	}

	public void removeBonus(Player player) {
		if (mg.sound)
			mg.gramola.fx_guyExp.play();
		CreateItem.createItem();
		player.score(1);
		mg.gameScreen.grupoEffects.addActor(new GuyDust(getX(), getY()));
		remove();
	}
}
