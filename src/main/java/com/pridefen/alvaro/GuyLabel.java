/*
 * Shows a short text label that floats up 32 units over one second with a sine ease and then
 * removes itself from its stage. The label is centred on the given x using the small font's
 * measured width and drawn in its own colour.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GuyLabel extends Actor {

    private MainGame mg;
    private String labelText;
    private Color color;
    private float w;

    public GuyLabel( float x, float y, String labelText, Color color){
        this.mg = ((MainGame) Gdx.app.getApplicationListener());
        this.labelText = labelText;
        this.color = color;
        GlyphLayout glyphLayout = new GlyphLayout();
        glyphLayout.setText(mg.fontSmall,this.labelText);
        // Measured once here, so centring in setPosition uses the real width of the text.
        this.w = glyphLayout.width;
        this.setPosition(x-w/2,y);
        this.addAction(Actions.sequence(
                Actions.moveTo(this.getX(),y+32,1,Interpolation.sine),
                Actions.removeActor()
        ));
    }

    @Override
    public void draw(Batch batch, float parentAlpha){
        mg.fontSmall.setColor(color);
        mg.fontSmall.draw(batch,labelText,getX(),getY());
        // Resets the shared font so that later text is not drawn in this label's colour.
        mg.fontSmall.setColor(Color.WHITE);
    }
}
