/*
 * Head of a chain of enemies. The constructor creates n followers, each placed 30 pixels behind
 * the one before it, against the start direction, and adds them straight to the shared guy group.
 * Every half second the head turns toward the nearest player and each follower turns toward its
 * own head, so the chain trails the head. When the head is killed, its followers double their
 * speed.
 */
package com.pridefen.alvaro.guys;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.pridefen.alvaro.CreateItem;
import com.pridefen.alvaro.Effects.GuyDust;
import com.pridefen.alvaro.Player;

public class RockGuy extends Guy {

	RockGuyFollower[] childs;
	private float distanceFollowers = 30.0f;
	private long last;
	
	public RockGuy(float xx, float yy, int n){
	
		super();
		// This is set before the loop because each follower copies its head's speed when it is
		// built.
		speed = 1.6f;
		init(xx, yy);
		direction = new Vector2(MathUtils.random(-1f, 1f), MathUtils.random(-1f, 1f));
		childs = new RockGuyFollower[n];
		
		Guy guy;
		for(int i=0; i<childs.length; i++){
			if(i==0){
				guy = this;
			}else{
				guy = childs[i-1];
			}
			// nor() normalises direction in place, so each offset is exactly 30 along the unit
			// heading and every follower receives a unit direction.
			childs[i] = new RockGuyFollower(guy.posicion.x-direction.nor().x*distanceFollowers,
					guy.posicion.y-direction.nor().y*distanceFollowers, direction.x, direction.y, guy);
			mg.gameScreen.grupoGuy.addActor(childs[i]);
		}
		
		mask = new Polygon(vertices);
		textura = mg.atlas.findRegion("rockGuy");
		TextureRegion[][] tmp = textura.split(32, 32);
		
		arrayPasos = new TextureRegion[4];
		int index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 4; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}
		animacion = new Animation(0.025f, arrayPasos);
	}
	
	
	@Override
	public void act(float delta) {

		// 500000000 nanoseconds is half a second; last holds the time of the previous turn.
		if(TimeUtils.nanoTime() > last + 500000000){
			for(int i=0; i<childs.length; i++){
				childs[i].changeDir(childs[i].head.posicion);
			}
			direction.add(mg.gameScreen.closestPlayer(posicion).getX()-getX(), mg.gameScreen.closestPlayer(posicion).getY()-getY()).nor();
			last = TimeUtils.nanoTime();
		}
		region = animacion.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true);
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(region, getX() - 16, getY() - 16, getWidth() / 2, getHeight() / 2, 32, 32,
				orientacion, 1, 0);
	}
	
	@Override
	public void removeBonus(Player player) {
		if(mg.sound)mg.gramola.fx_guyExp.play();
		for(int i=0; i<childs.length; i++){
			// Followers do not track the head's speed, so the boost has to be applied to each one.
			childs[i].speed *= 2;
		}
		player.score(1);
		CreateItem.createItem();
		mg.gameScreen.grupoEffects.addActor(new GuyDust(getX(),getY()));
		remove();
	}
	
	
	
}
