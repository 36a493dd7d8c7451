/*
 * Red enemy that cycles between walking and resting. After a random cooldown it slows to a halt
 * and shows its stop animation until a 150-step counter ends, then restarts at speed 1.2 in a new
 * random direction. Because it extends RedGuy, RedGuy's constructor runs first and its frames and
 * speed are replaced here. Its act builds on RedGuy.act, and draw uses the stored region.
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
import com.pridefen.alvaro.Effects.RedDust;
import com.pridefen.alvaro.Player;

public class RedGuy2 extends RedGuy{
	
	Animation<TextureRegion> animacion2;
	Contador cont;
	Contador stopping;
	TextureRegion arrayPasos2[];
	
	public RedGuy2() {
		direction = new Vector2(MathUtils.random(-1f, 1f), MathUtils.random(-1f, 1f));
		speed = 1.2f;
		mask = new Polygon(vertices);
		
		// (3 + 0..6) * 30 gives cooldowns of 90 to 270.
		cont = new Contador((3+MathUtils.random(6))*30);
		
		textura = mg.atlas.findRegion("red2");
		TextureRegion[][] tmp = textura.split(32, 32);
		
		arrayPasos = new TextureRegion[4];
		int index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}
		animacion = new Animation(0.025f, arrayPasos);
		
		TextureRegion textura2 = mg.atlas.findRegion("red2stop");
		TextureRegion[][] tmp2 = textura2.split(32, 32);
		
		arrayPasos2 = new TextureRegion[4];
			index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos2[index++] = tmp2[i][j];
			}
		}
		animacion2 = new Animation(0.025f, arrayPasos2);
	}
	
	@Override
	public void act(float delta) {

		super.act(delta);
		if(cont.finished()){
			
			if(stopping == null){
				// The counter is created once per rest and cleared when it finishes, so the cycle
				// can repeat.
				stopping = new Contador(150);
			}
			
			if(stopping.finished()){
				cont = new Contador((3+MathUtils.random(6))*30);
				speed = 1.2f;
				// A new heading is drawn only while the run flag is set; otherwise the old
				// direction is kept.
				if(mg.gameScreen.run)direction = new Vector2(MathUtils.random(-1f, 1f), MathUtils.random(-1f, 1f));
				stopping = null;
			}
			
			else if(speed > 0){
				// Starting from 1.2, about 60 updates of 0.02 bring speed to zero; region is not
				// reassigned meanwhile, so the last walking frame stays on screen.
				speed -= 0.02f;
			}
			else{
				// This also replaces any small negative value left by the float subtraction.
				speed = 0;
				region = animacion2.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true);
			}
			
		}else{
			region = animacion.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true);
		}
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(region, getX() - 16, getY() - 16, getWidth() / 2, getHeight() / 2, 32, 32,
				orientacion, 1, 0);
	}
	
	@Override
	public void removeBonus(Player player) {
		player.score(1);
		CreateItem.createItem();
		RedDust g = mg.gameScreen.redParticlePool.obtain();
		g.init(getX(),getY());
		mg.gameScreen.grupoEffects.addActor(g);
		remove();
	}

}
