/*
 * Covers the left or right half of the real screen (Gdx.graphics size, not the virtual size) with
 * the blueMask region. It stays fully opaque for a delay, then fades out and removes itself from
 * its parent.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BlueMask extends Actor {

    private Sprite s;
    private float alpha=1;
    private float time =3;
    private float wi;
    private float he;
    private float x;


    public BlueMask(boolean left) {

        MainGame mg = (MainGame) Gdx.app.getApplicationListener();
        TextureRegion tx = mg.atlas.findRegion("blueMask");
        s = new Sprite(tx);
        wi = Gdx.graphics.getWidth() / 2;
        he = Gdx.graphics.getHeight();
        x = left ? 0 : wi;
        s.setBounds(x,0,wi,he);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Counts per act call rather than by delta: 3 / 0.02 gives 150 frames opaque, then about
        // 100 frames of 0.01 alpha steps until removal.
        time-=0.02f;
        if(time <=0)
        {
            alpha-=0.01f;
            s.setColor(1f,1f,1f,alpha);

            if(alpha<=0){
                remove();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        s.draw(batch);
    }
}
