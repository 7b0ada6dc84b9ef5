/*
 * Manages one MAX MREC view placed directly in the SDK view frame. The constructor adds the view
 * hidden with auto-refresh off and starts a load. showFeedListAd positions it from a vertical
 * screen ratio and turns it on, and hideFeedListAd turns it off again. showFeedListAd does not
 * check whether an ad has loaded. Load and display failures start the base class retry, whose
 * onExecute reloads, and a successful load cancels it.
 */
package com.fenvabex.googlemax;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.fenvabex.ads.AbstractRetryableAd;
import com.fenvabex.ads.IGameFeedListAd;
import com.fenvabex.utils.AdsUtils;

import wj.utils.WJUtils;

public class LBMaxMREC extends AbstractRetryableAd implements MaxAdViewAdListener, IGameFeedListAd {

    private Activity mActivity;
    private MaxAdView mrecView;

    public LBMaxMREC(Activity activity, String adUnitId) {
        mActivity = activity;

        /// Get the Ad Unit Id
        if (!Validator.idIsValid(adUnitId)) {
            /// Id Invalid
            LBMaxUtil.maxLogDebug("Check Max_MREC ID");
            // mrecView stays null for an invalid id, and the show and hide calls then return at
            // once.
            return;
        }

        LBMaxUtil.maxLogDebug("Start Caching MREC. MREC ID :" + adUnitId);

        /// Create a MREC ad
        mrecView = new MaxAdView(adUnitId, MaxAdFormat.MREC, mActivity);
        mrecView.setListener(this);

        /// MREC size is 300x250 dp
        int width = dip2px(mActivity, 300);
        int height = dip2px(mActivity, 250);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, height);

        // Attached now but GONE with refresh stopped, so it takes no space and shows nothing until
        // showFeedListAd.
        AdsUtils.getSDKViewFrame().addView(mrecView, rl);

        mrecView.setVisibility(View.GONE);
        mrecView.stopAutoRefresh();

        // Load the ad
        mrecView.loadAd();
    }

    private int dip2px(Context context, float dipValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds half up for positive values: 300 dp at density 2.625
        // is 787.5, which becomes 788.
        return (int) (dipValue * scale + 0.5f);
    }

    // MAX Ad Callbacks

    @Override
    public void onAdExpanded(final MaxAd ad) {
        LBMaxUtil.maxLogDebug("MREC Ad Expanded.");
    }

    @Override
    public void onAdCollapsed(final MaxAd ad) {
        LBMaxUtil.maxLogDebug("MREC Ad Collapsed.");
    }


    @Override
    public void onAdLoaded(final MaxAd ad) {
        LBMaxUtil.maxLogDebug("MREC Ad Loaded.");
        this.cancelRetry();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad)
    {
        LBMaxUtil.maxLogDebug("MREC Ad Displayed.");
    }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        LBMaxUtil.maxLogDebug("MREC Ad Hidden.");
    }

    @Override
    public void onAdClicked(final MaxAd ad)
    {
        LBMaxUtil.maxLogDebug("MREC Ad Clicked.");

        /// Notice Script that MREC Ad is clicked
        WJUtils.sendMessageToCpp(122, 0, "6|" + ad.getNetworkName());
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        LBMaxUtil.maxLogDebug("MREC Ad Load Failed. Error Code : " + error.getCode());
        // Starts a retry, which onAdLoaded cancels once an ad arrives.
        startRetry();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        LBMaxUtil.maxLogDebug("MREC Ad Display Failed.");
        // A display failure also reloads through the retry logic rather than directly.
        startRetry();
    }

    /*
     * 显示MREC广告，参数为 "x比例|||y比例"，水平方向始终居中
     */
    @Override
    public void showFeedListAd(String pos)
    {
        if (mrecView == null)
            return;

        LBMaxUtil.maxLogDebug("Show MREC Ad with Param : " + pos);

        // pos must be two numbers joined by "|||"; split takes a regex, hence the escapes, and a
        // missing second part or a non-number throws.
        String[] firstSplits = pos.split("\\|\\|\\|");
        Float.parseFloat(firstSplits[0]);
        float yRatio = Float.parseFloat(firstSplits[1]);

        DisplayMetrics dm = new DisplayMetrics();
        // Above API 16 the real metrics include the system decoration areas, so the position is
        // measured against the full physical screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
        {
            mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        }
        else
        {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        int adWidth = dip2px(mActivity, 300);
        int adHeight = dip2px(mActivity, 250);
        // Centres horizontally: on a 1080 px screen with a 788 px ad, posX = 540 - 394 = 146.
        int posX = (int)(dm.widthPixels * 0.5 - adWidth / 2);
        // yRatio places the ad centre; at 0.5 on 1920 px with a 656 px height, posY = 960 - 328 =
        // 632.
        int posY = (int)(dm.heightPixels * yRatio - adHeight / 2);

        // The cast relies on the RelativeLayout params given when the view was added in the
        // constructor; the margins place the view's top-left corner inside the frame.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mrecView.getLayoutParams();
        rlp.setMargins(posX, posY, 0, 0);
        rlp.width = adWidth;
        rlp.height = adHeight;
        mrecView.setLayoutParams(rlp);

        mrecView.setVisibility(View.VISIBLE);
        // Auto-refresh runs only while the view is shown; hideFeedListAd stops it again.
        mrecView.startAutoRefresh();
        mrecView.requestLayout();
    }

    @Override
    public void hideFeedListAd()
    {
        if (mrecView == null)
            return;

        mrecView.setVisibility(View.GONE);
        mrecView.stopAutoRefresh();
    }

    @Override
    public void destroyFeedListAd()
    {
        // Cancelling first keeps a pending retry from reloading the destroyed view.
        cancelRetry();
        if (mrecView != null)
        {
            AdsUtils.getSDKViewFrame().removeView(mrecView);
            mrecView.destroy();
        }
    }

    @Override
    protected void onExecute() {
        LBMaxUtil.maxLogDebug("Max_MREC Ads reload..");
        // Within this class retries start only from mrecView's own callbacks, so the view exists
        // when this runs.
        mrecView.loadAd();
    }
}
