/*
 * Drops at most one pick-up into the running play screen, reaching that screen through the
 * application listener, so it works only while MainGame runs with its gameScreen built.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.pridefen.alvaro.Items.Item;
import com.pridefen.alvaro.Items.ItemBomb;
import com.pridefen.alvaro.Items.ItemBottleGreen;
import com.pridefen.alvaro.Items.ItemBottleRed;
import com.pridefen.alvaro.Items.ItemBouncingShot;
import com.pridefen.alvaro.Items.ItemShot;
import com.pridefen.alvaro.Items.Life;

/**
 * Pick-up drop for a killed guy: one chance in ten of one of the six items, at a random point of
 * the 640x480 field inside the 32-pixel walls.
 */
public class CreateItem {

	public static void createItem() {
		// random(9) is inclusive and gives 0 to 9; only 0 goes on, so one call in ten makes an
		// item.
		if (MathUtils.random(9) != 0) {
			return;
		}
		MainGame mg = (MainGame) Gdx.app.getApplicationListener();
		// Both bounds are inclusive: with the 640 by 480 field, x lies in 32..608 and y in
		// 32..448, the ranges the pick-up test checks.
		float x = MathUtils.random(32, MainGame.VIRTUAL_WIDTH - 32);
		float y = MathUtils.random(32, MainGame.VIRTUAL_HEIGHT - 32);
		Item item;
		// random(5) gives 0 to 5 and the default branch takes 5, so each of the six items comes up
		// one time in six.
		switch (MathUtils.random(5)) {
			case 0:
				item = new ItemBomb(x, y);
				break;
			case 1:
				item = new ItemBottleGreen(x, y);
				break;
			case 2:
				item = new ItemBottleRed(x, y);
				break;
			case 3:
				item = new ItemShot(x, y);
				break;
			case 4:
				item = new ItemBouncingShot(x, y);
				break;
			default:
				item = new Life(x, y);
		}
		// A blast in grupoItem calls this while that group acts, after which the new item would
		// be drawn before its first act has set its frame; it acts once here.
		item.act(0);
		mg.gameScreen.grupoItem.addActor(item);
	}
}
