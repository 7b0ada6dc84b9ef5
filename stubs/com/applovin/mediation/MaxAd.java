package com.applovin.mediation;

/**
 * Stand-in for the MAX SDK: a loaded ad, known by the network that filled it.
 */
public class MaxAd
{
    private final String networkName;

    /**
     * The SDK's MaxAd is an interface with no public constructor.
     */
    public MaxAd(String networkName)
    {
        this.networkName = networkName;
    }

    public String getNetworkName()
    {
        return networkName;
    }
}
