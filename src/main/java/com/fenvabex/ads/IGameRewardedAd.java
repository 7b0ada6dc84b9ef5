/*
 * The same cycle for a rewarded video: cache check, ready check, show and destroy.
 */
package com.fenvabex.ads;

/**
 * A rewarded video as the game drives it.
 */
public interface IGameRewardedAd
{
    /**
     * Loads an ad when none is ready and no retry is pending.
     */
    void doCacheCheck();

    void showRewardedAd();

    boolean isRewardedAdReady();

    void destroyRewardedAd();
}
