package com.applovin.mediation;

/**
 * Stand-in for the MAX SDK: the events of a rewarded ad.
 */
public interface MaxRewardedAdListener extends MaxAdListener
{
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
