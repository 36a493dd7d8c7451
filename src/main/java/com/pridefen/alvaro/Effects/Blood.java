package com.pridefen.alvaro.Effects;

import com.badlogic.gdx.Gdx;

public class Blood extends Effect {
    private float margin=16f*3;

    public Blood(float x, float y) {
        super();
        effect.load(Gdx.files.internal("data/particle/blood.p"),
                Gdx.files.internal("data/particle"));
        // Clamps x to 48..592 so the blood stays at least 48 px inside the 640-wide field.
        if(x<margin) x=margin;
        if(x>640f-margin) x=640f-margin;
        effect.setPosition(x, y);
        effect.start();
    }
}
