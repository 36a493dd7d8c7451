/*
 * Base for enemy projectiles: each act rebuilds a diamond hit mask reaching 4 pixels around the
 * actor, runs the wall check, then moves by direction × speed × Guy.brake, so the shared brake
 * slows shots as well as guys. position, direction, vertices (at least 8 floats), mask and
 * animacion are not created here and must be set before the first act.
 */
package com.pridefen.alvaro.guys;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridefen.alvaro.MainGame;

public class EnemyShot extends Actor {
	protected Animation<TextureRegion> animacion;
	
	
	protected Vector2 position;
	protected Vector2 direction;

	protected TextureRegion region;
	protected float speed,  collide = 12f;

	public Polygon mask;
	protected float[] vertices;
	protected MainGame mg = (MainGame) Gdx.app.getApplicationListener();

	

	public void act(float delta) {
		super.act(delta);

		vertices[0] = this.getX() - 4;
		vertices[1] = this.getY();

		vertices[2] = this.getX();
		vertices[3] = this.getY() + 4;

		vertices[4] = this.getX() + 4;
		vertices[5] = this.getY();

		vertices[6] = this.getX();
		vertices[7] = this.getY() - 4;

		mask.setVertices(vertices);
		checkColision();

		position.x = this.getX();
		position.y = this.getY();
		position.add(direction.x * speed * Guy.brake, direction.y * speed * Guy.brake);
		this.setPosition(position.x, position.y);
		region = animacion.getKeyFrame(mg.gameScreen.stateTime, true);
	}

	public void draw(Batch batch, float parentAlpha) {
		// Offsets the region by 4 on each axis, matching the 4-pixel reach of the mask diamond.
		batch.draw(region, getX() - 4, getY() - 4);
	}

	protected void bounceWalls() {

	}

	/**
	 * The left/right and bottom/top checks are separate, so a shot in a corner calls bounceWalls
	 * twice in one act.
	 */
	protected void checkColision() {

		// LEFT WALL
		if (getX() < collide) {
			this.bounceWalls();

			// RIGHT WALL
		} else if (getX() + collide > MainGame.VIRTUAL_WIDTH) {
			this.bounceWalls();
		}
		// BOTTOM WALL
		if (this.getY() < collide) {
			this.bounceWalls();

			// TOP WALL
		} else if (getY() > MainGame.VIRTUAL_HEIGHT - collide) {
			this.bounceWalls();
		}

	}

}
