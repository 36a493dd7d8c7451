package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;

public class ControlManagerAndroid  extends   ControlManager {


	/**
	 * Actualiza el estado de los controles a partir de la pantalla táctil y la tecla de retroceso
	 */
	@Override
	public void act() {
		slow=false;
		bomb=false;
		    // Only the first two pointers are read. The right half sets slow while held, and the
		    // left half sets bomb only on a new touch. A touch exactly at the centre does neither.
		    for (int i=0; i<2; i++) {
				if (Gdx.input.isTouched(i)) {
					if (Gdx.input.getX(i) > Gdx.graphics.getWidth()/2) {
						slow=true;
					}else
					if (Gdx.input.getX(i) < Gdx.graphics.getWidth()/2) {

						if(Gdx.input.justTouched()){
							bomb = true;
							// bombReset is only ever set here, never cleared.
							bombReset =true;
						}
					}
				}
			}



		if (Gdx.input.isKeyPressed(com.badlogic.gdx.Input.Keys.BACK)) {
			backPressed = true;
		}else if(Gdx.input.isKeyPressed(com.badlogic.gdx.Input.Keys.F1)
				 && Gdx.input.justTouched()){
			backPressed = true;
		}else backPressed = false;
	}


}
