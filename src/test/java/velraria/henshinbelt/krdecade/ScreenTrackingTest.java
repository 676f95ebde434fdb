package velraria.henshinbelt.krdecade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import velraria.henshinbelt.krdecade.utils.AnalyticsHelper;
import velraria.henshinbelt.krdecade.utils.AppController;

@RunWith(RobolectricTestRunner.class)
public class ScreenTrackingTest {

    private static String lastLog(String tag) {
        // Returns the newest line under a tag, and throws if the tag has no lines.
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }

    @Test
    public void screensReportTheirNamesThroughTheAppTrackerAndAnalytics() {
        Robolectric.buildActivity(SupportActivity.class).setup();
        assertEquals("xml:" + R.xml.global_tracker + " {hitType=screenview} screen=Decade Support", lastLog("GoogleAnalytics"));
        assertEquals("user property screen_name=decade_support", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);

        AnalyticsHelper.trackScreen(RuntimeEnvironment.getApplication(), "Main Menu");
        // Index 2 assumes exactly two Firebase lines before this call. The name is lowercased with
        // spaces turned to underscores: Main Menu becomes main_menu.
        assertEquals("user property screen_name=main_menu", ShadowLog.getLogsForTag("FirebaseAnalytics").get(2).msg);

        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // The same tracker object comes back for the same id, so the app builds it once and caches
        // it.
        assertSame(app.getTracker(AppController.TrackerId.APP_TRACKER), app.getTracker(AppController.TrackerId.APP_TRACKER));
    }
}
