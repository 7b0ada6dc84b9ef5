/*
 * Wraps one MAX rewarded ad: the constructor obtains and loads it, and showRewardedAd shows it,
 * optionally under a placement name. The listener callbacks forward ready, shown, closed, clicked
 * and reward events to native code as numbered messages. A failed load starts the base class
 * retry, whose onExecute reloads, and a successful load cancels it. After the ad closes or fails
 * to display it is reloaded at once, and the same close message is sent in both cases.
 */
package com.fenvabex.googlemax;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.fenvabex.ads.AbstractRetryableAd;
import com.fenvabex.ads.IGameRewardedAd;
import com.fenvabex.utils.LogUtils;

import wj.utils.WJUtils;

public class LBMaxRewardedVideo extends AbstractRetryableAd implements MaxRewardedAdListener, IGameRewardedAd {

    private Activity mActivity;
    private MaxRewardedAd rewardedVideo;
    /**
     * Optional placement name passed to showAd; it is null until setPlacementId is called, and
     * null or empty means the ad is shown without one.
     */
    private String placementId;
    public LBMaxRewardedVideo(Activity activity, String videoId) {
        mActivity = activity;

        /// Get the Ad Unit Id
        if (!Validator.idIsValid(videoId))
        {
            /// Id Invalid
            LBMaxUtil.maxLogDebug("Check Max_Video ID");
            // With an invalid id rewardedVideo stays null, so showRewardedAd returns at once and
            // isRewardedAdReady is false.
            return;
        }

        LBMaxUtil.maxLogDebug("Start Caching Video. Video ID :"+ videoId);
        // Create video ad object
        rewardedVideo = MaxRewardedAd.getInstance(videoId, mActivity);
        // The listener is set before loadAd so the first load result reaches this object.
        rewardedVideo.setListener(this);

        // Load the ad
        rewardedVideo.loadAd();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        LBMaxUtil.maxLogDebug("Rewarded Video Started.");
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        LBMaxUtil.maxLogDebug("Rewarded Video Completed.");
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        LBMaxUtil.maxLogDebug("Rewarded Video Reward User : "+ reward.getAmount());

        // The reward is reported as message 53 with argument 1; the reward amount is only logged.
        WJUtils.sendMessageToCpp(53, 1, ad.getNetworkName());
    }

    // MaxAdListener
    @Override
    public void onAdLoaded(MaxAd ad) {
        // Cancels any pending retry before telling the script the video is ready.
        this.cancelRetry();
        
        /// Notice Script that Video is ready
        WJUtils.sendMessageToCpp(184, 0, ad.getNetworkName());

        LBMaxUtil.maxLogDebug("Rewarded Video Loaded.");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        LBMaxUtil.maxLogDebug("Rewarded Video Displayed");
        /// Notice Script that Video is shown
        WJUtils.sendMessageToCpp(54, 0, ad.getNetworkName());

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Closing sends message 55 and immediately starts loading the next ad.
        LBMaxUtil.maxLogDebug("Rewarded Video Hidden");
        /// Notice Script that Video is closed
        WJUtils.sendMessageToCpp(55, 0, ad.getNetworkName());

        /// Reload Video
        rewardedVideo.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        LBMaxUtil.maxLogDebug("Rewarded Video Clicked.");

        /// Notice Script that Video is clicked
        WJUtils.sendMessageToCpp(122, 0, "3|" + ad.getNetworkName());
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        LBMaxUtil.maxLogDebug("Rewarded Video Load Failed. Error Code - " + error.getCode() + ", Msg - " + error.getMessage());

        /// Notice Script that Video is not ready
        WJUtils.sendMessageToCpp(185, 0, String.valueOf(error.getCode()));

        // Retrying is left to the base class, and onAdLoaded cancels it on success.
        startRetry();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Sends the same close code 55 as onAdHidden, so the script gets the same close
        // notification as after a normal close, then reloads directly.
        LBMaxUtil.maxLogDebug("Rewarded Video Display Failed. Error Code - " + error.getCode());

        /// Notice Script that Video is closed
        WJUtils.sendMessageToCpp(55, 0, ad.getNetworkName());

        /// Reload Video
        rewardedVideo.loadAd();
    }

    @Override
    public void doCacheCheck() {
        // Same rule as the interstitial check: a direct reload only when no retry is pending or
        // retries are used up, and only for an existing ad that is not ready; any pending retry is
        // cancelled first.
        if (!isRetryTaskRunning() || isReachMaxRetryTime())
        {
            if (rewardedVideo != null && !rewardedVideo.isReady())
            {
                cancelRetry();
                rewardedVideo.loadAd();
            }
        }
    }

    @Override
    protected void onExecute() {
        LogUtils.D("video reload..");
        rewardedVideo.loadAd();
    }


    /**
     * 激励视频展示接口
     */
    @Override
    public void showRewardedAd()
    {
        if (rewardedVideo == null)
            return;

        if (rewardedVideo.isReady())
        {
            LBMaxUtil.maxLogDebug("Show Rewarded Video.");
            // TextUtils.isEmpty treats both null and an empty string as no placement.
            if(TextUtils.isEmpty(placementId)){
                rewardedVideo.showAd();
            }else{
                LBMaxUtil.maxLogDebug("placement id is :"+placementId);
                rewardedVideo.showAd(placementId);
            }
        }
        else
        {
            // An unready ad is not reloaded here; loading relies on the callbacks and the retry
            // logic.
            LBMaxUtil.maxLogDebug("Rewarded Video Not Ready.");
        }
    }

    @Override
    public boolean isRewardedAdReady() {
        return rewardedVideo != null && rewardedVideo.isReady();
    }

    @Override
    public void destroyRewardedAd() {
        // Cancelling first keeps a pending retry from reloading the destroyed ad.
        cancelRetry();
        if (rewardedVideo != null)
        {
            rewardedVideo.destroy();
        }
    }

    public void setPlacementId(String placementId) {
        // Takes effect on the next showRewardedAd call.
        this.placementId = placementId;
    }
}
