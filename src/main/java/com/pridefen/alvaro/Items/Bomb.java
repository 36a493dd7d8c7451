/*
 * An unpickable bomb that plays a looping 16x16 animation and, once its counter finishes, adds an
 * Explossion at its position and removes itself. A player bomb is built with an 18 counter and
 * explodes as jugador's. Other bombs use 60 and explode with no owner.
 */
package com.pridefen.alvaro.Items;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pridefen.alvaro.Contador;
import com.pridefen.alvaro.Player;

/**
 * In contrast with the ItemBomb, this one is not grabbable
 * Only explodes
 */

public class Bomb extends Item {
    Contador contador;
    private Animation<TextureRegion> animation;
    private TextureRegion text;
    private TextureRegion[] steps;
    private boolean player;

    public Bomb(float x, float y, boolean player, Player jugador) {
        super(x,y);
        this.jugador=jugador;
        if(mg.sound)mg.gramola.fx_bombLeaving.play();
        this.player=player;
        text = mg.atlas.findRegion("itembomb");
        TextureRegion[][] tmp = text.split(16, 16);
        steps = new TextureRegion[tmp[0].length];
        for (int j = 0; j < tmp[0].length; j++) {
            steps[j] = tmp[0][j];
        }
        animation = new Animation(0.02f, steps);
        animation.setPlayMode(Animation.PlayMode.LOOP);
        if (player) {
            contador = new Contador(18);
        } else{
            contador = new Contador(60);
        }
    }

    /**
     * act replaces Item.act without calling it, so the mask is never rebuilt and the 480 life
     * counter never removes the bomb; only contador does.
     */
    public void act(float delta){
        if(contador.finished()){
            if(player){
                mg.gameScreen.grupoItem.addActor(new Explossion(getX(),getY(),true,jugador));
            } else {
                mg.gameScreen.grupoItem.addActor(new Explossion(getX(),getY(),false,null));
            }
            remove();
        }
    }

    /**
     * Empty override, so touching the bomb neither removes it nor spawns a flare.
     */
    public void touch(Player player){
    }

    public void draw(Batch batch, float parentAlpha){
        batch.draw(animation.getKeyFrame(mg.gameScreen.stateTime), getX(), getY());
    }

}
