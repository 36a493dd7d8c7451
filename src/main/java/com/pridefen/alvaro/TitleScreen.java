/*
 * Runs the game's title menu. show() builds three scene2d stages (the star effect, the falling
 * title and the button table), and render() acts and draws them back to front each frame. The int
 * field menu records which page the shared table holds, and manageInput and pressBack dispatch
 * back-key and gamepad input on that value. Each page builder slides the UI stage down, rebuilds
 * the table inside a run action and slides it back, while the buttons that trigger a transition
 * set menu to 0 first so input is ignored mid-animation. Pressing play2 saves names and settings,
 * fades the music and the UI, and then switches to the GameScreen created in show().
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.codedisaster.steamworks.SteamAPI;
import com.pridefen.alvaro.Effects.TitleEffect;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Pantalla con el menu principal del juego y el titulo animado
 */
public class TitleScreen extends Pantalla {
    /**
     * Static, so it keeps growing across visits to this screen; render advances it at a quarter of
     * real time, so one second of frames adds 0.25.
     */
    static float stateTime;
    /**
     * play1 and play2 belong to the play page: play2 starts the game in every layout, while play1
     * only appears in the isOuya table and reopens the text prompts.
     */
    TextButton button1player, button2player, play1, play2, buttonHighScores, buttonOptions;
    /**
     * stage holds the button table and takes input, stage2 carries the title and stage3 the star
     * effect; render draws them in the order stage3, stage2, stage, so the buttons end up on top.
     */
    Stage stage, stage2, stage3;

    Table table;
    Label.LabelStyle labelStyle;
    /**
     * Created only when game.isOuya; each one stores its text (the location one also saves prefs)
     * and rebuilds the play table, even on cancel.
     */
    Input.TextInputListener nameListener, locationListener;
    private boolean to_play;//para que no le puedas dar dos veces al boton
    /**
     * Editable only in the non-isOuya layouts; their text is copied into the game fields only when
     * play2 is pressed.
     */
    TextField textName, textName2, textLocation;
    Title title;
    TitleEffect stars;
    /**
     * Kept as a field so pressBack can hide it while menu is 5.
     */
    Dialog dialog;
    /**
     * Stays null unless Steam was running when show() ran.
     */
    public SteamManager steamManager;
    /**
     * Width given to every menu button cell in each page layout.
     */
    private float buttonsWidth = 200;

/*
0=no hay menu
1=menu principal
2=play
3=highscores
4=opciones
5=about
 */
    public int menu = 0;
    /**
     * Set by play2; while true, render calls gramola.fadeOut on the intro music every frame.
     */
    boolean fading = false;


    public TitleScreen(MainGame game) {
        super(game);
    }

