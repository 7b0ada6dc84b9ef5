/*
 * Wraps one adaptive MAX banner view. The constructor builds the view and starts loading it, and
 * showBanner lazily wraps it in a RelativeLayout container that it attaches to the SDK view frame
 * and pins to the top or bottom. hideBanner, removeBanner and destroyBanner take it down again.
 * Three flags are shared between the script-facing calls and the SDK callbacks: bannerVisible
 * records that the script asked for the banner, bannerLoaded that an ad is present, and
 * bannerDisplayed that the container was made visible with an ad. The container is revealed and
 * auto-refresh started once both the show request and the load have happened, by whichever of
 * showBanner or onAdLoaded runs second. Load results and clicks are forwarded to native code
 * through WJUtils.sendMessageToCpp.
 */
package com.fenvabex.googlemax;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.fenvabex.ads.AbstractRetryableAd;
import com.fenvabex.ads.CDCalculator;
import com.fenvabex.ads.IGameBanner;
import com.fenvabex.utils.AdsUtils;
import com.fenvabex.utils.LogUtils;

import wj.utils.WJUtils;

public class LBMaxBanner extends AbstractRetryableAd implements MaxAdViewAdListener, IGameBanner
{

    private Activity mActivity;
    private MaxAdView bannerView;

    /**
     * Banner Flag
     */
    private boolean bannerLoaded = false;
    /**
     * Set whenever the container is made visible with a loaded ad, in onAdLoaded or showBanner.
     */
    private boolean bannerDisplayed = false;
    /**
     * Set by showBanner and cleared by hideBanner; while it is true the container is non-null, so
     * the callbacks can use the container without a null check.
     */
    private boolean bannerVisible = false;

    /**
     * Created on the first showBanner call and cleared by removeBanner; it holds bannerView and
     * carries the top or bottom placement.
     */
    private RelativeLayout bannerViewContainer = null;
    private final int bannerBgColor = Color.WHITE;

    /**
     * Position codes accepted as the third item of showBanner's parameter; showBanner maps them to
     * RelativeLayout alignment rules.
     */
    private static final int AD_POS_Y_TOP = -1;
    private static final int AD_POS_Y_BOTTOM = -2;

    /**
     * Banner height in pixels, applied to both bannerView and the container so they match; it
     * stays 0 when the id is rejected.
     */
    int bannerHeight;

