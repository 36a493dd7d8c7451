/*
 * End screen: show restarts the looping theme and builds two stages, a star background and a
 * foreground holding the red first-player score and, when nonzero, the blue second-player score.
 * The foreground root slides out by its width over 0.3 s, swaps the table to a waiting label,
 * registers a touch listener and slides back. render draws background then foreground and returns
 * to a new TitleScreen when controlManager reports back, any button, bomb or slow.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class ScreenFin extends Pantalla
{
    private Title title;
    private Table table;
    private Stage stage;
    private Stage stage2;
    
    public ScreenFin(MainGame game)
    {
        super(game);
    }

    @Override
    public void show()
    {
        // The cursor is released so the pointer can be used on this screen.
        Gdx.input.setCursorCatched(false);

        //Restart the theme music
        game.gramola.intro.dispose();
        // Disposing before the reference is replaced frees the old track; the new one is set to
        // loop.
        game.gramola.intro = Gdx.audio.newMusic(Gdx.files.internal("data/sound/sbf_theme.mp3"));
        game.gramola.intro.setLooping(true);
        
        if(game.music)
        {
            game.gramola.intro.play();
        }

        title = new Title();
        // Placed in screen pixels, matching stage2's screen-sized viewport: 1024 wide, centred,
        // 192 px below the top.
        title.setBounds(Gdx.graphics.getWidth()/2 - 512, Gdx.graphics.getHeight() - 192, 1024, 64);

        game.screen = 3;
        stage = new Stage();
        stage2 = new Stage();
        
        StarBacks sb = new StarBacks(192);
        sb.textColor = sb.textB;
        stage2.addActor(sb);
        
        // Only stage receives input; stage2 is for display only.
        Gdx.input.setInputProcessor(stage);
        
        table = new Table(game.skin);
        
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = game.fuente;
        
        labelStyle.fontColor = game.colorRed;
        Label.LabelStyle labelStyle2 = new Label.LabelStyle(game.fuente, game.colorBlue);
        
        Label left = new Label(game.name + " :" + game.memoScore, labelStyle);
        Label right = new Label(game.name2 + " :" + game.memoScore2, labelStyle2);
        
        left.setPosition(320 - (left.getWidth() / 2), 352);
        right.setPosition(320 - (right.getWidth() / 2), 336);
        
        table.bottom();
        stage.addActor(table);
        stage.addActor(left);
        
        // The blue line is added only for a nonzero second score, so a single-player result shows
        // one line.
        if(game.memoScore2 > 0)
            stage.addActor(right);
        
        table.setFillParent(true);
        
        // The root slides right by the stage width over 0.3 s, the run block swaps the table
        // content while it is off screen, then the root returns to 0 over 0.3 s; the score labels
        // move with it.
        stage.addAction(Actions.sequence(Actions.moveBy(stage.getWidth(), 0, 0.3f),
            Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                table.clearChildren();
                stage2.addActor(title);
                table.row();
                Label waitLabel = new Label("Space traveling...", ScreenFin.this.game.skin);
                table.add(waitLabel);
                Utilities.obtenerTabla(table);

                // From then on a touch-down on the stage calls resetGame; returning false leaves
                // the touch unclaimed.
                stage.addListener(new ClickListener(Input.Buttons.RIGHT)
                {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                    {
                        resetGame();
                        return false;
                    }
                });
            }
        }), Actions.moveTo(0, 0, .3f)));
    }
    
    /**
     * Builds a fresh TitleScreen on each call rather than reusing an earlier one.
     */
    public void resetGame()
    {
        game.titleScreen = new TitleScreen(game);
        game.setScreen(game.titleScreen);
    }

    @Override
    public void render(float delta)
    {
        //Clear the background screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // stage2 is drawn first so the stars and title sit behind the scores.
        stage2.act();
        stage2.getViewport().apply(true);
        stage2.draw();
        stage.act();
        
        game.controlManager.act();
        
        // While Utilities.working is true the foreground is still acted but not drawn.
        if(!Utilities.working)
        {
            stage.getViewport().apply(true);
            stage.draw();
        }
        
        // bomb and slow count as exits too, so the in-game buttons also leave this screen.
        if(game.controlManager.backPressed ||
            game.controlManager.anyButtonJustPressed() ||
            game.controlManager.bomb || 
            game.controlManager.slow)
        {
            resetGame();
        }
    }

    @Override
    public void resize(int width, int height)
    {
        //Resize the viewport and recenter the camera
        stage.setViewport(new FitViewport(MainGame.VIRTUAL_WIDTH, 512, stage.getCamera()));
        stage.getViewport().update(width, height, true);
        // stage2's viewport is built on stage's camera, so both viewports share one camera; render
        // calls apply(true) before each draw to recentre it for that stage.
        stage2.setViewport(new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), stage.getCamera()));
        stage2.getViewport().update(width, height, true);
    }

    @Override
    public void hide() {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose()
    {
        stage.dispose();
        stage2.dispose();
    }
}
