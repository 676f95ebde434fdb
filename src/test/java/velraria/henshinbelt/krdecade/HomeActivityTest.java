/*
 * Launches the app through its manifest launcher with Host while a MockWebServer answers the
 * update check, and checks home's entries, its update dialog, its messages, the screens it starts
 * and its back handling. AppConfig.baseUrl points at the server before each launch, and
 * launchAndAnswer queues one answer and then waits for home's serverMessage or errorMessage to be
 * filled. Started intents are read from the activity's shadow in the order the clicks sent them.
 */
package velraria.henshinbelt.krdecade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import velraria.henshinbelt.krdecade.utils.AppConfig;
import velraria.henshinbelt.krdecade.utils.AppController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test has its own server with an empty
     * queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointAtServer() throws Exception {
        server.start();
        // The base URL ends in a slash, so the check is recorded at the path
        // /app-android/checkapp.
        AppConfig.baseUrl = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private HomeActivity launchAndAnswer(MockResponse answer) throws Exception {
        server.enqueue(answer);
        // The queued answer is used by the update check that this launch sends.
        final HomeActivity home = (HomeActivity) Host.launchApp();
        // The answer comes back on another thread, so this runs the looper until one of the two
        // messages is set, or fails after ten seconds.
        Host.idleUntil(() -> !home.serverMessage.isEmpty() || !home.errorMessage.isEmpty());
        return home;
    }

    @Test
    public void launcherOpensHomeWithItsSevenEntries() throws Exception {
        Activity home = launchAndAnswer(new MockResponse().setBody("{\"status\":\"0\",\"pesan\":\"unknown\"}"));
        // The launcher runs under the manifest's AppController application, not a plain one.
        assertTrue(home.getApplication() instanceof AppController);

        int[] entries = {R.id.rl_game_start, R.id.rl_ringtone, R.id.rl_download, R.id.rl_youtube,
                R.id.rl_shared, R.id.rl_support, R.id.rl_privacy};
        String[] words = {"Henshin Belt", "Ringtone", "Other Belts", "Video", "Share", "Support", "Credits"};
        for (int i = 0; i < entries.length; i++) {
            RelativeLayout entry = home.findViewById(entries[i]);
            assertTrue(entry.isShown());
            // The label of each entry is the TextView that is the entry's first child.
            assertEquals(words[i], ((TextView) entry.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseDownloadOpensCustomTab() throws Exception {
        HomeActivity home = launchAndAnswer(new MockResponse().setBody("{\"status\":\"1\",\"pesan\":\"Version 13 is out\","
                + "\"id_version\":\"13\",\"download\":\"https://store.example/krdecade\"}"));

        // takeRequest returns the first request the server recorded, here the update check.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/app-android/checkapp", request.getPath());
        // The body is form data carrying a name_package field.
        assertTrue(request.getBody().readUtf8().contains("name=\"name_package\""));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update Available !", shadowOf(dialog).getTitle().toString());
        assertEquals("Version 13 is out", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted to the looper, so that the started intent is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://store.example/krdecade", tab.getDataString());
        // The download link opens as a Chrome custom tab, a VIEW intent aimed at that package.
        assertEquals("com.android.chrome", tab.getPackage());
    }

    @Test
    public void sameVersionOrUnknownPackageShowsNoDialog() throws Exception {
        launchAndAnswer(new MockResponse().setBody("{\"status\":\"1\",\"pesan\":\"current\","
                + "\"id_version\":\"12\",\"download\":\"https://store.example/krdecade\"}"));
        // id_version 12 shows no dialog, while 13 in the test above shows one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        HomeActivity home = launchAndAnswer(new MockResponse().setBody("{\"status\":\"0\",\"pesan\":\"not registered\"}"));
        // With status 0, pesan is kept as serverMessage and no dialog appears.
        assertEquals("not registered", home.serverMessage);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void httpErrorAndBadJsonKeepTheirMessages() throws Exception {
        HomeActivity home = launchAndAnswer(new MockResponse().setResponseCode(404).setBody("missing"));
        assertEquals("Not Found", home.errorMessage);

        // Each call builds a new home and waits on that activity's own fields, so an earlier
        // answer cannot end the wait.
        home = launchAndAnswer(new MockResponse().setBody("{\"status\":\"1\"}"));
        assertEquals("Error JSON", home.errorMessage);
        // A status of 1 without the other fields gives "Error JSON" and no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A successful status without a body has no error body either.
        home = launchAndAnswer(new MockResponse().setResponseCode(204));
        assertEquals("Error Code : 204", home.errorMessage);
    }

    @Test
    public void eachEntryOpensItsScreenAtOnceWithoutAnAd() throws Exception {
        HomeActivity home = launchAndAnswer(new MockResponse().setBody("{\"status\":\"0\",\"pesan\":\"unknown\"}"));
        // Each entry is {clicked entry id, screen class the click must start}.
        Object[][] entryScreen = {{R.id.rl_support, SupportActivity.class}, {R.id.rl_ringtone, RingtoneActivity.class},
                {R.id.rl_game_start, DecadeHenshinBeltActivity.class}, {R.id.rl_download, OtherBeltActivity.class},
                {R.id.rl_privacy, PrivacyPolicyActivity.class}};
        for (Object[] expected : entryScreen) {
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // click's intent.
            home.findViewById((Integer) expected[0]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) expected[1]).getName(), started.getComponent().getClassName());
        }
        home.findViewById(R.id.rl_youtube).performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The video entry opens its URL in a VIEW intent rather than in one of the app's screens.
        assertEquals("http://acefile.co/player/6202/", video.getDataString());
    }

    @Test
    public void shareOffersTheAppsTextAndSubject() throws Exception {
        HomeActivity home = launchAndAnswer(new MockResponse().setBody("{\"status\":\"0\",\"pesan\":\"unknown\"}"));
        home.findViewById(R.id.rl_shared).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared intent is plain text, and the chooser wraps it under EXTRA_INTENT.
        assertEquals("text/plain", share.getType());
        assertEquals("Decade Henshin Belt", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Kamen Rider Decade Henshin Belt"));
    }

    @Test
    public void backClearsTheTaskThroughExitActivity() throws Exception {
        HomeActivity home = launchAndAnswer(new MockResponse().setBody("{\"status\":\"0\",\"pesan\":\"unknown\"}"));
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // Only these two flags are masked out and compared, so other flags on the intent do not
        // matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                exit.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // Creating ExitActivity from that intent is enough for it to finish.
        ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit).create().get();
        assertTrue(exitActivity.isFinishing());
    }

    @Test
    public void backAfterTheGameEntryReleasesTheNeverPreparedPlayer() throws Exception {
        HomeActivity home = launchAndAnswer(new MockResponse().setBody("{\"status\":\"0\",\"pesan\":\"unknown\"}"));
        // The player is taken before any click, so the same object is checked at the end.
        MediaPlayer player = home.mediaPlayer;
        // As on a device, a call that the player's state does not allow throws.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        home.findViewById(R.id.rl_game_start).performClick();
        home.onBackPressed();
        // END means the player was released. Under ASSERT, any call its state forbids would have
        // thrown before this.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
