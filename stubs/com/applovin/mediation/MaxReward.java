package com.applovin.mediation;

/**
 * Stand-in for the MAX SDK: what a rewarded ad grants.
 */
public class MaxReward
{
    private final int amount;

    /**
     * The SDK's MaxReward is an interface, not built by callers.
     */
    public MaxReward(int amount)
    {
        this.amount = amount;
    }

    public int getAmount()
    {
        return amount;
    }
}
