/*
 * Countdown that each finished() call lowers by one until it reaches zero, then latches true and
 * stops changing. short_step holds a third of the remaining steps. new Contador(60) first returns
 * true on the 60th call, and a start of 0 or less returns true at once.
 */
package com.pridefen.alvaro;

public class Contador {
    public int steps;
    private boolean finished = false;
    int short_step;



    public Contador(int steps) {
        this.steps = steps;
    }

    public boolean finished(){

        if(!finished) {
            steps-=1;
            short_step = steps/3;

            if (steps <= 0) {
                finished = true;

            }
        }
        return finished;
    }
}
