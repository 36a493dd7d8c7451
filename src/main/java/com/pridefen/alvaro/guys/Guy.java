/*
 * Base enemy actor. act redraws a diamond hit mask, keeps the actor inside the play area by
 * clamping it and reflecting direction, faces it along its travel and moves it by direction ×
 * speed × brake. Movement waits until the running timer, sized from the screen's restTime at
 * construction, finishes. Subclasses must create direction and mask; init places a pooled instance
 * and marks it alive, and reset clears that mark.
 */
package com.pridefen.alvaro.guys;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.pridefen.alvaro.Contador;
import com.pridefen.alvaro.MainGame;
import com.pridefen.alvaro.Player;

public class Guy extends Actor implements Pool.Poolable {

	/**
	 * Static, so one value scales the movement of every guy and of EnemyShot.
	 */
	public static float brake = 1;
	public static float animSpeed = 1;
	public boolean alive;
	TextureRegion textura;
	Animation<TextureRegion> animacion;
	TextureRegion[] arrayPasos;

	Vector2 posicion;
	Vector2 direction;
	TextureRegion region;
	public float speed;
	float collide = 16f;
	float[] vertices = new float[8];

	public Polygon mask;
	Contador running;
	public float memoSpeed = 0;
	Contador speedDown;
	/**
	 * Used as the x scale in draw, so -1 mirrors the sprite.
	 */
	byte orientacion = 1;

	protected MainGame mg = (MainGame) Gdx.app.getApplicationListener();	


	public Guy() {
		this.setHeight(32);
		this.setWidth(32);
		
		this.posicion=new Vector2(0, 0);

		vertices= new float[] {
				this.getX() - 8,
				this.getY(),

				this.getX(),
				this.getY() + 16,

				this.getX(),
				this.getY() - 16,

				this.getX() + 8,
				this.getY() };

		running = new Contador(mg.gameScreen.restTime);
	
	}
	
	public void init(float posX, float posY){
		
	posicion.set(posX, posY);
	this.setPosition(posicion.x, posicion.y);
	alive = true;
	}

	// actualiza la máscara, rebota en las paredes y mueve al guy
	public void act(float delta) {
		super.act(delta);

		vertices[0] = this.getX() - 10;
		vertices[1] = this.getY();

		vertices[2] = this.getX();
		vertices[3] = this.getY() + 16;

		vertices[4] = this.getX() + 10;
		vertices[5] = this.getY();

		vertices[6] = this.getX();
		vertices[7] = this.getY() - 16;

		mask.setVertices(vertices);
		checkColision();

		// si se mueve a la izquierda miro a la izquierda
		if(direction.x>0){
			orientacion = 1;
		}else if(direction.x<0){
			orientacion = -1;
		}

		posicion.x = this.getX();
		posicion.y = this.getY();

		if (running.finished())
			posicion.add(direction.x * speed * brake, direction.y * speed * brake);

		// memoSpeed 0 means no slowdown is pending; a speed of 0 at the speedDown call is not
		// saved, so nothing is restored.
		if (memoSpeed != 0 && speedDown.finished()) {
			speed = memoSpeed;
			memoSpeed = 0;
		}
		this.setPosition(posicion.x, posicion.y);
	}

	private void checkColision() {

		// LEFT WALL
		if (this.getX() < collide) {
			setX(collide);
			direction.x *= -1;

			// RIGHT WALL
		} else if (this.getX() + collide > MainGame.VIRTUAL_WIDTH) {
			setX(MainGame.VIRTUAL_WIDTH - collide);
			direction.x *= -1;

		}
		// BOTTOM WALL
		if (this.getY() < collide + 12) {
			setY(collide + 12);
			direction.y *= -1;

			// TOP WALL
		} else if (this.getY() + collide > MainGame.VIRTUAL_HEIGHT) {
			setY(MainGame.VIRTUAL_HEIGHT - collide);
			direction.y *= -1;

		}
	}

	public  void  removeBonus(Player player){
		alive = false;
	}
	
	public  void  speedDown(){
		// E.g. 0.8 becomes 0.2 for 240 counts, then act restores 0.8. A call during the slow-down
		// keeps the speed saved by the first.
		if (memoSpeed == 0)
			memoSpeed = speed;
		speed /= 4;
		speedDown= new Contador(240);
	}

	@Override
	public void reset() {
		this.alive=false;
	}
	
}
