/*
 * Wraps one MAX interstitial: the constructor creates and loads it, showInterstitial shows it when
 * ready, and the SDK callbacks report load, show, close and click events to native code as
 * numbered messages. Failed loads hand over to the retry logic of AbstractRetryableAd, whose
 * onExecute here reloads the ad, and a successful load cancels any pending retry. After the ad
 * closes or fails to display it is reloaded at once, so an ad is being prepared for the next show.
 */
package com.fenvabex.googlemax;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.fenvabex.ads.AbstractRetryableAd;
import com.fenvabex.ads.CDCalculator;
import com.fenvabex.ads.IGameInterstitial;

import wj.utils.WJUtils;

public class LBMaxInterstitial extends AbstractRetryableAd implements IGameInterstitial, MaxAdListener {

    private Activity mActivity;
    private MaxInterstitialAd interstitial;

    public LBMaxInterstitial(Activity activity, String interstitialId) {
        mActivity = activity;

        /// Check Interstitial ID
        if (!Validator.idIsValid(interstitialId)) {
            LBMaxUtil.maxLogDebug("Check Max_inter ID");
            // With an invalid id interstitial stays null, so showInterstitial does nothing and
            // isInterstitialReady returns false.
            return;
        }

        LBMaxUtil.maxLogDebug("Start Caching Inter. Inter ID :"+ interstitialId );

        /// Create the interstitial.
        interstitial = new MaxInterstitialAd(interstitialId, mActivity);
        interstitial.setListener(this);

        /// Load the interstitial
        interstitial.loadAd();
    }

    // MaxAdListener
    @Override
    public void onAdLoaded(MaxAd maxAd) {
        LBMaxUtil.maxLogDebug("Interstitial Loaded.");

        /// Notice Script that Interstitial is ready
        WJUtils.sendMessageToCpp(182, 0, maxAd.getNetworkName());

        // Any pending retry is cancelled because an ad is now ready.
        this.cancelRetry();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        LBMaxUtil.maxLogDebug("Interstitial Displayed.");

        /// Notice Script that Interstitial is shown
        WJUtils.sendMessageToCpp(119, 0, maxAd.getNetworkName() );
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Closing sends message 120 and starts the next load, so another ad is on its way before
        // the next showInterstitial.
        LBMaxUtil.maxLogDebug("Interstitial Hidden.");

        /// Notice Script that Interstitial is closed
        WJUtils.sendMessageToCpp(120, 0, maxAd.getNetworkName() );

        /// Reload interstitial ad.
        interstitial.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        LBMaxUtil.maxLogDebug("Interstitial Clicked.");

        /// Notice Script that Interstitial is clicked
        WJUtils.sendMessageToCpp(122, 0, "2|" + maxAd.getNetworkName() );
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        LBMaxUtil.maxLogDebug("Interstitial Load Failed. Error Code : "+ error.getCode() + ", Msg - " + error.getMessage());

        /// Notice Script that Interstitial is not ready
        WJUtils.sendMessageToCpp(183, 0, String.valueOf(error.getCode()));

        // Reloading is left to the base class retry logic; onAdLoaded cancels it when a load
        // succeeds.
        startRetry();
    }

    /**
     * Reloads directly, without starting the retry logic and without sending a message.
     */
    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        /// Reload interstitial ad.
        interstitial.loadAd();
    }

    @Override
    public void doCacheCheck() {
        // Reloads only when no retry is pending or the retry limit is reached, and only for an
        // existing ad that is not ready; the pending retry is cancelled first so it does not fire
        // alongside this load.
        if (!isRetryTaskRunning() || isReachMaxRetryTime())
        {
            if (interstitial != null && !interstitial.isReady())
            {
                cancelRetry();
                interstitial.loadAd();
            }
        }
    }

    @Override
    protected void onExecute() {
        LBMaxUtil.maxLogDebug("Max_inter Ads reload..");
        // In this class retries start only from onAdLoadFailed, a callback of the interstitial
        // itself, so the field is set by then.
        interstitial.loadAd();
    }

    /**
     * 显示插屏接口方法，展示调用此方法
     */
    @Override
    public void showInterstitial()
    {
        if (interstitial == null)
            return;

        if (interstitial.isReady())
        {
            LBMaxUtil.maxLogDebug("Show Interstitial.");
            interstitial.showAd();
        }
        else
        {
            // With no ad ready, the call starts a load but does not show the ad when it arrives;
            // the caller must call again.
            LBMaxUtil.maxLogDebug("Interstitial Not Ready.");
            interstitial.loadAd();
        }
    }

    @Override
    public void destroyInterstitial()
    {
        // Cancelling first keeps a pending retry from reloading the destroyed ad.
        cancelRetry();
        if (interstitial != null)
        {
            interstitial.destroy();
        }
    }

    @Override
    public boolean isInterstitialReady()
    {
        return interstitial != null && interstitial.isReady();
    }

    @Override
    public void setCDCalculator(CDCalculator calculator) {

    }
}
