/*
 * Tests the banner wrapper on Robolectric's default screen, 320 × 470 dp at density 1 unless a
 * test sets qualifiers. The frame holds one container and the container holds the MaxAdView, and
 * the helpers reach both by index. Shown (the game asked for it) is told apart from displayed (an
 * ad loaded and the container visible) through isBannerShown and isBannerDisPlayed.
 */
package com.fenvabex.googlemax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.StandInAdNetwork;
import com.fenvabex.utils.AdsUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import wj.utils.WJUtils;

public class LBMaxBannerTest extends AdTestBase
{
    /**
     * Index 0 works because the wrapper adds exactly one child to the frame, which the repeated
     * show below checks.
     */
    private RelativeLayout container()
    {
        return (RelativeLayout) AdsUtils.getSDKViewFrame().getChildAt(0);
    }

    private MaxAdView view()
    {
        return (MaxAdView) container().getChildAt(0);
    }

    /**
     * getRules() is indexed by verb; a set alignment reads RelativeLayout.TRUE and a cleared one
     * reads 0.
     */
    private int rule(int verb)
    {
        return ((RelativeLayout.LayoutParams) container().getLayoutParams()).getRules()[verb];
    }

    @Test
    public void loadsOnCreationAndTellsTheGame()
    {
        LBMaxBanner banner = new LBMaxBanner(activity, "banner");
        runMainThread();
        assertEquals(Collections.singletonList("180 0 " + NETWORK), WJUtils.messages);
        assertTrue(banner.isBannerReady());

        // messages is cleared only before each test, so the second banner's failure follows the
        // first banner's load in the list.
        StandInAdNetwork.noFill = true;
        LBMaxBanner unfilled = new LBMaxBanner(activity, "banner");
        runMainThread();
        assertEquals(Arrays.asList("180 0 " + NETWORK, "181 0 204"), WJUtils.messages);
        assertFalse(unfilled.isBannerReady());
    }

    @Test
    public void showPlacesTheContainerAndShowsItOnceLoaded()
    {
        LBMaxBanner banner = new LBMaxBanner(activity, "banner");
        banner.showBanner("0,0,-1");
        // Placed at once, before any ad arrives: full width and 50 px high, the 50 dp banner
        // height at density 1.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container().getLayoutParams().width);
        assertEquals(50, container().getLayoutParams().height);
        assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_TOP));
        // Until the load answers, the container stays invisible with refresh stopped, yet
        // isBannerShown is already true.
        assertEquals(View.INVISIBLE, container().getVisibility());
        assertFalse(view().isAutoRefreshRunning());
        assertTrue(banner.isBannerShown());

        runMainThread();
        assertEquals(View.VISIBLE, container().getVisibility());
        assertTrue(view().isAutoRefreshRunning());
        assertTrue(banner.isBannerDisPlayed());

        // A second show moves the same container: there is still one child, and the top rule is
        // cleared rather than kept beside the bottom one.
        banner.showBanner("0,0,-2");
        assertEquals(1, AdsUtils.getSDKViewFrame().getChildCount());
        assertEquals(0, rule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void aBannerShownAfterItLoadedIsDisplayed()
    {
        LBMaxBanner banner = new LBMaxBanner(activity, "banner");
        runMainThread();
        banner.showBanner("0,0,-2");
        // With the ad already loaded, the show displays it without another turn of the looper.
        assertTrue(banner.isBannerDisPlayed());
    }

    @Test
    public void aFailedLoadHidesTheShownContainerUntilTheNextLoad()
    {
        LBMaxBanner banner = new LBMaxBanner(activity, "banner");
        runMainThread();
        banner.showBanner("0,0,-2");

        banner.onAdLoadFailed("banner", new MaxError(204, "No Fill"));
        assertEquals(View.INVISIBLE, container().getVisibility());
        assertFalse(banner.isBannerReady());
        assertFalse(banner.isBannerDisPlayed());
        // isBannerShown stays true through the failure, which is why the next onAdLoaded makes the
        // container visible again.
        assertTrue(banner.isBannerShown());

        banner.onAdLoaded(new MaxAd(NETWORK));
        assertEquals(View.VISIBLE, container().getVisibility());
        assertTrue(banner.isBannerDisPlayed());
    }

    @Test
    public void hideKeepsTheBannerRemoveAndDestroyEndIt()
    {
        LBMaxBanner banner = new LBMaxBanner(activity, "banner");
        runMainThread();
        banner.showBanner("0,0,-2");
        MaxAdView view = view();

        banner.hideBanner();
        assertEquals(View.INVISIBLE, container().getVisibility());
        // Hide stops refresh on the same view and keeps the container, so the next show only has
        // to make it visible.
        assertFalse(view.isAutoRefreshRunning());
        assertFalse(banner.isBannerShown());

        banner.showBanner("0,0,-2");
        assertEquals(View.VISIBLE, container().getVisibility());

        banner.removeBanner();
        banner.showBanner("0,0,-2");
        // After removeBanner, a show adds nothing back: the frame stays empty and isBannerShown
        // stays false.
        assertEquals(0, AdsUtils.getSDKViewFrame().getChildCount());
        assertFalse(banner.isBannerShown());
        // A click on the removed view must send nothing; the final list holds only the two load
        // messages.
        view.performClick();

        LBMaxBanner destroyed = new LBMaxBanner(activity, "banner");
        runMainThread();
        destroyed.showBanner("0,0,-2");
        destroyed.destroyBanner();
        // view() finds the destroyed banner's view, so destroyBanner must leave its container in
        // the frame; otherwise getChildAt(0) is null and this line throws.
        view().performClick();
        assertEquals(Arrays.asList("180 0 " + NETWORK, "180 0 " + NETWORK), WJUtils.messages);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void sizeIsInPixels()
    {
        LBMaxBanner banner = new LBMaxBanner(activity, "banner");
        runMainThread();
        banner.showBanner("0,0,-2");
        runMainThread();
        // xhdpi is density 2: a width of 320 dp × 2 = 640 px and a height of 50 dp × 2 = 100 px.
        assertEquals("{640,100}", banner.getBannerSize());
    }

    @Test
    public void clickTellsTheGame()
    {
        LBMaxBanner banner = new LBMaxBanner(activity, "banner");
        runMainThread();
        banner.showBanner("0,0,-1");
        view().performClick();
        // Index 1, since the load message is at index 0.
        assertEquals("122 0 1|" + NETWORK, WJUtils.messages.get(1));
    }
}
