/*
 * Defines a chasing enemy that, during a run, re-aims at the closest player at most once per 0.8 s
 * and speeds up when near. Within 120 units its speed climbs 0.01 per act to about 2 and the walk
 * frames play 1.2 times faster. Farther away, its speed eases back toward 1. Guy.act then does the
 * actual movement.
 */
package com.pridefen.alvaro.guys;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.pridefen.alvaro.CreateItem;
import com.pridefen.alvaro.Effects.GuyDust;
import com.pridefen.alvaro.Player;

public class GuyPersecutor extends Guy {
/**
 * Hides Guy's running Contador; Guy.act still reads its own timer, and this flag only tracks
 * closeness.
 */
private boolean running;
private long last=0;
private float animSpeedPersecutor=1;

	public GuyPersecutor() {
		// Starts still: a zero direction stays zero until the first re-aim adds the offset to a
		// player.
		direction = new Vector2(0,0);
		speed = 1f;
		mask = new Polygon(vertices);

		textura = mg.atlas.findRegion("bear");
		TextureRegion[][] tmp = textura.split(32, 32);

		arrayPasos = new TextureRegion[4];

		int index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}

		this.animacion = new Animation(0.025f, arrayPasos);
	}

	public void act(float delta) {
		
	this.region=animacion.getKeyFrame(mg.gameScreen.stateTime*animSpeedPersecutor*animSpeed, true);
		if(mg.gameScreen.run){
			if(TimeUtils.nanoTime() > last + 800000000L) {
			this.direction.add(mg.gameScreen.closestPlayer(posicion).getX() - this.getX(),
					mg.gameScreen.closestPlayer(posicion).getY() -this.getY()).nor();
					last= TimeUtils.nanoTime();
			}		
			
			
			if(this.posicion.dst(mg.gameScreen.closestPlayer(posicion).getX(), mg.gameScreen.closestPlayer(posicion).getY()) <120) {
				running =true;
			}else {
				running=false;
			}
			animSpeedPersecutor=running ? 1.2f : 1;
			
			if(running) {
				
				if(this.speed < 2f) {
					// From 1 this reaches 2 in about 100 acts.
					this.speed+=0.01f;
				}
			}else {
				if(this.speed >1) {
					this.speed-=0.01f;
				}
			}
			
		}
		super.act(delta);
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.draw(this.region, this.getX() - 16, this.getY() - 16, this.getWidth() / 2, this.getHeight() / 2, 32, 32,
				orientacion, 1, 0f);
	}

	public void removeBonus(Player player) {
		if (mg.sound)
			mg.gramola.fx_guyExp.play();
		player.score(1);
		CreateItem.createItem();
		mg.gameScreen.grupoEffects.addActor(new GuyDust(this.getX(), this.getY()));
		remove();
	}

}
