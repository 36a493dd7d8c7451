/*
 * A particle explosion that is loaded once and then reused: init places and restarts it and marks
 * it alive, and reset only clears that mark.
 */
package com.pridefen.alvaro.Effects;

import com.badlogic.gdx.Gdx;

public class XplosionParticle extends Effect {
    public XplosionParticle() {
        super();
        // The second argument is the folder the effect's images are read from.
        effect.load(Gdx.files.internal("data/particle/xplosion.p"), Gdx.files.internal("data/particle"));
    }

    /**
     * Reused instance: the particles load once in the constructor, and init only moves, restarts
     * and marks the effect alive.
     */
    public void init(float posX, float posY) {
        effect.setPosition(posX, posY);
        alive = true;
        effect.start();
    }

    public void reset() {
        alive = false;
    }
}
