/*
 * Checks the empty-ID path of all four wrappers: each is built with "" and every call that would
 * touch an ad is made. Afterwards the frame must hold no view and the game must have no message,
 * so no ad was created and nothing was posted.
 */
package com.fenvabex.googlemax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvabex.utils.AdsUtils;

import org.junit.Test;

import wj.utils.WJUtils;

public class InvalidIdTest extends AdTestBase
{
    @Test
    public void anEmptyIdCreatesNothingAndEveryCallReturnsEarly()
    {
        LBMaxBanner banner = new LBMaxBanner(activity, "");
        banner.showBanner("0,0,-2");
        banner.hideBanner();
        // removeBanner is not part of IGameBanner, but it too must return early here.
        banner.removeBanner();
        banner.destroyBanner();
        assertFalse(banner.isBannerShown());
        assertFalse(banner.isBannerReady());

        LBMaxInterstitial interstitial = new LBMaxInterstitial(activity, "");
        interstitial.showInterstitial();
        interstitial.doCacheCheck();
        interstitial.destroyInterstitial();
        assertFalse(interstitial.isInterstitialReady());

        LBMaxRewardedVideo video = new LBMaxRewardedVideo(activity, "");
        video.showRewardedAd();
        video.doCacheCheck();
        video.destroyRewardedAd();
        assertFalse(video.isRewardedAdReady());

        LBMaxMREC mrec = new LBMaxMREC(activity, "");
        mrec.showFeedListAd("0.5|||0.5");
        mrec.hideFeedListAd();
        mrec.destroyFeedListAd();

        // Runs the looper first, so any posted load answer would have arrived before the checks.
        runMainThread();
        assertEquals(0, AdsUtils.getSDKViewFrame().getChildCount());
        assertTrue(WJUtils.messages.isEmpty());
    }
}
