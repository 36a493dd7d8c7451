package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerAdapter;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.math.Vector3;

/**
 * Fully event-driven: the listener callbacks set the fields, so act() has nothing to do.
 */
public class ControlManagerOuya extends ControlManager {
	Controller controller;
	ControllerListener listener = new ControllerListener() {

		@Override
		public boolean xSliderMoved(Controller arg0, int arg1, boolean arg2) {
			return false;
		}

		@Override
		public boolean ySliderMoved(Controller arg0, int arg1, boolean arg2) {
			return false;
		}

		@Override
		public boolean povMoved(Controller arg0, int arg1, PovDirection arg2) {
			return false;
		}

		@Override
		public boolean buttonUp(Controller controller, int buttonCode) {

			// 96: O button, 97: A button
			if (buttonCode == 96) {
				bomb = false;
				bombReset = true;
			} else if (buttonCode == 97)
				slow = false;
			return false;
		}

		@Override
		public boolean buttonDown(Controller controller, int buttonCode) {
			// Once set, bomb stays true until the O button is released.
			if (buttonCode == 96) {
				if (bombReset)
					bomb = true;
			} else if (buttonCode == 97)
				slow = true;
			return false;

		}

		@Override
		public boolean axisMoved(Controller controller, int axisCode, float value) {

			if (axisCode == 0)
				leftXAxis = value;
			else if (axisCode == 1)
				leftYAxis = -value;

			return false;
		}

		@Override
		public boolean accelerometerMoved(Controller arg0, int arg1, Vector3 arg2) {
			return false;
		}

		@Override
		public void connected(Controller arg0) {

		}

		@Override
		public void disconnected(Controller arg0) {

		}
	};

	public ControlManagerOuya() {
		// Armed from the start, so the first press of the bomb button counts.
		bombReset = true;
		// On any connection the listener is attached to the first pad and the game resumes. Any
		// disconnection pauses the game.
		Controllers.addListener(new ControllerAdapter() {

			@Override
			public void connected(Controller controller2) {
				if (Controllers.getControllers().size > 0) {
					Controller firstController = Controllers.getControllers().get(0);

					firstController.addListener(listener);

				}
				Gdx.app.getApplicationListener().resume();
			}

			@Override
			public void disconnected(Controller controller2) {

				Gdx.app.getApplicationListener().pause();
			}
		});

		// Pads already connected at construction get the listener immediately, since connected()
		// fires only for later arrivals.
		if (Controllers.getControllers().size > 0) {
			controller = Controllers.getControllers().get(0);

			controller.addListener(listener);

		}
	}

	@Override
	public void act() {

	}

}
