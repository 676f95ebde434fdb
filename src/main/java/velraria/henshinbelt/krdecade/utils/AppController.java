/*
 * Application subclass that hands out Google Analytics trackers. It creates each TrackerId's
 * tracker at most once and caches it in a map. onCreate stores the running instance in a static
 * field.
 */
package velraria.henshinbelt.krdecade.utils;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import velraria.henshinbelt.krdecade.R;

public class AppController extends Application {

    public static final String TAG = "AppController";
    private static AppController instance;
    public static int activityCount = 0;
    public enum TrackerId { APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER }
    HashMap<TrackerId, Tracker> trackers = new HashMap<>();

    /**
     * Synchronized so that two threads asking for the same missing tracker cannot each create one.
     * APP_TRACKER is built from the global_tracker XML config, GLOBAL_TRACKER from a tracking-id
     * string, and ECOMMERCE_TRACKER from the ecommerce_tracker config.
     */
    public synchronized Tracker getTracker(TrackerId trackerId) {
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if(trackerId == TrackerId.APP_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else if(trackerId == TrackerId.GLOBAL_TRACKER) {
                t = analytics.newTracker("UA-00000000-0");
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            trackers.put(trackerId, t);
        }
        return trackers.get(trackerId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
