package com.applovin.mediation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

/**
 * Stand-in for the MAX SDK: the view formats, with their heights in dp.
 */
public enum MaxAdFormat
{
    BANNER(50),
    MREC(250);

    private final int height;

    MaxAdFormat(int height)
    {
        this.height = height;
    }

    /**
     * @return the screen's width and this format's height, both in dp
     */
    public Size getAdaptiveSize(Context context)
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Size(Math.round(dm.widthPixels / dm.density), height);
    }
}
