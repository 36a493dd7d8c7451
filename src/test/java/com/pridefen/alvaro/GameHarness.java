/*
 * Test base that boots the real desktop game once per JVM on a daemon thread and drives it from
 * the test thread. Every read or change of game state goes through on, which posts a task to the
 * render loop and blocks on a latch until the task has run, so each step lands between frames.
 * frames, until, key and tap build timing and input on top of on. The static fields are shared by
 * every subclass, so each test starts wherever the previous test left the game, and helpers such
 * as toTitle and play rebuild the state a test needs.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.pridefen.alvaro.desktop.DesktopLauncher;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts the game once for the whole run, as DesktopLauncher.main does, and runs test steps on
 * its render thread.
 */
public abstract class GameHarness {
    /** GLFW key codes. */
    protected static final int KEY_Z = 90, KEY_X = 88, KEY_ESCAPE = 256, KEY_ENTER = 257, KEY_RIGHT = 262;
    /**
     * Null until the first start finds the listener; that null is what makes start boot the game
     * only once.
     */
    protected static MainGame game;
    /** The screen shown once loading had ended. */
    protected static com.badlogic.gdx.Screen firstScreen;
    /** Port of the score server the game is pointed at; nothing listens there unless a test starts the stand-in. */
    protected static int scorePort;

