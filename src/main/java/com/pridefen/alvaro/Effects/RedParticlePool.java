/*
 * Pool that builds a fresh RedDust whenever obtain finds none free.
 */
package com.pridefen.alvaro.Effects;

import com.badlogic.gdx.utils.Pool;

public class RedParticlePool extends Pool<RedDust> {
    @Override
    protected RedDust newObject() {
        return new RedDust();
    }
}
