package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.pridefen.alvaro.desktop.DesktopLauncher;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts the game once for the whole run, as DesktopLauncher.main does, and runs test steps on
 * its render thread.
 */
public abstract class GameHarness {
    static MainGame game;
    /** Port of the score server the game is pointed at; nothing listens there unless a test starts the stand-in. */
    static int scorePort;

    static synchronized MainGame start() throws Exception {
        if (game == null) {
            java.net.ServerSocket free = new java.net.ServerSocket(0);
            scorePort = free.getLocalPort();
            free.close();
            System.setProperty("scores.url", "http://127.0.0.1:" + scorePort + "/sbf.php");
            Thread t = new Thread(new Runnable() {
                public void run() {
                    DesktopLauncher.main(new String[0]);
                }
            }, "game");
            t.setDaemon(true);
            t.start();
            long end = System.currentTimeMillis() + 60000;
            while (game == null || game.titleScreen == null) {
                if (System.currentTimeMillis() > end) throw new AssertionError("the game did not load");
                Thread.sleep(50);
                if (Gdx.app != null && Gdx.graphics != null) game = (MainGame) Gdx.app.getApplicationListener();
            }
        }
        return game;
    }

    /** Runs the call on the render thread and returns its result. */
    static <T> T on(final Callable<T> call) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<Object>();
        final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                try {
                    result.set(call.call());
                } catch (Throwable e) {
                    error.set(e);
                }
                done.countDown();
            }
        });
        if (!done.await(30, TimeUnit.SECONDS)) throw new AssertionError("the render thread did not answer");
        if (error.get() instanceof Exception) throw (Exception) error.get();
        if (error.get() != null) throw new AssertionError(error.get());
        @SuppressWarnings("unchecked") T t = (T) result.get();
        return t;
    }

    static void run(final Runnable step) throws Exception {
        on(new Callable<Object>() {
            public Object call() {
                step.run();
                return null;
            }
        });
    }

    /** Lets n frames pass. */
    static void frames(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            run(new Runnable() {
                public void run() {
                }
            });
        }
    }

    /** Lets frames pass until the condition holds on the render thread, or fails after the timeout. */
    static void until(String what, float seconds, final Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!on(condition)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** Shows a new title screen, as the pause menu's EXIT does, and waits for its main menu. */
    static TitleScreen toTitle() throws Exception {
        start();
        run(new Runnable() {
            public void run() {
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

    /** From a new title screen, opens 1 Player, types the name and location and presses Play. */
    static GameScreen play(final String name, final String location) throws Exception {
        final TitleScreen title = toTitle();
        run(new Runnable() {
            public void run() {
                title.button1player.toggle();
            }
        });
        until("the play menu", 5, new Callable<Boolean>() {
            public Boolean call() {
                return title.menu == 2;
            }
        });
        run(new Runnable() {
            public void run() {
                title.textName.setText(name);
                title.textLocation.setText(location);
                title.play2.toggle();
            }
        });
        until("round 1", 10, new Callable<Boolean>() {
            public Boolean call() {
                return game.getScreen() == game.gameScreen && game.gameScreen.level == 1;
            }
        });
        return game.gameScreen;
    }
}
