package com.pridefen.alvaro;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.pridefen.alvaro.Items.Bomb;
import com.pridefen.alvaro.menuhelpers.PauseMenuHelper;
import org.junit.After;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

/** A stand-in pad plugged in before the title screen starts. */
public class TwoPlayersTest extends GameHarness {

    @After
    public void unplug() throws Exception {
        plug(false);
    }

    /** Holds a pad's button for two frames. */
    static void press(PadManager.Pad pad, int button) throws Exception {
        pad.buttons[button] = true;
        frames(2);
        pad.buttons[button] = false;
        frames(2);
    }

    /** Pushes the vertical stick (axis 2 on a generic pad) down or up, and lets it go. */
    static void stick(PadManager.Pad pad, float y) throws Exception {
        pad.axes[2] = y;
        frames(2);
        pad.axes[2] = 0;
        frames(2);
    }

    /** Fills the open two-player menu, presses Play and waits for round 1. */
    static GameScreen playTwo(final TitleScreen title) throws Exception {
        run(() -> {
            title.textName.setText("Ana");
            title.textName2.setText("Bea");
            title.textLocation.setText("Lima");
            game.tuto = false;
            title.play2.toggle();
        });
        until("round 1", 10, () -> game.getScreen() == game.gameScreen && game.gameScreen.level == 1);
        return game.gameScreen;
    }

    @Test
    public void twoPlayersPlayUntilBothAreGone() throws Exception {
        final PadManager.Pad pad = plug(true);
        final TitleScreen title = toTitle();
        assertFalse(on(() -> title.button2player.isDisabled()));
        open(title, title.button2player, 2);
        tap(KEY_ESCAPE);
        until("the main menu", 5, () -> title.menu == 1);
        open(title, title.button2player, 2);
        assertTrue(on(() -> title.table.getChildren().contains(title.textName2, true)));
        final GameScreen play = playTwo(title);
        final float x = on(() -> {
            clearMiddle(play);
            assertEquals(2, play.players);
            assertSame(play.stage, play.jugador2.getStage());
            return play.jugador2.getX();
        });
        pad.axes[3] = 1;
        frames(20);
        pad.axes[3] = 0;
        assertTrue(on(() -> play.jugador2.getX() > x + 20));
        press(pad, 2);
        run(() -> {
            assertEquals(2, play.jugador2.bombs);
            assertEquals(3, play.jugador.bombs);
            boolean bomb = false;
            for (Actor a : play.grupoItem.getChildren()) bomb |= a instanceof Bomb;
            assertTrue(bomb);
        });
        until("the bomb to end", 3, () -> GameplayTest.count(play.grupoItem, com.pridefen.alvaro.Items.Explossion.class) == 0
                && GameplayTest.count(play.grupoItem, Bomb.class) == 0);
        run(() -> {
            Player one = play.jugador, two = play.jugador2;
            one.setPosition(100, 100);
            two.setPosition(500, 300);
            assertSame(one, play.closestPlayer(new Vector2(120, 110)));
            assertSame(two, play.closestPlayer(new Vector2(480, 290)));
            play.addScore(3);
            play.addScore2player(4);
            one.vidas = 0;
            one.hit();
            assertTrue(one.dead);
            assertFalse(play.gameOver);
            assertSame(two, play.closestPlayer(new Vector2(120, 110)));
            two.vidas = 0;
            two.hit();
            assertTrue(play.gameOver);
        });
        until("the end screen", 10, () -> game.getScreen() == game.screenFin);
        List<String> labels = endLabels();
        // 3 and 4, and a point more for a guy that may have spawned on a player
        assertTrue(labels.toString(), labels.contains("Ana :" + game.memoScore) && labels.contains("Bea :" + game.memoScore2));
        assertTrue(game.memoScore >= 3 && game.memoScore2 >= 4);
    }

    @Test
    public void withTwoPadsEitherPadsStartPausesOnceWhileHeld() throws Exception {
        final PadManager.Pad one = plug(true), two = new PadManager.Pad();
        run(() -> PadManager.pads.add(two));
        // the title screen reads both pads into a new control manager
        final TitleScreen title = toTitle();
        open(title, title.button2player, 2);
        final GameScreen play = playTwo(title);
        // the players take their first frame in their first act
        frames(2);
        for (PadManager.Pad pad : new PadManager.Pad[]{one, two}) {
            pad.buttons[9] = true;
            for (int i = 0; i < 6; i++) {
                frames(1);
                assertTrue(on(() -> play.pause));
            }
            pad.buttons[9] = false;
            frames(2);
            run(() -> Utilities.pauseBackButton.toggle());
            assertFalse(on(() -> play.pause));
        }
    }

    @Test
    public void thePadDrivesTheTitleMenusAndThePauseMenu() throws Exception {
        final PadManager.Pad pad = plug(true);
        final TitleScreen title = toTitle();
        // down to 2 Player, press, back; then HighScores and Options
        int[][] steps = {{1, 2}, {2, 3}, {3, 4}};
        for (int[] s : steps) {
            for (int i = 0; i < s[0]; i++) stick(pad, 1);
            press(pad, 0);
            final int menu = s[1];
            until("menu " + menu, 5, () -> title.menu == menu);
            press(pad, 2);
            until("the main menu", 5, () -> title.menu == 1);
        }
        press(pad, 0);
        until("the one-player menu", 5, () -> title.menu == 2 && !game.two_player);
        press(pad, 2);
        until("the main menu", 5, () -> title.menu == 1);
        // the exit dialog opens on cancel; up selects exit
        press(pad, 2);
        assertEquals(-1, (int) on(() -> title.menu));
        press(pad, 0);
        assertEquals(1, (int) on(() -> title.menu));
        press(pad, 2);
        final boolean[] exit = new boolean[1];
        run(() -> {
            Utilities.exit.clearListeners();
            Utilities.exit.addListener(new ChangeListener() {
                public void changed(ChangeEvent event, Actor actor) {
                    exit[0] = true;
                }
            });
        });
        stick(pad, -1);
        press(pad, 0);
        assertTrue(exit[0]);
        run(() -> Utilities.cancel.toggle());

        final GameScreen play = play("Ana", "Lima");
        tap(KEY_ESCAPE);
        stick(pad, -1);
        assertEquals(1, (int) on(() -> (int) PauseMenuHelper.Instance().option));
        press(pad, 2);
        assertFalse(on(() -> play.pause));
        tap(KEY_ESCAPE);
        stick(pad, 1);
        assertEquals(2, (int) on(() -> (int) PauseMenuHelper.Instance().option));
        press(pad, 2);
        assertTrue(on(() -> game.getScreen() instanceof TitleScreen));
    }
}