    /**
     * Builds everything afresh on each show: stages, widgets, listeners and a new GameScreen for
     * play2 to switch to. The menu itself is not built here; it appears only when the title drop
     * animation on stage2 finishes.
     */
    public void show() {
        if (SteamAPI.isSteamRunning()) {
            steamManager = new SteamManager();
        }
        Gdx.input.setCursorCatched(false);
        stage = new Stage();
        stage2 = new Stage();
        stage3 = new Stage();

        // Only the UI stage receives input; stage2 and stage3 are drawn but never hit.
        Gdx.input.setInputProcessor(stage);

        // These listeners exist only for the isOuya path, which asks for name and location through
        // system text prompts instead of the TextFields.
        if (game.isOuya) {
            nameListener = new Input.TextInputListener() {
                @Override
                public void input(String text) {
                    game.name = text;
                    createPlayTable();
                }

                @Override
                public void canceled() {
                    createPlayTable();
                }
            };
            locationListener = new Input.TextInputListener() {
                @Override
                public void input(String text) {
                    game.location = text;
                    Utilities.actualizarPrefs();
                    createPlayTable();
                }

                @Override
                public void canceled() {
                    createPlayTable();
                }
            };
        }


        // play2 switches to this instance after its fade; a new one is made on every show().
        game.gameScreen = new GameScreen(game);

        if (game.music) {
            // A tune that is already playing is left running instead of being restarted.
            if (!game.gramola.intro.isPlaying()) {
                game.gramola.intro.play();
            }

        }
        labelStyle = new Label.LabelStyle();
        labelStyle.font = game.fuente;

        title = new Title();
        // Star effect centred on the window, e.g. a 1280x720 window gives (640, 360).
        stars = new TitleEffect(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);

        //asignamos la pantalla en las variables globales
        game.screen = 1;

        // Title is 1024x64, centred horizontally (x = width/2 - 512) and placed 260 px below the
        // top; for 1280x720 that gives x = 128, y = 460.
        title.setBounds(Gdx.graphics.getWidth() / 2 - 512, Gdx.graphics.getHeight() - 260, 1024, 64);

        textName = new TextField(game.name, game.skin);
        textName2 = new TextField(game.name2, game.skin);
        textLocation = new TextField(game.location, game.skin);

        // Each field accepts at most 14 characters.
        textName.setMaxLength(14);
        textName2.setMaxLength(14);
        textLocation.setMaxLength(14);

        // Android shows no 2-player row in the main menu, so the single button reads Play.
        button1player = new TextButton(game.isAndroid ? "Play" : "1 Player", game.skin);
        button2player = new TextButton("2 Player", game.skin);
        buttonHighScores = new TextButton("HighScores", game.skin);
        buttonOptions = new TextButton("Options", game.skin);

        play1 = new TextButton("Change", game.skin);
        play2 = new TextButton("Play", game.skin);

        play1.pad(10);
        play2.pad(10);
        button1player.pad(10);
        button2player.pad(10);
        buttonHighScores.pad(10);
        buttonOptions.pad(10);

        // One table is reused by every page; each builder clears it before adding cells, and
        // bottom() anchors the content at the bottom of the stage.
        table = new Table(game.skin);
        table.bottom();


        stage.addActor(table);
        table.setFillParent(true);

        // Listeners go on the persistent buttons once here, so rebuilding the table never adds
        // duplicates to them.
        asignarListeners();

        stage3.addActor(stars);

        // Title drop: move stage2 up 480 instantly, add the title, bounce it back to 0 over 1.5 s,
        // then build the main menu. Until that last step menu stays 0, so back and gamepad input
        // do nothing during the intro.
        stage2.addAction(sequence(
                Actions.moveBy(0, 480, 0),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        stage2.addActor(title);
                    }

                }),
                Actions.moveTo(0, 0, 1.5f, Interpolation.bounce),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        crearMenu1();
                    }
                })

        ));


        // On desktop with at least one controller, the count is read from the current manager,
        // which is then replaced by a desktop one before the controller menu actor is attached.
        if (game.isOuya) {
            stage.addActor(new OuyaMenuManager(this));
        } else if (game.isDesktop && (game.controlManager.controllersCount > 0)) {
            game.controlManager = new ControlManagerDesktop();
            stage.addActor(new ControllerMenuManager(this));
        }

    }

    public void render(float delta) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        // Advances by a quarter of the frame time, e.g. a 0.016 s frame adds 0.004.
        stateTime += Gdx.graphics.getDeltaTime() / 4f;

        game.controlManager.act();
        //actualiza el stage y dibuja
        stage3.act();
        // Each apply(true) just before a draw re-centres the camera that all three viewports share
        // (see resize) for that stage's own world size.
        stage3.getViewport().apply(true);
        stage3.draw();

        stage2.act();
        stage2.getViewport().apply(true);
        stage2.draw();

        stage.act();

        // While Utilities.working is set, the UI stage still acts but is not drawn.
        if (!Utilities.working) {
            stage.getViewport().apply(true);
            stage.draw();
        }

        // animamos el fade al cargar la pantalla 2
        if (fading) {
            game.gramola.fadeOut(game.gramola.intro);
        }

        manageInput();
    }

    /**
     * Maps control input onto the current page: back goes to pressBack, and any gamepad button
     * clicks that page's default button. toggle() on a TextButton fires its ChangeListener, so
     * case 1 acts like clicking button1player (opening the play page) and case 2 like clicking
     * play2 (starting the game). Other menu values, including 0 during transitions, ignore the
     * press.
     */
    private void manageInput() {
        game.controlManager.act();
        if (game.controlManager.backPressed) {
            pressBack();
        }
        //para que funcione el gamepad
        if (game.controlManager.anyButtonJustPressed()) {
            switch (menu) {
                case 1:
                    button1player.toggle();
                    break;
                case 2:
                    play2.toggle();
                    break;
            }
        }
    }

    /**
     * Back-key handling by menu value: the main menu opens the exit dialog (not on isOuya), pages
     * 2 to 4 return to the main menu, and the About dialog (5) closes back to options. Values 0
     * and -1 match no case, so back is ignored during slides and once the exit dialog is open.
     */
    void pressBack() {
        switch (menu) {
            case 1:
                if (!game.isOuya) {
                    Utilities.getExitDialog(stage);
                    //que no se cree mas otro, pulsando el boton back o moviendo demasiado el dedo..ya se congela
                    menu = -1;
                    if (game.sound) {
                        game.gramola.fx_gui.play();//clicjo
                    }
                }
                break;
            case 2:
            case 3:
            case 4:
                // Stays 0 until crearMenu1's queued action sets it to 1.
                menu = 0;
                if (game.sound) {
                    game.gramola.fx_gui.play();//clicjo
                }

                // crearMenu1 only appends a moveTo(0,0), so with the stage already at rest the
                // table is rebuilt without a slide.
                crearMenu1();
                break;
            case 5:
                dialog.hide();
                if (game.sound) {
                    game.gramola.fx_gui.play();//clicjo

                }
                // Returns to the options page, which is still in the table beneath the dialog.
                menu = 4;
                break;
        }

    }

    /**
     * The UI stage uses a fixed virtual world MainGame.VIRTUAL_WIDTH wide and 512 high,
     * letterboxed by FitViewport, while the title and star stages use the current window size as
     * their world, one unit per pixel. All three viewports are given stage's camera, which is why
     * render applies each viewport just before drawing it.
     */
    public void resize(int width, int height) {
        stage.setViewport(new FitViewport(MainGame.VIRTUAL_WIDTH, 512, stage.getCamera()));
        stage.getViewport().update(width, height, true);

        stage2.setViewport(new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), stage.getCamera()));
        stage2.getViewport().update(width, height, true);

        stage3.setViewport(new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), stage.getCamera()));
        stage3.getViewport().update(width, height, true);
    }

    public void hide() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
        stage.dispose();
        stage2.dispose();
        stage3.dispose();
    }

    /**
     * The rebuild is queued as an action on stage, so it runs on the next stage.act rather than at
     * once, and menu becomes 1 only then. Rows: 1-player, 2-player (not on Android), high scores,
     * and options (only when not isOuya and options_available is set).
     */
    private void crearMenu1() {
        stage.addAction(sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        menu = 1;

                        table.clear();
                        table.padBottom(96);
                        table.add(button1player).width(buttonsWidth).pad(10);
                        table.row();
                        if (!game.isAndroid) {
                            table.add(button2player).width(buttonsWidth).pad(10);
                        }
                        table.row();
                        table.add(buttonHighScores).width(buttonsWidth).pad(10);
                        table.row();

                        if (!game.isOuya && game.options_available) {
                            table.add(buttonOptions).width(buttonsWidth).pad(10);
                        }

                        //comprobamos si hay algun mando conectado
                        if (game.controlManager.controllersCount == 0) {
                            button2player.setDisabled(true);
                            button2player.addAction(alpha(0.5f));
                        }

                    }
                }),
                Actions.moveTo(0, 0, 0.3f)
        ));
    }

    /**
     * isOuya layout for the play page: read-only labels with the current name and location, play2
     * to start and play1 to enter both values again. The text listeners call it after each prompt,
     * so the labels show the new values.
     */
    private void createPlayTable() {
        table.clear();
        table.padBottom(game.isOuya ? 116 : 180);
        table.add(new Label("Name: " + game.name, labelStyle)).padLeft(20).align(0);
        table.row();
        table.add(new Label("Location:" + game.location, labelStyle)).padLeft(20).align(0);
        table.row();
        table.add(play2).width(buttonsWidth).colspan(2).padTop(10);
        table.row();
        table.add(play1).width(buttonsWidth).colspan(2).padTop(10);
    }

    /**
     * Ouya only. The dialog asked last shows on top, so the name is asked before the location.
     */
    private void askNameAndLocation() {
        Gdx.input.getTextInput(locationListener, "Location", game.location, "");
        Gdx.input.getTextInput(nameListener, "Name", game.name, "");
    }

    /**
     * One-player page. It flags single play and clears changed, slides the UI stage down by its
     * own height over 0.3 s, rebuilds the table (prompts or labels on isOuya, otherwise editable
     * fields) and slides back to 0 over 0.3 s. menu becomes 2 only after the slide-out, so gamepad
     * presses before that do nothing.
     */
    private void crearMenuPlay() {
        MainGame mg = (MainGame) Gdx.app.getApplicationListener();
        mg.two_player = false;
        mg.changed = false;
        stage.addAction(sequence(
                Actions.moveBy(0, -stage.getHeight(), 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        menu = 2;
                        if (game.isOuya) {
                            // With an empty name the player is asked for it; the Ouya text
                            // listeners rebuild the table through createPlayTable once input arrives.
                            if (!game.name.equals("")) {
                                createPlayTable();
                            } else {
                                askNameAndLocation();
                            }
                        } else {
                            table.clear();
                            table.padBottom(96);
                            Label nameLabel = new Label("Name:", labelStyle);
                            table.add(nameLabel).padLeft(20).align(Align.center);
                            table.add(textName);
                            table.row();

                            Label locLabel = new Label("Location:", labelStyle);
                            table.add(locLabel).pad(20).align(Align.center);
                            table.add(textLocation);
                            table.row();

                            table.add(play2).width(buttonsWidth).colspan(2).padTop(10);
                        }
                    }
                }),
                Actions.moveTo(0, 0, 0.3f)
        ));
    }

    /**
     * Same flow as crearMenuPlay, but with two_player set and, outside isOuya, an extra field for
     * the second name; the isOuya branch still asks for only one name.
     */
    private void crearMenuPlay2() {

        MainGame mg = (MainGame) Gdx.app.getApplicationListener();
        mg.two_player = true;
        mg.changed = false;
        stage.addAction(sequence(
                Actions.moveBy(0, -stage.getHeight(), 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        menu = 2;
                        if (game.isOuya) {
                            if (!game.name.equals("")) {
                                createPlayTable();
                            } else {
                                askNameAndLocation();
                            }
                        } else {

                            table.clear();
                            table.padBottom(96);

                            Label nameLabel = new Label("PLAYER 1:", labelStyle);
                            table.add(nameLabel).pad(10).align(Align.center);
                            table.add(textName);
                            table.row();

                            Label nameLabel2 = new Label("PLAYER 2:", labelStyle);
                            table.add(nameLabel2).pad(10).align(Align.center);
                            table.add(textName2);
                            table.row();

                            Label locLabel = new Label("Location:", labelStyle);
                            table.add(locLabel).pad(10).align(Align.center);
                            table.add(textLocation);
                            table.row();

                            table.add(play2).width(buttonsWidth).colspan(2).padTop(10);

                        }

                    }
                }),
                Actions.moveTo(0, 0, 0.3f)
        ));


    }

    /**
     * Slides out, shows the high-score page with menu 3, slides back, and only then arms the
     * listener that returns to the main menu.
     */
    private void crearMenuHighScores() {


        stage.addAction(sequence(
                Actions.moveBy(0, -stage.getHeight(), 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        menu = 3;

                        table.clear();
                        // The label is the first cell in the table; Utilities.obtenerTabla then
                        // gets the same table.
                        table.add(new Label("SPACE TRAVELING...", game.skin));

                        Utilities.obtenerTabla(table);

                    }
                }),
                Actions.moveTo(0, 0, 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // A listener on the whole stage ends the page: a touchDown while menu is 3
                        // plays the click and rebuilds the main menu, and on other pages the check
                        // makes it do nothing. Returning false lets the event go on to other
                        // listeners.
                        stage.addListener(new ClickListener(Input.Buttons.RIGHT) {
                            //se asigna dentro del run para que no se ejecute si se pulsa antes que el run
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                                     int button) {
                                //si se ha terminado el dialogo se permite volver a pulsar en cualquier sito
                                if (menu == 3) {
                                    MainGame mg = (MainGame) Gdx.app.getApplicationListener();
                                    if (game.sound) {
                                        mg.gramola.fx_gui.play();//clicjo
                                    }
                                    menu = 0;
                                    crearMenu1();

                                }
                                return false;
                            }
                        });
                    }
                })



        ));

    }

    /**
     * Options page: rows of ON/OFF check-box pairs in ButtonGroups for vibration (Android and iOS
     * only), blood, music, sound and tutorial, then BACK and About. Each group is checked from the
     * current setting before its listener is attached, so that initial selection does not flip the
     * flag.
     */
    private void crearMenuOptions() {

        stage.addAction(sequence(
                Actions.moveBy(0, -stage.getHeight(), 0.3f),
                Actions.run(new Runnable() {
                    public void run() {
                        menu = 4;
                        table.clear();
                        table.padBottom(42);
                        ButtonGroup bg;

                        if (game.isAndroid || game.isIos) {
                            table.add(new Label("Vibration ", game.skin)).align(Align.center);
                            bg = new ButtonGroup();
                            CheckBox vibOn = new CheckBox("ON", game.skin);

                            bg.add(vibOn);
                            table.add(vibOn);

                            CheckBox vibOff = new CheckBox("OFF", game.skin);
                            bg.add(vibOff);

                            if (game.vibrator) {
                                // setChecked on a ButtonGroup picks the box whose label text
                                // matches, here "ON" or "OFF".
                                bg.setChecked("ON");
                            } else {
                                bg.setChecked("OFF");
                            }

                            table.add(vibOff);
                            table.row().padTop(10);

                            // The listener sits only on the ON box. The group keeps exactly one
                            // box checked, so clicking OFF unchecks ON and fires the same change
                            // event, and every switch flips the boolean once and sets changed.
                            vibOn.addListener(new ChangeListener() {
                                @Override
                                public void changed(ChangeEvent event, Actor actor) {
                                    MainGame mg = (MainGame) Gdx.app.getApplicationListener();
                                    mg.vibrator = !mg.vibrator;
                                    if (game.sound) {
                                        mg.gramola.fx_sel.play();//clicjo
                                    }
                                    mg.changed = true;
                                }
                            });
                        }

                        table.add(new Label("Blood", game.skin)).align(Align.center);
                        ButtonGroup bgBlood = new ButtonGroup();
                        CheckBox bloodOn = new CheckBox("ON", game.skin);
                        bgBlood.add(bloodOn);
                        table.add(bloodOn);

                        CheckBox bloodOff = new CheckBox("OFF", game.skin);
                        bgBlood.add(bloodOff);
                        if (game.blood) {
                            bgBlood.setChecked("ON");
                        } else {
                            bgBlood.setChecked("OFF");
                        }

                        table.add(bloodOff);
                        table.row().padTop(10);

                        bloodOn.addListener(new ChangeListener() {
                            @Override
                            public void changed(ChangeEvent event, Actor actor) {
                                MainGame mg = (MainGame) Gdx.app.getApplicationListener();
                                mg.blood = !mg.blood;
                                if (game.sound) {
                                    mg.gramola.fx_sel.play();//clicjo
                                }
                                mg.changed = true;

                            }
                        });


                        table.add(new Label("Music", game.skin)).align(Align.center);
                        ButtonGroup bgMusic = new ButtonGroup();
                        CheckBox musicOn = new CheckBox("ON", game.skin);
                        bgMusic.add(musicOn);
                        table.add(musicOn);


                        CheckBox musicOff = new CheckBox("OFF", game.skin);
                        bgMusic.add(musicOff);
                        if (game.music) {
                            bgMusic.setChecked("ON");
                        } else {
                            bgMusic.setChecked("OFF");
                        }

                        table.add(musicOff);
                        table.row().padTop(10);

                        musicOn.addListener(new ChangeListener() {
                            @Override
                            public void changed(ChangeEvent event, Actor actor) {
                                MainGame mg = (MainGame) Gdx.app.getApplicationListener();
                                mg.music = !mg.music;

                                // The music switch takes effect at once by starting or stopping
                                // the intro track, not only after prefs are saved.
                                if (mg.music) {
                                    mg.gramola.intro.play();
                                }
                                //parar la musica por programa
                                else {
                                    mg.gramola.intro.stop();
                                }

                                if (game.sound) {
                                    mg.gramola.fx_sel.play();//clicjo
                                }
                                mg.changed = true;
                            }
                        });

                        table.add(new Label("Sound", game.skin)).align(Align.center);
                        ButtonGroup bgSound = new ButtonGroup();
                        CheckBox soundOn = new CheckBox("ON", game.skin);
                        bgSound.add(soundOn);
                        table.add(soundOn);

                        CheckBox soundOff = new CheckBox("OFF", game.skin);
                        bgSound.add(soundOff);

                        if (game.sound) {
                            bgSound.setChecked("ON");
                        } else {
                            bgSound.setChecked("OFF");
                        }

                        table.add(soundOff);
                        table.row().padTop(10);

                        soundOn.addListener(new ChangeListener() {
                            @Override
                            public void changed(ChangeEvent event, Actor actor) {
                                MainGame mg = (MainGame) Gdx.app.getApplicationListener();
                                mg.sound = !mg.sound;
                                if (game.sound) {
                                    mg.gramola.fx_sel.play();//clicjo
                                }
                                mg.changed = true;
                            }
                        });


                        table.add(new Label("Tutorial", game.skin)).align(Align.center);
                        ButtonGroup bgTuto = new ButtonGroup();
                        CheckBox tutoOn = new CheckBox("ON", game.skin);
                        bgTuto.add(tutoOn);
                        table.add(tutoOn);

                        CheckBox tutoOff = new CheckBox("OFF", game.skin);
                        bgTuto.add(tutoOff);

                        if (game.tuto) {
                            bgTuto.setChecked("ON");
                        } else {
                            bgTuto.setChecked("OFF");
                        }

                        table.add(tutoOff);
                        table.row().padTop(10);

                        tutoOn.addListener(new ChangeListener() {
                            @Override
                            public void changed(ChangeEvent event, Actor actor) {
                                game.changed = true;
                                game.tuto = !game.tuto;
                                if (game.sound) {
                                    game.gramola.fx_sel.play();//clicjo
                                }
                            }
                        });


                        // Saves preferences only when a toggle set mg.changed; crearMenu1 then
                        // rebuilds the main menu in place and sets menu back to 1.
                        TextButton backButton = new TextButton("BACK", game.skin);
                        backButton.pad(10);
                        table.add(backButton).width(buttonsWidth).colspan(3).padTop(30);
                        backButton.addListener(new ChangeListener() {
                            @Override
                            public void changed(ChangeEvent event, Actor actor) {
                                MainGame mg = (MainGame) Gdx.app.getApplicationListener();
                                if (mg.changed) {
                                    Utilities.actualizarPrefs();
                                }

                                if (game.sound) {
                                    mg.gramola.fx_gui.play();//clicjo
                                }
                                crearMenu1();
                            }
                        });

                        table.row();

                        TextButton about = new TextButton("About", game.skin);
                        about.pad(10);
                        table.add(about).width(buttonsWidth).colspan(3).padTop(10);
                        about.addListener(new ChangeListener() {
                            @Override
                            public void changed(ChangeEvent event, Actor actor) {
                                // menu 5 lets the back key hide this dialog and return to options.
                                menu = 5;

                                // A new Dialog is built on every press; the OK button added
                                // through dialog.button closes it when clicked.
                                dialog = new Dialog("About", game.skin);
                                Label label = new Label("Alex Romero .. Design, sound, development\n\nSam Ortega   .. testing, good ideas", game.skin);
                                label.setFontScale(.75f);
                                Label label2 = new Label("\n\nV107 made with libgdx", game.skin);
                                label2.setAlignment(Align.center);
                                label2.setFontScale(.75f);

                                TextButton exitButton = new TextButton("OK", game.skin);
                                exitButton.pad(5);


                                dialog.padBottom(20);
                                dialog.getContentTable().add(label).padLeft(20).padTop(20).width(540).row();
                                dialog.getContentTable().add(label2).padLeft(20).width(540).row();
                                dialog.button(exitButton).padTop(20);

                                dialog.show(stage);
                                dialog.setMovable(false);
                            }

                        });

                    }
                }),
                Actions.moveTo(0, 0, 0.3f)
        ));


    }

    /**
     * Wires the persistent buttons once per show(). Each main-menu button sets menu to 0 first, so
     * back and gamepad input are ignored during the slide, plays the confirm sound and calls its
     * page builder.
     */
    private void asignarListeners() {
        button1player.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                menu = 0;
                if (game.sound) {
                    game.gramola.fx_gui_ok.play();//clicjo
                }
                crearMenuPlay();
            }
        });

        button2player.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                menu = 0;
                if (game.sound) {
                    game.gramola.fx_gui_ok.play();//clicjo
                }
                crearMenuPlay2();
            }
        });

        buttonHighScores.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                menu = 0;
                if (game.sound) {
                    game.gramola.fx_gui_ok.play();//clicjo
                }
                crearMenuHighScores();
            }
        });

        buttonOptions.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                menu = 0;
                if (game.sound) {
                    game.gramola.fx_gui_ok.play();//clicjo
                }
                crearMenuOptions();
            }
        });

        play1.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Reopens both prompts; their listeners exist only on isOuya, the only layout that
                // shows play1.
                askNameAndLocation();
            }
        });
        play2.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                //si se ha pulsado ya y se ha iniciado el juego pasamos olimpicamente
                if (!to_play) {

                    // Never reset here, so every later press or gamepad toggle is ignored until
                    // show() rebuilds the screen.
                    to_play = true;

                    MainGame mg = (MainGame) Gdx.app.getApplicationListener();

                    fading = true;

                    // On isOuya the values have already come from the prompts.
                    if (!game.isOuya) {
                        // equalsIgnoreCase means an edit that only changes letter case is not
                        // copied; e.g. typing "bob" over a stored "Bob" keeps "Bob".
                        if (!textName.getText().equalsIgnoreCase(mg.name)) {
                            mg.name = textName.getText();
                        }
                        if (!textName2.getText().equalsIgnoreCase(mg.name2)) {
                            mg.name2 = textName2.getText();
                        }
                        if (!textLocation.getText().equalsIgnoreCase(mg.location)) {
                            mg.location = textLocation.getText();
                        }
                    }

                    if (game.sound) {
                        mg.gramola.fx_gui_ok.play();//clicjo
                    }
                    // Preferences are saved on every start, whether or not anything changed.
                    Utilities.actualizarPrefs();
                    stars.end();
                    // The UI fades over 1 s, waits another 1.4 s, then switches screens, 2.4 s
                    // after the press; meanwhile fading keeps lowering the intro music in render.
                    stage.addAction(sequence(
                            fadeOut(1f),
                            delay(1.4f),
                            run(new Runnable() {
                                @Override
                                public void run() {
                                    game.setScreen(game.gameScreen);
                                }
                            })
                    ));

                    // The title stage moves up 960 px over 0.4 s while the UI fades.
                    stage2.addAction(Actions.moveBy(0, 960, 0.4f));


                }

            }
        });
    }

}
