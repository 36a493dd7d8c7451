/*
 * Lazily created singleton that moves the pause menu's selection between its back (1) and exit (2)
 * buttons and toggles the chosen one.
 */
package com.pridefen.alvaro.menuhelpers;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pridefen.alvaro.ControlManager;
import com.pridefen.alvaro.Utilities;

public class PauseMenuHelper {

	public static PauseMenuHelper _instance;
	public boolean active = false;
	public short option = 1;

	static public PauseMenuHelper Instance() {
		if (_instance == null)
			_instance = new PauseMenuHelper();
		return _instance;
	}

	public void act(ControlManager controlManager) {	

		// Checked before up/down, so a press in the same frame as a move acts on the previously
		// selected option.
		if (controlManager.bomb) {
			pressButton();
		}
		if (controlManager.up) {			
			option = 1;
			change();
		}
		if (controlManager.down) {
			option = 2;
			change();
		}
	}
	
	public void change() {

		// The selected button stays fully opaque and the other fades to half alpha.
		if (option == 1) {			
			Utilities.pauseExitButton.addAction(Actions.alpha(.5f));
			Utilities.pauseBackButton.addAction(Actions.alpha(1f));
		}
		else if(option == 2){
			Utilities.pauseExitButton.addAction(Actions.alpha(1f));
			Utilities.pauseBackButton.addAction(Actions.alpha(.5f));
		}
	}
	
	public void pressButton() {

		if (option == 2) Utilities.pauseExitButton.toggle();
		else if (option == 1) Utilities.pauseBackButton.toggle();
	}
}
