/*
 * Places, hides and frees one ad view inside the game's screen, positioned by screen ratios rather
 * than pixels.
 */
package com.fenvabex.ads;

/**
 * An ad placed in the game's screen (an MREC) as the game drives it.
 */
public interface IGameFeedListAd
{
    /**
     * @param pos "x ratio|||y ratio" of the screen
     */
    void showFeedListAd(String pos);

    void hideFeedListAd();

    void destroyFeedListAd();
}
