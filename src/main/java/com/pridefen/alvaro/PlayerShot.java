/*
 * Projectile aimed once at construction toward the position of the game screen's jugador, then
 * flown straight at a fixed speed. Each act rebuilds its 8×8 diamond mask at the current spot,
 * removes the actor when it is within 12 px of any edge, then advances it by direction × speed ×
 * Guy.brake, so the player's slow mode slows it as well.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridefen.alvaro.guys.Guy;

//Shot that travels in a straight line towards the player until it leaves the screen
public class PlayerShot extends Actor
{
    float []vertices;
    Polygon mask;
    
    TextureRegion region;
    Animation<TextureRegion> animacion;
    
    /**
     * Unit vector fixed at construction; a shot spawned exactly on jugador gets a zero vector and
     * does not move.
     */
    Vector2 direction;
    float collide = 12;
    /**
     * 3 for the soft shot, 4.8 for the disparoBlue one.
     */
    float speed;
    
    private MainGame mg = (MainGame)Gdx.app.getApplicationListener();
    
    Vector2 posicion;

    public PlayerShot(float x, float y, boolean soft)
    {
        mg.gramola.fx_shot.play(0.4f);
        
        this.posicion = new Vector2(x,y);
        this.setPosition(posicion.x, posicion.y);
        
        // For example, a spawn at (100, 100) with jugador at (103, 104) gives (3, 4), normalised
        // to (0.6, 0.8), so a soft shot at brake 0.6 moves (1.08, 1.44) per act.
        direction = new Vector2(mg.gameScreen.jugador.getX() - this.getX(), 
                                mg.gameScreen.jugador.getY() - this.getY()).nor();
        
        TextureRegion textura;
        
        if(soft)
        {
            speed = 3f;
            textura = mg.atlas.findRegion("disparo");
        }
        else
        {
            speed = 4.8f;
            textura = mg.atlas.findRegion("disparoBlue");
        }
        
        // 8x8 diamond: left, top, right, bottom, the order act keeps. act rewrites it from the
        // current position.
        vertices = new float[]
        {
            this.getX() - 4, this.getY(),
            this.getX(), this.getY() + 4,
            this.getX() + 4, this.getY(),
            this.getX(), this.getY() - 4
        };
        
        mask = new Polygon(vertices);
        
        // Only the top-left 8×8 tile is used, giving a one-frame animation.
        TextureRegion[][] tmp = textura.split(8, 8);
        TextureRegion[] arrayPasos;

        arrayPasos = new TextureRegion[1];
        int index = 0;
        
        for (int i = 0; i < 1; i++)
        {
            for (int j = 0; j < 1; j++)
            {
                arrayPasos[index++] = tmp[i][j];
            }
        }
        
        this.animacion = new Animation(0.025f, arrayPasos);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        
        vertices[0] = this.getX() - 4;
        vertices[1] = this.getY();
        vertices[2] = this.getX();
        vertices[3] = this.getY() + 4;
        vertices[4] = this.getX() + 4;
        vertices[5] = this.getY();
        vertices[6] = this.getX();
        vertices[7] = this.getY() - 4;
        mask.setVertices(vertices);
        
        // Tested at the position from before this act's move; remove only detaches the actor, so
        // the rest of act still runs.
        checkColision();

        posicion.x = this.getX();
        posicion.y = this.getY();
        
        posicion.add(direction.x * speed * Guy.brake, direction.y * speed * Guy.brake);
        this.setPosition(posicion.x, posicion.y); 
        
        region = animacion.getKeyFrame(mg.gameScreen.stateTime, true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // Offset by 4 so the 8×8 tile is centred on the actor position.
        batch.draw(region, this.getX() - 4, this.getY() - 4);
    }
    
    private void checkColision()
    {
        //Check game boundaries
        if(this.getX() < collide)
        {
            this.remove();
        }
        else if(this.getX() + collide > MainGame.VIRTUAL_WIDTH)
        {
            this.remove();
        }
        
        if(this.getY() < collide)
        {
            this.remove();
        }
        else if(this.getY() > MainGame.VIRTUAL_HEIGHT - collide)
        {
            this.remove();
        }
    }
}
