package com.pridefen.alvaro;

import com.badlogic.gdx.utils.Pool;
import com.pridefen.alvaro.guys.RedGuy2;

//Pool for red guys type 2
class RedGuy2Pool extends Pool<RedGuy2>
{
    @Override
    protected RedGuy2 newObject()
    {
        // The pool calls this only when it has no freed RedGuy2 to hand out.
        return new RedGuy2();
    }
}
