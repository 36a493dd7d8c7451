/*
 * Lets platform code be asked to show or hide ads.
 */
package com.pridefen.alvaro;

public interface IActivityRequestHandler {
    public void showAds(boolean show);
}
