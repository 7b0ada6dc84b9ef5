/*
 * Delays and counts retries of an ad's load: startRetry posts retryTask on the main looper, and
 * the task counts a try and then calls onExecute, which a subclass overrides. Only cancelRetry
 * zeroes the count, so once three tries have run, startRetry does nothing until cancelRetry is
 * called.
 */
package com.fenvabex.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad that tries to load again after a failure: startRetry runs onExecute once after a delay, on
 * the main thread, and each further call starts another try until MAX_RETRY_TIME tries have run.
 */
public abstract class AbstractRetryableAd
{
    private static final long RETRY_DELAY_MS = 10000;
    private static final int MAX_RETRY_TIME = 3;

    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    private final Runnable retryTask = new Runnable()
    {
        @Override
        public void run()
        {
            // Counted before onExecute runs, so a startRetry after the third try finds the count
            // at 3 and returns.
            retryTime++;
            onExecute();
        }
    };

    /**
     * Not cleared when the task runs or when the tries run out; only cancelRetry sets it false.
     */
    private boolean retryTaskRunning = false;
    private int retryTime = 0;

    /**
     * Schedules the next try, unless the tries are spent.
     */
    protected void startRetry()
    {
        if (isReachMaxRetryTime())
            return;

        retryTaskRunning = true;
        // Drops any pending try first, so repeated calls leave one task and restart its 10 s
        // delay.
        retryHandler.removeCallbacks(retryTask);
        retryHandler.postDelayed(retryTask, RETRY_DELAY_MS);
    }

    /**
     * Drops a pending try and starts the count afresh.
     */
    protected void cancelRetry()
    {
        retryHandler.removeCallbacks(retryTask);
        retryTaskRunning = false;
        retryTime = 0;
    }

    /**
     * @return true from startRetry until cancelRetry
     */
    protected boolean isRetryTaskRunning()
    {
        return retryTaskRunning;
    }

    protected boolean isReachMaxRetryTime()
    {
        return retryTime >= MAX_RETRY_TIME;
    }

    /**
     * One try, run by the retry task.
     */
    protected void onExecute()
    {
    }
}
