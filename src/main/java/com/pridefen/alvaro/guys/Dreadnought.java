/*
 * Defines an enemy that wanders like any Guy and, each time its cont timer finishes during a run,
 * stops drifting sideways, turns toward the closest player, brakes and fires two Shot actors, then
 * heads toward that player. firing is a 90-count Contador that is null between attacks. speed both
 * moves the actor and picks the frames: walking frames while above 0, standing frames otherwise.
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
import com.pridefen.alvaro.Player;

public class Dreadnought extends Guy {
	Contador firing;
	Animation<TextureRegion>	animacion2;
	Contador cont;

	public Dreadnought() {
		mask = new Polygon(vertices);
		// Each component is drawn from [-1, 1] and the vector is not normalized, so the starting
		// pace varies with its length.
		direction = new Vector2(MathUtils.random(-1f, 1f),
				MathUtils.random(-1f, 1f));
		speed = 0.6f;

		textura = mg.atlas.findRegion("dreadnought");
		TextureRegion textura2;
		textura2 = mg.atlas.findRegion("dreadnought2");
		TextureRegion[][] tmp = textura.split(32, 32);
		TextureRegion[][] tmp2 = textura2.split(32, // tamaño de cada
														// "frame", en este
														// caso 32x32
				32);

		arrayPasos = new TextureRegion[4];
		TextureRegion [] arrayPasos2 = new TextureRegion[4];

		int index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}
		index=0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos2[index++] = tmp2[i][j];
			}
		}
		animacion = new Animation(0.025f, arrayPasos);
		animacion2 = new Animation(0.025f, arrayPasos2);
		// MathUtils.random(4) gives 0 to 4, so the first wander lasts 120 to 240 counts; later
		// ones use 90 to 270.
		cont = new Contador(30 * (MathUtils.random(4) + 4));
	}

	private void fire(float speed) {
		mg.gameScreen.grupoShots.addActor(new Shot(getX() + orientacion * 16, getY(), speed));

	}

	public void act(float delta) {
		if (mg.gameScreen.run && cont.finished()) {

			if (firing == null) {
				direction.x = 0;
				// si el jugador está a la derecha, mira a la derecha
				if (mg.gameScreen.closestPlayer(posicion).getX() > this.getX()) {
					orientacion = 1;
				} else {
					orientacion = -1;
				}
				// la carga dura unos segundos
				firing = new Contador(90);

			}

			if (firing.finished()) {
				cont = new Contador(30 * (MathUtils.random(6) + 3));
				speed = 0.6f;
				// direction.x was zeroed when the attack began, so adding the pixel offset to the
				// player and normalizing gives a unit vector almost straight at the player, e.g.
				// (0, 0.5) + (100, 0) becomes about (1, 0.005).
				if (mg.gameScreen.run)
					direction.add(mg.gameScreen.closestPlayer(posicion).getX() - this.getX(),
							mg.gameScreen.closestPlayer(posicion).getY() - this.getY()).nor();
				firing = null;

			} else {
				// primero frena
				if (speed > 0) {
					// Loses 0.02 per act, so 0.6 takes about 30 acts, after which the standing
					// frames show.
					speed -= 0.02f;
				}
				if (firing.steps == 60) {
					if (mg.gameScreen.run)fire(3.8f);
				} else if (firing.steps == 10) {
					if (mg.gameScreen.run)fire(4.6f);
				}
			}
		}

		this.region =  speed > 0 ? animacion.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true) : this.animacion2.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true);
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// The x scale of orientacion, 1 or -1, mirrors the 32x32 frame around its centre, so it
		// faces the player.
		batch.draw(this.region, this.getX() - 16, this.getY() - 16,
				this.getWidth() / 2, this.getHeight() / 2, 32, 32,
				this.orientacion,  1, 0f);
	}

	@Override
	public void removeBonus(Player player) {
		player.addDreadnought();
		if (mg.sound)
			mg.gramola.fx_guyExp.play();
		CreateItem.createItem();
		player.score(1);
		mg.gameScreen.grupoEffects.addActor(new GuyDust(this.getX(), this.getY()));
		this.remove();
	}
}
