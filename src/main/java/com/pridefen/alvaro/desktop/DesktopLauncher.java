/*
 * Starts the desktop game with Steam when Steam is available. A failed native load or a failed
 * init leaves steam false, and the game then runs the same, only without achievements.
 */
package com.pridefen.alvaro.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.codedisaster.steamworks.SteamAPI;
import com.pridefen.alvaro.MainGame;

/**
 * Starts the desktop game in a 1280x1024 window, twice the 640x512 screen the stages fit.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		boolean steam = false;
		try {
			SteamAPI.loadLibraries();
			// init returns false when Steam cannot start, which leaves steam false just as a
			// caught failure does.
			steam = SteamAPI.init();
		} catch (Throwable e) {
			// No Steam natives for this machine, or none could be loaded.
		}
		if (!steam) {
			System.out.println("Steam is not running: playing without achievements");
		}
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("alvaro");
		config.setWindowedMode(1280, 1024);
		new Lwjgl3Application(new MainGame(), config);
		// Reached only after the window closes, because the Lwjgl3Application constructor runs the
		// game loop until then. Shutdown is skipped when init never succeeded.
		if (steam) {
			SteamAPI.shutdown();
		}
	}
}
