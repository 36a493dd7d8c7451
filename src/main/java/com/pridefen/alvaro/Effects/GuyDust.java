/*
 * One-shot dust burst loaded from part.p and started at the given point on construction.
 */
package com.pridefen.alvaro.Effects;

import com.badlogic.gdx.Gdx;

public class GuyDust extends Effect{
    public GuyDust(float x, float y) {
        super();
        effect.load(Gdx.files.internal("data/particle/part.p"), Gdx.files.internal("data/particle"));
        effect.setPosition(x, y);
        effect.start();
    }
}
