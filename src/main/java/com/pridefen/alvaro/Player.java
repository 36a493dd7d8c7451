/*
 * Drives one player ship each frame: act picks a sprite frame, applies slow-motion and bomb input,
 * moves by the platform's input (Ouya stick, desktop axes or Android tilt), rebuilds the diamond
 * mask, resolves contacts and then clamps to the play area. Slow mode reaches beyond this actor:
 * every act writes the static Guy.brake and Guy.animSpeed and the game screen's brake, timeFast
 * and star speed, so this actor sets the pace of enemies and shots too. Damage goes through hit,
 * which spends a life and starts an immunity timer, and die, which removes the actor and may end
 * the game. score, addDreadnought and countUltraCombos are the hooks other code calls to credit
 * this player.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.mappings.Ouya;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridefen.alvaro.Effects.Blood;
import com.pridefen.alvaro.Items.Bomb;
import com.pridefen.alvaro.Items.Item;
import com.pridefen.alvaro.Items.Laser;
import com.pridefen.alvaro.guys.DirectionalShot;
import com.pridefen.alvaro.guys.GreenGuy;
import com.pridefen.alvaro.guys.Guy;
import com.pridefen.alvaro.guys.RedGuy;
import com.pridefen.alvaro.guys.Shot;

/**
 * The player built with two set to true is the second one; sec_player then selects the second
 * input axes, bomb2 and the second score total.
 */
public class Player extends Actor
{
    private MainGame mg;
    private TextureRegion region;
    /**
     * Per-act velocity before the brake factor; zeroed inside a ±0.4 dead zone for the Ouya stick
     * and the second desktop player.
     */
    float hspeed;
    float vspeed;
    public boolean sec_player;
    /**
     * Diamond corners reused by mask; act rewrites them as left, top, right, bottom from the
     * current position before any contact test.
     */
    float[] vertices;
    
    /**
     * Contact code skips hit while this is true; act recomputes it each frame from cont_inmune.
     */
    public boolean inmune;
    Contador cont_inmune;
    
    /**
     * True while cont_anim_atack is running; selects the punch frames in act.
     */
    boolean anim_atack;
    
    /**
     * Both counters only grow, and each new total is passed to Achievements at once.
     */
    private int ultracombos;
    private int dead_dreadnoughts;
    
    private TextureRegion textura;
    private TextureRegion textura2;
    private TextureRegion textura3;
    
    private TextureRegion []arrayPasos;
    private TextureRegion []arrayPasos2;
    private TextureRegion []arrayPasos3;
    
    /**
     * Starts at 3 and hit only calls die once it is 0, so the fourth unprotected hit kills: 3, 2,
     * 1, 0, then death.
     */
    public byte vidas;
    /**
     * One is spent in each act where this player's bomb flag is set and some remain.
     */
    public int bombs;
    
    private Animation<TextureRegion> animacion;
    private Animation<TextureRegion> animacion2;
    private Animation<TextureRegion> animacion3;
    /**
     * Multiplier on the screen's stateTime for the run frames: 0.8 for weak input, 1.4 for strong,
     * 0.6 in slow mode.
     */
    float animSpeed;
    /**
     * Android tilt for vertical movement after the resting offset, clamped to ±5; also feeds
     * inputStrength.
     */
    float acc;
    Polygon mask;
    /**
     * Ramped speed factor, reset to 2 when the stick is idle; on Ouya it climbs by 0.04 per act up
     * to about 4.64.
     */
    private float acel;
    Contador cont_anim_atack;
    /**
     * Horizontal draw scale, 1 or -1; draw shifts x by orientation × 16 so either way the 32-wide
     * sprite is centred on getX.
     */
    private byte orientation;

