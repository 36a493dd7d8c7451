package com.pridefen.alvaro.guys;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridefen.alvaro.Contador;
import com.pridefen.alvaro.GameHarness;
import com.pridefen.alvaro.GameScreen;
import com.pridefen.alvaro.Player;
import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.*;

/** Each special enemy does its act in a round; the wait before its first act is cut short. */
public class SpecialEnemiesTest extends GameHarness {

    static <T extends Guy> T place(GameScreen play, T guy, float x, float y) {
        guy.init(x, y);
        play.grupoGuy.addActor(guy);
        return guy;
    }

    static float distance(Actor a, Player p) {
        return (float) Math.hypot(a.getX() - p.getX(), a.getY() - p.getY());
    }

    @Test
    public void harlequinRecoloursThePlainGuysItTouches() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        run(() -> {
            clearMiddle(play);
            Guy[] others = new Guy[2];
            for (int i = 0; i < others.length; i++) {
                others[i] = place(play, play.green ? play.redGuyPool.obtain() : play.greenGuyPool.obtain(), 100, 100);
            }
            place(play, new Harlequin(), 100, 100);
            play.stage.act();
            int recoloured = 0;
            for (Actor a : play.grupoGuy.getChildren()) {
                boolean inPlay = play.green ? a instanceof GreenGuy : a instanceof RedGuy;
                if (inPlay && a.getX() == 100 && a.getY() == 100) recoloured++;
            }
            for (Guy other : others) assertFalse(other.alive);
            assertEquals(2, recoloured);
        });
    }

    @Test
    public void timeStealerTakes300StepsOffTheClock() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        final int steps = on(() -> {
            clearMiddle(play);
            place(play, new TimeStealer(), 100, 100).cont = new Contador(1);
            return play.time.steps;
        });
        until("the time to be stolen", 3, () -> play.time.steps <= steps - 300);
    }

    @Test
    public void casterSummonsAPlainGuyOfTheColourInPlay() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        final int before = on(() -> {
            clearMiddle(play);
            place(play, new Caster(), 100, 100).cont = new Contador(1);
            return play.green ? play.num_green : play.num_red;
        });
        until("a summoned guy", 3, () -> (play.green ? play.num_green : play.num_red) == before + 1);
    }

    @Test
    public void laserGuysLaserPushesThePlayer() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        final float x = on(() -> {
            clearMiddle(play);
            place(play, new LaserGuy(), play.jugador.getX() - 100, play.jugador.getY()).cont = new Contador(1);
            return play.jugador.getX();
        });
        until("the push", 5, () -> play.jugador.getX() > x + 10);
    }

    @Test
    public void bombGuysBlastHurtsThePlayer() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        waitMortal(play);
        final BombGuy guy = on(() -> {
            clearMiddle(play);
            BombGuy g = place(play, new BombGuy(), play.jugador.getX() + 60, play.jugador.getY());
            g.cont = new Contador(1);
            return g;
        });
        until("the blast", 5, () -> play.jugador.vidas < 3);
        assertTrue(on(() -> distance(guy, play.jugador) > 30));
    }

    @Test
    public void shootersShotsHitThePlayer() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        Guy[] shooters = {new Dreadnought(), new FireGuy(), new MultiShotGuy()};
        for (int i = 0; i < shooters.length; i++) {
            final Guy shooter = shooters[i];
            final int lives = 3 - i;
            waitMortal(play);
            run(() -> {
                clearMiddle(play);
                Player p = play.jugador;
                // one of MultiShotGuy's ten shots flies out at 9 degrees
                place(play, shooter, p.getX() - 98.8f, p.getY() - 15.6f);
                if (shooter instanceof Dreadnought) ((Dreadnought) shooter).cont = new Contador(1);
                if (shooter instanceof FireGuy) ((FireGuy) shooter).cont = new Contador(1);
                if (shooter instanceof MultiShotGuy) ((MultiShotGuy) shooter).cont = new Contador(1);
            });
            until(shooter + " to hit", 5, () -> play.jugador.vidas < lives);
            run(() -> {
                shooter.remove();
                play.grupoShots.clear();
            });
        }
    }

    @Test
    public void aShotPastTwoWallsIsGoneWithOneBounceSoundAndNoneWithTheSoundOff() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        final int[] plays = new int[1];
        run(() -> {
            Sound real = game.gramola.fx_bounce_walls;
            game.gramola.fx_bounce_walls = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("play")) plays[0]++;
                        return method.getReturnType() == long.class ? 0L : null;
                    });
            try {
                for (boolean sound : new boolean[]{false, true}) {
                    game.sound = sound;
                    // a corner: past the left and the bottom wall at once
                    DirectionalShot shot = new DirectionalShot(5, 5, 0);
                    play.grupoShots.addActor(shot);
                    shot.act(0);
                    assertNull(shot.getParent());
                }
            } finally {
                game.gramola.fx_bounce_walls = real;
                game.sound = true;
            }
        });
        assertEquals(1, plays[0]);
    }

    @Test
    public void rockGuyLeadsItsFollowers() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        final RockGuy rock = on(() -> {
            clearMiddle(play);
            RockGuy r = new RockGuy(200, 240, 4);
            play.grupoGuy.addActor(r);
            return r;
        });
        final float start = on(() -> distance(rock, play.jugador));
        until("the rock to close in", 5, () -> distance(rock, play.jugador) < start - 30);
        run(() -> {
            // each segment steers at the one ahead of it, 30 behind it at the start
            for (RockGuyFollower f : rock.childs) {
                assertTrue(Math.hypot(f.getX() - f.head.getX(), f.getY() - f.head.getY()) < 100);
            }
        });
    }

    @Test
    public void alienGuyAndPersecutorChaseTheNearestPlayer() throws Exception {
        final GameScreen play = play("Ana", "Lima");
        final Guy[] chasers = on(() -> {
            clearMiddle(play);
            Player p = play.jugador;
            // the alien runs only within 80 of a player
            return new Guy[]{place(play, new AlienGuy(), p.getX() - 70, p.getY()), place(play, new GuyPersecutor(), 540, 100)};
        });
        final float persecutor = on(() -> distance(chasers[1], play.jugador));
        until("the alien to close in", 5, () -> distance(chasers[0], play.jugador) < 30);
        until("the persecutor to close in", 5, () -> distance(chasers[1], play.jugador) < persecutor - 40);
    }
}
