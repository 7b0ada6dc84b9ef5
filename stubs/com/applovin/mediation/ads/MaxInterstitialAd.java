package com.applovin.mediation.ads;

import android.app.Activity;

/**
 * Stand-in for the MAX SDK's interstitial: shown, it closes a moment later.
 */
public class MaxInterstitialAd extends FullscreenAd
{
    public MaxInterstitialAd(String adUnitId, Activity activity)
    {
        // The activity is ignored here, unlike in the SDK.
        super(adUnitId);
    }
}
