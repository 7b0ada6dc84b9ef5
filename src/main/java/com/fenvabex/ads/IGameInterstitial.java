/*
 * Calls the game makes on an interstitial: keep one cached through doCacheCheck, check that it is
 * ready, show it and free it.
 */
package com.fenvabex.ads;

/**
 * An interstitial as the game drives it.
 */
public interface IGameInterstitial
{
    void setCDCalculator(CDCalculator calculator);

    /**
     * Loads an ad when none is ready and no retry is pending.
     */
    void doCacheCheck();

    void showInterstitial();

    void destroyInterstitial();

    boolean isInterstitialReady();
}
