/*
 * Pool that creates a new XplosionParticle whenever obtain finds none free.
 */
package com.pridefen.alvaro.Effects;

import com.badlogic.gdx.utils.Pool;

public class XplosionParticlePool extends Pool<XplosionParticle>{
    @Override
    protected XplosionParticle newObject() {
        return new XplosionParticle();
    }
}