    /**
     * two picks the female sprites and the start spot: in two-player mode player one starts at
     * (304, 240) and player two at (336, 240).
     */
    public Player(boolean two)
    {
        this.acel = 2f;
        this.mg = (MainGame)Gdx.app.getApplicationListener();
        this.sec_player = two;
        this.vidas = 3;
        this.bombs = 3;
        this.setHeight(32);
        this.setWidth(32);

        if(mg.two_player)
        {
            this.setPosition((320 + ((two) ? 16 : -16)), 240);
        }
        else
        {
            this.setPosition(320, 240);
        }

        // The two players start with opposite facings.
        orientation = ((two) ? (byte)1 : (byte)-1);
        vertices = new float[]
        {
            this.getX() - 8, this.getY(),
            this.getX(), this.getY() + 16,
            this.getX(), this.getY() - 16,
            this.getX() + 8, this.getY()
        };
        
        mask = new Polygon(vertices);

        textura = ((two) ? mg.atlas.findRegion("sbf_female_run") : mg.atlas.findRegion("sbf_male_run"));
        textura2 = ((two) ? mg.atlas.findRegion("sbf_female_punch") : mg.atlas.findRegion("sbf_male_punch"));
        textura3 = ((two) ? mg.atlas.findRegion("sbf_female_idle") : mg.atlas.findRegion("sbf_male_idle"));
        
        // Only row 0 of each 32×32 grid is read, so the run, punch and idle strips must be at
        // least 4, 10 and 4 tiles wide.
        TextureRegion[][] tmp = textura.split(32, 32);
        TextureRegion[][] tmp2 = textura2.split(32, 32);
        TextureRegion[][] tmp3 = textura3.split(32, 32);
        
        arrayPasos = new TextureRegion[4];
        arrayPasos2 = new TextureRegion[10];
        arrayPasos3 = new TextureRegion[4];
        
        int j;
        
        for(j = 0; j < 4; j++)
        {
           arrayPasos[j] = tmp[0][j];
        }
        
        for(j = 0; j < 10; j++)
        {
            arrayPasos2[j] = tmp2[0][j];
        }
        
        for(j = 0; j < 4; j++)
        {
            arrayPasos3[j] = tmp3[0][j];
        }

        // All three use 0.02 s per frame; run plays back and forth, while idle and punch loop
        // because act passes true to getKeyFrame.
        this.animacion = new Animation(0.02f, arrayPasos);
        this.animacion.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        this.animacion2 = new Animation(0.02f, arrayPasos2);
        this.animacion3 = new Animation(0.02f, arrayPasos3);
        
        this.cont_anim_atack = new Contador(0);
    }
    
    /**
     * Scales every movement step of this player, laser pushes included: 0.6 normally, 0.2 in slow
     * mode.
     */
    float brake = 0.6f;
    
