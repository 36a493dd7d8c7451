/*
 * Holds the game's sound effects and music, taken from the application's asset manager, which must
 * already have loaded them when the constructor runs. The intro theme is set to loop at full
 * volume, and fadeOut lowers a track step by step across repeated calls.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Gramola {

    public Sound fx_harlequin_change,fx_bounce_walls,fx_laser_shot,fx_guyExp,fx_playerHit,fx_guy,fx_guy2,fx_shot,fx_bottleFail,fx_gameOver,
            fx_newLevel,fx_sel,fx_gui,fx_gui_ok,fx_explosion,fx_itemPickup,fx_superCombo,fx_ultraCombo,fx_blood,
            fx_bombLeaving,fx_laser,fx_time,fx_invocation;

    /**
     * play_theme stays null here; GameScreen.show() creates it.
     */
    public Music intro, play_theme;

    public Gramola(){

        // Reaches the running MainGame through libGDX's application listener, since nothing is
        // passed in.
        MainGame mg = ((MainGame) Gdx.app.getApplicationListener());
        intro = mg.manager.get("data/sound/sbf_theme.mp3");
        intro.setVolume(1.0f);
        intro.setLooping(true);

        fx_harlequin_change = mg.manager.get("data/sound/fx_harlequin_change.wav");
        fx_bounce_walls = mg.manager.get("data/sound/fx_bounce_walls.wav");
        fx_laser_shot = mg.manager.get("data/sound/fx_laser_shot.wav");
        fx_guyExp = mg.manager.get("data/sound/fx_guyExp.ogg");
        fx_guy = mg.manager.get("data/sound/fx_guy.ogg");
        fx_guy2 = mg.manager.get("data/sound/fx_guy2.ogg");
        fx_shot = mg.manager.get("data/sound/fx_shot.ogg");
        fx_bottleFail = mg.manager.get("data/sound/fx_bottleFail.ogg");
        fx_gameOver = mg.manager.get("data/sound/fx_gameOver.ogg");
        fx_newLevel = mg.manager.get("data/sound/fx_newLevel.ogg");
        fx_sel = mg.manager.get("data/sound/fx_sel.ogg");
        fx_gui = mg.manager.get("data/sound/fx_gui.ogg");
        fx_gui_ok = mg.manager.get("data/sound/fx_gui_ok.ogg");
        fx_explosion = mg.manager.get("data/sound/fx_explosion.ogg");
        fx_itemPickup = mg.manager.get("data/sound/fx_itemPickup.ogg");
        fx_superCombo = mg.manager.get("data/sound/fx_supercombo.ogg");
        fx_ultraCombo = mg.manager.get("data/sound/fx_ultracombo.ogg");
        fx_blood = mg.manager.get("data/sound/fx_blood.ogg");
        fx_bombLeaving = mg.manager.get("data/sound/fx_bombLeaving.ogg");
        fx_laser = mg.manager.get("data/sound/fx_laser.ogg");
        fx_time = mg.manager.get("data/sound/fx_time.ogg");
        fx_invocation = mg.manager.get("data/sound/fx_invocation.ogg");

    }

    /**
     * Works across repeated calls, as GameScreen makes once per frame after game over: each call
     * lowers a playing track by 0.01, and once it is at or below 0.1 the track stops and its
     * volume goes back to 1 for the next play. From 0.8 that takes about 70 calls. Null or stopped
     * tracks are ignored.
     */
    public void fadeOut(Music m){
        if (m!=null){
            if (m.isPlaying()){

                if (m.getVolume()>0){
                    m.setVolume(m.getVolume()-0.01f);
                }

                if (m.getVolume()<=0.1f){
                    m.stop();
                    m.setVolume(1);
                }

            }

        }

    }

}
