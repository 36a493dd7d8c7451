/*
 * Pool that builds a new GreenGuy2 when none is free to reuse.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.utils.Pool;
import com.pridefen.alvaro.guys.GreenGuy2;

class GreenGuy2Pool extends Pool<GreenGuy2> {

    @Override
    protected GreenGuy2 newObject() {
        return new GreenGuy2();
    }
}
