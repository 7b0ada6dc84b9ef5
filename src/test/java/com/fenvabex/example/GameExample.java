/*
 * Shows the order a game follows: lay the ad frame in onCreate before building the four wrappers,
 * show the banner and the MREC, and show each full-screen ad only after checking that it is ready.
 * Each idleMainLooper lets the posted answers arrive before the next step.
 */
package com.fenvabex.example;

import android.app.Activity;
import android.os.Bundle;

import com.fenvabex.googlemax.LBMaxBanner;
import com.fenvabex.googlemax.LBMaxInterstitial;
import com.fenvabex.googlemax.LBMaxMREC;
import com.fenvabex.googlemax.LBMaxRewardedVideo;
import com.fenvabex.utils.AdsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Example, not a test: a game's Activity that uses the four wrappers, run under Robolectric, which
 * is Android's host here. The messages the game receives and the library's log lines are printed.
 * Run it with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample
{
    public static class GameActivity extends Activity
    {
        LBMaxBanner banner;
        LBMaxInterstitial interstitial;
        LBMaxRewardedVideo video;
        LBMaxMREC mrec;

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // Comes first: the MREC view goes into this frame as soon as its wrapper is built, and
            // the banner's container goes in when the banner is shown.
            AdsUtils.initSDKViewFrame(this);
            banner = new LBMaxBanner(this, "banner-unit-id");
            interstitial = new LBMaxInterstitial(this, "interstitial-unit-id");
            video = new LBMaxRewardedVideo(this, "rewarded-unit-id");
            mrec = new LBMaxMREC(this, "mrec-unit-id");
        }
    }

    @Test
    public void play()
    {
        ShadowLog.stream = System.out;
        // setup() takes the activity through onCreate to resumed, so the wrappers exist once get()
        // returns.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.banner.showBanner("0,0,-2");
        game.mrec.showFeedListAd("0.5|||0.5");
        // The ads answer on the main thread.
        ShadowLooper.idleMainLooper();

        // Checked only after the looper has run, since the ready flag can only turn true once the
        // load's answer is delivered.
        if (game.interstitial.isInterstitialReady())
            game.interstitial.showInterstitial();
        ShadowLooper.idleMainLooper();

        if (game.video.isRewardedAdReady())
            game.video.showRewardedAd();
        ShadowLooper.idleMainLooper();
    }
}
