/*
 * Sends and fetches scores from a server over HTTP POST and builds scene2d widgets around the
 * results, and also handles preferences and the exit and pause dialogs. obtenerTabla requests the
 * board and passes the reply to the render thread, which either fills the table through crearTabla
 * or shows a failure label. enviarDatos posts one score and ignores the reply. crearTabla and the
 * empty-reply path change the table only while screen 3 or title menu 3 is showing, and they set
 * working around that change. The exit and pause buttons save settings through actualizarPrefs
 * before leaving.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.pridefen.alvaro.menuhelpers.PauseMenuHelper;

import java.util.HashMap;

/**
 * Static helpers for the score server, preferences and dialogs. The static buttons and exitDialog
 * always hold the most recently built ones.
 */
public class Utilities {
    /**
     * The scores.url system property overrides the server address; without it the built-in default
     * is used.
     */
    static String url=System.getProperty("scores.url", "https://scores.example/sbf.php");
    public static TextButton exit,cancel,pauseBackButton,pauseExitButton;
    public static Dialog exitDialog;
    /**
     * Set only for the length of a table rebuild on the render thread.
     */
    static boolean working=false;
    static final String aboutText="Sam Porter .. Design, sound, development\n\nLee Porter   .. testing, good ideas";
    static final String aboutText2="\n\nV107 made with libgdx";

