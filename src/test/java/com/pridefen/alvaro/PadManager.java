package com.pridefen.alvaro;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.ControllerManager;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/** The tests' stand-in for the gamepad manager: it lists the pads a test plugs in. */
public class PadManager implements ControllerManager {
    static final Array<Controller> pads = new Array<Controller>();
    private final Array<ControllerListener> listeners = new Array<ControllerListener>();

    public Array<Controller> getControllers() {
        return pads;
    }

    public void addListener(ControllerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ControllerListener listener) {
        listeners.removeValue(listener, true);
    }

    public Array<ControllerListener> getListeners() {
        return listeners;
    }

    public void clearListeners() {
        listeners.clear();
    }

    /** A stand-in pad whose buttons and axes a test sets. */
    static class Pad implements Controller {
        final boolean[] buttons = new boolean[16];
        final float[] axes = new float[8];

        public boolean getButton(int code) {
            return buttons[code];
        }

        public float getAxis(int code) {
            return axes[code];
        }

        public PovDirection getPov(int code) {
            return PovDirection.center;
        }

        public boolean getSliderX(int code) {
            return false;
        }

        public boolean getSliderY(int code) {
            return false;
        }

        public Vector3 getAccelerometer(int code) {
            return Vector3.Zero;
        }

        public void setAccelerometerSensitivity(float sensitivity) {
        }

        public String getName() {
            return "usb pad";
        }

        public void addListener(ControllerListener listener) {
        }

        public void removeListener(ControllerListener listener) {
        }
    }
}
