/*
 * Base for pickups placed on the field. Each item keeps a 16-unit diamond mask around its position
 * and expires after a 480 life counter unless it has started moving. move pulls the item toward
 * the closest player once one comes within 40 units. touch removes the item and leaves an
 * ItemFlare, and subclasses apply their effect before calling it.
 */
package com.pridefen.alvaro.Items;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridefen.alvaro.Contador;
import com.pridefen.alvaro.Effects.ItemFlare;
import com.pridefen.alvaro.MainGame;
import com.pridefen.alvaro.Player;

public abstract class Item extends Actor {
    protected MainGame mg = (MainGame) Gdx.app.getApplicationListener();
    public Polygon mask;
    float[] vertices = new float[8];
    Vector2 position, direction;
    protected Player jugador;
    Contador life;
    private boolean moving=false;
    private float speed=3;

    public Item(float x,float y){
        position=new Vector2(x,y);
        this.setX(position.x);
        this.setY(position.y);
        vertices = new float[8];
        mask = new Polygon(vertices);
        life=new Contador(480);
        direction= new Vector2();
    }

    public void act(float delta){
        if (mg.gameScreen.run) {
            vertices[0] = getX() - 8;
            vertices[1] = getY();
            vertices[2] = getX();
            vertices[3] = getY() + 8;
            vertices[4] = getX() + 8;
            vertices[5] = getY();
            vertices[6] = getX();
            vertices[7] = getY() - 8;
            mask.setVertices(vertices);
        }
        // Once moving, an item is never removed by age, even after its life has finished.
        if(life.finished() && !moving) remove();
    }

    public void move(){
        if (mg.gameScreen.run) {
            if (position.dst(mg.gameScreen.closestPlayer(position).getX(), mg.gameScreen.closestPlayer(position).getY()) < 40) {
                moving = true;
            }
            if (moving) {
                speed += 0.2;
                // direction still has length speed from the last scl. Adding the full offset and
                // normalizing points it almost straight at the player. Then scl, in place, makes
                // the step as long as speed, 3.2 on the first pulled step.
                direction.add(mg.gameScreen.closestPlayer(position).getX()-getX(), mg.gameScreen.closestPlayer(position).getY()-getY()).nor();
                position.add(direction.scl(speed));
                this.setPosition(position.x, position.y);
            }
        }
    }

    public void touch(Player player){
        remove();
        mg.gameScreen.grupoEffects.addActor(new ItemFlare(getX(),getY()));
    }
}
