/*
 * Gameplay tests that each start a round through play and then work on GameScreen, the player and
 * the actor groups on the render thread. They place guys, shots and items by hand and step the
 * stage with act to check scoring, lives, pick-ups, combos, round changes, maps and the end of the
 * game. Helpers count actors by exact class, read the score signs and take guys from the screen's
 * pools. Because a round starts with guys at random places, some checks allow for a guy that
 * spawned on the player and scored before the test looked.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pridefen.alvaro.Items.BlueShot;
import com.pridefen.alvaro.Items.Bomb;
import com.pridefen.alvaro.Items.Item;
import com.pridefen.alvaro.Items.ItemBomb;
import com.pridefen.alvaro.Items.ItemBottleGreen;
import com.pridefen.alvaro.Items.ItemBottleRed;
import com.pridefen.alvaro.Items.ItemBouncingShot;
import com.pridefen.alvaro.Items.ItemShot;
import com.pridefen.alvaro.Items.Life;
import com.pridefen.alvaro.guys.GreenGuy;
import com.pridefen.alvaro.guys.GreenGuy2;
import com.pridefen.alvaro.guys.Guy;
import com.pridefen.alvaro.guys.Harlequin;
import com.pridefen.alvaro.guys.RedGuy;
import com.pridefen.alvaro.guys.RedGuy2;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class GameplayTest extends GameHarness {

    static int count(Group group, Class<?> type) {
        int n = 0;
        // Compares exact classes rather than using instanceof, so each kind of guy is counted on
        // its own and subclasses are left out.
        for (Actor a : group.getChildren()) if (a.getClass() == type) n++;
        return n;
    }

    static List<String> signs(GameScreen play) {
        List<String> s = new ArrayList<String>();
        // Only Score signs are read; their score field holds the shown text, such as "10", "0" or
        // "SUPER COMBO!".
        for (Actor a : play.grupoSigns.getChildren()) if (a instanceof Score) s.add(((Score) a).score);
        return s;
    }

    /** A plain guy from the pools, as LevelGenerator makes them. */
    static Guy spawn(GameScreen play, boolean green, float x, float y) {
        // Must run on the render thread. The guy comes from the pool of the chosen colour and is
        // placed by init before it joins grupoGuy.
        Guy g = green ? play.greenGuyPool.obtain() : play.redGuyPool.obtain();
        g.init(x, y);
        play.grupoGuy.addActor(g);
        return g;
    }

    @Test
    public void playStartsRoundOne() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        run(() -> {
            // a guy of the colour in play that spawned on the player is already gone, for a point
            assertEquals(4, count(play.grupoGuy, GreenGuy.class) + (play.green ? play.score : 0));
            // Example: with green in play and one green guy already scored, 3 GreenGuy remain and
            // score is 1, which adds up to 4; the red count then has nothing added and must be 4
            // by itself.
            assertEquals(4, count(play.grupoGuy, RedGuy.class) + (play.green ? 0 : play.score));
            boolean sign = false;
            for (Actor a : play.grupoSigns.getChildren()) sign |= a instanceof LevelSign;
            assertTrue(sign);
            assertEquals(3, play.jugador.vidas);
            assertEquals(3, play.jugador.bombs);
            assertEquals("Ana", game.prefs.getString("name"));
            assertEquals("Lima", game.prefs.getString("location"));
        });
        // time.steps counts down, so a smaller value on a later frame shows that the round clock
        // is running.
        final int steps = on(() -> play.time.steps);
        until("the clock to run", 5, () -> play.time.steps < steps);
    }

    @Test
    public void theLastGuyOfTheColourInPlayStartsTheNextRound() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        // Read before the round change, because the change flips green.
        final boolean green = on(() -> play.green);
        final int score = on(() -> play.score);
        run(() -> {
            for (Actor a : play.grupoGuy.getChildren()) {
                // A boolean compared with green: with green true this picks the GreenGuy actors,
                // and with green false every actor that is not a GreenGuy.
                if (a instanceof GreenGuy == green) a.setPosition(600, 440);
            }
            // Walks backwards, so removing a child does not shift the children still to be
            // visited.
            for (int i = play.grupoGuy.getChildren().size - 1; i >= 0; i--) {
                Actor a = play.grupoGuy.getChildren().get(i);
                if (green ? a instanceof GreenGuy : a instanceof RedGuy) a.remove();
            }
        });
        until("round 2", 5, () -> play.level == 2);
        run(() -> {
            // Round 2 holds three plain guys and one second-kind guy of each colour, and the
            // colour in play has flipped.
            assertEquals(3, count(play.grupoGuy, GreenGuy.class));
            assertEquals(3, count(play.grupoGuy, RedGuy.class));
            assertEquals(1, count(play.grupoGuy, GreenGuy2.class));
            assertEquals(1, count(play.grupoGuy, RedGuy2.class));
            assertEquals(!green, play.green);
            // UI.bonus is static; the score grew by exactly that bonus, so the round change paid
            // nothing else.
            assertTrue(UI.bonus > 0);
            assertEquals(score + UI.bonus, play.score);
            // With the tutorial on, running the rounds up to 8 switches it off in the stored
            // preferences.
            game.tuto = true;
            while (play.level < 8) LevelGenerator.next_level();
            assertFalse(game.prefs.getBoolean("tuto", true));
            // the hints of rounds 3 to 7 would come after this test has left the round
            com.badlogic.gdx.utils.Timer.instance().clear();
        });
    }

    @Test
    public void touchingScoresOrHurts() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        waitMortal(play);
        run(() -> {
            clearMiddle(play);
            Player p = play.jugador;
            // a guy of the colour in play may have spawned on the player and scored already
            int score = play.score;
            p.vidas = 3;
            // Spawning at the player's own position makes the next act register the touch; a guy
            // of the colour in play scores one point and leaves its group without costing a life.
            Guy target = spawn(play, play.green, p.getX(), p.getY());
            play.stage.act();
            assertEquals(score + 1, play.score);
            assertNull(target.getParent());
            assertEquals(3, p.vidas);
            // a guy and a shot touching in the same act cost one life
            Guy other = spawn(play, !play.green, p.getX(), p.getY());
            Actor shot = new com.pridefen.alvaro.guys.Shot(p.getX(), p.getY(), 0);
            play.grupoShots.addActor(shot);
            play.stage.act();
            // Two acts are run, and the player must still have lost only one life afterwards.
            play.stage.act();
            assertEquals(2, p.vidas);
            // The player is inmune after a hit, which is why each block below first waits for that
            // to end.
            assertTrue(p.inmune);
            other.remove();
            shot.remove();
        });
        waitMortal(play);
        run(() -> {
            // A Harlequin on the player takes a life in a single act, bringing it from 2 down to
            // 1.
            Harlequin h = new Harlequin();
            h.init(play.jugador.getX(), play.jugador.getY());
            play.grupoGuy.addActor(h);
            play.stage.act();
            assertEquals(1, play.jugador.vidas);
            h.remove();
        });
        waitMortal(play);
        run(() -> {
            Actor shot = new com.pridefen.alvaro.guys.Shot(play.jugador.getX(), play.jugador.getY(), 0);
            play.grupoShots.addActor(shot);
            play.stage.act();
            // Lives reach 0 here; only the later hit call is checked for ending the game.
            assertEquals(0, play.jugador.vidas);
            shot.remove();
        });
        waitMortal(play);
        run(() -> {
            // A hit with no lives left marks the player dead, takes it off the stage and sets
            // gameOver.
            play.jugador.hit();
            assertTrue(play.jugador.dead);
            assertNull(play.jugador.getStage());
            assertTrue(play.gameOver);
        });
    }

    @Test
    public void aBombBurnsTheGuysInItsWave() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        final Guy[] near = new Guy[1];
        run(() -> {
            clearMiddle(play);
            // Only this guy stays near the player, 40 pixels to the right, so the blast has
            // exactly one guy to reach.
            near[0] = spawn(play, true, play.jugador.getX() + 40, play.jugador.getY());
        });
        // Z drops a bomb, taking one of the three bombs the round starts with.
        tap(KEY_Z);
        run(() -> {
            assertEquals(2, play.jugador.bombs);
            assertEquals(1, count(play.grupoItem, Bomb.class));
        });
        // Waits on the guy leaving its parent rather than on a fixed time, because the blast comes
        // some frames after the drop.
        until("the blast", 3, () -> near[0].getParent() == null);
        run(() -> {
            assertTrue(play.score >= 1);
            // With no bombs left, a second Z must place no bomb.
            play.jugador.bombs = 0;
        });
        // the burned guys may have left pick-ups
        until("the blast to end", 3, () -> count(play.grupoItem, com.pridefen.alvaro.Items.Explossion.class) == 0);
        // Pressed only once the blast has ended, so no Explossion is left in grupoItem.
        tap(KEY_Z);
        assertEquals(0, (int) on(() -> count(play.grupoItem, Bomb.class)));
    }

    @Test
    public void slowMotionWhileXIsHeld() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        key(KEY_X, true);
        frames(2);
        run(() -> {
            // Guy.brake is static, so one value slows every guy at once; play.brake is compared
            // with a tolerance, the others exactly.
            assertEquals(0.2f, play.jugador.brake, 0);
            assertEquals(0.2f, Guy.brake, 0);
            assertEquals(0.3f, play.brake, 0.001f);
        });
        key(KEY_X, false);
        frames(2);
        run(() -> {
            assertEquals(0.6f, play.jugador.brake, 0);
            assertEquals(0.6f, Guy.brake, 0);
            assertEquals(1f, play.brake, 0);
        });
    }

    /**
     * Acts until the player has taken every item: an item's mask follows it from its first act on,
     * which comes after the player's, and an item that a touch removes lets the next one wait.
     */
    static void touchItems(GameScreen play) {
        // At most ten acts; an item still there after them fails the check below.
        for (int i = 0; i < 10 && play.grupoItem.hasChildren(); i++) play.stage.act();
        assertFalse(play.grupoItem.hasChildren());
    }

    @Test
    public void pickUpsDoWhatTheirTouchSays() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        run(() -> {
            clearMiddle(play);
            Player p = play.jugador;
            int base = play.score;
            float x = p.getX(), y = p.getY();
            // A bomb and a life taken at 3 each bring both counts to 4.
            Item[] items = {new ItemBomb(x, y), new Life(x, y)};
            for (Item item : items) play.grupoItem.addActor(item);
            touchItems(play);
            assertEquals(4, p.bombs);
            assertEquals(4, p.vidas);
            // At 5, the next bomb and life add nothing more, as the asserts below show.
            p.bombs = 5;
            p.vidas = 5;
            play.grupoItem.addActor(new ItemBomb(x, y));
            play.grupoItem.addActor(new Life(x, y));
            touchItems(play);
            assertEquals(5, p.bombs);
            assertEquals(5, p.vidas);
            // Both pairs of bomb and life items together add 10 to the score.
            assertEquals(base + 10, play.score);
            for (boolean green : new boolean[]{true, false}) {
                // Each pass sets the colour in play; of the two bottles, one shows "10" and the
                // other "0", so the two passes add 20 and take the score from base + 10 to base +
                // 30.
                play.green = green;
                play.grupoSigns.clear();
                play.grupoItem.addActor(new ItemBottleGreen(x, y));
                play.grupoItem.addActor(new ItemBottleRed(x, y));
                touchItems(play);
                List<String> s = signs(play);
                assertTrue(s.toString(), s.contains("10") && s.contains("0"));
            }
            assertEquals(base + 30, play.score);
            play.grupoItem.addActor(new ItemShot(x, y));
            play.grupoItem.addActor(new ItemBouncingShot(x, y));
            touchItems(play);
            // One ItemShot puts ten BlueShots in grupoShots, and one ItemBouncingShot puts in one
            // BouncingShot.
            assertEquals(10, count(play.grupoShots, BlueShot.class));
            assertEquals(1, count(play.grupoShots, BouncingShot.class));
        });
    }

    @Test
    public void shotsThatHitThreeOrFourGuysPayACombo() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        final int[] base = new int[1];
        run(() -> {
            clearMiddle(play);
            base[0] = play.score;
            play.jugador.setPosition(320, 400);
            // Three green guys in a row at y 100, at x 150, 200 and 250, on the path of a shot
            // that starts at (100, 100).
            for (int i = 0; i < 3; i++) spawn(play, true, 150 + 50 * i, 100);
            play.grupoShots.addActor(new BlueShot(100, 100, -45, play.jugador));
        });
        until("the blue shot to reach the wall", 5, () -> count(play.grupoShots, BlueShot.class) == 0);
        run(() -> {
            // The total rise for the three guys hit by one shot is 13, and a SUPER COMBO! sign is
            // shown.
            assertEquals(base[0] + 13, play.score);
            assertTrue(signs(play).contains("SUPER COMBO!"));
            // Four red guys in a row at y 200, at x 150 to 300; the shot below starts at x 100 on
            // that row and is sent to the right.
            for (int i = 0; i < 4; i++) spawn(play, false, 150 + 50 * i, 200);
            BouncingShot shot = new BouncingShot(100, 200, play.jugador);
            shot.direction.set(1, 0);
            play.grupoShots.addActor(shot);
        });
        until("the bouncing shot to end", 10, () -> count(play.grupoShots, BouncingShot.class) == 0);
        run(() -> {
            // Four guys hit by one shot leave 20 in UI.bonus and show ULTRA COMBO!.
            assertEquals(20, UI.bonus);
            assertTrue(signs(play).contains("ULTRA COMBO!"));
        });
    }

    @Test
    public void killedGuysLeavePickUps() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        run(() -> {
            clearMiddle(play);
            // Seeding MathUtils.random makes the forty drop rolls the same on every run, so the
            // check that some item appeared does not depend on chance.
            MathUtils.random.setSeed(7);
            // removeBonus is called directly for each guy, and each call gets its own one-in-ten
            // roll for a pick-up.
            for (int i = 0; i < 40; i++) spawn(play, true, 600, 440).removeBonus(play.jugador);
            assertTrue(play.grupoItem.getChildren().size > 0);
            for (Actor a : play.grupoItem.getChildren()) {
                // 32..608 and 32..448 are the inclusive ranges CreateItem draws positions from.
                assertTrue(a.getX() >= 32 && a.getX() <= 608 && a.getY() >= 32 && a.getY() <= 448);
            }
        });
    }

    @Test
    public void anItemLeftByABlastIsDrawnInTheSameFrame() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        run(() -> {
            clearMiddle(play);
            // Forty guys under the blast give forty rolls for a pick-up, all made during the same
            // act.
            for (int i = 0; i < 40; i++) spawn(play, true, 300, 330);
            play.grupoItem.addActor(new com.pridefen.alvaro.Items.Explossion(300, 330, true, play.jugador));
            // The seed is set after the explosion is built, so only the rolls made during act are
            // fixed.
            MathUtils.random.setSeed(3);
            play.stage.act();
            // this seed leaves one bottle, whose frame is set in its act
            assertEquals(1, count(play.grupoItem, ItemBottleRed.class));
            // draw follows act in the same task, with no act in between, so the new bottle must
            // already have its frame when it is drawn.
            play.stage.draw();
        });
    }

    @Test
    public void whenTheTimeRunsOutTheGameEnds() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        run(() -> {
            play.addScore(5);
            // With only one step left on the clock, the round runs out of time within the next
            // frames.
            play.time.steps = 1;
        });
        // When the time runs out, a LevelSign is shown and the player is marked dead.
        until("game over", 3, () -> play.gameOver);
        run(() -> {
            boolean sign = false;
            for (Actor a : play.grupoSigns.getChildren()) sign |= a instanceof LevelSign;
            assertTrue(sign);
            assertTrue(play.jugador.dead);
        });
        until("the end screen", 10, () -> game.getScreen() == game.screenFin);
        List<String> labels = endLabels();
        // 5, and a point more for a guy that may have spawned on the player
        assertTrue(labels.toString(), labels.contains("Ana :" + game.memoScore) && game.memoScore >= 5);
        // Enter on the end screen leads back to a title screen.
        tap(KEY_ENTER);
        assertTrue(on(() -> game.getScreen() instanceof TitleScreen));
    }

    @Test
    public void rulesOfRoundsMapsAndCounters() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        run(() -> {
            Background back = play.back;
            // Pairs of a round and the arrayMap index whose map asignarTextura must hand to the
            // renderer; for example, round 17 uses map 16 but round 18 goes back to map 0.
            int[][] expected = {{1, 0}, {17, 16}, {18, 0}, {20, 2}, {35, 0}, {52, 0}, {60, 8}};
            for (int[] e : expected) {
                TiledMap map = back.arrayMap.get(e[1]);
                play.level = e[0];
                back.asignarTextura();
                assertSame("level " + e[0], map, ((OrthogonalTiledMapRenderer) back.renderer).getMap());
            }
            // From round 4 on, 200 rounds are made, and the colour in play never stays the same
            // for more than three rounds in a row.
            play.level = 4;
            int run = 0;
            boolean last = play.green;
            for (int i = 0; i < 200; i++) {
                LevelGenerator.next_level();
                // run counts the current streak: it drops to 1 on a change of colour and grows by
                // one on a repeat.
                run = play.green == last ? run + 1 : 1;
                last = play.green;
                assertTrue("round " + play.level, run <= 3);
            }
            // Contador(3) answers false twice, then true on the third call and on every call after
            // it.
            Contador c = new Contador(3);
            assertFalse(c.finished());
            assertFalse(c.finished());
            assertTrue(c.finished());
            assertTrue(c.finished());
        });
    }
}
