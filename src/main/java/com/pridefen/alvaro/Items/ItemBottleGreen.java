/*
 * A green bottle pickup that is pulled toward players only while gameScreen.green is set. Touching
 * it then scores 10 for the player and shows a 10 sign. Otherwise it shows 0 and plays a fail
 * sound. Either way it is removed with a flare.
 */
package com.pridefen.alvaro.Items;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pridefen.alvaro.Player;
import com.pridefen.alvaro.Score;

public class ItemBottleGreen extends Item {
    private TextureRegion region, text;
    private Animation<TextureRegion> animacion;
    private TextureRegion[] arrayPasos;

    public ItemBottleGreen(float x, float y) {
        super(x,y);
        if(mg.sound)mg.gramola.fx_bombLeaving.play();
        text = mg.atlas.findRegion("itembottlegreen");
        // Frames are 20x20 but are drawn with the same 8-unit offset as the 16x16 bomb.
        TextureRegion[][] tmp = text.split(20, 20);
        arrayPasos = new TextureRegion[2];
        for (int j = 0; j < 2; j++) {
            arrayPasos[j] = tmp[0][j];
        }
        animacion = new Animation(0.02f, arrayPasos);
    }

    public void act(float delta) {
        // While green is off, move is not called, so the bottle stays still, and unless it was
        // already pulled, its life counter can remove it.
        if(mg.gameScreen.green) move();
        super.act(delta);
        region = animacion.getKeyFrame(mg.gameScreen.stateTime / 2, true);
    }

    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getX()-8, getY()-8);
    }

    public void touch(Player player) {
        if(mg.gameScreen.green) {
            if (mg.sound) mg.gramola.fx_superCombo.play();
            player.score(10);
            mg.gameScreen.grupoSigns.addActor(new Score(getX(), getY(), "10"));
        }else{
            mg.gameScreen.grupoSigns.addActor(new Score(getX(), getY(), "0"));
            if (mg.sound) mg.gramola.fx_bottleFail.play(0.8f);

        }
        super.touch(player);
    }
}
