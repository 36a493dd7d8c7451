/*
 * Types out one of seven tutorial captions letter by letter, slides it from y 340 to 240, then
 * drifts it upward and fades it until it removes itself. The constructor picks the message by n,
 * swaps in control hints for Ouya and desktop, and schedules two timer flags: moving after 1
 * second and fade after 7. act adds one letter per frame, remeasures the layout, and applies drift
 * and alpha. draw centres the text on the actor's x. The alpha is set on the shared small font, so
 * every draw with that font picks up the current fade.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

public class TutorialSign extends Actor{
    private MainGame mg=((MainGame) Gdx.app.getApplicationListener());
    private String text="";
    private String text1="move your device!\nhit the green robotrons";
    private String text2="stars are now red\nso hit the red robotrons";
    private String text3="and now?\nlook at the color of the stars";
    private String text4="leave bombs by pressing\nthe left side of the screen";
    private String text5="keep an eye only on\ngreen or red robots";
    private String text6="press the right side of the screen\nto play in slow motion";
    private String text7="keep fighting!\nbecome the world champion of super blue fighter!";
    private int i;
    private int limit;
    private boolean fade;
    private boolean moving;
    private float center=320;
    private float alpha=0.6f;
    private GlyphLayout layout;
    private float speed=0.4f;
    private char[] letras;


    public TutorialSign(int n){

        // Ouya and desktop get button or key hints in place of the screen-side hints; text1
        // changes for both as well.
        if(mg.isOuya) {
            text1="welcome to outer space!\nhit the green robotrons";
            text4="leave bombs by pressing\n'o' button";
            text6="press 'a' button\nto play in slow motion";

        }else if(mg.isDesktop) {
            text1="welcome to outer space!\nhit the green robotrons";
            text4="leave bombs by pressing\n'z' or 'n' key";
            text6="press 'x', 'y' or 'm' key\nto play in slow motion";
        }
        layout = new GlyphLayout();

        // The alpha is set before the first draw because draw uses whatever colour the shared font
        // holds.
        mg.fontSmall.setColor(1,1,1,alpha);


        Timer.schedule(new Timer.Task(){
            @Override
            public void run() {
                moving=true;
            }
        },1);

        Timer.schedule(new Timer.Task(){
            @Override
            public void run() {
                fade=true;            }
        },7);

        switch (n){
            case 1:
                letras=text1.toCharArray();
                break;
            case 2:
                letras=text2.toCharArray();
                break;
            case 3:
                letras=text3.toCharArray();
                break;
            case 4:
                letras=text4.toCharArray();
                // On Android, messages 4 and 6 also add a BlueMask to stage2, passing true for 4
                // and false for 6.
                if(mg.isAndroid)
                    mg.gameScreen.stage2.addActor(new BlueMask(true));

                break;
            case 5:
                letras=text5.toCharArray();
                break;
            case 6:
                letras=text6.toCharArray();
                if(mg.isAndroid)
                    mg.gameScreen.stage2.addActor(new BlueMask(false));

                break;
            case 7:
                letras=text7.toCharArray();
                break;
        }
        // limit equals the letter count, so act stops appending exactly after the last character.
        limit=letras.length;
        this.setX(320);
        this.setY(340);
        // Moves to (center, 240), the middle of the field, over speed seconds, then waits 1 second.
        addAction(Actions.sequence(Actions.moveTo(center, 240, speed), Actions.delay(1)));
    }


    @Override
    public void act(float delta) {
        // Runs the slide and delay queued in the constructor.
        super.act(delta);
        // Typewriter effect: one more letter per frame
        if(i<limit){
            text+=letras[i];
            i++;
        }
        layout.setText(mg.fontSmall,text);

        if(fade){
            // Starting at 0.6 and dropping 0.01 each frame, the fade takes about 60 frames after
            // the 7-second flag is set.
            alpha-=0.01;
            if(alpha<=0)
                this.remove();
            mg.fontSmall.setColor(1,1,1,alpha);
        }
        if(moving){
            // Once moving is set at 1 second, the slide has already ended (it lasts 0.4 s), and
            // the caption climbs 0.2 units every frame.
            setY(getY()+0.2f);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The wrap box is layout.width wide and starts at x minus half that width, with centre
        // alignment, so the text is centred on the actor's x.
        mg.fontSmall.draw(batch,text,getX()-layout.width/2,getY(),layout.width, Align.center,true);
    }


}
