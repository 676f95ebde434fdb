/*
 * Runs MyFirebaseMessagingService under Robolectric by handing it the intents that Firebase
 * delivers for a push message and for a new registration token. It then reads the outcome from the
 * shadow notification manager and the shadow log.
 */
package velraria.henshinbelt.krdecade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import velraria.henshinbelt.krdecade.utils.MyFirebaseMessagingService;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Builds a new service object for each push and runs onStartCommand with start id 1. Results
     * that carry across calls can therefore only show up in the notification manager or the log.
     */
    private static void deliver(Intent push) {
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    /**
     * The notification body extra becomes the message's notification payload, while version goes
     * into its data map. One intent thus fills both parts the service may read.
     */
    private static Intent message(String text) {
        return new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.body", text)
                .putExtra("version", "13");
    }

    @Test
    public void eachMessageReplacesTheUpdateNotificationAndATokenIsLogged() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Two pushes but one notification. The test expects both posts to use the same id (1000,
        // as the other test reads it back), so the second replaces the first instead of adding an
        // entry.
        deliver(message("Version 13 is out. Download Here https://store.example/13"));
        deliver(message("Version 14 is out. Download Here https://store.example/14"));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification update = shown.get(0);
        // The title is fixed, while the text follows the latest body, here the version 14 one.
        assertEquals("New Update Available !", shadowOf(update).getContentTitle().toString());
        assertEquals("Version 14 is out. Download Here https://store.example/14", shadowOf(update).getContentText().toString());
        assertEquals(app.getString(R.string.default_notification_channel_id), update.getChannelId());
        assertEquals(R.drawable.im_logo_white, update.getSmallIcon().getResId());

        // A new-token event carries the token in the token extra, and the test expects it logged
        // verbatim as the first entry under the NEW_TOKEN tag.
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-123"));
        assertEquals("token-123", ShadowLog.getLogsForTag("NEW_TOKEN").get(0).msg);
    }

    @Test
    public void messageWithoutDownloadLinkAndDataOnlyMessageAreShownToo() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A body without a download link is still shown unchanged, so the service is not required
        // to find a link in the text.
        deliver(message("Version 13 is out"));
        assertEquals("Version 13 is out", shadowOf(shadowOf(manager).getNotification(1000)).getContentText().toString());

        // With no notification payload, the text falls back to the data map written as JSON,
        // {"version":"13"} here, and it still replaces notification 1000.
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("version", "13"));
        assertEquals("{\"version\":\"13\"}", shadowOf(shadowOf(manager).getNotification(1000)).getContentText().toString());
    }
}
