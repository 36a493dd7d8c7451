package com.pridefen.alvaro;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.File;
import java.net.Socket;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoresTest extends GameHarness {

    static String text(Table table) {
        StringBuilder s = new StringBuilder();
        for (Actor a : table.getChildren()) {
            if (a instanceof Label) s.append(((Label) a).getText()).append('|');
        }
        return s.toString();
    }

    static Table openHighScores() throws Exception {
        final TitleScreen title = toTitle();
        run(new Runnable() {
            public void run() {
                title.buttonHighScores.toggle();
            }
        });
        return title.table;
    }

    /** A table that notes each thread that adds to it. */
    static class WatchedTable extends Table {
        final Set<Thread> threads = ConcurrentHashMap.newKeySet();

        @Override
        public <T extends Actor> Cell<T> add(T actor) {
            threads.add(Thread.currentThread());
            return super.add(actor);
        }
    }

    /** Asks for the table as the menus do, and checks that the reply fills it on the render thread. */
    static void filledOnTheRenderThread(final String expected) throws Exception {
        final WatchedTable table = on(() -> new WatchedTable());
        run(() -> Utilities.obtenerTabla(table));
        until(expected, 15, () -> text(table).contains(expected));
        assertEquals(Collections.singleton(on(() -> Thread.currentThread())), table.threads);
    }

    @Test
    public void a_withNothingListeningTheTableReadsConnectionFailed() throws Exception {
        final Table table = openHighScores();
        until("CONNECTION FAILED", 15, new Callable<Boolean>() {
            public Boolean call() {
                return text(table).contains("CONNECTION FAILED");
            }
        });
        filledOnTheRenderThread("CONNECTION FAILED");
    }

    @Test
    public void b_aFinishedGameSendsItsScoreAndTheHighScoresShowIt() throws Exception {
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/ScoreServer.java", String.valueOf(scorePort)).inheritIO().start();
        try {
            long end = System.currentTimeMillis() + 30000;
            while (true) {
                try {
                    new Socket("127.0.0.1", scorePort).close();
                    break;
                } catch (java.io.IOException e) {
                    if (System.currentTimeMillis() > end) throw e;
                    Thread.sleep(100);
                }
            }
            final GameScreen play = play("Ana", "Lima");
            run(new Runnable() {
                public void run() {
                    play.addScore(17);
                    play.time.steps = 1;
                }
            });
            until("the end screen", 15, new Callable<Boolean>() {
                public Boolean call() {
                    return game.getScreen() == game.screenFin;
                }
            });
            // 17, and a point more for a guy that may have spawned on the player
            final int score = game.memoScore;
            assertTrue(score >= 17);
            final Table table = openHighScores();
            until("the entry in the table", 15, new Callable<Boolean>() {
                public Boolean call() {
                    return text(table).contains("HALL OF FAME:|1.|" + score + "|Ana|Lima|");
                }
            });
            // the game is sent once, though Player.die() calls gameOver() again from within it
            assertFalse(text(table), text(table).contains("2.|" + score + "|Ana|Lima|"));
            assertEquals(score, (int) on(new Callable<Integer>() {
                public Integer call() {
                    return game.prefs.getInteger("minHighScore");
                }
            }));
            filledOnTheRenderThread("HALL OF FAME:|1.|" + score);
        } finally {
            server.destroy();
        }
    }
}
