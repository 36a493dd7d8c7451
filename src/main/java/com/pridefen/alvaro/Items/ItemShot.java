/*
 * A pickup that spins while alive and, on touch, fans ten BlueShot actors out from its position.
 * Each act call adds one degree to rotate, and draw uses it to turn the 16x16 frame about its
 * centre. The frames come from the first row of the "itemShots" region.
 */
package com.pridefen.alvaro.Items;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pridefen.alvaro.Contador;
import com.pridefen.alvaro.Player;

public class ItemShot extends Item {
	Contador contador;
	private int rotate = 1;
	private TextureRegion text;
	TextureRegion[] steps;
	Animation<TextureRegion> animation;

	public ItemShot(float x, float y) {
		super(x, y);
		if (mg.sound)
			mg.gramola.fx_bombLeaving.play();
		text = mg.atlas.findRegion("itemShots");
		TextureRegion[][] tmp = text.split(16, 16);
		steps = new TextureRegion[tmp[0].length];

		for (int j = 0; j < tmp[0].length; j++) {
			steps[j] = tmp[0][j];
		}
		// Loops, as the game time that draw passes keeps growing.
		animation = new Animation(0.02f, steps);
		animation.setPlayMode(Animation.PlayMode.LOOP);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		rotate++;
		// rotate starts at 1 and resets on reaching 360, so it stays within 0 to 359.
		if (rotate == 360) {
			rotate = 0;
		}
	}

	@Override
	public void touch(Player player) {
		if (mg.sound)
			mg.gramola.fx_shot.play(0.4f);
		// i * 36 gives the angles 0, 36, ..., 324, which are ten shots spaced evenly around a full
		// circle.
		for (int i = 0; i < 10; i++) {
			mg.gameScreen.grupoShots.addActor(new BlueShot(getX(), getY(), i
					* 36, player));
		}
		super.touch(player);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The origin 8,8 is the centre of the 16x16 frame, so the sprite spins in place and does
		// not swing around a corner.
		batch.draw(animation.getKeyFrame(mg.gameScreen.stateTime), getX() - 8,
				getY() - 8, 8, 8, 16, 16, 1, 1, rotate);
	}

}
