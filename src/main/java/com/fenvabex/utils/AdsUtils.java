/*
 * Keeps one static frame for all ad views: initSDKViewFrame lays a RelativeLayout over the
 * activity's content, and getSDKViewFrame hands it to whatever adds views. Before the first init,
 * the getter returns null.
 */
package com.fenvabex.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Holds the frame laid over the game's screen, in which the banner's container and the MREC view
 * are placed.
 */
public class AdsUtils
{
    private static RelativeLayout sdkViewFrame;

    /**
     * Lays a new full-screen frame over the activity's content. The game's Activity calls this with
     * itself before it creates the wrappers.
     */
    public static void initSDKViewFrame(Activity activity)
    {
        // A second call replaces the reference but leaves the earlier frame and its views on that
        // activity.
        sdkViewFrame = new RelativeLayout(activity);
        activity.addContentView(sdkViewFrame, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static RelativeLayout getSDKViewFrame()
    {
        return sdkViewFrame;
    }
}
