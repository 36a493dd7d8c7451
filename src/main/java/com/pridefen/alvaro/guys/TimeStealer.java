/*
 * Enemy that wanders slowly, then periodically halts to drain the shared game timer before
 * charging toward the nearest player. act drives a two-counter cycle. cont times the wandering
 * phase. Once it finishes, firing times the stop, during which the stop animation plays and
 * stealTime runs once. When firing ends, cont is rebuilt and firing is cleared, which restarts the
 * cycle.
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
import com.pridefen.alvaro.GuyLabel;
import com.pridefen.alvaro.Player;

public class TimeStealer extends Guy{

	Contador firing;
	Animation<TextureRegion> animacion2;
	Contador cont;
	
	public TimeStealer(){	
		
		mask = new Polygon(vertices);
		
		direction = new Vector2(MathUtils.random(-1f, 1f), MathUtils.random(-1f, 1f));

		speed = 0.4f;

		textura = mg.atlas.findRegion("time_stealer");
		TextureRegion textura2 = mg.atlas.findRegion("time_stealer_stop");
		TextureRegion[][] tmp = textura.split(32, 32);
		TextureRegion[][] tmp2 = textura2.split(32, 32);
		
		this.arrayPasos = new TextureRegion[4];
		TextureRegion[] arrayPasos2 = new TextureRegion[4];
		int index=0;
		for(int i=0;i<1;i++){
			for(int j=0;j<4;j++){
				this.arrayPasos[index++]=tmp[i][j];
			}
		}
		index=0;
		for(int i=0;i<1;i++){
			for(int j=0;j<4;j++){
				arrayPasos2[index++]=tmp2[i][j];
			}
		}
		animacion = new Animation(0.025f, this.arrayPasos);
		animacion2 = new Animation(0.025f, arrayPasos2);
		animacion2.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		// Wander duration: random(4) gives 0 to 4, so the counter is built with 480 to 720 steps.
		cont = new Contador((MathUtils.random(4) + 8) * 60);
	}

	@Override
	public void act(float delta){
		
		super.act(delta);

		if (mg.gameScreen.run) {
			
			if(cont.finished()) {
				
				// firing is null only on the first frame after cont finishes, so the stop setup
				// runs once per cycle.
				if(firing==null){
					
					// Speed zero holds the guy in place; x is cleared but y is kept, so the later
					// add mixes the old vertical drift into the new heading.
					speed=0F;
					direction.x = 0;
										
					// Faces toward x=320: draw uses orientacion as the horizontal scale, so -1
					// mirrors the sprite.
					if(getX()<320) orientacion=1;
					else orientacion=-1;
					
					firing=new Contador(100);
				}
				
				if(firing.finished()){
					
					cont = new Contador((MathUtils.random(4) + 8) * 60);
					
					speed=0.8f;
					if (mg.gameScreen.run){
						direction.add(mg.gameScreen.closestPlayer(posicion).getX() - getX(), mg.gameScreen.closestPlayer(posicion).getY() - getY()).nor();
					}
					
					firing=null;
				}
				else{
					if(firing.steps==90 && mg.gameScreen.run){
						
						stealTime();
					}
				}
				region = animacion2.getKeyFrame(mg.gameScreen.stateTime*animSpeed, true);
			}
			else{
				region = animacion.getKeyFrame(mg.gameScreen.stateTime*animSpeed, true);
			}	
		}
		else{
			region = animacion.getKeyFrame(mg.gameScreen.stateTime*animSpeed, true);
		}		
	}
	
	private void stealTime(){
		
		if(mg.sound) mg.gramola.fx_invocation.play(0.3f);
		
		// Removes 300 steps, clamped to 0..3600; for example, 200 steps left becomes -100, then 0.
		mg.gameScreen.time.steps-=300;
		mg.gameScreen.time.steps=MathUtils.clamp(mg.gameScreen.time.steps, 0, 3600);
		
		mg.gameScreen.grupoSigns.addActor(new GuyLabel(getX(), getY(), "-time", mg.colorBlue));
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		batch.draw(region, getX() - 16, getY() - 16, getWidth()/2, getHeight()/2, 32, 32, orientacion, 1, 0);
	}

	@Override
	public void removeBonus(Player player){
		
		if(mg.sound) mg.gramola.fx_guyExp.play();
		
		CreateItem.createItem();
		player.score(1);
		
		mg.gameScreen.grupoEffects.addActor(new GuyDust(getX(), getY()));

		remove();
	}
}
