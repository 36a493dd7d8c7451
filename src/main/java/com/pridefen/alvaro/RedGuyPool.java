/*
 * Creates a fresh RedGuy whenever the libGDX pool has no freed one to hand out.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.utils.Pool;
import com.pridefen.alvaro.guys.RedGuy;

//Pool for red guys
public class RedGuyPool extends Pool<RedGuy>
{
    @Override
    protected RedGuy newObject()
    {
        return new RedGuy();
    }
}
