/*
 * Pool that builds a new GreenGuy when none is free to reuse.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.utils.Pool;
import com.pridefen.alvaro.guys.GreenGuy;

public class GreenGuyPool extends Pool<GreenGuy> {
    @Override
    protected GreenGuy newObject() {
        return new GreenGuy();
    }
}
