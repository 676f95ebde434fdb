/*
 * Sends a Google Analytics screen view through the application's tracker; the cast requires the
 * Application to be an AppController.
 */
package velraria.henshinbelt.krdecade.utils;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class TrackerHelper {

    public static void sendScreenView(Activity activity, String screenName) {
        Tracker tracker = ((AppController) activity.getApplication()).getTracker(AppController.TrackerId.APP_TRACKER);
        // The concatenation turns a null name into the string "null" instead of failing.
        tracker.setScreenName("" + screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        tracker.enableAdvertisingIdCollection(true);
    }
}
