package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MAX SDK's banner and MREC view: loads from StandInAdNetwork, keeps whether auto
 * refresh runs, and tells its listener of a click once an ad is loaded.
 */
public class MaxAdView extends FrameLayout
{
    private final StandInAdNetwork network;
    private final Map<String, String> extraParameters = new HashMap<>();
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context)
    {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context)
    {
        super(context);
        network = new StandInAdNetwork(adUnitId);
        setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (network.listener != null && network.ad != null)
                    network.listener.onAdClicked(network.ad);
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener)
    {
        network.listener = listener;
    }

    public void setExtraParameter(String key, String value)
    {
        extraParameters.put(key, value);
    }

    public void loadAd()
    {
        network.load();
    }

    /**
     * Only flips a flag here; in the SDK, auto refresh loads new ads on a timer while it runs.
     */
    public void startAutoRefresh()
    {
        autoRefresh = true;
    }

    public void stopAutoRefresh()
    {
        autoRefresh = false;
    }

    public boolean isAutoRefreshRunning()
    {
        return autoRefresh;
    }

    public void destroy()
    {
        network.destroy();
    }
}
