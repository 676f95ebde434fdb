/*
 * Sends a screen visit to Firebase Analytics: it normalizes the name, stores it as the screen_name
 * user property, and logs it as a select-content event.
 */
package velraria.henshinbelt.krdecade.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    public static void trackScreen(Context context, String screenName) {
        // For example, "Card List" becomes "card_list"; a null name throws here, before anything
        // is sent.
        screenName = screenName.replace(" ", "_").toLowerCase();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setUserProperty("screen_name", screenName);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, screenName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, screenName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
