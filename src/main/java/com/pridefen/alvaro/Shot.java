/*
 * Fires an enemy projectile aimed at the player's position at the moment it is created. It then
 * moves in that fixed direction at a constant speed scaled by Guy.brake. Each frame it refreshes a
 * diamond mask around its position and removes itself near the screen edges. It also picks its
 * current frame from the game screen's shared stateTime.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridefen.alvaro.guys.Guy;

public class Shot extends Actor {

	// VARIABLES
	TextureRegion region;
	float collide = 12f;
	private MainGame mg = (MainGame) Gdx.app.getApplicationListener();
	Vector2 posicion, direction;
	float speed;
	float vertices[];
	Polygon mask;
	Animation<TextureRegion> animacion;

	// CONTRUCTOR
	public Shot(float x, float y) {

		if (mg.sound)
			mg.gramola.fx_shot.play(0.4f);

		posicion = new Vector2(x, y);
		setPosition(posicion.x, posicion.y);
		// Aims at where the player is now, not where the player will be. With libGDX, normalising
		// a zero vector leaves it at zero, so a shot created on the player's exact spot would not
		// move.
		direction = new Vector2(mg.gameScreen.jugador.getX() - getX(),
				mg.gameScreen.jugador.getY() - getY()).nor();
		speed = 4f;

		TextureRegion textura = mg.atlas.findRegion("disparo");
		vertices = new float[] { getX() - 4, getY(), getX(), getY() + 4,
				getX(), getY() - 4, getX() + 4, getY() };
		mask = new Polygon(vertices);
		// Only the first 8x8 tile of the "disparo" region is copied, so the animation has a single
		// frame.
		TextureRegion[][] tmp = textura.split(8, 8);
		TextureRegion[] arrayPasos = new TextureRegion[1 * 1];
		int index = 0;

		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 1; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}

		animacion = new Animation(0.025f, arrayPasos);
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

		// Bounds are tested before the move, so the removal check uses the position from the
		// previous frame.
		checkColision();

		posicion.x = getX();
		posicion.y = getY();
		posicion.add(direction.x * speed * Guy.brake, direction.y * speed
				* Guy.brake);
		setPosition(posicion.x, posicion.y);
		// The region is only set here, so draw relies on act having run at least once.
		region = animacion.getKeyFrame(mg.gameScreen.stateTime, true);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		batch.draw(region, getX() - 4, getY() - 4);
	}

	private void checkColision() {

		// The same 12-unit margin as the blue shot applies here, but only the screen bounds are
		// tested.
		if (getX() < collide)
			remove();
		else if ((getX() + collide) > MainGame.VIRTUAL_WIDTH)
			remove();

		if (getY() < collide)
			remove();
		else if (getY() > (MainGame.VIRTUAL_HEIGHT - collide))
			remove();

	}

}
