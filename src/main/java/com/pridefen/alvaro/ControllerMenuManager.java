/*
 * Lets a gamepad drive the title screen menus by tracking the highlighted entry in option and
 * fading the matching buttons. Entries 1 to 4 are the main menu buttons, and 11 and 22 are the
 * play choice after picking one or two players. Entries 61 and 62 are exit and cancel in the exit
 * dialog. act steps the selection on the up and down flags from the control manager, confirms with
 * buttons 0 or 1 and goes back with buttons 2 or 3.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ControllerMenuManager extends Actor {

	private int option = 1;
	private boolean ready = false;
	private boolean buttonReady = false;
	private TitleScreen ts;
	private Controller controller;

	public ControllerMenuManager(TitleScreen ts) {
		this.ts = ts;
		// Requires the desktop control manager with a pad connected, since act reads the buttons
		// of this controller directly.
		controller = ((ControlManagerDesktop) ts.game.controlManager).controller;

		change();
	}

	@Override
	public void act(float delta) {
		if (ts.game.controlManager.up)
			assign(-1);
		if (ts.game.controlManager.down)
			assign(1);

		// buttonReady starts false, so a button still held when the menu opens does nothing; it is
		// set again only once buttons 0 to 3 are all released.
		if ((controller.getButton(0) || controller.getButton(1)) && buttonReady) {
			next();
			buttonReady = false;
		}
		if (!buttonReady && !controller.getButton(0)
				&& !controller.getButton(1) && !controller.getButton(2)
				&& !controller.getButton(3))
			buttonReady = true;
		if ((controller.getButton(2) || controller.getButton(3)) && buttonReady
				&& option != 0) {
			buttonReady = false;
			ts.pressBack();
			// After going back, menu -1 means the exit dialog is open, so the cursor lands on
			// cancel (62); otherwise it returns to the first main entry.
			if (ts.menu == -1) {
				setAssign(62);
			} else
				setAssign(1);
		}

	}

	private void setAssign(int opt) {
		option = opt;
		clampOption();
		change();
	}

	private void assign(int mod) {
		ready = false;
		// Up and down are ignored while menu 2 is shown.
		if (ts.menu != 2) {
			option += mod;
			clampOption();
			change();
		}

	}

	/**
	 * Only menus 1 and -1 are clamped, and the options entry (4) is reachable only when
	 * options_available is set.
	 */
	private void clampOption() {
		switch (ts.menu) {
		case 1:

			int maxOpt;

			if (ts.game.options_available)
				maxOpt = 4;
			else
				maxOpt = 3;

			if (option < 1)
				option = 1;
			if (option > maxOpt)
				option = maxOpt;

			break;

		case -1:

			if (option < 61)
				option = 61;
			if (option > 62)
				option = 62;

			break;

		}

	}

	private void next() {
		switch (option) {
		case 1:
			ts.button1player.toggle();
			setAssign(11);
			break;
		case 2:
			ts.button2player.toggle();
			setAssign(22);
			break;

		case 3:
			ts.buttonHighScores.toggle();
			// Adding 6 makes option 9 or 10, which no case in change matches, so the highlights
			// stay as they were; clampOption pulls the value back only in menu 1 or -1.
			assign(6);
			break;
		case 4:
			ts.buttonOptions.toggle();
			assign(6);
			break;
		case 11:
			ts.play2.toggle();
			break;
		case 22:
			ts.play2.toggle();
			break;
		case 61:
			Utilities.exit.toggle();
			break;
		case 62:
			Utilities.cancel.toggle();
			setAssign(1);
			break;
		}
	}

	/**
	 * The selected button fades to full alpha over 0.2 s while the others drop to half at once; 11
	 * and 22 keep the first main button lit.
	 */
	private void change() {
		switch (option) {
		case 1:
		case 11:
		case 22:

			ts.button1player.addAction(Actions.alpha(1, 0.2f));
			ts.button2player.addAction(Actions.alpha(0.5f));
			ts.buttonHighScores.addAction(Actions.alpha(0.5f));
			ts.buttonOptions.addAction(Actions.alpha(0.5f));
			break;
		case 2:
			ts.button1player.addAction(Actions.alpha(0.5f));
			ts.button2player.addAction(Actions.alpha(1, 0.2f));
			ts.buttonHighScores.addAction(Actions.alpha(0.5f));
			ts.buttonOptions.addAction(Actions.alpha(0.5f));
			break;
		case 3:
			ts.button1player.addAction(Actions.alpha(0.5f));
			ts.button2player.addAction(Actions.alpha(0.5f));
			ts.buttonHighScores.addAction(Actions.alpha(1, 0.2f));
			ts.buttonOptions.addAction(Actions.alpha(0.5f));
			break;
		case 4:
			ts.button1player.addAction(Actions.alpha(0.5f));
			ts.button2player.addAction(Actions.alpha(0.5f));
			ts.buttonHighScores.addAction(Actions.alpha(0.5f));
			ts.buttonOptions.addAction(Actions.alpha(1, 0.2f));
			break;

		case 61:
			Utilities.exit.addAction(Actions.alpha(1, 0.2f));
			Utilities.cancel.addAction(Actions.alpha(0.5f));
			break;
		case 62:
			Utilities.exit.addAction(Actions.alpha(0.5f));
			Utilities.cancel.addAction(Actions.alpha(1, 0.2f));
			break;
		}

	}
}
