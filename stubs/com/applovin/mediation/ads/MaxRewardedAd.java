package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxReward;

/**
 * Stand-in for the MAX SDK's rewarded ad: shown, the video starts, plays to its end, rewards the
 * user and closes.
 */
public class MaxRewardedAd extends FullscreenAd
{
    private static final int REWARD_AMOUNT = 1;

    private MaxRewardedAd(String adUnitId)
    {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity)
    {
        // A new ad on each call, where the SDK returns one shared instance per ad unit ID.
        return new MaxRewardedAd(adUnitId);
    }

    @Override
    public void showAd()
    {
        showAd(null);
    }

    public void showAd(String placement)
    {
        MaxAd ad = network.ad;
        super.showAd();
        if (ad != null && network.listener != null)
        {
            StandInAdNetwork.lastPlacement = placement;
            ((MaxRewardedAdListener) network.listener).onRewardedVideoStarted(ad);
        }
    }

    @Override
    void onClosing(MaxAd ad)
    {
        MaxRewardedAdListener listener = (MaxRewardedAdListener) network.listener;
        listener.onRewardedVideoCompleted(ad);
        listener.onUserRewarded(ad, new MaxReward(REWARD_AMOUNT));
    }
}
