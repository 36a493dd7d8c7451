package com.pridefen.alvaro;

import com.badlogic.gdx.Screen;

/**
 * A shared screen
 */
public abstract class Pantalla implements Screen {

	/**
	 * Access to the main game in order to access the global variables */
	protected MainGame game;

	/**
	 * Every screen keeps the game to reach shared assets and settings.
	 */
	public Pantalla(MainGame game){
		this.game = game;
	}
}
