/*
 * An expanding blast circle that lasts until its 50 counter finishes. A player's blast burns guys
 * and shots inside the circle, and when it ends it turns the number of guys burned into a combo
 * bonus. Any other blast instead hits each player standing in it who is not immune. On creation it
 * starts a camera shake and adds a pooled explosion particle to the effects group.
 */
package com.pridefen.alvaro.Items;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridefen.alvaro.Contador;
import com.pridefen.alvaro.Effects.XplosionParticle;
import com.pridefen.alvaro.Player;
import com.pridefen.alvaro.Score;
import com.pridefen.alvaro.UI;
import com.pridefen.alvaro.guys.GreenGuy;
import com.pridefen.alvaro.guys.Guy;
import com.pridefen.alvaro.guys.RedGuy;

public class Explossion extends Item{
    public float radius = 10;
    Circle onda;
    Contador contador;
    boolean player;
    byte combo=0;

    public Explossion(float x, float y, boolean player, Player jugador) {
        super(x, y);
        mg.gameScreen.cameraShakeTime=18;
        this.jugador = jugador;
        if (mg.sound) mg.gramola.fx_explosion.play();
        this.player = player;
        contador = new Contador(50);
        onda = new Circle(x, y, radius);
        XplosionParticle g = mg.gameScreen.xplosionParticlePool.obtain();
        g.init(getX(), getY());
        mg.gameScreen.grupoEffects.addActor(g);
    }

    public void act(float delta) {
        if (player) {
            if (contador.finished()){
                addBonusCombo();
                remove();
            } else {
                // Radius grows by 4 per act step while under 80: 10, 14, ... 78, then 82, where it
                // stays.
                if (radius < 80) {
                    radius += 4;
                }
                quemarEnemigos();
            }
        } else{
            if (contador.finished()) {
                remove();
            } else {
                if (radius < 80) {
                    radius += 4;
                }
                quemarPlayer();
            }
        }
        // onda is resized only after the burn checks, so each step tests with the previous radius,
        // and the first step checks with 10.
        onda.radius=radius;
    }

    /**
     * Three burned guys give 10 bonus points; four or more give 20 and count an ultra combo for
     * jugador; fewer give nothing.
     */
    private void addBonusCombo() {
        if(combo>=4){
            UI.bonus=20;
            mg.gameScreen.addScore(20);
            mg.gameScreen.addScore2player(20);
            jugador.countUltraCombos();
            mg.gameScreen.grupoSigns.addActor(new Score(getX(),getY(),"ULTRA COMBO!"));
            if(mg.sound) mg.gramola.fx_ultraCombo.play();
            UI.cont_bonus=new Contador(60);
        } else if(combo>=3){
            mg.gameScreen.grupoSigns.addActor(new Score(getX(),getY(),"SUPER COMBO!"));
            if(mg.sound) mg.gramola.fx_superCombo.play();
            UI.bonus=10;
            mg.gameScreen.addScore(10);
            mg.gameScreen.addScore2player(10);
            UI.cont_bonus=new Contador(60);
        }
    }

    private void quemarEnemigos() {
        for (Actor g : mg.gameScreen.grupoGuy.getChildren()) {
            // Only the guy's origin point is tested against the circle.
            if (onda.contains(g.getX(), g.getY())) {
                mg.gameScreen.grupoSigns.addActor(new Score(g.getX(),g.getY(),"2"));
                if(g instanceof GreenGuy) {
                    if (mg.sound) mg.gramola.fx_guy.play(0.6f);
                } else if(g instanceof RedGuy){
                    if (mg.sound) mg.gramola.fx_guy2.play(0.6f);
                }
                ((Guy) g).removeBonus(jugador);
                // Each guy burned adds one point straight to the screen score, shows a 2 sign and
                // raises combo, which addBonusCombo reads once the counter finishes.
                mg.gameScreen.score++;
                combo++;
            }
        }
        // Backwards, since removing a shot shifts the following ones down
        for (int i = mg.gameScreen.grupoShots.getChildren().size - 1; i >= 0; i--) {
            Actor g = mg.gameScreen.grupoShots.getChildren().get(i);
            if (onda.contains(g.getX(), g.getY())){
                g.remove();
            }
        }
    }

    private void quemarPlayer() {
        // A player inside the circle is hit on every step while not immune; the second player is
        // checked only when present.
        if (onda.contains(mg.gameScreen.jugador.getX(), mg.gameScreen.jugador.getY())) {
            if (!mg.gameScreen.jugador.inmune) {
                mg.gameScreen.jugador.hit();
            }
        }
        if (mg.gameScreen.jugador2 != null) {
            if (onda.contains(mg.gameScreen.jugador2.getX(), mg.gameScreen.jugador2.getY())) {
                if (!mg.gameScreen.jugador2.inmune) {
                    mg.gameScreen.jugador2.hit();
                }
            }
        }
    }

    public void touch(Player player){

    }
}
