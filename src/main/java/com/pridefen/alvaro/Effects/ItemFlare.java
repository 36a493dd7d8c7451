/*
 * One-shot flare burst started at construction; Item.touch spawns one where an item is taken.
 */
package com.pridefen.alvaro.Effects;

import com.badlogic.gdx.Gdx;

public class ItemFlare extends Effect {
    public ItemFlare(float x, float y) {
        super();
        effect.load(Gdx.files.internal("data/particle/itemFlare.p"), Gdx.files.internal("data/particle"));
        effect.setPosition(x, y);
        effect.start();
    }
}
