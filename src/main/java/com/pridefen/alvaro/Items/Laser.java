/*
 * A horizontal beam that grows each act call from its spawn point toward one screen edge and
 * removes itself once its Contador of 80 finishes. The beam's extent lives in rect, and its width
 * follows the moving tip punta. At the end of every act call the four corners of rect are copied
 * into the mask polygon, so code that reads mask sees the current beam. The growth step is speed
 * scaled by Guy.brake.
 */
package com.pridefen.alvaro.Items;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridefen.alvaro.Contador;
import com.pridefen.alvaro.MainGame;
import com.pridefen.alvaro.guys.Guy;

public class Laser extends Actor {

	Vector2 direction;
	TextureRegion region;
	public float speed = 16f;
	float collide = 24;
	float alto = 8;
	/**
	 * Four x,y corner pairs of rect, rewritten in act before mask.setVertices.
	 */
	float[] vertices = new float[8];		// 8 element float array
	private MainGame mg = (MainGame) Gdx.app.getApplicationListener();
	public long idSound;
	Vector2 posicion;
	public boolean orientation;
	float punta;
	Contador cont;
	Rectangle rect;
	public Polygon mask;
	
	TextureRegion[] arrayPasos;
	Animation<TextureRegion> animacion;

	public Laser(float x, float y, boolean orientation) {
		if (mg.sound)
			idSound = mg.gramola.fx_laser.play(0.6f);
		posicion = new Vector2(x, y);
		this.orientation = orientation;
		setPosition(posicion.x, posicion.y);
		punta = x;
		cont = new Contador(80);
		// The beam starts zero wide and centred vertically on y with height alto. For y = 100 it
		// spans 96 to 104.
		rect = new Rectangle(x, y - alto/2, 0f, alto);

		mask = new Polygon (vertices);
		TextureRegion textura = mg.atlas.findRegion("laser");
		TextureRegion[][] tmp;
		tmp = textura.split(8, 8);
		// Only the top-left 8x8 tile is used, so the animation has one frame, and draw stretches
		// it over rect.
		arrayPasos = new TextureRegion[1];
		int index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 1; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}
		animacion = new Animation(.025f, arrayPasos);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (orientation) {
			// Facing right, the left edge stays at the spawn x and the width is recomputed from
			// the tip until it passes VIRTUAL_WIDTH - 16.
			if (punta < MainGame.VIRTUAL_WIDTH-16) {
				punta += speed * Guy.brake;
				rect.setWidth(punta - rect.getX());
			}
		}

		else {
			// Facing left, the left edge moves to the tip and the width grows by the same step, so
			// the right edge stays at the spawn x. For example, with speed 16 and brake 1, punta
			// goes from 200 to 184, x becomes 184 and the width grows by 16.
			if (punta > 14) {
				punta -= speed * Guy.brake;
				rect.setX(punta);
				rect.setWidth(rect.getWidth() + speed * Guy.brake);
			}
		}
		// remove() does not end this call, so the frame and the mask are still updated below.
		if (cont.finished()) {
			remove();
		}
		region = animacion.getKeyFrame(mg.gameScreen.stateTime, true);
		// The corners go in the order bottom-left, top-left, top-right, bottom-right.
		vertices[0] = rect.x;
		vertices[1] = rect.y;
		vertices[2] = rect.x;
		vertices[3] = rect.y + rect.height;
		vertices[4] = rect.x + rect.width;
		vertices[5] = rect.y + rect.height;
		vertices[6] = rect.x + rect.width;
		vertices[7] = rect.y;
		mask.setVertices(vertices);
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.draw(region, rect.x, rect.y, rect.width, rect.height);
	}
}
