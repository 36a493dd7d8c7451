/*
 * Plays a two-frame looping title banner. The constructor cuts the "title" region into 512x64
 * cells and takes the first column of the first two rows. act advances state time by the graphics
 * delta divided by 18, so each 0.02 frame lasts 0.36 real seconds, and picks the looping key
 * frame. draw stretches that frame to 1024x128 at the actor's position.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Title extends Actor {
    private float stateTime;

    private Animation<TextureRegion> animacion;
    private TextureRegion region;

    public Title() {
        MainGame mg = ((MainGame) Gdx.app.getApplicationListener());

        TextureRegion[][] tmp = mg.atlas.findRegion("title").split(512, 64);
        TextureRegion[] arrayPasos=new TextureRegion[2];

        for(int j=0;j<2;j++){
            arrayPasos[j]=tmp[j][0];
        }
        animacion = new Animation(0.02f, arrayPasos);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region,getX(),getY(),1024f,128f);
    }

    @Override
    public void act(float delta) {
        stateTime +=( Gdx.graphics.getDeltaTime()/18);
        region = animacion.getKeyFrame(stateTime, true);
    }

}
