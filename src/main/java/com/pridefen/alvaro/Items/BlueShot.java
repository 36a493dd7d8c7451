/*
 * A player shot that flies in a straight line, speeding up every act step, and calls removeBonus
 * with its owning player on each guy whose mask overlaps its small diamond polygon. Each such
 * overlap raises combo. When the shot comes within 12 units of any screen edge it is removed, and
 * only then is combo turned into a bonus. Three hits give 10 points and a SUPER COMBO sign, and
 * four or more give 20 and an ULTRA COMBO sign.
 */
package com.pridefen.alvaro.Items;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridefen.alvaro.Contador;
import com.pridefen.alvaro.MainGame;
import com.pridefen.alvaro.Player;
import com.pridefen.alvaro.Score;
import com.pridefen.alvaro.UI;
import com.pridefen.alvaro.guys.GreenGuy;
import com.pridefen.alvaro.guys.Guy;
import com.pridefen.alvaro.guys.RedGuy;

public class BlueShot extends Actor {
    private MainGame mg;

    float speed, collide;
    TextureRegion textura;
    Vector2 posicion, direction;
    private Player player;

    /**
     * Guys overlapped so far; read only when the shot reaches a wall.
     */
    private short combo=0;

    float[] vertices;
    Polygon mask;

    public BlueShot(float x, float y, float angle, Player player) {
        collide=12;
        mg=(MainGame) Gdx.app.getApplicationListener();
        this.player=player;

        posicion = new Vector2(x, y);
        setPosition(posicion.x, posicion.y);
        // Because the base vector is (1,1), angle 0 aims toward +x and +y at 45 degrees, giving
        // about (0.707, 0.707).
        direction = new Vector2(1,1).rotate(angle).nor();
        speed = 5.6f;
        textura = mg.atlas.findRegion("disparoBlue");
        vertices = new float[]{getX() - 4, getY(), getX(), getY() + 4f, getX(), getY() - 4, getX() + 4, getY()};
        mask = new Polygon(vertices);
    }

    public void act(float delta) {
        super.act(delta);
        // Rebuilds the diamond at the current position before the collision test, so overlaps are
        // judged before this step's move.
        vertices[0] = getX() - 4;
        vertices[1] = getY();
        vertices[2] = getX();
        vertices[3] = getY() + 4;
        vertices[4] = getX() + 4;
        vertices[5] = getY();
        vertices[6] = getX();
        vertices[7] = getY() - 4;
        mask.setVertices(vertices);
        checkColision();
        // Speed grows by 0.2 per act step and is not scaled by delta. After 10 steps a shot moves
        // 7.6 times Guy.brake units per step.
        speed += 0.2;
        posicion.x = getX();
        posicion.y = getY();
        posicion.add(direction.x * speed *Guy.brake, direction.y * speed*Guy.brake);
        setPosition(posicion.x, posicion.y);

    }

    public void draw(Batch batch, float parentAlpha) {
        batch.draw(textura, getX() - 4, getY() - 4);
    }

    private void bounceWalls() {
        // In a corner both walls call this, and only the first finds the shot still in play.
        if(!remove()) return;
        addBonusCombo();
        if(mg.sound) mg.gramola.fx_bounce_walls.play();
    }

    private void checkColision() {
        if (getX() < collide ) {
            bounceWalls();
        } else if(getX() + collide >MainGame.VIRTUAL_WIDTH) {
            bounceWalls();
        }
        if (getY() < collide) {
            bounceWalls();
        } else if (getY() > MainGame.VIRTUAL_HEIGHT - collide){
            bounceWalls();
        }
        // Every guy overlapping the diamond in this step adds one to combo, so one shot can count
        // several guys in a single step.
        for (int i=0; i<mg.gameScreen.grupoGuy.getChildren().size; i++){
            Guy guy = ((Guy) mg.gameScreen.grupoGuy.getChildren().get(i));
            if (Intersector.overlapConvexPolygons(mask, guy.mask)) {
                guy.removeBonus(player);
                combo++;
                if(guy instanceof GreenGuy) {
                    if (mg.sound) mg.gramola.fx_guy.play(0.6f);
                } else if(guy instanceof RedGuy){
                    if (mg.sound) mg.gramola.fx_guy2.play(0.6f);
                }
            }
        }
    }

    private void addBonusCombo() {
        // Fewer than three hits earn nothing. The ultra case also counts an ultra combo for the
        // player and puts its sign at the shot, while the super sign appears at the player.
        if(combo>=4){
            UI.bonus=20;
            mg.gameScreen.addScore(20);
            mg.gameScreen.addScore2player(20);
            player.countUltraCombos();
            mg.gameScreen.grupoSigns.addActor(new Score(getX(),getY(),"ULTRA COMBO!"));
            if(mg.sound) mg.gramola.fx_ultraCombo.play();
            UI.cont_bonus=new Contador(60);
        } else if(combo>=3){
            mg.gameScreen.grupoSigns.addActor(new Score(player.getX(),player.getY(),"SUPER COMBO!"));
            if(mg.sound) mg.gramola.fx_superCombo.play();
            UI.bonus=10;
            mg.gameScreen.addScore(10);
            mg.gameScreen.addScore2player(10);
            UI.cont_bonus=new Contador(60);
        }
    }
}
