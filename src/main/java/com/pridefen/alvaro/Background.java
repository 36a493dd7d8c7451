/*
 * Holds seventeen tiled maps taken from the game's asset manager in shuffled order, and builds a
 * renderer for the map that matches the current level. The maps must already be loaded in
 * mg.manager before construction. asignarTextura folds the level number into the array's range and
 * reshuffles after the last slot of each cycle is used.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class Background extends Actor {



    public TiledMapRenderer renderer;
    /**
     * The cast runs at field initialisation, so the application listener must already be a
     * MainGame when this actor is built.
     */
    private MainGame mg = (MainGame) Gdx.app.getApplicationListener();

    public Array<TiledMap> arrayMap = new Array<TiledMap>();

    public Background() {
        arrayMap.add(mg.manager.get("data/atlas/map3.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map2.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map12.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map11.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map13.tmx",TiledMap.class));
        arrayMap.add(mg.manager.get("data/atlas/map14.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map15.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map17.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map18.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map19.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map20.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map4.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map5.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map6.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map7.tmx",TiledMap.class));

        arrayMap.add(mg.manager.get("data/atlas/map9.tmx",TiledMap.class));
        arrayMap.add(mg.manager.get("data/atlas/map10.tmx",TiledMap.class));

        arrayMap.shuffle();

    }



    public void asignarTextura()
    {
        int n=mg.gameScreen.level;
        System.out.print(n);
        // With 17 maps, max is 340; levels up to 357 fold into 1..17.
        int max = arrayMap.size*20;
        if(n>arrayMap.size){
            // Walks i down from max in steps of size and subtracts the first i below n: level 40
            // stops at i=34 giving 6, level 34 stops at i=17 giving 17, and level 18 gives 1.
            for(int i=max;i>=arrayMap.size;i=i-arrayMap.size){
                if(n>i){n=n-i;break;}
            }
        }
        // Levels are 1-based, so a level below 1 has no slot.
        renderer = new OrthogonalTiledMapRenderer(arrayMap.get(n-1));
        // After the last slot (e.g. level 34 folded to 17), the order is reshuffled so the next
        // cycle runs in a new sequence.
        if(n%arrayMap.size==0) arrayMap.shuffle();
    }



}
