/*
 * Draws the HUD strip from y 480 upward: a black band, a scrolling stripe that is green or red
 * following gameScreen.green, then score, lives, bombs and time for one player or two. act steps
 * the stripe scroll and slides a bonus label in and out. While cont_bonus is running, bonusY drops
 * toward 504 and show_bonus is set. Once it finishes, the label rises back to 528 before
 * show_bonus clears and the time readout returns. bonus, show_bonus and cont_bonus are static, so
 * other code can set them without holding this actor; each new UI replaces cont_bonus.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class UI extends Actor{
    private MainGame mg;
    private TextureRegion black,green,red,head,bomb,heart,headGirl;
    float scroll=0;
    public static int bonus;
    public static boolean show_bonus=false;
    public static Contador cont_bonus;
    private GlyphLayout layout;
    float bonusY=528;

    public UI() {
        mg=((MainGame) Gdx.app.getApplicationListener());
        layout=new GlyphLayout();

        head=mg.atlas.findRegion("head");
        headGirl=mg.atlas.findRegion("headGirl");
        heart=mg.atlas.findRegion("heartUI");
        black=mg.atlas.findRegion("black");
        green=mg.atlas.findRegion("greenback");
        red=mg.atlas.findRegion("redback");
        bomb=mg.atlas.findRegion("uibomb");
        cont_bonus = new Contador(0);


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Two rows of black tiles every 16 units, from x 0 to 608, at y 480 and 496.
        for(int i=0;i<624;i+=16){
            batch.draw(black,i,480);
            batch.draw(black,i,496);
        }
        if(mg.gameScreen.green){
            // Coloured tiles every 8 units are shifted right by scroll, which stays in [0,8). The
            // loop runs to 624 so the strip stays covered while it shifts. Because the wrap length
            // equals the 8-unit step, a wrap moves each tile onto the place its neighbour held.
            for(int i=0;i<632;i+=8){
                batch.draw(green, i+scroll, 480);
                batch.draw(green, i+scroll, 488);
                batch.draw(green, i+scroll, 496);
                batch.draw(green, i+scroll, 504);
            }
        }else{
            for(int i=0;i<632;i+=8){
                batch.draw(red, i+scroll, 480);
                batch.draw(red, i+scroll, 488);
                batch.draw(red, i+scroll, 496);
                batch.draw(red, i+scroll, 504);
            }
        }

        if(mg.gameScreen.players==1){
            mg.fuente.draw(batch,"Score "+String.valueOf(mg.gameScreen.score),8,504);
            // One heart per life from x 200 in 26-unit steps (200, 226, 252...); bombs below start
            // at 332 in 24-unit steps.
            for(int i=0;i<mg.gameScreen.jugador.vidas;i++)
                batch.draw(heart,26+i*26+174,482);
            for(int i=0;i<mg.gameScreen.jugador.bombs;i++)
                batch.draw(bomb,24+i*24+308,482);
            if(show_bonus){
                mg.fuente.draw(batch,"BONUS "+String.valueOf(bonus),500,bonusY);
            }else{
                // The time is drawn blue while slow motion is on, and the shared font is set back
                // to white right after.
                if(mg.controlManager.slow)
                    mg.fuente.setColor(mg.colorBlue);
                // Shows time.steps divided by 60 and cast to byte, so 1800 steps shows 30.
                mg.fuente.draw(batch, "TIME:" + String.valueOf((byte) (mg.gameScreen.time.steps / 60)), 520, 504);
                if(mg.controlManager.slow)
                    mg.fuente.setColor(Color.WHITE);
            }

        }else{
            batch.draw(head,8,480);
            mg.fuente.draw(batch,String.valueOf(mg.gameScreen.score),40,504);
            batch.draw(heart,104,482);
            mg.fuente.draw(batch,"= "+mg.gameScreen.jugador.vidas,100,504);
            batch.draw(bomb,180-8,482);
            mg.fuente.draw(batch,"= "+mg.gameScreen.jugador.bombs+"=",168,504);
            batch.draw(headGirl,8+400,480);
            mg.fuente.draw(batch,String.valueOf(mg.gameScreen.score2),40+400,504);
            batch.draw(heart,112+400-8,482);
            mg.fuente.draw(batch,"= "+mg.gameScreen.jugador2.vidas,100+400,504);
            batch.draw(bomb,180+400-8,482);
            mg.fuente.draw(batch,"= "+mg.gameScreen.jugador2.bombs+"=",168+400,504);
            if(show_bonus){
                // Centred on x 320 using the width act measured for this same bonus string.
                mg.fuente.draw(batch,"BONUS "+String.valueOf(bonus),320-layout.width/2,bonusY);
            }else{
                if(mg.controlManager.slow)
                    mg.fuente.setColor(mg.colorBlue);
                // The layout is measured first so the time text can be centred on x 320.
                layout.setText(mg.fuente,"TIME: "+String.valueOf((byte) (mg.gameScreen.time.steps / 60)));
                mg.fuente.draw(batch, layout, 320-layout.width/2, 504);
                if(mg.controlManager.slow)
                    mg.fuente.setColor(Color.WHITE);
            }
        }

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // scroll grows by 0.5*brake each frame and resets to 0 once it reaches 8; with brake 1, a
        // cycle takes 16 frames.
        if(scroll<8)scroll+=0.5f*mg.gameScreen.brake;else scroll=0;

        if(!cont_bonus.finished()){
            // Moving 2 units per frame, the 24-unit slide between 528 and 504 takes 12 frames.
            if(bonusY>504)bonusY-=2;
            show_bonus=true;
            layout.setText(mg.fuente, "BONUS " + String.valueOf(bonus));

        }else{
            // show_bonus stays true while the label slides back up, so it keeps drawing until it
            // reaches 528.
            if(bonusY<528)bonusY+=2;
            else show_bonus=false;
        }
    }
}
