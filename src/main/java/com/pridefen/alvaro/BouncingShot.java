/*
 * A projectile spawned for a player that moves off in a random direction, speeds up over time and
 * reflects off the virtual-screen edges. It removes itself once its bounces exceed a random limit
 * of 6 to 10. Each frame it rebuilds a diamond polygon at its position and tests it against every
 * Guy in gameScreen.grupoGuy. Each hit calls removeBonus for the player, and green and red hits
 * raise combo. When the shot expires, three or more counted hits pay a score bonus, and four or
 * more also count an ultra combo for the player.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridefen.alvaro.guys.GreenGuy;
import com.pridefen.alvaro.guys.Guy;
import com.pridefen.alvaro.guys.RedGuy;

public class BouncingShot extends Actor {

    private MainGame mg = (MainGame)Gdx.app.getApplicationListener();
    float speed;

    Vector2 posicion;
    Vector2 direction;
    private int bounces;

    float collide = 12;

    TextureRegion textura;
    private TextureRegion[]steps;
    private Animation<TextureRegion> animation;
    private int limit_bounces;
    byte combo = 0;
    private  Player player;

    float[] vertices;
    Polygon mask;

    public BouncingShot(float x, float y, Player player){
        this.player = player;
        posicion = new Vector2(x,y);
        setPosition(posicion.x,posicion.y);
        // (1,1) rotated by a random angle and normalised, so direction is a unit vector and speed
        // alone sets the step length.
        direction = new Vector2(1,1).rotate(MathUtils.random(0,360)).nor();

        // Inclusive range; the shot is removed on bounce limit+1, e.g. the 7th bounce when the
        // limit is 6.
        limit_bounces = MathUtils.random(6,10);
        speed = 16;
        textura = mg.atlas.findRegion("bouncing_shot");
        TextureRegion[][] tmp = textura.split(16, 16);
        steps = new TextureRegion[tmp[0].length];
        // Forma el vector de pasos de animacion

        for (int j = 0; j < tmp[0].length; j++) {
            steps[j] = tmp[0][j]; }

        animation = new Animation(0.025f,steps);
        animation.setPlayMode(Animation.PlayMode.LOOP);
        // act overwrites these eight values every frame before testing collisions, so the starting
        // layout is only used until the first act.
        vertices = new float[]{getX() - 8, getY(), getX(), getY() + 8, getX(), getY() - 8, getX() + 8, getY()};
        mask = new Polygon(vertices);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Diamond with half-diagonal 8 around the actor position, rebuilt before checkColision so
        // the test uses where the previous move left the shot.
        vertices[0] = getX() - 8;
        vertices[1] = getY();
        vertices[2] = getX();
        vertices[3] = getY() + 8;
        vertices[4] = getX() + 8;
        vertices[5] = getY();
        vertices[6] = getX();
        vertices[7] = getY() - 8;
        mask.setVertices(vertices);
        checkColision();

        // Grows by 6 per second of delta: from 16, after 2 seconds speed is 28.
        speed += 6*delta;

        posicion.x = getX();
        posicion.y = getY();

        // The step is not scaled by delta, only by Guy.brake, so the distance per frame is speed
        // times brake along direction.
        posicion.add(direction.x * speed * Guy.brake, direction.y * speed * Guy.brake);
        setPosition(posicion.x, posicion.y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The 16x16 frame is shifted by 8 to centre it; gameScreen.stateTime drives the frame, so
        // all shots animate in step.
        batch.draw(animation.getKeyFrame(mg.gameScreen.stateTime), getX()-8, getY()-8);


    }

    private void addBounce(boolean choque_vertical){
        bounces ++;
        // A side wall flips x and a top or bottom wall flips y.
        if(choque_vertical)direction.x*= -1;
        else direction.y*=-1;
        if(bounces>limit_bounces){
            // In a corner the second wall finds the shot already gone, and pays nothing more.
            if(hasParent()) addBonusCombo();

            remove();
        }else{
            if(mg.sound)mg.gramola.fx_bounce_walls.play();
        }
    }

    private void checkColision(){

        // Side walls flip x and top/bottom walls flip y, with a 12px margin. In a corner both can
        // fire in one frame, counting two bounces, and the combo is paid once.
        if(getX() < collide){   addBounce(true);}
        else if(getX()+ collide > MainGame.VIRTUAL_WIDTH){ addBounce(true); }

        if(getY()<collide){ addBounce(false);}
        else if(getY()> MainGame.VIRTUAL_HEIGHT-collide){addBounce(false); }


        for(int i = 0; i<mg.gameScreen.grupoGuy.getChildren().size; i++){
            Guy guy = (Guy)mg.gameScreen.grupoGuy.getChildren().get(i);
            // Every overlapping guy gets removeBonus, but only GreenGuy and RedGuy hits raise
            // combo.
            if(Intersector.overlapConvexPolygons(mask, guy.mask)){
                guy.removeBonus(player);
                if(guy instanceof GreenGuy){
                    combo++;
                    if(mg.sound)mg.gramola.fx_guy.play(0.6f);
                }else if(guy instanceof RedGuy){
                    combo++;
                    if(mg.sound)mg.gramola.fx_guy2.play(0.6f);
                }
            }
        }
    }

    private void addBonusCombo(){
        // combo of 4 or more pays 20 and counts an ultra combo, exactly 3 pays 10, and 0 to 2 pays
        // nothing; the Contador(60) runs for 60 finished() calls.
        if(combo>=4){
            UI.bonus = 20;
            mg.gameScreen.addScore(20);
            mg.gameScreen.addScore2player(20);
            player.countUltraCombos();
            mg.gameScreen.grupoSigns.addActor(new Score(player.getX(),player.getY(), "ULTRA COMBO!"));
            if(mg.sound)mg.gramola.fx_ultraCombo.play();
            UI.cont_bonus = new Contador(60);
        }else if(combo>=3){
            mg.gameScreen.grupoSigns.addActor(new Score(player.getX(),player.getY(), "SUPER COMBO!"));
            if(mg.sound)mg.gramola.fx_superCombo.play();
            UI.bonus = 10;
            mg.gameScreen.addScore(10);
            mg.gameScreen.addScore2player(10);
            UI.cont_bonus = new Contador(60);
        }
    }
}
