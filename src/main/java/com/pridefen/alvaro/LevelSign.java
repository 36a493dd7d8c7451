/*
 * Shows a text label that slides in from the left to a centred spot at y 240. The actor draws
 * nothing itself and forwards act and draw to the label it owns. Round signs fade out after a
 * short pause, while game-over signs stay visible.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LevelSign extends Actor {
	
	private float speed = 0.50f;
	private MainGame mg = (MainGame)Gdx.app.getApplicationListener();
	private Label.LabelStyle labelStyle = new Label.LabelStyle();
	private Label label;
	private float center;
	
	public LevelSign(String texto, boolean gameOver) {
		
		labelStyle.font = mg.fontBig;	
		
		label = new Label(texto, labelStyle);
		
		// Centres on a fixed 320 rather than the live screen width: a 200-wide label stops at x
		// 220.
		center =  320f - label.getWidth()/2f;
		
		label.setX(-100f);		
		label.setY(240f);	
		
		if (!gameOver) {
			label.addAction(Actions.sequence(Actions.moveTo(center, 240f, speed, Interpolation.circle), Actions.delay(0.4f), Actions.fadeOut(0.4f), Actions.removeActor()));
		} else {
			label.addAction(Actions.sequence(Actions.moveTo(center, 240f, speed, Interpolation.circle), Actions.delay(1f)));		
		}
		
		
		
		
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// The label is never added to a group here, so its actions advance only through this call.
		label.act(delta);
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		label.draw(batch, parentAlpha);
		
	}
	
	

}
