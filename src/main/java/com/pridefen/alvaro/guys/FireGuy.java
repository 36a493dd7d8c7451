/*
 * Defines an enemy that wanders like a Guy and, whenever its cont timer finishes during a run,
 * halts, faces the closest player and fires one Shot at speed 4 before heading toward that player.
 * The attack is timed by firing, a 60-count Contador that is null between attacks. speed 0 during
 * it selects the attack frames, and restoring 0.8 afterwards switches back to walking.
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

public class FireGuy extends Guy{
	Contador firing;
	Animation<TextureRegion>	animacion2;
	Contador cont;

	public FireGuy() {
		mask = new Polygon(vertices);
		direction = new Vector2(MathUtils.random(-1f, 1f),
				MathUtils.random(-1f, 1f));
		speed = 0.8f;

		textura = mg.atlas.findRegion("fireGuy");
		TextureRegion textura2;
		
		textura2 = mg.atlas.findRegion("fireGuyAtack");
		TextureRegion[][] tmp = textura.split(32, 32);
		TextureRegion[][] tmp2 = textura2.split(32, // tamaño de cada
														// "frame", en este
														// caso 32x32
				32);

		arrayPasos = new TextureRegion[4];
		TextureRegion [] arrayPasos2 = new TextureRegion[4];

		int index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}
		 index=0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos2[index++] = tmp2[i][j];
			}
		}
		animacion = new Animation(0.025f, arrayPasos);
		animacion2= new Animation(0.025f, arrayPasos2);
		// The first wander lasts 120 to 240 counts; later ones last 90 to 270.
		cont = new Contador(30 * (MathUtils.random(4) + 4));
	}

	private void fire() {
		mg.gameScreen.grupoShots.addActor(new Shot(getX()+orientacion*10, getY(), 4f));

	}


	public void act(float delta) {
		if(mg.gameScreen.run && cont.finished()){
		if(firing==null){
			// Speed drops to 0 at once rather than braking, so the attack frames show for the
			// whole attack.
			this.speed=0;
			direction.x=0;
		if (mg.gameScreen.closestPlayer(posicion).getX() > this.getX()) { 
			orientacion = 1;
		} else {
			orientacion = -1;
		}
		firing=new Contador(60);
		}
		if(firing.finished()){
			cont = new Contador(30 * (MathUtils.random(6) + 3));
			speed=0.8f;
			// direction.x was zeroed, so the normalized sum points almost straight at the closest
			// player.
			if(mg.gameScreen.run)direction.add(mg.gameScreen.closestPlayer(posicion).getX() - this.getX(),
						mg.gameScreen.closestPlayer(posicion).getY() - this.getY()).nor();
			firing=null;
			
		}else if(firing.steps==30){
			if(mg.gameScreen.run)fire();
		}
		}
		this.region =  speed > 0 ? animacion.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true) : this.animacion2.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true);
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		batch.draw(this.region, this.getX() - 16, this.getY() - 16,
				this.getWidth() / 2, this.getHeight() / 2, 32, 32,
				this.orientacion, 1, 0f);
	}

	@Override
	public void removeBonus(Player player) {
		if (mg.sound)
			mg.gramola.fx_guyExp.play();
		CreateItem.createItem();
		player.score(1);
		mg.gameScreen.grupoEffects.addActor(new GuyDust(this.getX(), this.getY()));
		remove();
	}
}