    // Banner View Setup
    public LBMaxBanner(Activity activity, String bannerID)
    {
        mActivity = activity;

        /// Check Banner ID
        if (!Validator.idIsValid(bannerID))
        {
            // With an invalid id bannerView stays null, and showBanner and hideBanner then return
            // at once.
            LBMaxUtil.maxLogDebug("Check MAX_Banner ID");
            return;
        }

        LBMaxUtil.maxLogDebug("Start Caching Banner. Banner ID :" + bannerID);

        /// Create the adView.
        bannerView = new MaxAdView(bannerID, mActivity.getApplicationContext());
        // The listener is set before loadAd so the first onAdLoaded or onAdLoadFailed reaches this
        // object.
        bannerView.setListener(this);

        // The adaptive height for this activity comes back in dp and is converted to pixels; for
        // example 50 dp at density 3.0 gives 150 px.
        bannerHeight = AppLovinSdkUtils.dpToPx(mActivity,MaxAdFormat.BANNER.getAdaptiveSize(mActivity).getHeight());
        LogUtils.D("banner height is : "+ bannerHeight);

        bannerView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                bannerHeight
                ));

        // Requests an adaptive banner, matching the adaptive height measured above.
        bannerView.setExtraParameter("adaptive_banner", "true");
        bannerView.setBackgroundColor(bannerBgColor);

        // Load the banner
        bannerView.loadAd();
    }

    
    @Override
    public void setCDCalculator(CDCalculator calculator) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        LBMaxUtil.maxLogDebug("Banner Expanded.");
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        LBMaxUtil.maxLogDebug("Banner Collapsed.");
    }

    // MaxAdListener
    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // If the script already called showBanner, the banner is revealed here; otherwise it waits
        // until showBanner sees bannerLoaded.
        LBMaxUtil.maxLogDebug("Banner Loaded.");

        /// Notice Script that  Banner is ready
        WJUtils.sendMessageToCpp(180, 0, maxAd.getNetworkName());

        /// Update the flag
        bannerLoaded = true;

        /// Checking if script want to show banner
        if (bannerVisible)
        {
            /// Make banner visible
            bannerViewContainer.setVisibility(View.VISIBLE);

            /// Start the auto refresh of banner
            bannerView.startAutoRefresh();

            /// Update the flag
            bannerDisplayed = true;

            /// Update the layout
            bannerViewContainer.requestLayout();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd)
    {
        LBMaxUtil.maxLogDebug("Banner Displayed.");
    }

    @Override
    public void onAdHidden(MaxAd maxAd)
    {
        LBMaxUtil.maxLogDebug("Banner Hidden.");
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        // The "1|" prefix goes ahead of the network name under click code 122; the other ad types
        // send the same code with other prefixes.
        LBMaxUtil.maxLogDebug("Banner Clicked.");

        /// Notice Script that Banner is clicked
        WJUtils.sendMessageToCpp(122, 0, "1|" + maxAd.getNetworkName());
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        LBMaxUtil.maxLogDebug("Banner Load Failed. Error Code - " + error.getCode() + ", Msg -"+error.getMessage());

        /// Notice Script that Banner is not ready
        WJUtils.sendMessageToCpp(181, 0, String.valueOf(error.getCode()));

        /// Update Flag
        bannerLoaded = false;
        bannerDisplayed = false;

        // bannerVisible is left set, so the next onAdLoaded shows the container again without
        // another showBanner call; INVISIBLE rather than GONE keeps its layout space.
        if (bannerVisible)
            bannerViewContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        LBMaxUtil.maxLogDebug("Banner Display Failed. Error Code - " + maxError.getCode());

    }

    /**
     * 显示横幅广告
     *
     * @param param 逗号分隔的参数，第三项为位置（-1 顶部，-2 底部）
     */
    @Override
    public void showBanner(String param)
    {
        if (bannerView == null)
            return;

        LBMaxUtil.maxLogDebug("Show Banner.");

        // param must hold at least three comma-separated items with an integer third item,
        // otherwise split or parseInt throws; for example "0,0,-1" maps to ALIGN_PARENT_TOP and
        // "0,0,-2" to ALIGN_PARENT_BOTTOM.
        String[] firstSplits = param.split(",");
        int position = Integer.parseInt(firstSplits[2]);

        /// 更新adView.的位置，对齐顶部或者底部
        if (position == AD_POS_Y_TOP)
            position = RelativeLayout.ALIGN_PARENT_TOP;
        else if (position == AD_POS_Y_BOTTOM)
            position = RelativeLayout.ALIGN_PARENT_BOTTOM;

        /// Update the Flag
        bannerVisible = true;

        /// Create Container if null
        if (bannerViewContainer == null)
        {
            // The container is built once and reused, and bannerView is added to it only here, so
            // the view is never added twice.
            LBMaxUtil.maxLogDebug("Create Banner View Container");
            /// Create Container View
            bannerViewContainer = new RelativeLayout(mActivity);
            bannerViewContainer.setBackgroundColor(bannerBgColor);

            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerViewContainer.addView(bannerView, rl);
        }

        /// Check Container View
        if (bannerViewContainer.getParent() == null)
        {
            // Attaches only when the container has no parent, because adding a view that already
            // has a parent throws.
            AdsUtils.getSDKViewFrame().addView(bannerViewContainer);
        }

        /// Update the container Position
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        // The container spans the full width at bannerHeight and is aligned to its parent's top or
        // bottom by the mapped rule.
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rl.addRule(position);
        // New params replace the old ones on each call, so a later call can move the banner
        // between top and bottom; without a loaded ad the branch below keeps it invisible until
        // onAdLoaded reveals it.
        bannerViewContainer.setLayoutParams(rl);

        /// If Banner is Ready
        if (bannerLoaded)
        {
            /// Make banner visible
            bannerViewContainer.setVisibility(View.VISIBLE);

            /// Start the auto refresh of banner
            bannerView.startAutoRefresh();

            /// Update the flag
            bannerDisplayed = true;
        }
        else
        {
            /// Make banner invisible
            bannerViewContainer.setVisibility(View.INVISIBLE);

            /// Stop the auto refresh of banner
            bannerView.stopAutoRefresh();
        }
    }

    @Override
    public void hideBanner()
    {
        if (bannerView == null || bannerViewContainer == null)
            return;

        // Clearing bannerVisible stops onAdLoaded from re-showing the banner, while bannerLoaded
        // is kept so a later showBanner reveals it at once.
        LBMaxUtil.maxLogDebug("Hide Banner");

        /// Update the flag
        bannerVisible = false;

        /// Make banner invisible
        bannerViewContainer.setVisibility(View.INVISIBLE);

        /// Stop the auto refresh of banner
        bannerView.stopAutoRefresh();
    }

    public void removeBanner()
    {
        // hideBanner runs first to clear bannerVisible and stop refresh; once both fields are
        // nulled, showBanner and hideBanner return early.
        LBMaxUtil.maxLogDebug("Remove Banner");

        /// Check Container View
        if (bannerViewContainer == null)
            return;

        /// First Hide the banner
        hideBanner();

        /// Detach our AdView from our View
        AdsUtils.getSDKViewFrame().removeView(bannerViewContainer);
        if (bannerView != null)
        {
            bannerView.destroy();
        }

        bannerView = null;
        bannerViewContainer = null;
    }

    @Override
    public void destroyBanner()
    {
        // Destroys the ad view only; the container stays attached, and the fields and flags keep
        // their values.
        if (bannerView != null)
        {
            bannerView.destroy();
        }
    }

    @Override
    public boolean isBannerShown()
    {
        // True when the script asked for the banner and the container exists, whether or not an ad
        // has loaded.
        return bannerViewContainer != null && bannerVisible;
    }

    public boolean isBannerDisPlayed()
    {
        // Needs both bannerDisplayed and a currently VISIBLE container; hideBanner makes the
        // container INVISIBLE without clearing bannerDisplayed, so this visibility check is what
        // turns false after a hide.
        return bannerDisplayed && bannerViewContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isBannerReady()
    {
        return bannerLoaded;
    }

    /**
     * @return Banner Size
     */
    @Override
    public String getBannerSize()
    {
        // Width comes from the display and height from the container's last layout, so height is 0
        // before the first layout pass; a 1080 px screen and a 150 px container give "{1080,150}".
        int width = getScreenSize().x;
        int height = bannerViewContainer.getHeight();
        LBMaxUtil.maxLogDebug("getBannerSize Height is :" + height);
        return "{" + width + "," + height + "}";
    }

    private boolean isTabletDevice()
    {
        // True for the large and xlarge size classes, read from the masked screenLayout bits.
        return (mActivity.getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private Point getScreenSize()
    {
        // Display width and height in pixels from the default display.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        int x = display.getWidth();
        int y = display.getHeight();
        String deviceModel = getDeviceModel();
        // For this one model string, a height of exactly 600 or 1024 is reduced by 20 px.
        if ("Kindle Fire".equals(deviceModel))
        {
            if (y == 600)
            {
                y = 580;
            } else if (y == 1024)
            {
                y = 1004;
            }
        }
        return new Point(x, y);
    }

    private String getDeviceModel()
    {
        return Build.MODEL;
    }
}
