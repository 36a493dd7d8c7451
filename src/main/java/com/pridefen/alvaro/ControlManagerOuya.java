/*
 * Feeds ControlManager's fields from controller events instead of polling, so the fields change
 * whenever the listener callbacks run. The left stick sets leftXAxis and leftYAxis, with Y
 * negated. O holds bomb and A holds slow until the button is released. The listener is attached to
 * the first pad at construction and again on each connect. Connecting or losing a pad resumes or
 * pauses the application.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerAdapter;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.controllers.mappings.Ouya;
import com.badlogic.gdx.math.Vector3;

public class ControlManagerOuya extends ControlManager {
	Controller controller;
	/**
	 * Every callback returns false, so the event still reaches any other listeners.
	 */
	ControllerListener listener = new ControllerListener() {

		@Override
		public boolean xSliderMoved(Controller controller, int sliderCode, boolean value) {
			return false;
		}

		@Override
		public boolean ySliderMoved(Controller controller, int sliderCode, boolean value) {
			return false;
		}

		@Override
		public boolean povMoved(Controller controller, int povCode, PovDirection value) {
			return false;
		}

		@Override
		public boolean buttonUp(Controller controller, int buttonCode) {

			// Release clears bomb and re-arms it for the next press.
			if (buttonCode == Ouya.BUTTON_O) {
				bomb = false;
				bombReset = true;
			} else if (buttonCode == Ouya.BUTTON_A)
				slow = false;
			return false;
		}

		@Override
		public boolean buttonDown(Controller controller, int buttonCode) {
			if (buttonCode == Ouya.BUTTON_O) {
				if (bombReset)
					bomb = true;
			} else if (buttonCode == Ouya.BUTTON_A)
				slow = true;
			return false;

		}

		@Override
		public boolean axisMoved(Controller controller, int axisCode, float value) {

			if (axisCode == Ouya.AXIS_LEFT_X)
				leftXAxis = value;
			else if (axisCode == Ouya.AXIS_LEFT_Y)
				leftYAxis = -value;

			return false;
		}

		@Override
		public boolean accelerometerMoved(Controller controller, int accelerometerCode, Vector3 value) {
			return false;
		}

		@Override
		public void connected(Controller controller) {

		}

		@Override
		public void disconnected(Controller controller) {

		}
	};

	public ControlManagerOuya() {
		// Armed from the start, so the first press of the bomb button counts.
		bombReset = true;
		Controllers.addListener(new ControllerAdapter() {

			@Override
			public void connected(Controller newController) {
				// Attaches to whichever pad is at index 0, which need not be newController.
				if (Controllers.getControllers().size > 0) {
					Controller firstController = Controllers.getControllers().get(0);

					firstController.addListener(listener);

				}
				Gdx.app.getApplicationListener().resume();
			}

			@Override
			public void disconnected(Controller lostController) {

				Gdx.app.getApplicationListener().pause();
			}
		});

		if (Controllers.getControllers().size > 0) {
			controller = Controllers.getControllers().get(0);

			controller.addListener(listener);

		}
	}

	/**
	 * Empty because the listener updates the fields as events arrive.
	 */
	@Override
	public void act() {

	}

}
