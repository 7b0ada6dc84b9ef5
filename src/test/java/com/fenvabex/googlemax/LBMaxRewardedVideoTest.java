/*
 * Tests the rewarded wrapper through the same load, retry and cache-check cycle as the
 * interstitial, plus the show sequence the stub plays and the placement passed to showAd.
 */
package com.fenvabex.googlemax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.StandInAdNetwork;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import wj.utils.WJUtils;

public class LBMaxRewardedVideoTest extends AdTestBase
{
    private static final String LOADED = "184 0 " + NETWORK;
    private static final String FAILED = "185 0 204";
    private static final String CLOSED = "55 0 " + NETWORK;

    @Test
    public void loadsOnCreationAndRetriesAfterAFailure()
    {
        LBMaxRewardedVideo video = createUnfilled(() -> new LBMaxRewardedVideo(activity, "video"));
        assertEquals(Collections.singletonList(FAILED), WJUtils.messages);

        waitRetryDelay();
        assertEquals(Arrays.asList(FAILED, LOADED), WJUtils.messages);
        assertTrue(video.isRewardedAdReady());
    }

    @Test
    public void showRewardsClosesAndLoadsTheNext()
    {
        LBMaxRewardedVideo video = new LBMaxRewardedVideo(activity, "video");
        runMainThread();
        video.showRewardedAd();
        runMainThread();
        // The stub fires display and start at once, then completion, reward and close on the
        // posted run; the game sees two messages before CLOSED, then the next load.
        assertEquals(Arrays.asList(LOADED, "54 0 " + NETWORK, "53 1 " + NETWORK, CLOSED, LOADED),
                WJUtils.messages);
        // Null, since no placement was set before this show.
        assertNull(StandInAdNetwork.lastPlacement);

        video.setPlacementId("level_end");
        video.showRewardedAd();
        // Recorded only because the next ad loaded in the looper run above; the stub sets
        // lastPlacement only when an ad was ready.
        assertEquals("level_end", StandInAdNetwork.lastPlacement);
    }

    @Test
    public void notReadyShowsNothingAndAFailedDisplayClosesAndLoads()
    {
        LBMaxRewardedVideo video = createUnfilled(() -> new LBMaxRewardedVideo(activity, "video"));
        video.showRewardedAd();
        runMainThread();
        // Not ready: nothing is shown and no message is sent.
        assertEquals(Collections.singletonList(FAILED), WJUtils.messages);

        video.onAdDisplayFailed(new MaxAd(NETWORK), new MaxError(-1, "display failed"));
        runMainThread();
        // Unlike the interstitial, a display failure sends CLOSED before the next load.
        assertEquals(Arrays.asList(FAILED, CLOSED, LOADED), WJUtils.messages);
    }

    @Test
    public void cacheCheckDestroyAndClick()
    {
        LBMaxRewardedVideo video = createUnfilled(() -> new LBMaxRewardedVideo(activity, "video"));
        video.doCacheCheck();
        runMainThread();
        // A retry is pending, so the check does nothing.
        assertEquals(1, WJUtils.messages.size());

        waitRetryDelay();
        video.doCacheCheck();
        runMainThread();
        assertEquals(Arrays.asList(FAILED, LOADED), WJUtils.messages);

        video.onAdClicked(new MaxAd(NETWORK));
        // Index 2, after the failure and the load.
        assertEquals("122 0 3|" + NETWORK, WJUtils.messages.get(2));

        video.destroyRewardedAd();
        assertFalse(video.isRewardedAdReady());
        video.doCacheCheck();
        runMainThread();
        // After destroy, the check loads nothing.
        assertEquals(3, WJUtils.messages.size());
    }
}
