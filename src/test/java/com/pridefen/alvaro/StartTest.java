package com.pridefen.alvaro;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import org.junit.Test;

import static org.junit.Assert.*;

public class StartTest extends GameHarness {

    @Test
    public void loadingEndsOnTheTitleScreenWithItsMainMenu() throws Exception {
        start();
        assertTrue(firstScreen instanceof TitleScreen);
        final TitleScreen title = toTitle();
        run(() -> {
            assertTrue(game.manager.isLoaded("data/atlas/SBFatlas.atlas", TextureAtlas.class));
            assertNotNull(game.atlas.findRegion("sbf_male_run"));
            assertNotNull(game.fuente);
            assertNotNull(game.fontBig);
            assertNotNull(game.skin.get(TextButton.TextButtonStyle.class));
            assertTrue(title.table.getChildren().contains(title.button1player, true));
            assertTrue(title.table.getChildren().contains(title.buttonHighScores, true));
            assertTrue(title.table.getChildren().contains(title.buttonOptions, true));
            assertEquals("1 Player", title.button1player.getText().toString());
            assertTrue(title.button2player.isDisabled());
        });
    }
}
