/*
 * Enemy that runs fast and, on every update, tests its collision polygon against each guy in the
 * shared guy group, swapping touching green or red guys for pooled guys of the other colour. Any
 * swap freezes it under a coloured label for 1.4 seconds, during which act shows the stop
 * animation, and then a delayed action restores its movement. Its walking and stop frames both
 * come from the first row of 32x32 cells in their atlas regions. Killing it plays a sound if
 * enabled, scores one point, and spawns an item and a dust effect.
 */
package com.pridefen.alvaro.guys;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pridefen.alvaro.CreateItem;
import com.pridefen.alvaro.Effects.GreenDust;
import com.pridefen.alvaro.Effects.GuyDust;
import com.pridefen.alvaro.Effects.RedDust;
import com.pridefen.alvaro.GuyLabel;
import com.pridefen.alvaro.Player;

public class Harlequin  extends Guy {
	private Animation<TextureRegion> animacion2;
	/**
	 * True from a swap until the delayed action clears it; act reads it to choose the stop
	 * animation.
	 */
	private boolean changing;

	public Harlequin() {

		direction = new Vector2(MathUtils.random(-1f, 1f), MathUtils.random(-1f, 1f));
		speed = 2.2f;
		mask = new Polygon(vertices);
		textura = mg.atlas.findRegion("harlequin");
		TextureRegion[][] tmp = textura.split(32, 32);
		
		arrayPasos = new TextureRegion[4];
		int index = 0;
		// Only row 0 is read, so each region must hold at least four 32-pixel columns or the index
		// into tmp fails.
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}
		
		// With 0.025 per frame, the four frames loop every 0.1 of the scaled state time passed in
		// act.
		animacion = new Animation(0.025f, arrayPasos);

		TextureRegion textura2 = mg.atlas.findRegion("harlequin_stop");
		TextureRegion[][] tmp2 = textura2.split(32, 32);
		TextureRegion[] arrayPasos2 = new TextureRegion[4];
		index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos2[index++] = tmp2[i][j];
			}
		}
		
		animacion2 = new Animation(0.025f,arrayPasos2);

	}

	/**
	 * A GreenGuy turns red only while green is false, and a RedGuy turns green only while green is
	 * true; other guys, including this one, are skipped. Each replacement joins the group at once,
	 * and being of the colour in play it is not converted again.
	 */
	private void changeColors() {
		Guy guy;
		// Holds the last replacement made; a non-null value after the loop means at least one swap
		// happened in this call.
		Guy new_guy = null;
		// The size is read again on each pass, so replacements appended during the loop are
		// visited too.
		for (int i = 0; i < mg.gameScreen.grupoGuy.getChildren().size; i++) {
			guy = (Guy) mg.gameScreen.grupoGuy.getChildren().get(i);

			if (Intersector.overlapConvexPolygons(mask, guy.mask)) {
				if (guy instanceof GreenGuy) {
					if (!mg.gameScreen.green) {
						new_guy = mg.gameScreen.redGuyPool.obtain();
						new_guy.init(guy.getX(), guy.getY());
						mg.gameScreen.grupoGuy.addActor(new_guy);
						guy.reset();
						RedDust g = mg.gameScreen.redParticlePool.obtain();
						g.init(new_guy.getX(), new_guy.getY());
						mg.gameScreen.grupoEffects.addActor(g);
					}
				} else if (guy instanceof RedGuy) {
					if (mg.gameScreen.green) {
						new_guy = mg.gameScreen.greenGuyPool.obtain();
						new_guy.init(guy.getX(), guy.getY());
						mg.gameScreen.grupoGuy.addActor(new_guy);
						guy.reset();
						GreenDust g = mg.gameScreen.greenParticlePool.obtain();
						g.init(new_guy.getX(), new_guy.getY());
						mg.gameScreen.grupoEffects.addActor(g);
					}
				}
			}
		}
		if (new_guy != null) {
			if(mg.sound)mg.gramola.fx_harlequin_change.play();
			changing = true;
			mg.gameScreen.grupoSigns.addActor(new GuyLabel(getX(), getY(),
					"magic",(mg.gameScreen.green) ? mg.colorGreen : mg.colorRed));
			// The delayed action restores 2.2, which must match the speed set in the constructor.
			speed = 0;

			addAction(Actions.sequence(Actions.delay(1.4f), Actions.run(new Runnable() {
				@Override
				public void run() {
					changing = false;
					speed = 2.2f;
				}
			})));

		}

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// This runs on every update, including while the guy is still stopped from an earlier
		// swap.
		changeColors();
		region = (changing) ? animacion2.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true) : animacion
				.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The 16-pixel offsets centre the 32x32 frame on the actor's position, and scaleX =
		// orientacion mirrors the frame when it is -1.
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
