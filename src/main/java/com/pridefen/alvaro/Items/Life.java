/*
 * A heart pickup that gives the touching player one more life while they have fewer than five, and
 * otherwise adds 10 points and shows a floating "10" Score sign. It animates through two 24x20
 * frames. region and text are static, so every Life shares them, and each act call sets region
 * from the shared stateTime.
 */
package com.pridefen.alvaro.Items;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pridefen.alvaro.Player;
import com.pridefen.alvaro.Score;

public class Life extends Item {
	static TextureRegion region;
	static TextureRegion text;
	private TextureRegion[] arrayPasos;
	private Animation<TextureRegion> animacion;

	public Life(float x, float y) {
		super(x, y);
		if (mg.sound)
			mg.gramola.fx_bombLeaving.play();
		text = mg.atlas.findRegion("heart");
		// The first two 24x20 tiles of the "heart" region become the two animation frames.
		TextureRegion[][] tmp = text.split(24, 20);
		arrayPasos = new TextureRegion[2];
		for (int j = 0; j < 2; j++) {
			arrayPasos[j] = tmp[0][j];
		}
		animacion = new Animation(.02f, arrayPasos);
	}

	@Override
	public void act(float delta) {
		move();
		super.act(delta);
		// Halving stateTime makes the two frames alternate at half speed.
		region = animacion.getKeyFrame(mg.gameScreen.stateTime / 2, true);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(region, getX() - 8, getY() - 8);
	}
	@Override
	public void touch(Player player) {
		// A player with 4 lives goes to 5. From 5 on, a pickup scores instead.
		if(player.vidas < 5){
			if (mg.sound)
				mg.gramola.fx_itemPickup.play();
			player.vidas++;
		}else{
			if (mg.sound)
				mg.gramola.fx_itemPickup.play();
			player.score(10);
			mg.gameScreen.grupoSigns.addActor(new Score(getX(),getY(),"10"));
		}
		
		super.touch(player);
	}
}
