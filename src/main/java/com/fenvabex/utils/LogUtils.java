/*
 * Writes debug lines under a tag distinct from LBMaxUtil's, so the two can be filtered apart.
 */
package com.fenvabex.utils;

import android.util.Log;

/**
 * Debug logging for the ads library.
 */
public class LogUtils
{
    private static final String TAG = "FenvabexAds";

    public static void D(String msg)
    {
        Log.d(TAG, msg);
    }
}
