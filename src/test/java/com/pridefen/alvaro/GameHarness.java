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

    static synchronized MainGame start() throws Exception {
        if (game == null) {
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
}
