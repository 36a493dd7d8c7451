/*
 * A pickup that, when a player touches it, plays a shot sound and adds a BouncingShot to the game
 * screen's shot group, then runs the base touch handling. It loops frames cut from the first row
 * of its atlas region and draws them centred on its position.
 */
package com.pridefen.alvaro.Items;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pridefen.alvaro.BouncingShot;
import com.pridefen.alvaro.Contador;
import com.pridefen.alvaro.Player;

public class ItemBouncingShot extends Item {

	Contador contador;
	private TextureRegion text;
	TextureRegion[] steps;
	Animation<TextureRegion> animation;

	public ItemBouncingShot(float x, float y) {
		super(x, y);
		if (mg.sound)
			mg.gramola.fx_bombLeaving.play();
		text = mg.atlas.findRegion("item_bouncing_shot");
		// The region is cut into 16x16 tiles and only the first row is used, so a strip 64 wide
		// gives four frames.
		TextureRegion[][] tmp = text.split(16, 16);
		steps = new TextureRegion[tmp[0].length];

		for (int j = 0; j < tmp[0].length; j++) {
			steps[j] = tmp[0][j];
		}
		animation = new Animation(0.025f, steps);
		animation.setPlayMode(Animation.PlayMode.LOOP);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

	}

	@Override
	public void touch(Player player) {
		if (mg.sound)
			mg.gramola.fx_laser_shot.play();
		mg.gameScreen.grupoShots.addActor(new BouncingShot(getX(), getY(),
				player));
		super.touch(player);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Halving stateTime plays the loop at half speed, and the offset of 8 centres the 16x16
		// frame on the actor's position.
		batch.draw(
				animation.getKeyFrame(mg.gameScreen.stateTime / 2),
				getX() - 8,
				getY() - 8);
	}
}