    protected static synchronized MainGame start() throws Exception {
        if (game == null) {
            // Port 0 makes the system pick a free port; the socket is closed at once, and only the
            // number is kept.
            java.net.ServerSocket free = new java.net.ServerSocket(0);
            scorePort = free.getLocalPort();
            free.close();
            // Set before the launcher thread starts, so the property is already there when the
            // game begins.
            System.setProperty("scores.url", "http://127.0.0.1:" + scorePort + "/sbf.php");
            // gamepads can't be had here: the tests plug stand-ins into their own manager
            com.badlogic.gdx.controllers.Controllers.preferredManager = PadManager.class.getName();
            // DesktopLauncher.main blocks for as long as the window lives, so it gets its own
            // thread; as a daemon, that thread does not keep the JVM alive once the tests end.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    DesktopLauncher.main(new String[0]);
                }
            }, "game");
            t.setDaemon(true);
            t.start();
            // Polls every 50 ms for up to a minute. Gdx.app appears as soon as the application is
            // built, but loading is over only once the game has a titleScreen.
            long end = System.currentTimeMillis() + 60000;
            while (game == null || game.titleScreen == null) {
                if (System.currentTimeMillis() > end) throw new AssertionError("the game did not load");
                Thread.sleep(50);
                if (Gdx.app != null && Gdx.graphics != null) game = (MainGame) Gdx.app.getApplicationListener();
            }
            // getScreen is read on the render thread, as every game read here is.
            firstScreen = on(() -> game.getScreen());
        }
        return game;
    }

    /** Runs the call on the render thread and returns its result. */
    protected static <T> T on(final Callable<T> call) throws Exception {
        // The latch lets the test thread block until the posted task has run; result and error
        // carry its outcome back across threads.
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<Object>();
        final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                // Catching Throwable hands an assertion failing inside a step back to the test
                // instead of letting it escape into the render loop.
                try {
                    result.set(call.call());
                } catch (Throwable e) {
                    error.set(e);
                }
                done.countDown();
            }
        });
        // Posted tasks run only while the render loop runs, so a stalled or blocked loop ends here
        // after 30 seconds.
        if (!done.await(30, TimeUnit.SECONDS)) throw new AssertionError("the render thread did not answer");
        // Checked exceptions are rethrown as they are; errors such as AssertionError are wrapped,
        // keeping the original as the cause.
        if (error.get() instanceof Exception) throw (Exception) error.get();
        if (error.get() != null) throw new AssertionError(error.get());
        // The cast is unchecked, so a value of the wrong type fails only where the caller uses it.
        @SuppressWarnings("unchecked") T t = (T) result.get();
        return t;
    }

    /**
     * Wraps the step as a Callable that returns null, so it gets the same posting, waiting and
     * error handling as on.
     */
    protected static void run(final Runnable step) throws Exception {
        on(new Callable<Object>() {
            public Object call() {
                step.run();
                return null;
            }
        });
    }

    /** Lets n frames pass. */
    protected static void frames(int n) throws Exception {
        // Each empty task is posted only after the previous one has run, so the n tasks fall in
        // separate passes of the loop.
        for (int i = 0; i < n; i++) {
            run(new Runnable() {
                public void run() {
                }
            });
        }
    }

    /** Lets frames pass until the condition holds on the render thread, or fails after the timeout. */
    protected static void until(String what, float seconds, final Callable<Boolean> condition) throws Exception {
        // The condition is checked at least once, even with no time left. Each check is a trip to
        // the render thread, so the wait moves frame by frame, and a condition that throws ends
        // the wait with that exception.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!on(condition)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** Shows a new title screen, as the pause menu's EXIT does, and waits for its main menu. */
    protected static TitleScreen toTitle() throws Exception {
        start();
        run(new Runnable() {
            public void run() {
                // A new TitleScreen each time gives every test fresh menus; menu 1 is the main
                // menu this wait looks for.
                game.titleScreen = new TitleScreen(game);
                game.setScreen(game.titleScreen);
            }
        });
        until("the main menu", 10, new Callable<Boolean>() {
            public Boolean call() {
                return game.titleScreen.menu == 1;
            }
        });
        return game.titleScreen;
    }

    /** Presses a title-screen button and waits for the menu it leads to. */
    protected static void open(final TitleScreen title, final com.badlogic.gdx.scenes.scene2d.ui.Button button, final int menu) throws Exception {
        // toggle flips the button's checked state and fires its change listeners, as a click
        // would.
        run(() -> button.toggle());
        until("menu " + menu, 5, () -> title.menu == menu);
    }

    /** From a new title screen, opens 1 Player, types the name and location and presses Play. */
    protected static GameScreen play(final String name, final String location) throws Exception {
        final TitleScreen title = toTitle();
        // The 1 Player button leads to menu 2, where the name and location fields and the play2
        // button are filled in next.
        open(title, title.button1player, 2);
        run(new Runnable() {
            public void run() {
                // off: a hint still pending when a test leaves the round would find no play screen
                game.tuto = false;
                // The name and location set here end up in the game's preferences, which
                // playStartsRoundOne checks.
                title.textName.setText(name);
                title.textLocation.setText(location);
                title.play2.toggle();
            }
        });
        until("round 1", 10, new Callable<Boolean>() {
            public Boolean call() {
                // Requiring level 1 as well as the screen keeps the wait going until the new round
                // has actually begun.
                return game.getScreen() == game.gameScreen && game.gameScreen.level == 1;
            }
        });
        return game.gameScreen;
    }

    /** Presses or releases a key through the window's own key callback. */
    protected static void key(final int glfwKey, final boolean down) throws Exception {
        run(() -> {
            try {
                // keyCallback is not public on the Lwjgl3 input object, so it is reached by
                // reflection; calling it sends the key down the same path as a real key event.
                Method callback = Gdx.input.getClass().getDeclaredMethod("keyCallback", long.class, int.class, int.class, int.class, int.class);
                callback.setAccessible(true);
                // The arguments follow GLFW's key callback: window handle, key, scancode, action
                // (1 for press, 0 for release) and modifiers.
                callback.invoke(Gdx.input, ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle(), glfwKey, 0, down ? 1 : 0, 0);
            } catch (ReflectiveOperationException e) {
                // Rewrapped as unchecked so the lambda fits Runnable; on still reports it as the
                // step's failure.
                throw new RuntimeException(e);
            }
        });
    }

    /** Presses a key for two frames. */
    protected static void tap(int glfwKey) throws Exception {
        // The key stays down across two frames, and one more frame passes after the release, so
        // code that reads input once per frame sees both the press and the release.
        key(glfwKey, true);
        frames(2);
        key(glfwKey, false);
        frames(1);
    }

    /** Moves every guy to the far corner, away from the player in the middle. */
    protected static void clearMiddle(GameScreen play) {
        // Touches actors directly, so it must be called from inside run or on. The point 600,440
        // lies within the walls of the field.
        for (com.badlogic.gdx.scenes.scene2d.Actor a : play.grupoGuy.getChildren()) a.setPosition(600, 440);
    }

    protected static void waitMortal(final GameScreen play) throws Exception {
        // Tests wait for this before a hit that has to count, because the player stays inmune for
        // a while after each hit.
        until("the immunity to end", 5, () -> !play.jugador.inmune);
    }

    /**
     * Plugs a pad in, or pulls it out with null, as before the start: a new desktop control
     * manager reads the pads.
     */
    protected static PadManager.Pad plug(final boolean in) throws Exception {
        start();
        // Null means no pad is plugged in.
        final PadManager.Pad pad = in ? new PadManager.Pad() : null;
        run(() -> {
            // pads is static on PadManager, so the change holds for every later test until plug is
            // called again.
            PadManager.pads.clear();
            if (in) PadManager.pads.add(pad);
            game.controlManager = new ControlManagerDesktop();
        });
        return pad;
    }

    /** The labels of the end screen, whose stage is its own. */
    protected static java.util.List<String> endLabels() throws Exception {
        // stage is not public on ScreenFin, so it is read by reflection from the game's screenFin.
        final java.lang.reflect.Field stage = ScreenFin.class.getDeclaredField("stage");
        stage.setAccessible(true);
        final java.util.List<String> labels = new java.util.ArrayList<String>();
        // The stage is fetched in one task and its actors are read in a second one; labels is
        // filled on the render thread and is complete once run returns.
        final com.badlogic.gdx.scenes.scene2d.Stage end = on(() -> (com.badlogic.gdx.scenes.scene2d.Stage) stage.get(game.screenFin));
        run(() -> {
            // Only the stage's direct children are scanned, so a label nested inside a table or
            // group is not listed.
            for (com.badlogic.gdx.scenes.scene2d.Actor a : end.getActors()) {
                if (a instanceof com.badlogic.gdx.scenes.scene2d.ui.Label) {
                    labels.add(((com.badlogic.gdx.scenes.scene2d.ui.Label) a).getText().toString());
                }
            }
        });
        return labels;
    }
}
