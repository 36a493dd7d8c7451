/*
 * Particle effect started at construction. end lets its emitters run out, and Effect.draw then
 * removes the actor once the effect completes.
 */
package com.pridefen.alvaro.Effects;

import com.badlogic.gdx.Gdx;

public class TitleEffect  extends Effect {
    public TitleEffect(float x, float y) {
        super();
        effect.load(Gdx.files.internal("data/particle/titleParticle.p"), Gdx.files.internal("data/particle"));
        effect.setPosition(x, y);
        effect.start();
    }
    public void end(){
        effect.allowCompletion();
    }
}
