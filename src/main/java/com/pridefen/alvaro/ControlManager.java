/*
 * Base input state read by the game: subclasses set the button flags and axis values in act. The
 * defaults here leave every field unchanged and report no button as just pressed.
 */
package com.pridefen.alvaro;

public abstract class ControlManager {
    public boolean bombReset,bomb, up,down,slow, backPressed, bombReset2,bomb2,start_reset,start_reset2 ;
    public float leftXAxis, leftYAxis,leftXAxis2,leftYAxis2;
    public int controllersCount;



    public void act() {}

    public boolean anyButtonJustPressed()
    {
        return false;
    }


}
