/*
 * Turns keyboard keys and up to two gamepads into the shared input fields of ControlManager,
 * refreshed once per act call. act always polls the keyboard first, which assigns bomb, slow and
 * backPressed for the frame. The pad handlers that follow can only add presses to those fields.
 * The player-one handlers overwrite the stick axes only when a stick is pushed past the dead zone.
 * Pads whose name contains "xbox" are read with fixed axis and button indices, and other pads
 * through the USBPad constants.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;

public class ControlManagerDesktop extends ControlManager {

	/**
	 * controller is the first pad found and controller2 the last, so with a single pad both refer
	 * to the same one; both stay null when no pad was present.
	 */
	public Controller controller, controller2;
	/**
	 * Arms the one-shot up/down menu step. It is cleared when a step fires and set again only once
	 * the vertical stick returns inside ±0.4.
	 */
	private boolean gamepadReady;
	/**
	 * Holding a key moves a keyboard axis by 0.1 per act, so from rest it takes about ten frames
	 * to reach full deflection, and about ten more to decay back.
	 */
	private float acc = 0.1f, dec = 0.1f;
	private MainGame mg;

	public ControlManagerDesktop() {
		// Assumes the running application listener is MainGame, whose screen and gameScreen act
		// reads every frame.
		mg = (MainGame) Gdx.app.getApplicationListener();
		readControllers();

	}

	/**
	 * Pads are enumerated only from the constructor, so controllersCount and the two references
	 * keep that snapshot.
	 */
	private void readControllers() {
		for (Controller controller : Controllers.getControllers()) {
			Gdx.app.log("Controller: ", controller.getName());
		}

		controllersCount = Controllers.getControllers().size;
		if (controllersCount > 0) {
			controller = Controllers.getControllers().first();
			controller2 = Controllers.getControllers().get(
					Controllers.getControllers().size - 1);
		}
	}

	@Override
	public void act() {

		manageKeyboard();

		// This parses as screen 1 or screen 3 or (screen 2 with one player), and on those screens
		// the first pad drives player one.
		if (mg.screen == 1 || mg.screen == 3 || mg.screen == 2
				&& mg.gameScreen.players == 1)
			if (controllersCount > 0)
				if (controller.getName().toLowerCase().contains("xbox"))
					manageXbox(controller);
				else
					manageGeneric(controller);
		// With one pad it serves player two, leaving player one on the keyboard; with two pads the
		// first serves player one and the last serves player two.
		if (mg.gameScreen.players == 2)
			if (controllersCount == 1) {
				if (controller.getName().toLowerCase().contains("xbox"))
					manageXbox2(controller);
				else
					manageGeneric2(controller);
			} else if (controllersCount == 2) {

				if (controller.getName().toLowerCase().contains("xbox"))
					manageXbox(controller);
				else
					manageGeneric(controller);
				if (controller2.getName().toLowerCase().contains("xbox"))
					manageXbox2(controller2);
				else
					manageGeneric2(controller2);

			}
	}


	private void manageKeyboard() {

		// Assigned rather than OR'd, so each frame starts with no back press, and the pad handlers
		// run afterwards can only add one.
		backPressed = Gdx.input.isKeyJustPressed(Keys.ESCAPE);

		if (Gdx.input.isKeyPressed(Keys.UP) || Gdx.input.isKeyPressed(Keys.W)) {
			// Up wins over down when both are held, because the down branch is only reached
			// without up.
			if (leftYAxis < 1)
				leftYAxis += acc;
		} else if (Gdx.input.isKeyPressed(Keys.DOWN)
				|| Gdx.input.isKeyPressed(Keys.S)) {
			if (leftYAxis > -1)
				leftYAxis -= acc;
		}
		if (!Gdx.input.isKeyPressed(Keys.UP) && !Gdx.input.isKeyPressed(Keys.W)
				&& !Gdx.input.isKeyPressed(Keys.DOWN)
				&& !Gdx.input.isKeyPressed(Keys.S)) {
			if (leftYAxis > 0)
				leftYAxis -= dec;
			if (leftYAxis < 0)
				leftYAxis += dec;
		}
		if (Gdx.input.isKeyPressed(Keys.RIGHT)
				|| Gdx.input.isKeyPressed(Keys.D)) {
			if (leftXAxis < 1)
				leftXAxis += acc;
		} else if (Gdx.input.isKeyPressed(Keys.LEFT)
				|| Gdx.input.isKeyPressed(Keys.A)) {
			if (leftXAxis > -1)
				leftXAxis -= acc;
		}
		if (!Gdx.input.isKeyPressed(Keys.LEFT) && !Gdx.input.isKeyPressed(Keys.A)
				&& !Gdx.input.isKeyPressed(Keys.RIGHT)
				&& !Gdx.input.isKeyPressed(Keys.D)) {
			if (leftXAxis > 0)
				leftXAxis -= dec;
			if (leftXAxis < 0)
				leftXAxis += dec;
		}
		// With 0.05 left over, the decay steps above subtract and then add 0.1 and leave it at
		// 0.05, so without this snap the axis would never reach zero.
		if (Math.abs(leftYAxis) < 0.1f)
			leftYAxis = 0;
		if (Math.abs(leftXAxis) < 0.1f)
			leftXAxis = 0;

		// Reset from the keyboard each frame, so a bomb set by a pad handler lasts only the frame
		// of the press.
		bomb = Gdx.input.isKeyJustPressed(Keys.Z)
				|| Gdx.input.isKeyJustPressed(Keys.N);
		slow = Gdx.input.isKeyPressed(Keys.X) || Gdx.input.isKeyPressed(Keys.Y)
				|| Gdx.input.isKeyPressed(Keys.M);
	}

	@Override
	public boolean anyButtonJustPressed() {
		return Gdx.input.isKeyJustPressed(Keys.Z)
				|| Gdx.input.isKeyJustPressed(Keys.N)
				|| Gdx.input.isKeyJustPressed(Keys.X)
				|| Gdx.input.isKeyJustPressed(Keys.Y)
				|| Gdx.input.isKeyJustPressed(Keys.M)
				|| Gdx.input.isKeyJustPressed(Keys.ENTER);
	}

	private void manageXbox(Controller c) {
		up = false;
		down = false;
		// Axis 0 is the vertical stick here. Passing ±0.8 gives one up or down step, and repeats
		// wait until the stick is back inside ±0.4, so jitter near the threshold cannot
		// re-trigger.
		if (c.getAxis(0) > 0.8f && gamepadReady) {
			down = true;
			gamepadReady = false;
		}
		if (c.getAxis(0) < -0.8f && gamepadReady) {
			up = true;
			gamepadReady = false;
		}
		if (c.getAxis(0) < 0.4f && c.getAxis(0) > -0.4f) {
			gamepadReady = true;

		}

		// A stick within 0.2 leaves the keyboard value in place; otherwise the pad overrides it,
		// with Y negated so pushing up gives a positive value.
		if (Math.abs(c.getAxis(0)) > 0.2f) {
			leftYAxis = -c.getAxis(0);
			if (Math.abs(leftYAxis) < 0.2)
				leftYAxis = 0;
		}
		if (Math.abs(c.getAxis(1)) > 0.2f) {
			leftXAxis = c.getAxis(1);
			if (Math.abs(leftXAxis) < 0.2)
				leftXAxis = 0;
		}
		if (controllersCount > 0)
			slow = slow || c.getButton(1) || controller2.getButton(1);

		// bombReset stays false while the button is held, so bomb turns true once per press.
		if (c.getButton(0)) {
			if (bombReset) {
				bomb = true;
				bombReset = false;
			}
		} else
			bombReset = true;

		// start_reset serves the two player-one handlers, start_reset2 the two player-two ones.
		if (c.getButton(7)) {
			// Uses the same edge latch as the bomb, raising backPressed only on the frame button 7
			// goes down.
			if (start_reset) {
				start_reset = false;
				backPressed = true;
			}
		} else {
			start_reset = true;
		}
	}

	/**
	 * Same as manageXbox, but for pads laid out as USBPad: the vertical stick on axis 2, the
	 * horizontal stick on axis 3, the bomb on button 2 and start on button 9.
	 */
	private void manageGeneric(Controller c) {
		up = false;
		down = false;
		if (c.getAxis(USBPad.AXIS_LEFT_Y) > 0.8f && gamepadReady) {
			down = true;
			gamepadReady = false;
		}
		if (c.getAxis(USBPad.AXIS_LEFT_Y) < -0.8f && gamepadReady) {
			up = true;
			gamepadReady = false;
		}

		if (c.getAxis(USBPad.AXIS_LEFT_Y) < 0.4f && c.getAxis(USBPad.AXIS_LEFT_Y) > -0.4f) {
			gamepadReady = true;
		}

		if (Math.abs(c.getAxis(USBPad.AXIS_LEFT_Y)) > 0.2f) {
			leftYAxis = -c.getAxis(USBPad.AXIS_LEFT_Y);
			if (Math.abs(leftYAxis) < 0.2)
				leftYAxis = 0;
		}
		if (Math.abs(c.getAxis(USBPad.AXIS_LEFT_X)) > 0.2f) {
			leftXAxis = c.getAxis(USBPad.AXIS_LEFT_X);
			if (Math.abs(leftXAxis) < 0.2)
				leftXAxis = 0;
		}
		if (controllersCount > 0)
			slow = slow || c.getButton(USBPad.BUTTON_B) || controller2.getButton(1);

		if (c.getButton(USBPad.BUTTON_A)) {
			if (bombReset) {
				bomb = true;
				bombReset = false;
			}
		} else
			bombReset = true;

		if (c.getButton(USBPad.BUTTON_START)) {
			if (start_reset) {
				start_reset = false;
				backPressed = true;
			}
		} else {
			start_reset = true;
		}

	}

	/**
	 * Player two's axes are written on every call with no outer threshold, so a centred stick
	 * returns them to zero.
	 */
	private void manageXbox2(Controller c) {
		leftYAxis2 = -c.getAxis(0);
		if (Math.abs(leftYAxis2) < 0.2)
			leftYAxis2 = 0;

		leftXAxis2 = c.getAxis(1);
		if (Math.abs(leftXAxis2) < 0.2)
			leftXAxis2 = 0;
		if (controllersCount > 0)
			slow = slow || c.getButton(1) || controller.getButton(1);
		// Cleared here because manageKeyboard never touches bomb2; without it, one press would
		// stay set.
		bomb2 = false;
		if (c.getButton(0)) {
			if (bombReset2) {
				bomb2 = true;
				bombReset2 = false;
			}
		} else
			bombReset2 = true;

		if (c.getButton(7)) {
			if (start_reset2) {
				start_reset2 = false;
				backPressed = true;
			}
		} else {
			start_reset2 = true;
		}
	}

	private void manageGeneric2(Controller c) {
		leftYAxis2 = -c.getAxis(USBPad.AXIS_LEFT_Y);
		if (Math.abs(leftYAxis2) < 0.2)
			leftYAxis2 = 0;
		leftXAxis2 = c.getAxis(USBPad.AXIS_LEFT_X);
		if (Math.abs(leftXAxis2) < 0.2)
			leftXAxis2 = 0;
		if (controllersCount > 0)
			slow = slow || c.getButton(USBPad.BUTTON_B) || controller.getButton(1);
		bomb2 = false;
		if (c.getButton(USBPad.BUTTON_A)) {
			if (bombReset2) {
				bomb2 = true;
				bombReset2 = false;
			}
		} else
			bombReset2 = true;

		if (c.getButton(USBPad.BUTTON_START)) {
			if (start_reset2) {
				start_reset2 = false;
				backPressed = true;
			}
		} else {
			start_reset2 = true;
		}
	}

}