    @Override
    public void act(float delta)
    {
        // The frame is chosen before this act's movement, so idle versus run depends on the
        // previous act's speeds.
        if(!anim_atack)
        {
            // On Android hspeed and vspeed are never written, so without this check the idle
            // frames would always show there.
            if(!mg.isAndroid &&
               vspeed > -0.4 && vspeed < 0.4 &&
               hspeed > -0.4 && hspeed < 0.4)
            {
                region = animacion3.getKeyFrame(mg.gameScreen.stateTime * 0.8f , true);
            }
            else
            {
                region = animacion.getKeyFrame(mg.gameScreen.stateTime * animSpeed, true);
            }
        }
        else 
        {
            // Punch frames follow the raw stateTime, unaffected by animSpeed or slow mode.
            region = animacion2.getKeyFrame(mg.gameScreen.stateTime, true);
        }
                
        // inputStrength is written at the end of act, so this picks the run speed from the previous
        // act's input. Ouya counts a stick sum under 1 as slow; elsewhere a tilt sum up to 5.2 is
        // slow.
        if(mg.isOuya)
        {
            animSpeed = (inputStrength < 1) ? 0.8f : 1.4f;
        }
        else
        {
            animSpeed = (inputStrength <= 5.2) ? 0.8f : 1.4f;
        }

        // Slow mode puts this player at 0.2, enemies at 0.2 with half-speed animation, and the
        // screen brake and star speed at 0.3 (−0.7 + 1).
        if(mg.controlManager.slow)
        {
            brake = 0.2f;
            Guy.brake = 0.2f;
            Guy.animSpeed = 0.5f;
            
            mg.gameScreen.brake = - 0.7f + 1;
            mg.gameScreen.timeFast = true;
            
            // Overrides the run speed chosen above for the rest of this act.
            animSpeed = 0.6f;
            
            mg.gameScreen.starBacks.speed = - 0.7f + 1;
        }
        else
        {
            mg.gameScreen.timeFast = false;
            mg.gameScreen.starBacks.speed = 1f;
            
            brake = 0.6f;
            Guy.brake = 0.6f;
            Guy.animSpeed = 1f;
            mg.gameScreen.brake = 1f;
        }

        // Player one reads bomb and player two bomb2; either way the bomb is placed at (x − 8, y −
        // 16).
        if(!sec_player)
        {
            if(mg.controlManager.bomb && bombs > 0)
            {
                this.bombs--;
                mg.gameScreen.grupoItem.addActor(new Bomb(this.getX() - 8, this.getY() - 16, true, this));
            }
        }
        else if(mg.controlManager.bomb2 && bombs > 0)
        {
            this.bombs--;
            mg.gameScreen.grupoItem.addActor(new Bomb(this.getX() - 8, this.getY() - 16, true, this));
        }

        // For example, full right stick with acel 2 and brake 0.6 moves 1.2 px per act, rising to
        // about 2.8 px as acel ramps.
        if(Ouya.runningOnOuya)
        {
            this.hspeed = mg.controlManager.leftXAxis * this.acel;
            this.vspeed = mg.controlManager.leftYAxis * this.acel;
                    
            // Ramps when a stick axis is at its edge or the two axes sum above 1.2: (0.7, 0.6)
            // sums to 1.3 and ramps, while (0.5, 0.5) eases acel back toward 2.
            if(Math.abs(mg.controlManager.leftYAxis) == 1 ||
                    Math.abs(mg.controlManager.leftXAxis) == 1 || Math.abs(mg.controlManager.leftYAxis) + Math.abs(mg.controlManager.leftXAxis) > 1.2f) 
            {
                if(this.acel <= 4.6f)
                {
                    this.acel += 0.04f;
                }
            }
            else
            {
                if(this.acel > 2f)
                {
                    this.acel -= 0.04f;
                }
            }
            
            // Facing changes only past ±0.4, so small drift keeps the last facing.
            if(this.hspeed < -0.4f)
            {
                this.orientation = 1;
            }
            else if(this.hspeed > 0.4f)
            {
                this.orientation = -1;
            }

            if(Math.abs(this.hspeed) < 0.4f)
                this.hspeed = 0;
            
            if(Math.abs(this.vspeed) < 0.4f)
                this.vspeed = 0;
            
            // With both axes zeroed the ramp restarts from 2 on the next push.
            if(Math.abs(this.hspeed) < 0.4f && Math.abs(this.vspeed) < 0.4f)
                this.acel = 2f;

            this.setX(this.getX() + this.hspeed * this.brake);
            this.setY(this.getY() + this.vspeed * this.brake);
        }
        else if(mg.isDesktop)
        {
            // The first desktop player moves at a fixed 4.6 × axis with no ramp. The second ramps
            // acel by 0.02 per act between 2 and about 2.42. Both move once, after the facing.
            if(!sec_player)
            {
                this.hspeed = mg.controlManager.leftXAxis * 4.6f;

                this.vspeed = mg.controlManager.leftYAxis * 4.6f;
              
            }
            else
            {
                this.hspeed = mg.controlManager.leftXAxis2 * this.acel;
                this.vspeed = mg.controlManager.leftYAxis2 * this.acel;
                
                if(Math.abs(mg.controlManager.leftYAxis2) == 1 ||
                   Math.abs(mg.controlManager.leftXAxis2) == 1 || Math.abs(mg.controlManager.leftYAxis2) + Math.abs(mg.controlManager.leftXAxis2) > 1.2f) 
                {
                    if(this.acel <= 2.4f)
                    {
                        this.acel += 0.02f;
                    }
                }
                else
                {
                    if(this.acel > 2f)
                    {
                        this.acel -= 0.02f;
                    }
                }
                
                if(Math.abs(this.hspeed) < 0.4f)
                this.hspeed = 0;

                if(Math.abs(this.vspeed) < 0.4f)
                    this.vspeed = 0;
                  
                if(Math.abs(this.hspeed) < 0.4f && Math.abs(this.vspeed) < 0.4f)
                    this.acel = 2f;
            }
            
            // Desktop facing uses the sign alone, so any nonzero horizontal input turns the
            // sprite.
            if(this.hspeed < 0)
            {
                this.orientation = 1;
            }
            else if(this.hspeed > 0)
            {
                this.orientation = -1;
            }
            
            // For example, player one at full axis moves 4.6 × 0.6 = 2.76 px per act, or 0.92 px
            // in slow mode.
            this.setX(this.getX() + this.hspeed * this.brake);
            this.setY(this.getY() + this.vspeed * this.brake);
        }
        else if(mg.isAndroid)
        {
            // Tilt movement has no dead zone or ramp: accelerometer Y goes straight to x, scaled
            // by brake.
            this.setX(this.getX() + Gdx.input.getAccelerometerY() * this.brake);
            
            //Offset for the resting tilt of the device
            acc = Gdx.input.getAccelerometerX() - 4;

            // For example, a reading of 11 gives acc 7, clamped to 5, so y drops by 3 px at brake
            // 0.6.
            if(acc < -5)
            {
                acc = -5;
            }
            else if(acc > 5)
            {
                acc = 5;
            }
            
            this.setY(this.getY() -  acc * this.brake);
            
            // A zero reading counts as facing 1.
            if(Gdx.input.getAccelerometerY() > 0)
            {
                this.orientation = -1;
            }
            else
            {
                this.orientation = 1;
            }
        }
 
        // tocado stays true for the whole immunity window and is cleared only when the timer
        // finishes.
        if(!this.cont_inmune.finished())
        {
            inmune = true;
        }
        else
        {
            inmune = false;
            tocado = false;
        }
        if(!this.cont_anim_atack.finished())
        {
            anim_atack = true;
        }
        else
        {
            anim_atack = false;
        }

        // The mask follows the moved position before contacts are tested; the left, top, right,
        // bottom order keeps the polygon convex for Intersector.
        vertices[0] = this.getX() - 8;
        vertices[1] = this.getY();
        vertices[2] = this.getX();
        vertices[3] = this.getY() + 16;
        vertices[4] = this.getX() + 8;
        vertices[5] = this.getY();
        vertices[6] = this.getX();
        vertices[7] = this.getY() - 16;
        mask.setVertices(vertices);
        
        
        // Contacts run before the bounds clamp, so a laser push can carry the player past an edge
        // and checkColision then pulls it back.
        this.checkContacto();
        
        //Check game boundaries
        this.checkColision();
        // For example, off Ouya a tilt Y of 3 and an acc of 2.5 sum to 5.5, over 5.2, so the next
        // act runs the animation at 1.4.
        inputStrength = (mg.isOuya) ? Math.abs(mg.controlManager.leftXAxis) + Math.abs(mg.controlManager.leftYAxis):
                          Math.abs(Gdx.input.getAccelerometerY()) + Math.abs(acc);
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // The sprite is drawn only while cont_inmune.short_step is even.
        if(this.cont_inmune.short_step % 2 == 0)
        {
            // With orientation 1 the sprite spans x − 16 to x + 16; with −1 it starts at x + 16
            // and the negative scale flips it back over the same span.
            batch.draw(region, this.getX() - (orientation * 16), this.getY() - 16, 0, 0, 32, 32, orientation, 1, 0);
        }
    }
    
