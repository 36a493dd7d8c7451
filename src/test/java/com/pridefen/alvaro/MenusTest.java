/*
 * Menu tests that drive the title screen, the options, the pause dialog and the exit dialog
 * through button toggles and tapped keys, waiting on the title screen's menu number after each
 * change. The numbers used are 1 for the main menu, 2 for one player, 3 for high scores, 4 for
 * options, 5 for about and -1 for the exit question. option and button find controls in a menu
 * table by label or button text.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Timer;
import com.pridefen.alvaro.guys.Guy;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

public class MenusTest extends GameHarness {

    /** The cell that follows the label with this text, with an offset of 1 for ON and 2 for OFF. */
    static Button option(Table table, String label, int offset) {
        // Relies on the order of the table's children, where each label is followed by its
        // buttons; returns null when no label has this exact text.
        for (int i = 0; i < table.getChildren().size; i++) {
            Actor a = table.getChildren().get(i);
            if (a instanceof Label && ((Label) a).getText().toString().equals(label)) {
                return (Button) table.getChildren().get(i + offset);
            }
        }
        return null;
    }

    static TextButton button(Table table, String text) {
        for (Actor a : table.getChildren()) {
            // The first TextButton with exactly this text, or null if there is none.
            if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(text)) return (TextButton) a;
        }
        return null;
    }

    @Test
    public void escPausesAndResumesAndExitGoesToANewTitle() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        tap(KEY_ESCAPE);
        // Taken while paused: the clock steps, the first guy's position and the player's x.
        final float[] before = on(() -> {
            assertTrue(play.pause);
            assertNotNull(play.dialog.getStage());
            Guy g = (Guy) play.grupoGuy.getChildren().first();
            return new float[]{play.time.steps, g.getX(), g.getY(), play.jugador.getX()};
        });
        // 120 frames pass with nothing changed, which shows that the pause stops the clock, the
        // guys and the player.
        frames(120);
        run(() -> {
            Guy g = (Guy) play.grupoGuy.getChildren().first();
            assertArrayEquals(before, new float[]{play.time.steps, g.getX(), g.getY(), play.jugador.getX()}, 0);
        });
        // A second Escape resumes; the next two passes open the pause dialog again to try its Back
        // button and then its Exit button.
        tap(KEY_ESCAPE);
        assertFalse(on(() -> play.pause));
        tap(KEY_ESCAPE);
        // The pause dialog's buttons are static on Utilities.
        run(() -> Utilities.pauseBackButton.toggle());
        assertFalse(on(() -> play.pause));
        tap(KEY_ESCAPE);
        run(() -> Utilities.pauseExitButton.toggle());
        run(() -> {
            // Exit stops the theme and shows game.titleScreen.
            assertFalse(game.gramola.play_theme.isPlaying());
            assertSame(game.titleScreen, game.getScreen());
        });
    }

    @Test
    public void optionsAreStoredOnBackAndReadAtTheNextStart() throws Exception {
        final TitleScreen title = toTitle();
        open(title, title.buttonOptions, 4);
        run(() -> {
            Table t = title.table;
            // Each of these rows has an OFF button two cells after its label; the "Vibration "
            // label is absent, so option returns null for it.
            for (String row : new String[]{"Blood", "Music", "Sound", "Tutorial"}) assertNotNull(row, option(t, row, 2));
            assertNull(option(t, "Vibration ", 1));
            assertTrue(game.music && game.blood);
            // Turning Music off stops the intro at once; the stored values change only when Back
            // is pressed.
            option(t, "Blood", 2).toggle();
            option(t, "Music", 2).toggle();
            assertFalse(game.gramola.intro.isPlaying());
            button(t, "BACK").toggle();
            assertFalse(game.prefs.getBoolean("blood"));
            assertFalse(game.prefs.getBoolean("music"));
            game.blood = true;
            game.music = true;
            // assetLoaded runs again as the next start would: it reads blood and music back from
            // the preferences, overriding the true values set just before.
            game.assetLoaded();
            assertFalse(game.blood);
            assertFalse(game.music);
        });
        // The title screen of that second start, whose menus are used from here on.
        final TitleScreen next = game.titleScreen;
        until("the main menu", 5, () -> next.menu == 1);
        open(next, next.buttonOptions, 4);
        run(() -> {
            // Offset 1 is ON: both are turned back on, and Music starts the intro again.
            option(next.table, "Blood", 1).toggle();
            option(next.table, "Music", 1).toggle();
            assertTrue(game.gramola.intro.isPlaying());
            button(next.table, "BACK").toggle();
            assertTrue(game.prefs.getBoolean("blood") && game.prefs.getBoolean("music"));
        });
        until("the main menu", 5, () -> next.menu == 1);
        open(next, next.buttonOptions, 4);
        // About opens menu 5 with its dialog; Escape closes it back to options, and so, below,
        // does the dialog's first button.
        run(() -> button(next.table, "About").toggle());
        until("the about dialog", 2, () -> next.menu == 5 && next.dialog.getStage() != null);
        tap(KEY_ESCAPE);
        until("the about dialog to close", 2, () -> next.menu == 4 && next.dialog.getStage() == null);
        run(() -> button(next.table, "About").toggle());
        until("the about dialog", 2, () -> next.dialog.getStage() != null);
        run(() -> ((TextButton) next.dialog.getButtonTable().getChildren().first()).toggle());
        until("the about dialog to close", 2, () -> next.dialog.getStage() == null);
    }

    @Test
    public void escOnTheMainMenuAsksBeforeExitAndCancelComesBack() throws Exception {
        final TitleScreen title = toTitle();
        tap(KEY_ESCAPE);
        run(() -> {
            // Escape on the main menu sets menu to -1 and shows the exit dialog, and Cancel brings
            // the menu back to 1.
            assertEquals(-1, title.menu);
            assertNotNull(Utilities.exitDialog.getStage());
            Utilities.cancel.toggle();
            assertEquals(1, title.menu);
        });
        // Opening 1 Player afterwards shows the main menu still responds after the cancel.
        open(title, title.button1player, 2);
    }

    @Test
    public void escGoesBackFromThePlayAndHighScoreMenus() throws Exception {
        final TitleScreen title = toTitle();
        // 1 Player leads to menu 2 and High Scores to menu 3; Escape from either returns to menu
        // 1.
        for (Button b : new Button[]{title.button1player, title.buttonHighScores}) {
            open(title, b, b == title.button1player ? 2 : 3);
            tap(KEY_ESCAPE);
            until("the main menu", 5, () -> title.menu == 1);
        }
    }

    @Test
    public void theTutorialShowsItsHintInRoundsOneToSeven() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        // letras is not public, so each sign's text is read by reflection.
        final Field letters = TutorialSign.class.getDeclaredField("letras");
        letters.setAccessible(true);
        for (final boolean tuto : new boolean[]{true, false}) {
            run(() -> {
                clearMiddle(play);
                game.tuto = tuto;
                // Level 0 followed by seven next_level calls runs rounds 1 to 7, so each round's
                // hint has its chance to show.
                play.level = 0;
                for (int i = 0; i < 7; i++) LevelGenerator.next_level();
            });
            // A real wait rather than frames: the hints come on timers, so clock time has to pass
            // for them to appear and slide into place.
            Thread.sleep(1600);
            final Set<String> hints = new HashSet<String>();
            run(() -> {
                for (Actor a : play.grupoSigns.getChildren()) {
                    if (!(a instanceof TutorialSign)) continue;
                    // each sign slides from y 340 down to the middle of the field
                    assertTrue(a.getX() + "," + a.getY(), a.getX() == 320 && a.getY() < 330);
                    try {
                        // A Set drops duplicates, so a size of 7 means seven different hints.
                        hints.add(new String((char[]) letters.get(a)));
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            if (tuto) {
                assertEquals(hints.toString(), 7, hints.size());
                assertTrue(hints.contains("welcome to outer space!\nhit the green robotrons"));
                assertTrue(hints.contains("leave bombs by pressing\n'z' or 'n' key"));
                assertTrue(hints.contains("press 'x', 'y' or 'm' key\nto play in slow motion"));
            } else {
                assertTrue(hints.toString(), hints.isEmpty());
            }
            // Signs are cleared between passes, so the tutorial-off pass sees only its own signs.
            run(() -> play.grupoSigns.clear());
        }
        // Any tasks still scheduled on the shared Timer are dropped before the next test starts.
        Timer.instance().clear();
    }
}
