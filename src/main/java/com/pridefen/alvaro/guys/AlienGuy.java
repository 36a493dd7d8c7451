/*
 * An enemy that idles until the closest player comes within 80 units, then speeds up and chases
 * them. Every 0.8 seconds (800,000,000 ns) it adds the vector to the closest player onto its
 * direction and normalises the result, so its heading turns toward the target. running decides the
 * speed change, the animation speed and which animation plays, and super.act runs last, after
 * speed and region are set. removeBonus scores one point, creates an item, adds dust and removes
 * the actor.
 */
package com.pridefen.alvaro.guys;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.pridefen.alvaro.CreateItem;
import com.pridefen.alvaro.Effects.GuyDust;
import com.pridefen.alvaro.Player;

public class AlienGuy extends Guy {

	private boolean running;
	/**
	 * nanoTime of the last heading update. It starts at 0, so the first act call with run set
	 * updates the heading at once.
	 */
	private long last = 0;

	private Animation<TextureRegion> animacion2;

	public AlienGuy() {
		super();
		direction = new Vector2(0, 0);
		speed = 0;
		mask = new Polygon(vertices);
		textura = mg.atlas.findRegion("alien_guy");
		TextureRegion textura2 = mg.atlas.findRegion("alien_guy_stop");

		TextureRegion[][] tmp;
		TextureRegion[][] tmp2;
		tmp = textura.split(32, 32);
		tmp2 = textura2.split(32, 32);
		int index;
		TextureRegion[] arrayPasos2 = new TextureRegion[4];
		index = 0;

		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos2[index++] = tmp2[i][j];
			}
		}

		index = 0;
		arrayPasos = new TextureRegion[4];
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}

		animacion = new Animation(.025f, arrayPasos);
		animacion2 = new Animation(.025f, arrayPasos2);
	}

	@Override
	public void act(float delta) {

		if (mg.gameScreen.run) {
			if (TimeUtils.nanoTime() > last + 800000000) {

				// After nor() the direction has length 1. For example, (1,0) plus an offset of
				// (0,100) gives (1,100), which normalises to about (0.01, 1.0).
				direction.add(
						mg.gameScreen.closestPlayer(posicion).getX() - getX(),
						mg.gameScreen.closestPlayer(posicion).getY() - getY())
						.nor();

				last = TimeUtils.nanoTime();
			}
			running = posicion
					.dst(mg.gameScreen.closestPlayer(posicion).getX(),
							mg.gameScreen.closestPlayer(posicion).getY()) < 80;
			// animSpeed scales stateTime, so the running frames play at 1.2x and the idle frames
			// at 0.5x.
			animSpeed = running ? 1.2f : .5f;
			if (running) {
				// This branch does not clamp. With delta 0.016, speed rises 0.16 per call and can
				// end one step above 2.5.
				if (speed < 2.5f) {
					speed += delta * 10;
				}
			} else {
				if (speed > 0) {
					speed -= delta * 10;
				}
				// The clamp keeps the slowing speed from going below 0.
				speed = MathUtils.clamp(speed, 0, 2.5f);
			}
		}
		// This runs even when run is false and uses the last value of running.
		region = running ? animacion.getKeyFrame(mg.gameScreen.stateTime
				* animSpeed, true) : animacion2.getKeyFrame(
				mg.gameScreen.stateTime * animSpeed, true);

		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// orientacion is the x scale, so -1 mirrors the 32x32 frame about its centre.
		batch.draw(region, getX() - 16, getY() - 16, getWidth() / 2,
				getHeight() / 2, 32, 32, orientacion, 1, 0);
	}

	public void removeBonus(Player player) {
		if (mg.sound)
			mg.gramola.fx_guyExp.play();
		player.score(1);
		CreateItem.createItem();
		mg.gameScreen.grupoEffects.addActor(new GuyDust(getX(), getY()));
		remove();
	}

}
