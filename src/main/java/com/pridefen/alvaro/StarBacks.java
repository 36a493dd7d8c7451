/*
 * Draws a starfield of small tinted squares that scroll right across the screen and wrap back to
 * the left edge. The constructor builds n*4 stars through crearFirmamento, each holding position,
 * speed factor and size. act moves every star by its factor times speed each frame. draw paints
 * each star with the current tint region, which changeColor switches between green and red.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class StarBacks extends Actor{
    int n;
    float speed=1;
    float[][] starsColor;
    TextureRegion textColor,textR,textG,textB;
    private float scale;


    public StarBacks(int _n) {
        MainGame mg = ((MainGame) Gdx.app.getApplicationListener());
        // Screens with 260 ppi or more vertically get a 1.6 scale so the stars keep a visible
        // size; scale must be set before crearFirmamento runs, since it reads scale.
        if(Gdx.graphics.getPpiY()<260){
            scale=1f;
        }else{
            scale=1.6f;
        }
        textR=mg.atlas.findRegion("redback");
        textG=mg.atlas.findRegion("greenback");
        textB=mg.atlas.findRegion("blueback");
        // Starts green, the same region changeColor(true) selects.
        textColor=textG;
        n=_n;
        starsColor = crearFirmamento(n*4);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        for (int i=0;i<starsColor.length;i++) {
            // Each star is a 2x2 region centred on its point: it is offset by -1 with origin
            // (1,1), then scaled by its size, so size 1.6 covers 3.2 pixels.
            batch.draw(textColor, starsColor[i][0]-1, starsColor[i][1]-1, 1f, 1f, 2f, 2f, starsColor[i][3], starsColor[i][3], 1);

        }
    }

    @Override
    public void act(float delta) {
        for (int i=0;i<starsColor.length;i++) {
            starsColor[i][0]+=(starsColor[i][2]*speed);
            // Past the right edge a star restarts at x 0; its y never changes after creation.
            if(starsColor[i][0]>Gdx.graphics.getWidth()) starsColor[i][0]=0;
        }    }

    public void changeColor(boolean green){
        if(green){
            textColor=textG;
        }else{
            textColor=textR;

        }
    }

    // Each star: x, y, speed factor, size
    public float[][] crearFirmamento(int n){
        float[][] firmamento=new float[n][4];
        for (int i=0;i<firmamento.length;i++) {
            firmamento[i][0]=MathUtils.random(Gdx.graphics.getWidth());
            firmamento[i][1]=MathUtils.random(Gdx.graphics.getHeight());
            // The factor lies in [0,1] and also picks the size, so faster stars are bigger: 0.2
            // gives 1*scale, 0.5 gives 1.4*scale, and 0.8 gives 2*scale.
            firmamento[i][2]=MathUtils.random(1f);
            if(firmamento[i][2]<0.3f){
                firmamento[i][3]=1f*scale;
            }else if(firmamento[i][2]<0.7f){
                firmamento[i][3]=1.4f*scale;
            }else {
                firmamento[i][3]=2f*scale;
            }
        }
        return firmamento;
    }
}
