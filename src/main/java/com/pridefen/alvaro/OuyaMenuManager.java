/*
 * A scene2d Actor that drives the title-screen buttons from the first connected controller by
 * polling it in act(). Options 1 and 2 highlight the one-player and high-score buttons, and
 * options 3 and 4 highlight the play2 and play1 buttons. Values 0 and 10 match no case, so no
 * highlight changes. Stick moves and confirms fire once per push, because a ready flag must be
 * re-armed by releasing the input first.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerAdapter;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.mappings.Ouya;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class OuyaMenuManager extends Actor{

	private int option;
	private boolean ready;//para el palanca arriba/abajo
	private boolean buttonReady;//para el botón

	private TitleScreen ts;

	private Controller ouyaController;

	public OuyaMenuManager(TitleScreen ts){
		option = 1;
		// Both flags start false, so a stick or button already held at construction does nothing
		// until it is released.
		ready = false;
		buttonReady = false;
		
		// On connect, takes index 0 of the controller list, not necessarily the controller that
		// just connected, and resumes the app. Disconnecting pauses it.
		Controllers.addListener(new ControllerAdapter(){
        	
		    public void connected(Controller controller){
		    	if(Controllers.getControllers().size > 0){
					ouyaController = Controllers.getControllers().get(0);
				}
				
				Gdx.app.getApplicationListener().resume();
		    }
		 
		    public void disconnected(Controller controller) {
				Gdx.app.getApplicationListener().pause();
		    }
        });

		this.ts = ts;

		if(Controllers.getControllers().size > 0){
			ouyaController = Controllers.getControllers().get(0);
		}

		// Highlights option 1 at start: the one-player button is fully opaque and the high-score
		// button is at half alpha.
		change();

	}

	public void act(float delta){

		if(ouyaController!=null){
			// Past 0.8 one way moves 1→2 or 3→4, and past -0.8 moves 2→1 or 4→3. Any other option
			// ignores the stick.
			if(ouyaController.getAxis(Ouya.AXIS_LEFT_Y)>0.8f && ready){
				if(option == 1)
					assign(2);
				if(option == 3)
					assign(4);

				ready = false;
			}
			if(ouyaController.getAxis(Ouya.AXIS_LEFT_Y)<-0.8f && ready){
				if(option == 2)
					assign(1);
				if(option == 4)
					assign(3);

				ready = false;
			}
			// The stick re-arms only inside ±0.4. A reading between 0.4 and 0.8 neither moves nor
			// re-arms, so one push moves exactly one step.
			if(ouyaController.getAxis(Ouya.AXIS_LEFT_Y) < 0.4f && ouyaController.getAxis(Ouya.AXIS_LEFT_Y) > -0.4f)
				ready = true;

			// U and O confirm. Both must be released before the next confirm fires.
			if((ouyaController.getButton(Ouya.BUTTON_U) || ouyaController.getButton(Ouya.BUTTON_O)) && buttonReady){
				next();
				buttonReady = false;
			}

			if(!buttonReady && !ouyaController.getButton(Ouya.BUTTON_U) && !ouyaController.getButton(Ouya.BUTTON_O))
				buttonReady = true;

			// back buttons
			if((ouyaController.getButton(Ouya.BUTTON_A) || ouyaController.getButton(Ouya.BUTTON_Y)) && option!=0){
				assign(1);
				ts.pressBack();
			}
		}
	}

	//si el option lo ponemos por encima del 4 para evitar acciones da igual
	private void assign(int x){
		option = x;
		change();
	}



	private void next(){
		// Trace: confirming on 1 toggles button1player and moves to 3. Confirming on 4 toggles
		// play1 and returns to 3. Confirming on 3 sets option 0 without calling change(), so the
		// highlight stays as it was.
		switch(option){
		case 1: 
			ts.button1player.toggle();
			assign(3);
			break;
		case 3: 
			ts.play2.toggle();
			option = 0;
			break;
		case 2: 
			ts.buttonHighScores.toggle();
			assign(10);
			break;
		case 4: 
			ts.play1.toggle();
			assign(3);
			break;
		}

	}

	/**
	 * Dims the other button of the active pair to half alpha. Options outside 1–4 leave every
	 * alpha unchanged.
	 */
	private void change(){
		switch(option){
		case 1: 
			ts.button1player.addAction(Actions.alpha(1f));
			ts.buttonHighScores.addAction(Actions.alpha(0.5f));
			break;

		case 2: 
			ts.buttonHighScores.addAction(Actions.alpha(1f));
			ts.button1player.addAction(Actions.alpha(0.5f));
			break;

		case 3: 
			ts.play1.addAction(Actions.alpha(0.5f));
			ts.play2.addAction(Actions.alpha(1f));
			break;

		case 4: 
			ts.play1.addAction(Actions.alpha(1f));
			ts.play2.addAction(Actions.alpha(0.5f));
			break;
		}
	}

}
