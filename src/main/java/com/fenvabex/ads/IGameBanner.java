/*
 * Calls the game makes on a banner: place and show it, hide it, free it, query its state and read
 * its size as text.
 */
package com.fenvabex.ads;

/**
 * A banner as the game drives it.
 */
public interface IGameBanner
{
    void setCDCalculator(CDCalculator calculator);

    /**
     * @param param comma-separated, the third field is the position (-1 top, -2 bottom)
     */
    void showBanner(String param);

    void hideBanner();

    void destroyBanner();

    boolean isBannerShown();

    boolean isBannerReady();

    /**
     * @return "{width,height}" in pixels
     */
    String getBannerSize();
}
