/*
 * Pool that builds a fresh GreenDust whenever obtain finds none free.
 */
package com.pridefen.alvaro.Effects;

import com.badlogic.gdx.utils.Pool;

public class GreenParticlePool extends Pool<GreenDust>{
    @Override
    protected GreenDust newObject() {
        return new GreenDust();
    }
}
