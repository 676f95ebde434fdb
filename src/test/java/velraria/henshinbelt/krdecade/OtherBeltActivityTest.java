/*
 * Runs OtherBeltActivity against a local MockWebServer that stands in for AppConfig.baseUrl. The
 * server hands out a generated PNG at /photo.png and queued answers at the list endpoint, and
 * returns 404 for every other path. The tests check the rows and the scaled thumbnail, and that a
 * tap opens the app's download page while a long press asks for storage. They also check the error
 * view and its retry, and that a destroyed screen starts no ad work later.
 */
package velraria.henshinbelt.krdecade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import velraria.henshinbelt.krdecade.utils.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class OtherBeltActivityTest {

    /**
     * JUnit makes a new test object per test, so each test gets its own server and its own queue
     * of answers.
     */
    private final MockWebServer server = new MockWebServer();
    /** Answers to listandroid, in order; photo.png is a 320 x 200 image. */
    private final ConcurrentLinkedQueue<MockResponse> listAnswers = new ConcurrentLinkedQueue<>();

    @Before
    public void startServer() throws Exception {
        // A blank 320 x 200 RGB image is encoded to PNG bytes once per test and served for every
        // photo request.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        final Buffer photo = new Buffer().write(png.toByteArray());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/photo.png")) {
                    // Reading an okio Buffer drains it, so each request gets a clone and every
                    // download sees the full image.
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(photo.clone());
                }
                // Each list request takes the next queued answer in the order the test added them.
                // This is why a retry gets the second answer.
                return request.getPath().equals("/app-android/listandroid") ? listAnswers.poll() : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Set after start, so the address holds the real port, and before any activity is built,
        // so the screen's first fetch reaches this server.
        AppConfig.baseUrl = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Built per call because the photo address depends on the port picked at start; both entries
     * point at the same image.
     */
    private String appsJson() {
        String photo = server.url("/photo.png").toString();
        return "[{\"name_app\":\"Zi-O Belt\",\"download\":\"https://store.example/zio\",\"date_update\":\"2026-10-15\","
                + "\"version\":\"1.0.7\",\"photo\":\"" + photo + "\"},"
                + "{\"name_app\":\"Build Belt\",\"download\":\"https://store.example/build\",\"date_update\":\"2026-08-30\","
                + "\"version\":\"0.9\",\"photo\":\"" + photo + "\"}]";
    }

    @Test
    public void listShowsEveryAppAndTapsOpenDownloadOrAskForStorage() throws Exception {
        listAnswers.add(new MockResponse().setBody(appsJson()));
        final OtherBeltActivity screen = Robolectric.buildActivity(OtherBeltActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The rows appear only after the network answer comes back, so the test waits until both
        // are laid out before reading them.
        Host.idleUntil(() -> list.getChildCount() == 2);

        String[][] rows = {{"Zi-O Belt", "version 1.0.7"}, {"Build Belt", "version 0.9"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_version)).getText().toString());
            // The test expects the date view hidden on every row, although each entry carries a
            // date_update.
            assertEquals(View.GONE, row.findViewById(R.id.tv_date).getVisibility());
        }
        // Picasso loads the photo and ImageTransformation scales it to 300 pixels wide.
        final ImageView thumbnail = list.getChildAt(0).findViewById(R.id.img_grid);
        Host.idleUntil(() -> ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 300);
        // The height keeps the aspect ratio: 200 × 300 / 320 = 187.5. The test expects 187, so the
        // half pixel must be dropped rather than rounded up.
        assertEquals(187, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getHeight());

        // A tap on row 1 must open the second entry's download address in a VIEW intent pinned to
        // the browser package asserted below.
        Host.tap(list, 1);
        Intent tab = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://store.example/build", tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());

        // A long press on row 0 must ask for WRITE_EXTERNAL_STORAGE, first in the requested list.
        Host.longPress(list, 0);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void failureShowsErrorViewAndTapFetchesAgain() throws Exception {
        // The first fetch gets a 500, and the retry gets the full list.
        listAnswers.add(new MockResponse().setResponseCode(500));
        listAnswers.add(new MockResponse().setBody(appsJson()));
        OtherBeltActivity screen = Robolectric.buildActivity(OtherBeltActivity.class).setup().get();
        final View error = screen.findViewById(R.id.rl_error);
        Host.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        // For a server error, the test expects the text Server Broken, not the status code shown
        // in the 204 case.
        assertEquals("Server Broken\nTap to try again",
                ((TextView) screen.findViewById(R.id.tv_status_error)).getText().toString());

        // Clicking the error view must fetch again, which consumes the second queued answer.
        error.performClick();
        final RecyclerView list = screen.findViewById(R.id.recyclerview);
        Host.idleUntil(() -> list.getChildCount() == 2);
        // After a successful retry, the error view is gone and the list is visible again.
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(list.isShown());
    }

    @Test
    public void successfulAnswerWithoutBodyShowsTheErrorView() throws Exception {
        // A 204 counts as success but has no body, and the test expects the code shown in the
        // error text.
        listAnswers.add(new MockResponse().setResponseCode(204));
        OtherBeltActivity screen = Robolectric.buildActivity(OtherBeltActivity.class).setup().get();
        final View error = screen.findViewById(R.id.rl_error);
        Host.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Error Code : 204\nTap to try again",
                ((TextView) screen.findViewById(R.id.tv_status_error)).getText().toString());
    }

    @Test
    public void screenDestroyedWithoutBackStartsNoAdsLater() {
        // An empty list is queued so the screen's fetch gets an answer.
        listAnswers.add(new MockResponse().setBody("[]"));
        // The activity is taken down through its lifecycle without a back press.
        Robolectric.buildActivity(OtherBeltActivity.class).setup().pause().stop().destroy();
        // The main looper is advanced 30 seconds so any delayed callbacks left by the screen get
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // No line under the ad log tag means nothing scheduled by the screen started an ad after
        // it was destroyed.
        assertTrue(ShadowLog.getLogsForTag("AdBuddiz").isEmpty());
    }
}
