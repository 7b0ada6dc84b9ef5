package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for what the MAX SDK's interstitial and rewarded ads share: load, ready, show, destroy.
 */
abstract class FullscreenAd
{
    final StandInAdNetwork network;

    FullscreenAd(String adUnitId)
    {
        network = new StandInAdNetwork(adUnitId);
    }

    public void setListener(MaxAdListener listener)
    {
        network.listener = listener;
    }

    public void loadAd()
    {
        network.load();
    }

    /**
     * @return true after a load until the ad is shown
     */
    public boolean isReady()
    {
        return network.ad != null;
    }

    public void showAd()
    {
        final MaxAdListener listener = network.listener;
        final MaxAd ad = network.ad;
        if (listener == null)
            return;
        if (ad == null)
        {
            listener.onAdDisplayFailed(new MaxAd(StandInAdNetwork.NAME), new MaxError(-1, "Ad not ready"));
            return;
        }
        network.ad = null;
        listener.onAdDisplayed(ad);
        // Closes on the next main-thread turn with no user action; a real full-screen ad stays
        // until the user dismisses it.
        network.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                onClosing(ad);
                listener.onAdHidden(ad);
            }
        });
    }

    /**
     * Runs as the shown ad closes, before onAdHidden.
     */
    void onClosing(MaxAd ad)
    {
    }

    public void destroy()
    {
        network.destroy();
    }
}
