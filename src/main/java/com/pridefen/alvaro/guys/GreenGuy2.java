/*
 * Defines a faster green enemy that alternates between walking and standing. After cont finishes,
 * a 150-count stopping timer starts and speed bleeds off 0.02 per act until it reaches 0, when the
 * stop frames show. When stopping ends, a new walk begins with speed 1.2 and, during a run, a
 * fresh random direction. Movement itself comes from Guy.act via super.act.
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
import com.pridefen.alvaro.Effects.GreenDust;
import com.pridefen.alvaro.Player;

public class GreenGuy2 extends  GreenGuy {

	Contador stopping ;
	Contador cont ;
	Animation<TextureRegion> animacion2;

public GreenGuy2() {
	// The GreenGuy constructor has already run and loaded the plain green frames; the fields set
	// here replace them.
	direction = new Vector2(MathUtils.random(-1f,1f), MathUtils.random(-1f,1f));
	this.speed = 1.2f;
	mask= new Polygon(vertices);
	cont = new Contador(30 * (MathUtils.random(6)+3));
	textura = mg.atlas.findRegion("green2");
	
	TextureRegion[][] tmp = textura.split(32, // tamaño de cada "frame"
			32);																				// caso 32x32

	arrayPasos = new TextureRegion[4];
	
	
	int index = 0;
	for (int i = 0; i < 1; i++) {
		for (int j = 0; j < 4; j++) {
			arrayPasos[index++] = tmp[i][j];
		}
	}
	
	this.animacion = new Animation(0.025f, arrayPasos);
	TextureRegion textura2 = mg.atlas.findRegion("green2stop");
	TextureRegion[][] tmp2 = textura2.split(32, // tamaño de cada "frame"
			32);																				// caso 32x32

	TextureRegion[] arrayPasos2 = new TextureRegion[4];
	
	
	 index = 0;
	for (int i = 0; i < 1; i++) {
		for (int j = 0; j < 4; j++) {
			arrayPasos2[index++] = tmp2[i][j];
		}
	}
	animacion2 = new Animation(0.025f, arrayPasos2);
	
	
	}

public void act(float delta) {

	// Moving first means a speed changed below only takes effect on the next act.
	super.act(delta);

	//para que pare y vuelva a cargar.
	if(cont.finished()) {
		
		if(stopping== null) {
			stopping = new Contador(150);
		
		}
		
		if(stopping.finished()){
			cont = new Contador(30 * (MathUtils.random(6)+3));
			speed = 1.2f;
			if (mg.gameScreen.run)this.direction = new Vector2(MathUtils.random(-1f,1f), MathUtils.random(-1f,1f));
			stopping=null;
				
		}else {
			if (speed > 0) {
				// From 1.2 this takes about 60 acts; meanwhile region is not updated and keeps the
				// last walking frame.
				speed -= 0.02f;
			}else {  
				this.speed = 0;
				this.region=animacion2.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true);
				
			}		
				
		}		
	}else {
		this.region=animacion.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true);
	}
}

public void draw(Batch batch, float parentAlpha) {
	batch.draw(this.region, this.getX() - 16, this.getY() - 16, this.getWidth() / 2, this.getHeight() / 2,
		32, 32,
		orientacion, 1, 0f);
	}

public void removeBonus(Player player) {
		
	
	player.score(1);
	CreateItem.createItem();
	GreenDust g=mg.gameScreen.greenParticlePool.obtain();
	g.init(this.getX(), this.getY());
	mg.gameScreen.grupoEffects.addActor(g);
	remove();
}


}
