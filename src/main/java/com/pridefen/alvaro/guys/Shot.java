package com.pridefen.alvaro.guys;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

public class Shot extends EnemyShot{
	
	public Shot(float x, float y, float speed){
		// Stays alive after hitting a wall; only the sound is gated.
		if(mg.sound) mg.gramola.fx_shot.play(0.4f);
		
		position = new Vector2(x, y);
		setPosition(position.x, position.y);

		// Aimed once at spawn, so the shot keeps a straight line and does not track the player.
		direction = new Vector2(mg.gameScreen.closestPlayer(position).getX() - getX(), mg.gameScreen.closestPlayer(position).getY() - getY()).nor();
		this.speed = speed;

		TextureRegion textura = mg.atlas.findRegion("disparo");

		// Diamond mask with half-width 4 around the spawn point: left, top, right, bottom.
		vertices = new float[]{getX()-4, getY(), getX(), getY()+4, getX()+4,getY(), getX(), getY()-4}; 
		mask = new Polygon(vertices);

		// Only the first 8x8 cell is used, so the animation has one frame.
		TextureRegion[][] tmp = textura.split(8, 8);
			
		TextureRegion[] arrayPasos = new TextureRegion[1];

		int index=0;

		for(int i=0;i<1;i++){
			for(int j=0;j<1;j++){
				arrayPasos[index++]=tmp[i][j];
			}
		}

		animacion = new Animation(0.025f, arrayPasos);

	}
	@Override	
	protected void bounceWalls() {
		// Hitting a wall removes the shot instead of bouncing it. In a corner both walls call
		// this, and only the first finds the shot still in play.
		if(remove() && mg.sound) mg.gramola.fx_bounce_walls.play();
	}
}
