package com.pridefen.alvaro.guys;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

public class DirectionalShot extends EnemyShot {
	
	public DirectionalShot(float x, float y, float angle) {
		position = new Vector2(x, y);
		setPosition(position.x, position.y);
		// (1,1) is rotated, so angle 0 fires up-right at 45 degrees. nor() makes the speed
		// independent of that length.
		direction = new Vector2(1,1).rotate(angle).nor();
		speed = 3.5f;
		TextureRegion textura = mg.atlas.findRegion("disparo");
		vertices = new float[8];
		// A diamond mask with points 4 units left, up, right and down of the spawn point.
		vertices[0] = getX()-4;
		vertices[1] = getY();
		vertices[2] = getX();
		vertices[3] = getY()+4;
		vertices[4] = getX()+4;
		vertices[5] = getY();
		vertices[6] = getX();
		vertices[7] = getY()-4;
		mask = new Polygon(vertices);

		TextureRegion[][] tmp;
		tmp = textura.split(8, 8);
		// Creamos un Array de Fotogramas y lo rellenamos con todas las imaenes
		// de la fila que esta dentro...
		TextureRegion[] arrayPasos = new TextureRegion[1];
		int index = 0;
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < 1; j++) {
				arrayPasos[index++] = tmp[i][j];
			}
		}
		animacion = new Animation(.025f, arrayPasos);
	}
	
	@Override
	protected void bounceWalls() {
		// In a corner both walls call this, and only the first finds the shot still in play.
		if(remove() && mg.sound) mg.gramola.fx_bounce_walls.play();
	}
}
