package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;

public class OuyaTest extends GameHarness {
    final List<String> asked = new ArrayList<String>();

    /**
     * Wraps Gdx.input, which the backend sets anew before each frame, so it holds only within the
     * step that calls this: text input is recorded and answered.
     */
    void install() {
        final Input real = Gdx.input;
        if (!Proxy.isProxyClass(real.getClass())) {
            Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[]{Input.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method m, final Object[] args) throws Throwable {
                    if (m.getName().equals("getTextInput")) {
                        final String title = (String) args[1];
                        asked.add(title);
                        Gdx.app.postRunnable(new Runnable() {
                            public void run() {
                                ((Input.TextInputListener) args[0]).input(title.equals("Name") ? "Zoe" : "Quito");
                            }
                        });
                        return null;
                    }
                    try {
                        return m.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            });
        }
    }

    @Test
    public void anEmptyNameIsAskedForAndChangeAsksAgain() throws Exception {
        start();
        run(new Runnable() {
            public void run() {
                game.isOuya = true;
                game.name = "";
            }
        });
        try {
            final TitleScreen title = toTitle();
            run(new Runnable() {
                public void run() {
                    install();
                    title.button1player.toggle();
                    // the slide out, then the action that builds the play menu
                    title.stage.act(0.31f);
                    title.stage.act(0);
                }
            });
            until("the play table", 5, new Callable<Boolean>() {
                public Boolean call() {
                    return title.table.getChildren().contains(title.play1, true);
                }
            });
            run(new Runnable() {
                public void run() {
                    assertTrue(asked.contains("Name"));
                    List<String> labels = new ArrayList<String>();
                    for (Actor a : title.table.getChildren()) {
                        if (a instanceof Label) labels.add(((Label) a).getText().toString());
                    }
                    assertTrue(labels.toString(), labels.contains("Name: Zoe"));
                    assertTrue(title.table.getChildren().contains(title.play2, true));
                    asked.clear();
                    install();
                    title.play1.toggle();
                    assertTrue(asked.contains("Name"));
                }
            });
        } finally {
            run(new Runnable() {
                public void run() {
                    game.isOuya = false;
                }
            });
        }
    }
}
