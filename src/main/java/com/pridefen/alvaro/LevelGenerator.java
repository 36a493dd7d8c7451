/*
 * Moves the game to its next round: it resets per-round state on the shared game screen, then
 * fills the screen with enemies. next_level stops looping effects, removes tutorial signs and
 * enemy shots, and awards a bonus from the finished round's time counter. It then increments the
 * level and chooses an enemy mix by level number in a switch. Each create helper places guys at
 * random positions and adds them to the screen's guy group. Last, the colour flag is flipped or
 * randomized and passed to the star background.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Timer;
import com.pridefen.alvaro.guys.AlienGuy;
import com.pridefen.alvaro.guys.BombGuy;
import com.pridefen.alvaro.guys.Caster;
import com.pridefen.alvaro.guys.Dreadnought;
import com.pridefen.alvaro.guys.EnemyShot;
import com.pridefen.alvaro.guys.FireGuy;
import com.pridefen.alvaro.guys.GreenGuy2;
import com.pridefen.alvaro.guys.Guy;
import com.pridefen.alvaro.guys.GuyPersecutor;
import com.pridefen.alvaro.guys.Harlequin;
import com.pridefen.alvaro.guys.LaserGuy;
import com.pridefen.alvaro.guys.MultiShotGuy;
import com.pridefen.alvaro.guys.RedGuy;
import com.pridefen.alvaro.guys.RedGuy2;
import com.pridefen.alvaro.guys.RockGuy;
import com.pridefen.alvaro.guys.TimeStealer;

public class LevelGenerator {
	
	/**
	 * Resolved once, when the class initializes, so Gdx.app must already hold the MainGame
	 * listener before any method here is first used.
	 */
	private static MainGame mg = (MainGame) Gdx.app.getApplicationListener();
	
	/**
	 * Needs gameScreen with its groups, pools, players and counters already built, since every
	 * step uses them without checks. The order of steps matters: the bonus reads the old time
	 * counter before it is replaced, and the sign text is built before the level is incremented.
	 */
	static void next_level() {
		// Stops the laser and time effects so they do not keep playing into the new round.
		mg.gramola.fx_laser.stop();
		mg.gramola.fx_time.stop();
		
		
		
		//posible borrado de señales de tutorial
		for (int i = mg.gameScreen.grupoSigns.getChildren().size - 1; i >= 0; i--) {
			// The index runs from the end because remove() shrinks the children array; a forward
			// walk would skip the actor that shifts into each freed slot.
			if (mg.gameScreen.grupoSigns.getChildren().get(i) instanceof TutorialSign) {
				mg.gameScreen.grupoSigns.getChildren().get(i).remove();
			}
		}
		
		if (mg.sound) mg.gramola.fx_newLevel.play();

		// Both players and the round-start counter get fresh Contador objects of restTime length;
		// jugador2 is touched only when two players are playing.
		mg.gameScreen.jugador.cont_inmune = new Contador(mg.gameScreen.restTime);
		if (mg.gameScreen.players == 2) {
			mg.gameScreen.jugador2.cont_inmune = new Contador(mg.gameScreen.restTime);
		}

		mg.gameScreen.timeStart = new Contador(mg.gameScreen.restTime);

		// No bonus on the first call, when level is still 0 and no round has been played yet.
		if (mg.gameScreen.level > 0) {

			// Integer division by 30 and then by 20: steps 1800 gives 60, then 3, and any value
			// under 600 gives 0.
			int bonus = (mg.gameScreen.time.steps / 30) / 20;
			UI.bonus = bonus;
			UI.cont_bonus = new Contador(3*30); // 3 segundos


			// añadir score
			mg.gameScreen.addScore(bonus);
			mg.gameScreen.addScore2player(bonus);
		}

		// Uses level + 1 because the increment comes next, so a call made at level 0 shows Round
		// 1.
		mg.gameScreen.grupoSigns.addActor(new LevelSign("Round " + (mg.gameScreen.level + 1), false));
		mg.gameScreen.level++;
		mg.gameScreen.back.asignarTextura();
		// The round counter restarts at 3600, and the next call's bonus is computed from this
		// counter.
		mg.gameScreen.time = new Contador(3600);
		// Leftover enemies are dropped outright. In the shot group only EnemyShot instances are
		// removed below, so other shots stay.
		mg.gameScreen.grupoGuy.getChildren().clear();
		
		for (int i = mg.gameScreen.grupoShots.getChildren().size - 1; i >= 0; i--) {
			if (mg.gameScreen.grupoShots.getChildren().get(i) instanceof EnemyShot) {
				mg.gameScreen.grupoShots.getChildren().get(i).remove();
			}
		}
		
		// Each case sets one round's mix: hints are scheduled for levels 1 to 7, the four basic
		// types grow from 3 or 4 up to 5 each, and special types are added on top.
		switch (mg.gameScreen.level) {
		case 1:
			getHint(1);
			createGreenGuy(4);
			createRedGuy(4);
			break;
		case 2:
			getHint(2);
			createGreenGuy(3);
			createRedGuy(3);
			createGreenGuy2(1);
			createRedGuy2(1);
			break;
		case 3:
			getHint(3);
			createGreenGuy(3);
			createRedGuy(3);
			createGreenGuy2(1);
			createRedGuy2(1);
			break;
		case 4:
			getHint(4);
			createGreenGuy(3);
			createRedGuy(3);
			createGreenGuy2(2);
			createRedGuy2(2);
			createHarlequin(2);
			break;
		case 5:
			getHint(5);
			createGreenGuy(3);
			createRedGuy(3);
			createGreenGuy2(2);
			createRedGuy2(2);
			createPersecutor(1);
			createHarlequin(2);
			break;
		case 6:
			getHint(6);
			createGreenGuy(3);
			createRedGuy(3);
			createGreenGuy2(2);
			createRedGuy2(2);
			createPersecutor(1);
			createHarlequin(2);
			break;
		case 7:
			getHint(7);
			createGreenGuy(3);
			createRedGuy(3);
			createGreenGuy2(2);
			createRedGuy2(2);
			createFireGuy(1);
			break;
		case 8:
			// Level 8 ends tutorial mode: the flag is cleared once and written out through
			// actualizarPrefs.
			if (mg.tuto) {
				mg.tuto = false;
				Utilities.actualizarPrefs();
			}
			createGreenGuy(3);
			createRedGuy(3);
			createGreenGuy2(3);
			createRedGuy2(3);
			createLaserGuy(1);
			createFireGuy(1);
			break;
		case 9:
			createGreenGuy(3);
			createRedGuy(3);
			createGreenGuy2(3);
			createRedGuy2(3);
			createRockGuy(1, 4);
			break;
		case 10:
			createGreenGuy(3);
			createRedGuy(3);
			createGreenGuy2(3);
			createRedGuy2(3);
			createCaster(1);
			createPersecutor(1);
			break;
		case 11:
			createGreenGuy(3);
			createRedGuy(3);
			createGreenGuy2(3);
			createRedGuy2(3);
			createBombGuy(2);
			break;
		case 12:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(3);
			createRedGuy2(3);
			createDreadnought(1);
			createPersecutor(1);
			break;
		case 13:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(3);
			createRedGuy2(3);
			createMultiShotGuy(2);
			break;
		case 14:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(3);
			createRedGuy2(3);
			createRockGuy(1, 4);
			createAlienGuy(1);
			break;
		case 15:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(4);
			createRedGuy2(4);
			createFireGuy(2);
			createPersecutor(1);
			break;
		case 16:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(4);
			createRedGuy2(4);
			createDreadnought(1);
			createBombGuy(1);
			break;
		case 17:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(4);
			createRedGuy2(4);
			createRockGuy(1, 4);
			createCaster(1);
			createAlienGuy(1);
			break;
		case 18:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(4);
			createRedGuy2(4);
			createBombGuy(1);
			createMultiShotGuy(1);
			createLaserGuy(1);
			break;
		case 19:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(4);
			createRedGuy2(4);
			createDreadnought(1);
			createBombGuy(1);
			createTimeStealer(1);
			break;
		case 20:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(4);
			createRedGuy2(4);
			createBombGuy(2);
			createLaserGuy(1);
			createCaster(1);
			createHarlequin(1);
			break;
		case 21:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(4);
			createRedGuy2(4);
			createRockGuy(1, 4);
			createLaserGuy(2);
			createTimeStealer(1);
			break;
		case 22:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(4);
			createRedGuy2(4);
			createDreadnought(1);
			createAlienGuy(1);
			createLaserGuy(1);
			createPersecutor(1);
			break;
		case 23:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(4);
			createRedGuy2(4);
			createDreadnought(1);
			createLaserGuy(1);
			createPersecutor(1);
			break;
		case 24:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(4);
			createRedGuy2(4);
			createMultiShotGuy(1);
			createLaserGuy(1);
			createBombGuy(1);
			createRockGuy(1, 4);
			createPersecutor(1);
			break;
		case 25:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(4);
			createRedGuy2(4);
			createDreadnought(2);
			createAlienGuy(1);
			createBombGuy(1);
			createPersecutor(1);
			break;
		case 26:
			createGreenGuy(4);
			createRedGuy(4);
			createGreenGuy2(4);
			createRedGuy2(4);
			createDreadnought(1);
			createLaserGuy(1);
			createBombGuy(1);
			createFireGuy(2);
			createPersecutor(1);
			break;
		case 27:
			createGreenGuy(5);
			createRedGuy(5);
			createGreenGuy2(4);
			createRedGuy2(4);
			createLaserGuy(2);
			createBombGuy(2);
			createFireGuy(1);
			createMultiShotGuy(1);
			createPersecutor(1);
			createRockGuy(1, 4);
			break;
		case 28:
			createGreenGuy(5);
			createRedGuy(5);
			createGreenGuy2(4);
			createRedGuy2(4);
			createDreadnought(1);
			createLaserGuy(1);
			createBombGuy(2);
			createFireGuy(1);
			createMultiShotGuy(1);
			createPersecutor(1);
			createRockGuy(1, 4);
			createCaster(1);
			break;
		case 29:
			createGreenGuy(5);
			createRedGuy(5);
			createGreenGuy2(4);
			createRedGuy2(4);
			createDreadnought(1);
			createLaserGuy(1);
			createBombGuy(2);
			createFireGuy(1);
			createMultiShotGuy(2);
			createPersecutor(1);
			createRockGuy(1, 4);
			createCaster(1);
			break;
		// Any level without its own case, such as 30 and above, gets five of each basic type plus
		// eight specials drawn at random, so the mix changes from round to round.
		default:
			createGreenGuy(5);
			createRedGuy(5);
			createGreenGuy2(5);
			createRedGuy2(5);
			createRandomGuy(8);
			break;
		}
		
		
		
		// colores
		if (mg.gameScreen.level > 4) {
			// From level 5 on, the flag is a coin flip. Each draw equal to the previous value
			// raises repeatColor, and at 3 the flag is forced to flip and the count resets. A
			// differing draw does not reset the count, so the three repeats need not come in a
			// row.
			boolean old = mg.gameScreen.green;
			mg.gameScreen.green = randomColor();

			if (old == mg.gameScreen.green) {
				mg.gameScreen.repeatColor++;
				if (mg.gameScreen.repeatColor >= 3) {
					mg.gameScreen.green = !mg.gameScreen.green;
					mg.gameScreen.repeatColor = 0;
				}
			}
		} else {
			// Levels 1 to 4 strictly alternate the colour flag.
			mg.gameScreen.green = !mg.gameScreen.green;
		}
		
		// The star background gets the final flag value, after any forced flip.
		mg.gameScreen.starBacks.changeColor(mg.gameScreen.green);
	}
	
	/**
	 * Takes n guys from the screen's green pool, initializes each at a random point from generarX
	 * and generarY and adds it to the guy group; n of 0 or less adds nothing. The three other
	 * pooled helpers below follow the same pattern with their own pools.
	 */
	private static void createGreenGuy(int n) {
		
		for (int i = 0; i < n; i++) {
			Guy g = mg.gameScreen.greenGuyPool.obtain();
			g.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(g);
		}
		
					
	}
	
	private static void createRedGuy(int n) {
		for (int i = 0; i < n; i++) {
			RedGuy g = mg.gameScreen.redGuyPool.obtain();
			g.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(g);
		}
	}
	
	private static void createGreenGuy2(int n) {
		
		for (int i = 0; i < n; i++) {
			GreenGuy2 g = mg.gameScreen.greenGuy2Pool.obtain();
			g.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(g);
		}
		
					
	}
	
	private static void createRedGuy2(int n) {
		for (int i = 0; i < n; i++) {
			RedGuy2 g = mg.gameScreen.redGuy2Pool.obtain();
			g.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(g);
		}
	}
	
	/**
	 * Special types are built with new on every call instead of being taken from a pool; most
	 * helpers below share this shape.
	 */
	private static void createLaserGuy(int n) {
		
		for (int i = 0; i < n; i++) {
			LaserGuy guy = new LaserGuy();
			guy.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(guy);
		}
	}
	
	private static void createDreadnought(int n) {
		
		for (int i = 0; i < n; i++) {
			Dreadnought guy = new Dreadnought();
			guy.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(guy);
		}
	}
	
	private static void createHarlequin(int n) {
		
		for (int i = 0; i < n; i++) {
			Harlequin guy = new Harlequin();
			guy.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(guy);
		}
	}
	
	private static void createAlienGuy(int n) {
		
		for (int i = 0; i < n; i++) {
			AlienGuy guy = new AlienGuy();
			guy.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(guy);
		}
	}
	
	private static void createFireGuy(int n) {
		
		for (int i = 0; i < n; i++) {
			FireGuy guy = new FireGuy();
			guy.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(guy);
		}
	}
	
	private static void createMultiShotGuy(int n) {
		
		for (int i = 0; i < n; i++) {
			MultiShotGuy guy = new MultiShotGuy();
			guy.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(guy);
		}
	}
	
	private static void createCaster(int n) {
		
		for (int i = 0; i < n; i++) {
			Caster guy = new Caster();
			guy.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(guy);
		}
	}
	
	private static void createTimeStealer(int n) {
		
		for (int i = 0; i < n; i++) {
			TimeStealer guy = new TimeStealer();
			guy.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(guy);
		}
	}
	
	private static void createPersecutor(int n) {
		
		for (int i = 0; i < n; i++) {
			GuyPersecutor guy = new GuyPersecutor();
			guy.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(guy);
		}
	}

	/**
	 * RockGuy gets its position and size through its constructor instead of init. The position
	 * keeps size*24 away from each virtual-screen edge: with size 4 the margin is 96, so x falls
	 * between 96 and VIRTUAL_WIDTH-96.
	 */
	private static void createRockGuy(int n, int size) {
		
			for (int i = 0; i < n; i++) {
				RockGuy guy = new RockGuy(MathUtils.random((size*24), MainGame.VIRTUAL_WIDTH-(size*24)), MathUtils.random((size*24), MainGame.VIRTUAL_HEIGHT-(size*24)), size);
				mg.gameScreen.grupoGuy.addActor(guy);
			}
	}
	
	private static void createBombGuy(int n) {
		
		for (int i = 0; i < n; i++) {
			BombGuy g = new BombGuy();
			g.init(generarX(), generarY());
			mg.gameScreen.grupoGuy.addActor(g);
		}
				
	}
	
	/**
	 * Each of the n passes draws an integer from 1 to 11 inclusive and creates exactly one special
	 * of the matching type. Every type is equally likely, duplicates can occur, and basic types
	 * are never drawn here.
	 */
	private static void createRandomGuy(int n) {
		
			for (int i = 0; i < n; i++) {
				switch (MathUtils.random(1, 11)) {

				case 1:
					createLaserGuy(1);
					break;

				case 2:
					createDreadnought(1);
					break;
					
				case 3:
					createHarlequin(1);
					break;
					
				case 4:
					createFireGuy(1);
					break;
					
				case 5:
					createMultiShotGuy(1);
					break;
					
				case 6:
					createCaster(1);
					break;
					
				case 7:
					createPersecutor(1);
					break;
					
				case 8:
					createRockGuy(1, 4);
					break;
				
				case 9:
					createBombGuy(1);
					break;
					
				case 10:
					createTimeStealer(1);
					break;
				
				case 11:
					createAlienGuy(1);
					break;

				}
			}
		
	}
	
	/**
	 * The int overload of MathUtils.random gives a whole number from 8 to 632 inclusive, which is
	 * then widened to float.
	 */
	private static float generarX() {		
		
		return MathUtils.random(8, 632);
	}

	private static float generarY() {	
		// Same pattern, giving a whole number from 8 to 472.
		return MathUtils.random(8, 472);
	}
	
	/**
	 * Only in tutorial mode, schedules a TutorialSign for the given level to appear 1.2 seconds
	 * later on the libGDX Timer, so next_level returns before the sign is added. The level is
	 * captured in a final local for the anonymous task.
	 */
	private static void getHint(int level){
		final int hintLevel = level;
		
		if (mg.tuto) {
			Timer.schedule(new Timer.Task() {
				
				@Override
				public void run() {
					// obtener mensaje tutorial
					mg.gameScreen.grupoSigns.addActor(new TutorialSign(hintLevel));
				}
			}, 1.2f);
		}
	}
	
	/**
	 * Coin flip used for the colour flag from level 5 on.
	 */
	private static boolean randomColor(){
		return MathUtils.randomBoolean();
	}
}
