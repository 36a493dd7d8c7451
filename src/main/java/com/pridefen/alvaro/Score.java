/*
 * The constructor measures the string in fontSmall, clamps the start position and queues a 1.2 s
 * sine-eased rise of 48 px followed by removal, so the actor cleans itself up.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

//Show the animated score when players kill enemies
public class Score extends Actor
{
    private MainGame mg;
    Contador life;
    //text content
    String score;
    
    public Score(float x, float y, String score)
    {
        this.mg = (MainGame)Gdx.app.getApplicationListener();
        
        this.score = score;
        life = new Contador(60);
        
        GlyphLayout glyphLayout = new GlyphLayout();
        
        glyphLayout.setText(mg.fontSmall, score);
        
        w = glyphLayout.width;
        
        // x is centred on the text and clamped between 32 + w/2 and 608 − w/2, so w 40 at x 20
        // starts at 52; y is clamped to 0–352, but the rise targets the unclamped y + 48.
        this.setPosition(MathUtils.clamp(x - (w / 2), (w / 2) + 32, 608 - (w / 2)), MathUtils.clamp(y, 0, 352));
        this.addAction(Actions.sequence(Actions.moveTo(this.getX(), y + 48, 1.2f, Interpolation.sine), Actions.removeActor()));
    }
    
    private float w;
    
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        mg.fontSmall.draw(batch, score, this.getX(), this.getY());
    }
}
