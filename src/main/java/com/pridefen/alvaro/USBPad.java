/*
 * Maps names to the raw button, POV direction and axis indices of a USB pad for use with the
 * libGDX controllers extension. The D-pad is read as a POV direction rather than as buttons. Axes
 * run from the right stick's Y at 0 up to the left stick's X at 3, and both triggers are given
 * index 4.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.controllers.PovDirection;

public class USBPad {
    public static final int BUTTON_X = 0;
    public static final int BUTTON_B = 1;
    public static final int BUTTON_Y = 1;
    public static final int BUTTON_A = 2;
    public static final int BUTTON_LB = 4; //LEFT BUMPER
    public static final int BUTTON_RB = 5; //RIGHT BUMPER
    public static final int BUTTON_BACK = 6;
    public static final int BUTTON_START = 9;
    public static final PovDirection BUTTON_DPAD_UP = PovDirection.north;
    public static final PovDirection BUTTON_DPAD_DOWN = PovDirection.south;
    public static final PovDirection BUTTON_DPAD_LEFT = PovDirection.west;
    public static final PovDirection BUTTON_DPAD_RIGHT = PovDirection.east;
    public static final int BUTTON_L3 = 8;
    public static final int BUTTON_R3 = 9;
    public static final int AXIS_LEFT_X = 3;
    public static final int AXIS_LEFT_Y = 2;
    public static final int AXIS_RIGHT_X = 1;
    public static final int AXIS_RIGHT_Y = 0;
    public static final int AXIS_RIGHT_TRIGGER = 4;
    public static final int AXIS_LEFT_TRIGGER = 4;
}
