/*
 * Runs one play session: show() builds the pools, the two stages and the layered actor groups,
 * then starts the first level, and render() runs each frame. Each frame it shakes the camera when
 * asked and draws the star stage2 behind the main stage. It then returns dead effects and guys to
 * their pools, polls the controls, toggles the pause dialog on back, and advances the world
 * through control() and stage.act() only while unpaused. control() watches the countdown and
 * starts the next level once no guys of the current colour remain. gameOver() freezes play, sends
 * the scores and, after a delay and a fade, switches to the end screen.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.codedisaster.steamworks.SteamAPI;
import com.pridefen.alvaro.Effects.Effect;
import com.pridefen.alvaro.Effects.GreenDust;
import com.pridefen.alvaro.Effects.GreenParticlePool;
import com.pridefen.alvaro.Effects.RedDust;
import com.pridefen.alvaro.Effects.RedParticlePool;
import com.pridefen.alvaro.Effects.XplosionParticle;
import com.pridefen.alvaro.Effects.XplosionParticlePool;
import com.pridefen.alvaro.guys.GreenGuy;
import com.pridefen.alvaro.guys.GreenGuy2;
import com.pridefen.alvaro.guys.Guy;
import com.pridefen.alvaro.guys.RedGuy;
import com.pridefen.alvaro.guys.RedGuy2;
import com.pridefen.alvaro.menuhelpers.PauseMenuHelper;

public class GameScreen extends Pantalla {
    public Stage stage;
    public Stage stage2;
    public Contador time;
    public Group grupoEffects;
    public Group grupoGuy;
    public Group grupoShots;
    public Group grupoBlood;
    public Group grupoItem;
    public Group grupoSigns;
    public GreenGuyPool greenGuyPool;
    public GreenGuy2Pool greenGuy2Pool;
    public RedGuyPool redGuyPool;
    public RedGuy2Pool redGuy2Pool;
    public RedParticlePool redParticlePool;
    public GreenParticlePool greenParticlePool;
    public XplosionParticlePool xplosionParticlePool;
    /**
     * Frames of shake left; cameraShake() lowers it by one per frame and puts the view back when
     * it reaches zero.
     */
    public int cameraShakeTime;
    public StarBacks starBacks;
    public Player jugador;
    public Player jugador2;
    public float stateTime;
    /**
     * Picks which colour control() counts to decide that a level is cleared: green guys when true,
     * red guys otherwise.
     */
    public boolean green=false;
    public int num_green;
    public int num_red;
    public boolean gameOver;
    public Dialog dialog = new Dialog("    PAUSE", game.skin);
    public int score=0, score2=0,level=0;
    public int players;
    /**
     * Players still in play; closestPlayer() skips the distance test when this is 1.
     */
    public int players_left;

    /**
     * Nanosecond time of the last clock check in control().
     */
    private long last=0;
    /**
     * Value handed to the start countdown timeStart in show().
     */
    public int restTime=90;

    UI ui;
    Background back;
    BackgroundWalls walls;
    Contador timeStart;
    FPSLogger fps;
    float brake=1;
    boolean timeFast=false,pause=false;
    /**
     * Cleared by gameOver(), after which control() stops counting play time and checking the
     * countdown but still counts guys.
     */
    public boolean run=true;
    byte repeatColor;
    /**
     * Screen offsets of the main viewport saved by resize(), the rest position that cameraShake()
     * jitters around and restores.
     */
    private int viewportX;
    private int viewportY;
    /**
     * Seconds of unpaused play while run is true, fed to the time achievements.
     */
    private float elapsed_time;

    public GameScreen (MainGame game){
        super(game);
    }

    @Override
    public void show() {

        // Hides and locks the mouse cursor for play; stop() releases it and resumePlay() catches
        // it again.
        Gdx.input.setCursorCatched(true);
        game.memoScore=0;
        game.memoScore2=0;
        players = game.two_player ? 2 : 1;
        players_left=players;
        game.titleScreen=null;
        starBacks = new StarBacks(game.isOuya ? 192 : 84);

        // Releases the previous play track before a new Music object replaces it, so repeated
        // show() calls keep only one instance.
        if (game.gramola.play_theme!=null){
            game.gramola.play_theme.dispose();
        }

        game.gramola.play_theme=Gdx.audio.newMusic(Gdx.files.internal("data/sound/play_theme.mp3"));
        game.gramola.play_theme.setLooping(true);
        game.gramola.play_theme.setVolume(0.8f);

        if (game.music){
            game.gramola.play_theme.play();
        }

        // Fresh pools on every show(); render() frees dead actors into these so later spawns can
        // reuse them.
        greenGuyPool = new GreenGuyPool();
        greenGuy2Pool = new GreenGuy2Pool();
        redGuyPool = new RedGuyPool();
        redGuy2Pool = new RedGuy2Pool();
        redParticlePool = new RedParticlePool();
        greenParticlePool = new GreenParticlePool();
        xplosionParticlePool = new XplosionParticlePool();

        game.screen=2;
        game.titleScreen=null;

        stage = new Stage();
        stage.setViewport(new FitViewport(MainGame.VIRTUAL_WIDTH, MainGame.VIRTUAL_HEIGHT));

        Utilities.prepararMenuPause(dialog);

        // stage2 holds only the star background, and render() draws it before stage, so it sits
        // behind everything.
        stage2 = new Stage();
        stage2.addActor(starBacks);
        ui=new UI();

        // Order of addActor on the stage is draw order: background, blood, walls, guys, shots, UI,
        // players, items, effects, signs, each drawn over the ones before.
        grupoGuy = new Group();
        grupoGuy.setTransform(false);
        grupoItem = new Group();
        grupoEffects = new Group();
        grupoBlood = new Group();
        grupoShots = new Group();
        grupoShots.setTransform(false);
        grupoSigns = new Group();
        jugador = new Player(false);

        back = new Background();
        walls = new BackgroundWalls();
        stage.addActor(back);
        stage.addActor(grupoBlood);
        stage.addActor(walls);
        stage.addActor(grupoGuy);
        stage.addActor(grupoShots);
        stage.addActor(ui);
        stage.addActor(jugador);
        stage.addActor(grupoItem);

        if(players==2){
            jugador2 = new Player(true);
        }

        if(players==2){
            stage.addActor(jugador2);
        }

        stage.addActor(grupoEffects);
        stage.addActor(grupoSigns);

        Gdx.input.setInputProcessor(stage);
        timeStart = new Contador(restTime);
        // Called last, after the pools, groups and players are set up.
        LevelGenerator.next_level();

    }

    @Override
    public void render (float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.getBatch().setColor(Color.WHITE);

        // Runs before the main viewport is applied below, so this frame draws at the jittered
        // position.
        cameraShake();

        // stage2 is acted and drawn before the main stage, so the stars end up underneath.
        stage2.act();
        stage2.getViewport().apply(true);
        stage2.draw();

        stage.getViewport().apply(true);

        // The background map is drawn with the main stage's camera right after its viewport is
        // applied, so it lines up with the actors.
        back.renderer.setView((OrthographicCamera) stage.getCamera());
        back.renderer.render();

        int i;
        // Each dead effect leaves the group and goes back to the pool of its kind; live ones and
        // other types are left alone.
        for (i=0;i<grupoEffects.getChildren().size;i++){

            Effect e = (Effect) grupoEffects.getChildren().get(i);

            if (e instanceof GreenDust){
                if (!e.alive){
                    e.remove();
                    greenParticlePool.free((GreenDust) e);
                }

            } else if (e instanceof RedDust) {
                if (!e.alive){
                    e.remove();
                    redParticlePool.free((RedDust) e);
                }

            } else if (e instanceof XplosionParticle) {
                if (!e.alive){
                    e.remove();
                    xplosionParticlePool.free((XplosionParticle) e);
                }
            }
        }

        // Same recycling for guys: each dead one is removed from grupoGuy and freed into the pool
        // of its exact kind.
        for (i=0;i<grupoGuy.getChildren().size;i++){

            Guy guy = (Guy) grupoGuy.getChildren().get(i);
            if (guy instanceof GreenGuy){
                if (!guy.alive){
                    guy.remove();
                    greenGuyPool.free((GreenGuy) guy);
                }

            } else if (guy instanceof GreenGuy2) {
                if (!guy.alive){
                    guy.remove();
                    greenGuy2Pool.free((GreenGuy2) guy);
                }

            } else if (guy instanceof RedGuy) {
                if (!guy.alive){
                    guy.remove();
                    redGuyPool.free((RedGuy) guy);
                }

            } else if (guy instanceof RedGuy2) {
                if (!guy.alive){
                    guy.remove();
                    redGuy2Pool.free((RedGuy2) guy);
                }

            }
        }



        game.controlManager.act();

        // Back toggles the pause: stop() opens the dialog, resumePlay() closes it.
        if (game.controlManager.backPressed){
            if (!pause){
                stop();
            } else {
                resumePlay();
            }
        }

        // Advances by a quarter of the frame time, paused or not.
        stateTime+=Gdx.graphics.getDeltaTime()/4f;

        // While paused only the dialog acts, not the world, but stage.draw() below still draws the
        // frozen scene.
        if (!pause){
            control();
            stage.act();
        } else {
            dialog.act(delta);
        }


        stage.draw();

        // Each frame after game over lowers the music a little through Gramola.fadeOut until it
        // stops.
        if (gameOver){
            game.gramola.fadeOut(game.gramola.play_theme);
        }

        if(pause){
            PauseMenuHelper.Instance().act(game.controlManager);
        }

        // Steam callbacks are pumped only while the Steam client is running.
        if (SteamAPI.isSteamRunning()){
            SteamAPI.runCallbacks();
        }
    }

    @Override
    public void resize(int width, int height) {

        // The main stage keeps a fixed 512-high virtual area on its existing camera; passing true
        // to update() centres that camera.
        stage.setViewport(new FitViewport(MainGame.VIRTUAL_WIDTH, 512, stage.getCamera()));
        stage.getViewport().update(width, height, true);
        // Saved so cameraShake() can jitter around the letterboxed position and return to it.
        viewportX = stage.getViewport().getScreenX();
        viewportY = stage.getViewport().getScreenY();

        // stage2 spans the real window size and is built on the main stage's camera.
        stage2.setViewport(new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), stage.getCamera()));
        stage2.getViewport().update(width, height, true);
    }

    /**
     * Chooses the player that guys head for. With one player it is always jugador; with one of two
     * left, jugador while it has lives, otherwise jugador2; else the nearer one, with jugador on a
     * tie because the test is a strict greater-than. Example: origin (0,0), jugador at (3,4) and
     * jugador2 at (6,8) gives 5 against 10, so jugador.
     */
    public Player closestPlayer(Vector2 origin){

        Player player;

        if(players==1){
            player = jugador;
        } else if (players_left==1) {
            if (jugador.vidas>0){
                player = jugador;
            } else {
                player = jugador2;
            }
        } else if (origin.dst(jugador.getX(),jugador.getY())
                > origin.dst(jugador2.getX(),jugador2.getY())){
            player = jugador2;
        } else {
            player = jugador;
        }
        return player;
    }

    /**
     * Adds this frame's time and passes on whole seconds only, so 2.9 seconds counts as 2.
     */
    private void calculatePlayTime(){

        elapsed_time+=Gdx.graphics.getDeltaTime();
        Achievements.checkTimeAchievement((int) elapsed_time);

    }

    /**
     * While shake time remains, each call moves the main viewport by one random value from -3 to 3
     * on both axes at once, so the jolt is diagonal. On the last frame it restores the saved
     * position, so the view does not stay offset.
     */
    private void cameraShake(){

        if(cameraShakeTime>0){
            cameraShakeTime--;
            int lim = 3;
            int t = MathUtils.random(-lim,lim);
            stage.getViewport().setScreenPosition(viewportX+t,viewportY+t);
            stage.getViewport().apply();

            if (cameraShakeTime==0){

                stage.getViewport().setScreenPosition(viewportX,viewportY);
                stage.getViewport().apply();

            }

        }
    }

    /**
     * Per-frame game logic, which render() calls only while unpaused.
     */
    void control (){

        if (run){

            calculatePlayTime();

            // Checks the clocks at most once every 1000*10000 ns, that is 10 ms, however fast the
            // frames come.
            if(TimeUtils.nanoTime() > last + (1000 * 10000)){

                // The play timer counts only after the start countdown has finished; once it runs
                // out the game ends.
                if (timeStart.finished()){
                    if (time.finished()){
                        gameOver();
                    }

                    // Plays the time warning when the timer's step count is exactly 610, and only
                    // with sound on.
                    if (time.steps==610 && game.sound){
                        game.gramola.fx_time.play();
                    }
                }

                last = TimeUtils.nanoTime();

            }

        }


        // Recounted from scratch on each call; instanceof also matches any subclass of GreenGuy or
        // RedGuy.
        num_red=0;
        num_green=0;
        int i;
        for (i=0;i< grupoGuy.getChildren().size;i++){
            if (grupoGuy.getChildren().get(i) instanceof GreenGuy){
                num_green+=1;
            } else if (grupoGuy.getChildren().get(i) instanceof RedGuy){
                num_red+=1;
            }
        }

        // A level ends when no guy of the current colour is left, whatever the other colour holds.
        if (green){
            if (num_green==0){
                LevelGenerator.next_level();
            }
        } else {
            if (num_red==0){
                LevelGenerator.next_level();
            }
        }
    }

    /**
     * Player one's score grows only while that player is not dead, and each gain rechecks the
     * score achievements.
     */
    public void addScore(int score){
        if (!jugador.dead){
            this.score+=score;
            Achievements.checkScoreAchievement(this.score);
        }
    }

    /**
     * Same for player two; it does nothing in a one-player game, where jugador2 is never created.
     */
    public void addScore2player(int score){
        if (players==2 && !jugador2.dead){
            this.score2+=score;
            Achievements.checkScoreAchievement(this.score2);
        }
    }

    @Override
    public void hide() {

    }

    /**
     * Shows the pause dialog on the main stage and frees the cursor; on desktop it also activates
     * the pause menu helper, which render() then drives each paused frame.
     */
    private void stop(){
        Gdx.input.setCursorCatched(false);
        dialog.show(stage);

        if (game.isDesktop){
            PauseMenuHelper.Instance().active = true;
            PauseMenuHelper.Instance().change();
        }

        pause=true;
    }
    @Override
    public void pause() {

    }

    /**
     * The window coming back leaves a paused game paused: only the player resumes it, through
     * resumePlay.
     */
    @Override
    public void resume() {
    }

    /**
     * Undoes stop(): catches the cursor again, hides the dialog and lets render() act the world
     * again.
     */
    public void resumePlay() {

        Gdx.input.setCursorCatched(true);
        dialog.hide();
        pause=false;
    }

    @Override
    public void dispose () {
        stage.dispose();
        stage2.dispose();
    }

    private void removePlayerShots(){

        // Backwards, since removing a shot shifts the following ones down
        for (int i = grupoShots.getChildren().size - 1; i >= 0; i--){
            grupoShots.getChildren().get(i).remove();
        }
    }

    /**
     * Kills each player that exists; jugador2 stays null in a one-player game.
     */
    private void removePlayers(){

        if(jugador!=null){
            jugador.die();
        }

        if (jugador2!=null){
            jugador2.die();
        }

    }

    public void gameOver(){
        // control() calls this on every tick once time runs out, and Player.die() from removePlayers();
        // the flag, set first, makes it run only once.
        if (!gameOver){
            gameOver=true;
            removePlayers();
            removePlayerShots();

            // The countdown warning is stopped so it does not play over the game-over sound.
            if (game.sound){
                game.gramola.fx_time.stop();
                game.gramola.fx_gameOver.play();
            }

            // Player one's score is kept and posted to the leaderboard; scores go through
            // enviarDatos only when a name is set, the second one only in a two-player game.
            game.memoScore=score;
            Achievements.sendToLeaderBoard(score);
            if (!game.name.equals("")){
                Utilities.enviarDatos(score, game.name, game.location );
                if (players==2){
                    Utilities.enviarDatos(score2, game.name2, game.location );
                    game.memoScore2 = this.score2;
                }
            }

            game.gameScreen.grupoSigns.addActor(new LevelSign("GAME OVER", true));

            // Slows the guys and the screen, and clears run so control() stops touching the clock.
            Guy.brake=0.2f;
            game.gameScreen.brake = 0.3f;
            game.gameScreen.run = false;
            // After 5 seconds the whole stage fades out over 0.6 seconds, and then the end screen
            // takes over.
            game.gameScreen.stage.addAction(Actions.sequence(Actions.delay(5f),
                    Actions.fadeOut(0.6f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            game.setScreen(game.screenFin);
                        }
                    })));

        }
    }

}