    public static void obtenerTabla(final Table table){
        HashMap<String, String> params = new HashMap<String, String>();
        final Net.HttpRequest conex = new Net.HttpRequest(Net.HttpMethods.POST);
        // The timeout is 10 seconds; a request that fails is reported through failed, which shows
        // CONNECTION FAILED.
        conex.setTimeOut(10000);
        conex.setUrl(url);
        // The body is the form-encoded key recuperarTabla with a one-space value.
        params.put("recuperarTabla", " ");
        conex.setContent(HttpParametersUtils.convertHttpParameters(params));

        Gdx.net.sendHttpRequest(conex, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // The body is read inside the callback and captured as final for the runnable.
                final String s = httpResponse.getResultAsString();

                // This runs on the network thread, so the table is rebuilt on the render thread,
                // which draws it.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body is shown as NETWORK FAILED. Any other body is parsed as
                        // JSON; crearTabla expects an array of objects with score, name and
                        // location strings.
                        if(!s.equals("")){
                            JsonReader json=new JsonReader();
                            JsonValue map=json.parse(s);

                            crearTabla(map,table);
                        }else{
                            MainGame mg = ((MainGame) Gdx.app.getApplicationListener());
                            working=true;
                            // The table is changed only while the board is visible, so a late
                            // reply leaves any other menu's table alone.
                            if (mg.screen == 3 || mg.titleScreen.menu==3) {
                                table.padBottom(96);
                                table.clearChildren();

                                table.add(new Label("NETWORK FAILED", mg.skin));
                                table.row();
                            }
                            working=false;
                        }
                    }
                });
            }

            @Override
            public void failed(Throwable t) {
                final MainGame mg = ((MainGame) Gdx.app.getApplicationListener());

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // clear() also drops the table's actions and listeners, unlike the
                        // clearChildren calls elsewhere. This failure label is added whatever
                        // screen is showing.
                        table.clear();
                        table.padBottom(96);
                        table.add(new Label("CONNECTION FAILED", mg.skin));
                        table.row();
                    }
                });
            }

            @Override
            public void cancelled() {

            }
        });
    }

    public static void enviarDatos(int score,String name,String location){
        HashMap<String, String> params = new HashMap<String, String>();
        final Net.HttpRequest conex = new Net.HttpRequest(Net.HttpMethods.POST);
        // No timeout is set here, so the library default applies.
        conex.setUrl(url);

        params.put("enviarPartida","yes");
        params.put("score", String.valueOf(score));
        params.put("name", name);
        params.put("location", location);

        conex.setContent(HttpParametersUtils.convertHttpParameters(params));
        Gdx.net.sendHttpRequest(conex, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // The reply is read and discarded; a failure is only printed to standard output.
                httpResponse.getResultAsString();
            }

            @Override
            public void failed(Throwable t) {
                System.out.println("error envio");
            }

            @Override
            public void cancelled() {

            }
        });

    }

    public static void crearTabla(JsonValue map,Table table) {
        working=true;
        MainGame mg = ((MainGame) Gdx.app.getApplicationListener());
        if (mg.screen == 3 || mg.titleScreen.menu==3) {
            table.clearChildren();
            table.padBottom(15);
            Label b = new Label("HALL OF FAME:", mg.skin);
            // The header spans four columns: rank, score, name and location.
            table.add(b).padBottom(15).colspan(4);

            Color color;
            for (int i = 0; i < map.size; i++) {
                // Rows alternate pink and blue, starting with pink at rank 1.
                if (i % 2 == 0) {
                    color = mg.colorPink;
                } else {
                    color = mg.colorBlue;
                }
                table.row();
                // A new style is built for each row because the colour differs; the font is
                // shared.
                Label.LabelStyle labelStyle = new Label.LabelStyle();
                labelStyle.font = mg.fontSmall;
                labelStyle.fontColor = color;
                table.add(new Label((String.valueOf(i + 1) + "."), labelStyle)).padLeft(5).padBottom(5).align(Align.right);
                table.add(new Label((map.get(i).getString("score")), labelStyle)).padLeft(15).padBottom(5).align(Align.left);
                table.add(new Label((map.get(i).getString("name")), labelStyle)).padLeft(10).padBottom(5).align(Align.left);
                table.add(new Label((map.get(i).getString("location")), labelStyle)).padLeft(15).padBottom(5).align(Align.left);
            }
            // The last entry holds the lowest score on the board
            if (map.size > 0) {
                // For example, with ten rows whose last score is "1200", minHighScore becomes
                // 1200. Integer.parseInt throws NumberFormatException if the score is not an
                // integer string.
                mg.prefs.putInteger("minHighScore", Integer.parseInt(map.get(map.size - 1).getString("score")));
            }
            // The flush runs even for an empty board, which leaves minHighScore unchanged.
            mg.prefs.flush();

        }
        working=false;
    }

    public static void actualizarPrefs(){
        MainGame mg = ((MainGame) Gdx.app.getApplicationListener());
        // Every setting is written, then flushed once at the end.
        mg.prefs.putString("name",mg.name);
        mg.prefs.putString("name2",mg.name2);
        mg.prefs.putString("location", mg.location);
        mg.prefs.putBoolean("blood", mg.blood);
        mg.prefs.putBoolean("vibrator", mg.vibrator);
        mg.prefs.putBoolean("tuto", mg.tuto);
        mg.prefs.putBoolean("sound", mg.sound);
        mg.prefs.putBoolean("music", mg.music);
        mg.prefs.flush();
    }

    public static void getExitDialog(Stage stage) {
        final MainGame mg = ((MainGame) Gdx.app.getApplicationListener());
        // menu is -1 while the dialog is up; cancel sets it back to 1 unless screen is 2.
        mg.titleScreen.menu=-1;
        exitDialog = new Dialog("", mg.skin);

        exit = new TextButton("exit", mg.skin);
        exit.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                actualizarPrefs();
                // Settings are saved before the application exits.
                Gdx.app.exit();
            }
        });
        cancel = new TextButton("cancel", mg.skin);
        cancel.pad(10);
        exit.pad(10);
        cancel.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                exitDialog.hide();
                ((MainGame) Gdx.app.getApplicationListener()).resume();
                if(mg.screen!=2)
                    mg.titleScreen.menu=1;
            }
        });

        exitDialog.text("EXIT GAME?");
        exitDialog.row();
        exitDialog.add(exit).width(200).colspan(3).pad(10);

        exitDialog.row();
        exitDialog.add(cancel).width(200).colspan(3).pad(10);

        exitDialog.setMovable(false);
        exitDialog.show(stage);
        // On screen 1 the dialog is moved 76 units down (38+19+19). Elsewhere it copies the size
        // and position of gameScreen.dialog so it sits exactly over it.
        if(mg.screen==1){
            exitDialog.setY(exitDialog.getY()-(38+19+19));
        }else{
            exitDialog.setWidth(mg.gameScreen.dialog.getWidth());
            exitDialog.setHeight(mg.gameScreen.dialog.getHeight());
            exitDialog.setPosition(mg.gameScreen.dialog.getX(), mg.gameScreen.dialog.getY());
        }
    }



    /**
     * Appends BACK and EXIT rows to a dialog the caller supplies; building and showing that dialog
     * is left to the caller.
     */
    public static void prepararMenuPause(Dialog dialog) {
        MainGame mg = ((MainGame) Gdx.app.getApplicationListener());
        dialog.row().padTop(10);
        pauseBackButton = new TextButton("BACK", mg.skin);
        pauseBackButton.pad(10);
        dialog.add(pauseBackButton).width(200).colspan(3).pad(10);
        pauseBackButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                MainGame mg = ((MainGame) Gdx.app.getApplicationListener());
                actualizarPrefs();
                // BACK saves settings, clears the pause helper's active flag, then resumes play in
                // that order.
                PauseMenuHelper.Instance().active=false;
                mg.gameScreen.resumePlay();
            }
        });
        dialog.row();
        pauseExitButton = new TextButton("EXIT", mg.skin);
        pauseExitButton.pad(10);
        dialog.add(pauseExitButton).width(200).colspan(3).pad(10);
        pauseExitButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                MainGame mg = ((MainGame) Gdx.app.getApplicationListener());
                // EXIT saves only when mg.changed is set. It then stops the theme and shows a
                // freshly built TitleScreen.
                if(mg.changed){
                    actualizarPrefs();
                }
                mg.gramola.play_theme.stop();
                mg.titleScreen = new TitleScreen(mg);
                mg.setScreen(mg.titleScreen);
            }
        });
        dialog.setMovable(false);


    }
}