    /**
     * Set by hit and die; act clears it once the immunity timer finishes.
     */
    boolean tocado = false;
    
    /**
     * Keeps the centre within x 16 to VIRTUAL_WIDTH − 16 and y 28 to VIRTUAL_HEIGHT − 8, so the
     * bottom margin is wider than the top.
     */
    private void checkColision()
    {
        //Check game boundaries
        if(this.getX() < 16)
        {
            this.setX(16);
        }
        else if(this.getX() + 16 > MainGame.VIRTUAL_WIDTH)
        {
            this.setX(MainGame.VIRTUAL_WIDTH - 16);
        }
        
        if(this.getY() < 28)
        {
            this.setY(28);
        }
        else if(this.getY() + 8 > MainGame.VIRTUAL_HEIGHT)
        {
            this.setY(MainGame.VIRTUAL_HEIGHT - 8);
        }
    }
    
    //Check collision with other actors of the scene
    private void checkContacto()
    {
        // Guys are tested first, then items, then shots; items and shots are still checked after a
        // harmful guy contact ends the guy loop.
        int i;
        
        for(i = 0; i < mg.gameScreen.grupoGuy.getChildren().size; i++)
        {
            Guy guy = (Guy)mg.gameScreen.grupoGuy.getChildren().get(i);
            
            if(Intersector.overlapConvexPolygons(mask, guy.mask))
            {
                // The screen's green flag decides which colour can be beaten: while it is true,
                // touching a GreenGuy plays its sound, hands this player to removeBonus and starts
                // a 60-step punch; while false, the contact hurts.
                if(guy instanceof GreenGuy)
                {
                    if(mg.gameScreen.green)
                    {
                        if(mg.sound)
                        {
                            mg.gramola.fx_guy.play(0.6f);
                        }
                        
                        guy.removeBonus(this);
                        this.cont_anim_atack = new Contador(60);
                    }
                    else
                    {
                        if(!inmune)
                        {
                            this.hit();
                        }
                        // Any harmful guy contact ends the guy loop for this act, even when
                        // immunity absorbed it.
                        break;
                    }
                }
                else if(guy instanceof RedGuy)
                {
                    // RedGuy is the reverse case: it hurts while green is true and is beaten while
                    // it is false.
                    if(mg.gameScreen.green)
                    {
                        if(!inmune)
                        {
                            this.hit();
                        }
                        break;
                    }
                    else
                    {
                        if(mg.sound)
                        {
                            mg.gramola.fx_guy2.play(0.6f);
                        }
                        
                        guy.removeBonus(this);
                        this.cont_anim_atack = new Contador(60);
                    }
                }
                else
                {
                    // Guys of any other type always hurt on contact.
                    if(!inmune)
                    {
                        this.hit();
                    }
                    break;
                }
            }
        }

        for(i = 0; i < mg.gameScreen.grupoItem.getChildren().size; i++)
        {
            // Each overlapping item reacts through touch, which receives this player.
            Item item = (Item)mg.gameScreen.grupoItem.getChildren().get(i);

            if(Intersector.overlapConvexPolygons(mask, item.mask))
            {
                item.touch(this);
            }
        }
        
        // Shot and DirectionalShot hurt, a Laser never hurts but pushes, and other children of
        // grupoShots are ignored.
        for(i = 0; i < mg.gameScreen.grupoShots.getChildren().size; i++)
        {
            if(mg.gameScreen.grupoShots.getChildren().get(i) instanceof Shot)
            {
                Shot shot = (Shot)mg.gameScreen.grupoShots.getChildren().get(i);

                if(Intersector.overlapConvexPolygons(mask, shot.mask))
                {
                    if(!inmune)
                    {
                        this.hit();
                    }
                }
            }
            else if(mg.gameScreen.grupoShots.getChildren().get(i) instanceof DirectionalShot)
            {
                DirectionalShot shot = (DirectionalShot)mg.gameScreen.grupoShots.getChildren().get(i);

                if(Intersector.overlapConvexPolygons(mask, shot.mask))
                {
                    if(!inmune)
                    {
                        this.hit();
                    }
                }
            }
            else if(mg.gameScreen.grupoShots.getChildren().get(i) instanceof Laser)
            {
                Laser las = (Laser)mg.gameScreen.grupoShots.getChildren().get(i);
                
                if(Intersector.overlapConvexPolygons(mask, las.mask))
                {
                    // The push is along x only, laser speed × brake, toward +x when the laser's
                    // orientation is true.
                    if(las.orientation)
                        this.setX(this.getX() + las.speed * brake);
                    else
                        this.setX(this.getX() - las.speed * brake);
                }
            }
        }
    }
    
