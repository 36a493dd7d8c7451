/*
 * Draws a frame of 32px wall tiles around the virtual screen. Horizontal strips run along the top
 * and bottom and vertical strips down both sides. The four corner tiles are drawn last so they
 * cover the strip tiles beneath them. Regions are looked up in mg.atlas once, when the actor is
 * built.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BackgroundWalls extends Actor {

    MainGame mg = (MainGame) Gdx.app.getApplicationListener();

    TextureRegion tex_wall_v_l = mg.atlas.findRegion("paredvl");
    TextureRegion tex_wall_v_r = mg.atlas.findRegion("paredvr");
    TextureRegion tex_wall_h_up = mg.atlas.findRegion("paredhup");
    TextureRegion tex_wall_h_down = mg.atlas.findRegion("paredhdown");

    TextureRegion tex_pared_corner_1 = mg.atlas.findRegion("paredcorner1");
    TextureRegion tex_pared_corner_2 = mg.atlas.findRegion("paredcorner2");
    TextureRegion tex_pared_corner_3 = mg.atlas.findRegion("paredcorner3");
    TextureRegion tex_pared_corner_4 = mg.atlas.findRegion("paredcorner4");


    @Override
    public void draw(Batch batch, float parentAlpha) {

        for (int i = 0; i < MainGame.VIRTUAL_WIDTH; i = i + 32) {
            // The top row uses a fixed y of 448 while the corners use VIRTUAL_HEIGHT - 32; with a
            // height of 480 both give 448.
            batch.draw(tex_wall_h_up, i, 448);
            batch.draw(tex_wall_h_down, i, 0);
        }
        for (int j = 0; j < MainGame.VIRTUAL_HEIGHT; j = j + 32) {
            batch.draw(tex_wall_v_l, 0, j);
            batch.draw(tex_wall_v_r, MainGame.VIRTUAL_WIDTH - 32, j);
        }


        // Corners in order: bottom-left, top-left, top-right, bottom-right.
        batch.draw(tex_pared_corner_1, 0, 0);
        batch.draw(tex_pared_corner_2, 0, MainGame.VIRTUAL_HEIGHT - 32);
        batch.draw(tex_pared_corner_3, MainGame.VIRTUAL_WIDTH - 32, MainGame.VIRTUAL_HEIGHT - 32);
        batch.draw(tex_pared_corner_4, MainGame.VIRTUAL_WIDTH - 32, 0);
    }

}
