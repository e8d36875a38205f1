/*
 * Gives each ad test a freshly started AppActivity under Robolectric, plus helpers that read what
 * the app did. The static fields of TorneRelAdsManager and the bridge's script list are wiped
 * first, because static state outlives a single test. The activity is built only after that, so
 * the scripts and events sent at start-up belong to this test. Tests then drive TorneRelAdsManager
 * and call idle so that posted work runs. They check scripts, events, views and started
 * activities.
 */
package com.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bbd.fp.AppActivity;
import com.satori.sdk.io.event.core.openapi.EventIoHolder;
import com.tornerel.ads.core.internal.ad.BaseAd;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts AppActivity as the Android host does, with the bridge's static state of earlier tests dropped. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected AppActivity app;

    @Before
    public void startApp() throws Exception {
        // Collections are emptied in place, views and ads are set to null, and int fields are set
        // to 0; static fields of other types, and collection fields that are null, keep their
        // values.
        for (Field f : TorneRelAdsManager.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()))
                continue;
            f.setAccessible(true);
            Object value = f.get(null);
            if (value instanceof Map)
                ((Map<?, ?>) value).clear();
            else if (value instanceof List)
                ((List<?>) value).clear();
            else if (value instanceof View || value instanceof BaseAd)
                f.set(null, null);
            else if (f.getType() == int.class)
                f.setInt(null, 0);
        }
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs what is due on the main thread now, layout included, and after the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Twenty milliseconds runs posted fills and layout but stays far below AdNetwork.PLAY_MILLIS,
     * so no full-screen ad completes during this idle.
     */
    protected static void idle() {
        idle(20);
    }

    /** Launches the activity the given one started last, as the system would. */
    protected static <T extends Activity> T launchStarted(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the recorded queue, so each started
        // activity is launched only once; the intent's target is not checked against type.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Presses the view showing the text, or says that the activity shows it. */
    protected static boolean shows(Activity activity, String text, boolean press) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the given string, ignoring case, and skips anything
        // under a child that is not VISIBLE; only the first match is pressed.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (press && !found.isEmpty())
            found.get(0).performClick();
        return !found.isEmpty();
    }

    protected static List<String> scripts() {
        return new ArrayList<>(Cocos2dxJavascriptJavaBridge.scripts);
    }

    protected static List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (EventIoHolder.Event event : EventIoHolder.getHolder().events)
            names.add(event.name);
        return names;
    }
}