    /**
     * Callers check inmune before calling and hit does not, so a call at 0 lives always dies; the
     * sound and 70 ms vibration play on every call when enabled, the fatal one included.
     */
    public void hit()
    {
        if(mg.sound)
            mg.gramola.fx_blood.play();
        
        if(mg.vibrator)
            Gdx.input.vibrate(70);
        
        if(this.vidas > 0)
        {
            if(mg.blood)
                mg.gameScreen.grupoBlood.addActor(new Blood(this.getX(), this.getY()));
            
            this.vidas--;
            tocado = true;
            // Set here as well as in act, so the other contacts of this act cost no more lives.
            inmune = true;
            // A fresh 120-step timer restarts the immunity window.
            this.cont_inmune = new Contador(120);
        }
        else
        {
            this.die();
        }
    }
    
    private float inputStrength;
    
    /**
     * Removes this actor from its parent and decrements players_left; the game ends only when the
     * count reaches 0, so in two-player mode the other player keeps going.
     */
    public void die()
    {
        if(mg.vibrator)
            Gdx.input.vibrate(100);
        
        tocado = true;
        inmune = true;
        
        if(mg.blood)
        {
            // Five blood actors at once, against one for an ordinary hit.
            for(int i = 0; i < 5; i++)
            mg.gameScreen.grupoBlood.addActor(new Blood(this.getX(), this.getY()));
        }

        this.remove();
        dead = true;
        mg.gameScreen.players_left--;
        if(mg.gameScreen.players_left == 0)
            mg.gameScreen.gameOver();
    }
    
    public boolean dead;
    
    /**
     * Routes points to the first or the second player's total on the game screen.
     */
    public void score(int score)
    {
        if(!sec_player)
            mg.gameScreen.addScore(score);
        else 
            mg.gameScreen.addScore2player(score);
    }
    
    /**
     * Passes the running total to Achievements after every call, so the check sees 1, 2, 3 and so
     * on.
     */
    public void addDreadnought()
    {
        this.dead_dreadnoughts++;
        //check achievement
        Achievements.checkDreadnoughtAchievement(this.dead_dreadnoughts);
    }
    
    /**
     * Same pattern as addDreadnought, for the combo count.
     */
    public void countUltraCombos()
    {
        this.ultracombos++;
        //check achievement
        Achievements.checkCombosAchievement(this.ultracombos);
    }
}
