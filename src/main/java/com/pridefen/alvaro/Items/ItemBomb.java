/*
 * A bomb pickup, drawn as a two-frame 16x16 animation centred on its position, that is pulled
 * toward a nearby player through move. Touching it adds one bomb unless the player holds exactly
 * 5, plays a pickup sound and leaves a flare.
 */
package com.pridefen.alvaro.Items;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pridefen.alvaro.Player;

/**
 * Grabbable item that adds bombs to the player.
 * Can save to 5 bombs per player.
 */

public class ItemBomb extends Item {
    private TextureRegion region, bomb;
    private Animation<TextureRegion> animacion;
    private TextureRegion[] arrayPasos;

    public ItemBomb(float x, float y) {
        super(x,y);
        if(mg.sound)mg.gramola.fx_bombLeaving.play();
        bomb = mg.atlas.findRegion("bomb");
        TextureRegion[][] tmp = bomb.split(16, 16);
        arrayPasos = new TextureRegion[2];
        for (int j = 0; j < 2; j++) {
            arrayPasos[j] = tmp[0][j];
        }
        animacion = new Animation(0.02f, arrayPasos);
    }

    public void act(float delta) {
        // move runs before Item.act, so the mask is rebuilt at the position reached in this step.
        move();
        super.act(delta);
        // Halving stateTime makes each 0.02 frame last 0.04 of stateTime, looping.
        region = animacion.getKeyFrame(mg.gameScreen.stateTime / 2, true);
    }

    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getX()-8, getY()-8);
    }

    public void touch(Player player) {
        if (player.bombs != 5) {
            player.bombs++;
        }
        if(mg.sound) mg.gramola.fx_itemPickup.play();
        super.touch(player);
    }
}
