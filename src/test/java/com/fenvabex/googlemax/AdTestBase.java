/*
 * Base for the wrapper tests: before each test it resets the shared static state, builds a fresh
 * Activity and lays the ad frame over it. Its helpers run the main looper, so posted SDK answers
 * arrive only when a test asks for them.
 */
package com.fenvabex.googlemax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.mediation.ads.StandInAdNetwork;
import com.fenvabex.utils.AdsUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Supplier;

import wj.utils.WJUtils;

/**
 * A game's Activity with the ad frame laid over it, as the game sets it up before creating a wrapper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase
{
    static final String NETWORK = StandInAdNetwork.NAME;

    Activity activity;

    @Before
    public void layFrameOverActivity()
    {
        // messages and noFill are static, so without this reset one test's messages and fill
        // setting would leak into the next.
        WJUtils.messages.clear();
        StandInAdNetwork.noFill = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsUtils.initSDKViewFrame(activity);
    }

    /** Creates a wrapper while the network has no fill, lets that first load fail, then fills again. */
    static <T> T createUnfilled(Supplier<T> create)
    {
        StandInAdNetwork.noFill = true;
        T ad = create.get();
        // Delivers the failure now, so the retry it starts is already pending by the time noFill
        // is reset and will succeed.
        runMainThread();
        StandInAdNetwork.noFill = false;
        return ad;
    }

    /** Runs what is due on the main thread, the SDK's answers among it. */
    static void runMainThread()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the retry delay pass. */
    static void waitRetryDelay()
    {
        // 10 s equals RETRY_DELAY_MS; idle() alone runs only what is due now, never a task posted
        // with that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }
}
