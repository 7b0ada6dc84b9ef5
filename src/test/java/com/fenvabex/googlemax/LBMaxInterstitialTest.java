/*
 * Tests the interstitial wrapper's load cycle: it loads on creation, retries every 10 s after a
 * failure up to a cap, and loads again after each show or display failure. doCacheCheck loads only
 * when no ad is ready and no retry waits. WJUtils.messages holds what the game was told, in order.
 */
package com.fenvabex.googlemax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.StandInAdNetwork;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import wj.utils.WJUtils;

public class LBMaxInterstitialTest extends AdTestBase
{
    private static final String LOADED = "182 0 " + NETWORK;
    private static final String FAILED = "183 0 204";

    @Test
    public void loadsOnCreationAndRetriesAfterAFailure()
    {
        LBMaxInterstitial interstitial = createUnfilled(() -> new LBMaxInterstitial(activity, "inter"));
        assertEquals(Collections.singletonList(FAILED), WJUtils.messages);
        assertFalse(interstitial.isInterstitialReady());

        waitRetryDelay();
        assertEquals(Arrays.asList(FAILED, LOADED), WJUtils.messages);
        assertTrue(interstitial.isInterstitialReady());
    }

    @Test
    public void retriesStopWhenTheTriesRunOutUntilACacheCheck()
    {
        StandInAdNetwork.noFill = true;
        LBMaxInterstitial interstitial = new LBMaxInterstitial(activity, "inter");
        runMainThread();
        for (int i = 0; i < 5; i++)
            waitRetryDelay();
        // Four failures: the load at creation plus three retries; the fifth wait finds the tries
        // spent and posts nothing.
        assertEquals(Collections.nCopies(4, FAILED), WJUtils.messages);

        StandInAdNetwork.noFill = false;
        // Even with the tries spent, a cache check loads again.
        interstitial.doCacheCheck();
        runMainThread();
        assertEquals(LOADED, WJUtils.messages.get(4));
    }

    @Test
    public void showTellsShownAndClosedThenLoadsTheNext()
    {
        LBMaxInterstitial interstitial = new LBMaxInterstitial(activity, "inter");
        runMainThread();
        interstitial.showInterstitial();
        // The stub calls onAdDisplayed inside showAd, so that message is already here, and it
        // clears the ad first, so the wrapper reports not ready.
        assertEquals(Arrays.asList(LOADED, "119 0 " + NETWORK), WJUtils.messages);
        assertFalse(interstitial.isInterstitialReady());

        runMainThread();
        // The looper runs the close that the stub posted: its message, then the load of the next
        // ad.
        assertEquals(Arrays.asList(LOADED, "119 0 " + NETWORK, "120 0 " + NETWORK, LOADED), WJUtils.messages);
        assertTrue(interstitial.isInterstitialReady());
    }

    @Test
    public void showWhenNotReadyOrAFailedDisplayLoadsInstead()
    {
        LBMaxInterstitial interstitial = createUnfilled(() -> new LBMaxInterstitial(activity, "inter"));
        interstitial.showInterstitial();
        runMainThread();
        // Showing while not ready sends no message of its own; the only new message is a load.
        assertEquals(Arrays.asList(FAILED, LOADED), WJUtils.messages);

        // A display failure, called directly, sends nothing of its own and loads again.
        interstitial.onAdDisplayFailed(new MaxAd(NETWORK), new MaxError(-1, "display failed"));
        runMainThread();
        assertEquals(Arrays.asList(FAILED, LOADED, LOADED), WJUtils.messages);
    }

    @Test
    public void cacheCheckLoadsOnlyWhenNotReadyAndNoRetryIsPending()
    {
        LBMaxInterstitial interstitial = createUnfilled(() -> new LBMaxInterstitial(activity, "inter"));
        interstitial.doCacheCheck();
        runMainThread();
        // Still one message: the retry from the failed load is pending, so the check does nothing.
        assertEquals(1, WJUtils.messages.size());

        waitRetryDelay();
        interstitial.doCacheCheck();
        runMainThread();
        // The retry has loaded, and with an ad ready the check adds nothing.
        assertEquals(2, WJUtils.messages.size());

        interstitial.showInterstitial();
        // Shown but not yet closed, the ad is no longer ready and no retry waits, so this check
        // loads; together with the load after the close, that gives the two LOADED at the end.
        interstitial.doCacheCheck();
        runMainThread();
        assertEquals(Arrays.asList(FAILED, LOADED, "119 0 " + NETWORK, "120 0 " + NETWORK, LOADED, LOADED),
                WJUtils.messages);
    }

    @Test
    public void destroyAndClick()
    {
        LBMaxInterstitial interstitial = new LBMaxInterstitial(activity, "inter");
        runMainThread();
        interstitial.onAdClicked(new MaxAd(NETWORK));
        // Index 1, after the load message.
        assertEquals("122 0 2|" + NETWORK, WJUtils.messages.get(1));

        interstitial.destroyInterstitial();
        assertFalse(interstitial.isInterstitialReady());
        interstitial.showInterstitial();
        runMainThread();
        // After destroy, the show sends nothing and no load runs.
        assertEquals(2, WJUtils.messages.size());
    }
}
