/*
 * Enemy that alternates between slow walking and a stationary burst. When its cooldown counter
 * finishes, it stops, faces the nearest player and runs a 60-step phase that fires a ring of ten
 * shots once. Afterwards it heads toward that player at speed 0.6 and draws a new cooldown. All of
 * this advances only while the game screen's run flag is set, and the shooting animation, with
 * shorter frames, plays whenever speed is zero.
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

public class MultiShotGuy extends Guy {

	Contador cont;
	Contador firing;
	Animation<TextureRegion> animacion2;

	public MultiShotGuy() {

		mask = new Polygon(vertices);

		direction = new Vector2(MathUtils.random(-1f, 1f), MathUtils.random(-1f, 1f));
		speed = 0.6f;
		textura = mg.atlas.findRegion("multi_shot_guy");
		TextureRegion textura2 = mg.atlas.findRegion("multi_shot_guy_shotting");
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
		animacion2 = new Animation(0.02f, arrayPasos2);
		// The first wait is 120 to 240, and waits after each burst range from 120 to 300.
		cont = new Contador((4 + MathUtils.random(4)) * 30);

	}

	private void fire() {
		if(mg.sound)mg.gramola.fx_shot.play(0.4f);

		// The third arguments run 0, 36, … 324, ten equal steps that together span 360.
		for (int i = 0; i < 10; i++) {

			mg.gameScreen.grupoShots.addActor(new DirectionalShot(getX(), getY(), i * 36));

		}
	}

	@Override
	public void act(float delta) {

		if (mg.gameScreen.run && cont.finished()) {
			if (firing == null) {
				speed = 0;
				// Zeroing x drops the old horizontal heading, so it does not bias the
				// add-and-normalise at the end of the burst.
				direction.x = 0;

				if (mg.gameScreen.closestPlayer(posicion).getX() > getX()) {
					orientacion = 1;
				} else {
					orientacion = -1;
				}

				firing = new Contador(60);
			}

			if (firing.finished()) {
				cont = new Contador((4 + MathUtils.random(6)) * 30);
				speed = 0.6f;
				// The offset to the player outweighs the remaining unit direction, so the new
				// heading points mostly at the player.
				if (mg.gameScreen.run)
					direction.add(mg.gameScreen.closestPlayer(posicion).getX() - getX(),
							mg.gameScreen.closestPlayer(posicion).getY() - getY()).nor();
				firing = null;

			} else if (firing.steps == 30 && mg.gameScreen.run) {

				fire();

			}

		}

		region = (speed > 0) ? animacion.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true) : animacion2
				.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true);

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
