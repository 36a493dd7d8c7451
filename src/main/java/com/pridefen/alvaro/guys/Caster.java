/*
 * An enemy that wanders at speed 0.8 and now and then stops to summon another Guy beside it. When
 * the wander Contador cont finishes, a firing Contador of 100 starts: speed and direction.x are
 * set to 0, and the caster faces toward x 320. castGuy runs when firing.steps is 90. When firing
 * finishes, the caster heads toward the closest player with a new cont. super.act runs first here,
 * so region is set after the base act.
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
import com.pridefen.alvaro.Effects.ItemFlare;
import com.pridefen.alvaro.Player;

public class Caster extends Guy {

	Contador firing;
	Animation<TextureRegion> animacion2;
	Contador cont;

	public Caster() {
		super();
		mask = new Polygon(vertices);
		direction = new Vector2(MathUtils.random(-1f, 1f), MathUtils.random(-1f,
				1f));
		speed = 0.8f;
		textura = mg.atlas.findRegion("fireGuy2");
		TextureRegion textura2 = mg.atlas.findRegion("castGuy2");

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
		animacion2 = new Animation(.025f, arrayPasos2);
		// random(4) gives 0 to 4, so the first wander Contador is 180 to 300. Later ones use
		// random(6), which gives 180 to 360.
		cont = new Contador((MathUtils.random(4) + 6) * 30);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (mg.gameScreen.run && cont.finished()) {

			if (firing == null) {
				speed = 0;
				direction.x = 0f;
				// A caster left of x 320 faces right (1), and otherwise left (-1). castGuy places
				// the summoned guy 24 units on the side it faces.
				if (getX() < 320) {
					orientacion = 1;
				} else {
					orientacion = -1;
				}
				firing = new Contador(100);
			}
			if (firing.finished()) {
				cont = new Contador((MathUtils.random(6) + 6) * 30);
				speed = 0.8f;
				if (mg.gameScreen.run) {
					// The closest-player offset is added to the direction and normalised.
					// direction.x was zeroed at the start of the phase, so the x part comes from
					// the offset alone.
					direction.add(
							mg.gameScreen.closestPlayer(posicion).getX()
									- getX(),
							mg.gameScreen.closestPlayer(posicion).getY()
									- getY()).nor();
				}
				firing = null;
			} else {
				// The summon happens only on the call where steps equals 90, once per firing
				// phase.
				if (firing.steps == 90 && mg.gameScreen.run) {
					castGuy();
				}
			}

			// The casting frames play for the whole time cont stays finished, which covers the
			// firing phase.
			region = animacion2.getKeyFrame(mg.gameScreen.stateTime * animSpeed,
					true);
		} else {
			region = animacion.getKeyFrame(mg.gameScreen.stateTime * animSpeed,
					true);
		}
	}

	private void castGuy() {
		if (mg.sound)
			mg.gramola.fx_invocation.play(0.3f);
		Guy g;
		// gameScreen.green picks which pool supplies the summoned guy.
		if (mg.gameScreen.green) {
			g = mg.gameScreen.greenGuyPool.obtain();
		} else {
			g = mg.gameScreen.redGuyPool.obtain();
		}

		g.init(getX() + 24 * orientacion, getY());
		// The summoned guy gets a starting frame from this caster's walk animation.
		g.region = animacion.getKeyFrame(mg.gameScreen.stateTime * animSpeed,
				true);
		mg.gameScreen.grupoGuy.addActor(g);
		// The flare appears at the same spot as the summoned guy.
		mg.gameScreen.grupoEffects.addActor(new ItemFlare(getX() + orientacion
				* 24, getY()));
		if (mg.sound)
			mg.gramola.fx_bombLeaving.play();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(region, getX() - 16, getY() - 16, getWidth() / 2,
				getHeight() / 2, 32, 32, orientacion, 1, 0);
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
