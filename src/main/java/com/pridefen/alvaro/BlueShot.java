/*
 * Moves a projectile that speeds up every frame, keeping a small diamond-shaped polygon mask in
 * step with its position. Each frame it rebuilds the mask, checks for hits, then moves. A hit is
 * either going near the screen edge or overlapping any Guy in the game screen's group.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridefen.alvaro.guys.GreenGuy;
import com.pridefen.alvaro.guys.Guy;
import com.pridefen.alvaro.guys.RedGuy;

public class BlueShot extends Actor {

	// VARIABLES
	float collide = 12f;
	/**
	 * Resolved once per shot, so the running application listener must be a MainGame before any
	 * shot is created.
	 */
	private MainGame mg = (MainGame) Gdx.app.getApplicationListener();
	Vector2 posicion, direction;
	float speed;
	TextureRegion textura;
	float vertices[];
	Polygon mask;

	// CONTRUCTOR
	public BlueShot(float x, float y, float angle) {

		posicion = new Vector2(x, y);
		setPosition(posicion.x, posicion.y);
		// The base vector (1, 1) points at 45 degrees and is rotated by the angle in degrees, so
		// an angle of 45 gives (0, √2), which normalises to (0, 1), straight up.
		direction = new Vector2(1f, 1f).rotate(angle).nor();
		speed = 5.4f;

		textura = mg.atlas.findRegion("disparoBlue");

		vertices = new float[] { getX() - 4, getY(), getX(), getY() + 4,
				getX(), getY() - 4, getX() + 4, getY() };
		mask = new Polygon(vertices);
	}

	// CICLO PRINCIPAL
	@Override
	public void act(float delta) {
		super.act(delta);

		vertices[0] = getX() - 4;
		vertices[1] = getY();
		vertices[2] = getX();
		vertices[3] = getY() + 4;
		vertices[4] = getX() + 4;
		vertices[5] = getY();
		vertices[6] = getX();
		vertices[7] = getY() - 4;

		mask.setVertices(vertices);

		// Collisions are tested at the position reached by the previous frame's move, before this
		// frame's move.
		checkColision();

		// Speed grows before the move, so the first frame moves 5.6 units and after ten frames it
		// is 7.4, before scaling by Guy.brake.
		speed += 0.2;
		posicion.x = getX();
		posicion.y = getY();
		posicion.add(direction.x * speed * Guy.brake, direction.y * speed
				* Guy.brake);
		setPosition(posicion.x, posicion.y);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		batch.draw(textura, getX() - 4, getY() - 4);
	}

	private void checkColision() {

		// A margin of 12 units is kept from every edge. For example, an x of 11 removes the shot.
		if (getX() < collide)
			remove();
		else if ((getX() + collide) > MainGame.VIRTUAL_WIDTH)
			remove();

		if (getY() < collide)
			remove();
		else if (getY() > (MainGame.VIRTUAL_HEIGHT - collide))
			remove();

		// The loop keeps going after remove(), so one shot can hit, and play a sound for, several
		// overlapping guys in the same frame.
		for (int i = 0; i < mg.gameScreen.grupoGuy.getChildren().size; i++) {
			Guy guy = (Guy) mg.gameScreen.grupoGuy.getChildren().get(i);

			if (Intersector.overlapConvexPolygons(this.mask, guy.mask)) {
				
				guy.removeBonus(mg.gameScreen.jugador);
				remove();
				if (guy instanceof GreenGuy) {
					if(mg.sound) mg.gramola.fx_guy.play(0.6f);
				} else if (guy instanceof RedGuy){
					if(mg.sound) mg.gramola.fx_guy2.play(0.6f);
				}
			}

		}

	}

}
