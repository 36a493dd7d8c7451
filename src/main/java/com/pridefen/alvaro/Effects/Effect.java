/*
 * Base actor for particle effects, where subclasses load and start the ParticleEffect. Each stage
 * draw renders the effect and then advances it by the frame time. Once it completes, draw disposes
 * it, removes the actor and clears alive.
 */
package com.pridefen.alvaro.Effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridefen.alvaro.MainGame;

public class Effect extends Actor{
    protected MainGame mg;
    public boolean alive;
    protected ParticleEffect effect;

    public Effect(){
        mg = (MainGame) Gdx.app.getApplicationListener();
        effect    = new ParticleEffect();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.draw(batch);
        effect.update(Gdx.graphics.getDeltaTime());
        if(effect.isComplete() ){
            effect.dispose();
            remove();
            alive=false;
        }
    }
}
