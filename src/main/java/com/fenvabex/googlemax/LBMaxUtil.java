/*
 * Writes debug lines under one fixed tag, so the wrappers' output can be filtered in logcat.
 */
package com.fenvabex.googlemax;

import android.util.Log;

/**
 * Logging shared by the MAX wrappers.
 */
public class LBMaxUtil
{
    private static final String TAG = "LBMax";

    public static void maxLogDebug(String msg)
    {
        Log.d(TAG, msg);
    }
}
