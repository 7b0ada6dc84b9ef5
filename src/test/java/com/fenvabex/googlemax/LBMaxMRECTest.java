/*
 * Tests the MREC wrapper, whose MaxAdView sits straight in the frame with no container. Built
 * hidden, it loads and retries, and clicks reach the game only while an ad is loaded and the
 * wrapper has not been destroyed.
 */
package com.fenvabex.googlemax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.StandInAdNetwork;
import com.fenvabex.utils.AdsUtils;

import org.junit.Test;

import java.util.Collections;

import wj.utils.WJUtils;

public class LBMaxMRECTest extends AdTestBase
{
    private static final String CLICKED = "122 0 6|" + NETWORK;

    private MaxAdView view()
    {
        return (MaxAdView) AdsUtils.getSDKViewFrame().getChildAt(0);
    }

    @Test
    public void createdHiddenItLoadsAndRetriesAfterAFailure()
    {
        StandInAdNetwork.noFill = true;
        new LBMaxMREC(activity, "mrec");
        assertEquals(View.GONE, view().getVisibility());
        assertFalse(view().isAutoRefreshRunning());

        runMainThread();
        // The stub view reports a click only once an ad is loaded, so after the failed load this
        // sends nothing.
        view().performClick();
        assertTrue(WJUtils.messages.isEmpty());

        StandInAdNetwork.noFill = false;
        waitRetryDelay();
        view().performClick();
        assertEquals(Collections.singletonList(CLICKED), WJUtils.messages);
    }

    @Test
    public void showPlacesItHideAndDestroyEndIt()
    {
        LBMaxMREC mrec = new LBMaxMREC(activity, "mrec");
        runMainThread();
        mrec.showFeedListAd("0.2|||0.5");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view().getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(250, params.height);
        // At density 1 the view is 300 × 250 px; left (320 − 300) / 2 = 10 px centres it across
        // the default 320 dp width, and top 470 / 2 − 125 = 110 px puts its middle at half the
        // height.
        assertEquals((320 - 300) / 2, params.leftMargin);
        assertEquals(470 / 2 - 250 / 2, params.topMargin);
        assertEquals(View.VISIBLE, view().getVisibility());
        assertTrue(view().isAutoRefreshRunning());

        mrec.hideFeedListAd();
        assertEquals(View.GONE, view().getVisibility());
        assertFalse(view().isAutoRefreshRunning());

        MaxAdView view = view();
        view.performClick();
        mrec.destroyFeedListAd();
        // The click before destroy counts and the one after does not, so there is exactly one
        // message.
        view.performClick();
        assertEquals(Collections.singletonList(CLICKED), WJUtils.messages);
    }
}
