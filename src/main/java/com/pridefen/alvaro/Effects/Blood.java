/*
 * Spawns a one-shot blood particle burst at the given point, with x pulled in to stay 48 units
 * inside the left and right screen edges.
 */
package com.pridefen.alvaro.Effects;

import com.badlogic.gdx.Gdx;
import com.pridefen.alvaro.MainGame;

public class Blood extends Effect {
    private float margin=16f*3;

    public Blood(float x, float y) {
        super();
        effect.load(Gdx.files.internal("data/particle/blood.p"),
                Gdx.files.internal("data/particle"));
        if(x<margin) x=margin;
        if(x>MainGame.VIRTUAL_WIDTH-margin) x=MainGame.VIRTUAL_WIDTH-margin;
        effect.setPosition(x, y);
        effect.start();
    }
}
