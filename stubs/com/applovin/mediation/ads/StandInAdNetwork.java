/*
 * Each load answers later through a main-looper post, never inside load; destroy cancels answers
 * still pending.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for the ad service behind the MAX SDK stand-ins, which no machine here reaches: one ad
 * unit's loads, each answered a moment later on the main thread, with an ad of this network or,
 * once a test has set noFill, with a no-fill error.
 */
public final class StandInAdNetwork
{
    public static final String NAME = "StandInNetwork";
    private static final int NO_FILL = 204;

    /** Set by a test: later loads fail until it is cleared. */
    public static boolean noFill = false;
    /** The placement of the last rewarded ad shown, null for none. */
    public static String lastPlacement;

    final Handler handler = new Handler(Looper.getMainLooper());
    final String adUnitId;
    MaxAdListener listener;
    /** The ad in hand, null while none is loaded. */
    MaxAd ad;

    StandInAdNetwork(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    void load()
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener == null)
                    return;
                // noFill is read when the post runs, not when load is called.
                if (noFill)
                {
                    ad = null;
                    listener.onAdLoadFailed(adUnitId, new MaxError(NO_FILL, "No Fill"));
                }
                else
                {
                    ad = new MaxAd(NAME);
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    void destroy()
    {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        ad = null;
    }
}
