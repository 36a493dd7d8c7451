/*
 * Each frame advances the asset manager by one step, turns its progress into the loading actor's x
 * position and draws the stage. On the first frame that reports loading complete, it hands over to
 * the game once. The stage and actor made in show are released when the screen is hidden.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Shown while the asset manager loads the queue; the head runs across the window with the
 * progress, and the game is built once loading has finished.
 */
public class LoadingScreen extends Pantalla {
	/**
	 * Loading progress from 0 to 100, read by LoadingActor.
	 */
	public float progress;
	private Stage stage;
	private LoadingActor actor;
	private boolean loaded;

	public LoadingScreen(MainGame game) {
		super(game);
	}

	public void show() {
		stage = new Stage();
		actor = new LoadingActor(this);
		stage.addActor(actor);
	}

	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// getProgress runs from 0 to 1, so halfway gives progress 50 and puts the actor at half
		// the window width.
		boolean finished = game.manager.update();
		progress = game.manager.getProgress() * 100;
		actor.setX(Gdx.graphics.getWidth() * progress / 100f);
		stage.act(delta);
		stage.draw();
		// update keeps returning true once loading is done, so without loaded, assetLoaded would
		// run again on every frame until the screen changes.
		if (finished && !loaded) {
			loaded = true;
			game.assetLoaded();
		}
	}

	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	public void pause() {
	}

	public void resume() {
	}

	/**
	 * Loading is over once another screen is shown, and show would build the stage and its art
	 * anew.
	 */
	public void hide() {
		dispose();
	}

	public void dispose() {
		stage.dispose();
		actor.dispose();
	}
}
