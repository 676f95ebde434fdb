package velraria.henshinbelt.krdecade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of a run: what a device knows by itself and Robolectric must be told, and the
 * user's touches.
 */
final class Host {

    /**
     * Starts the app as Android does: the launcher activity of the manifest, under its
     * application.
     */
    static Activity launchApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher activity, which is the one the launch intent names.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Raw sound ids in the order the app gave them to a MediaPlayer, since tellSoundLengths. */
    static final List<Integer> soundsPlayed = new ArrayList<>();

    /**
     * Tells MediaPlayer's shadow the length of each raw sound, read from its WAV header, for the
     * android.resource://package/id form the app plays them by.
     */
    static void tellSoundLengths(Context context) throws Exception {
        final Map<DataSource, Integer> rawIds = new HashMap<>();
        final Map<Integer, Integer> lengths = new HashMap<>();
        for (Field field : R.raw.class.getFields()) {
            int id = field.getInt(null);
            // Reads the 44-byte WAV header: bytes per second at 28, data size at 40. 88200 bytes
            // at 44100 per second give 2000 ms; 1000L keeps the product from overflowing an int.
            byte[] header = new byte[44];
            try (InputStream in = context.getResources().openRawResource(id)) {
                new DataInputStream(in).readFully(header);
            }
            ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            lengths.put(id, (int) (wav.getInt(40) * 1000L / wav.getInt(28)));
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
            // The key must equal the source built from the URI the app plays by, or the lookup
            // misses.
            rawIds.put(DataSource.toDataSource(context, uri), id);
        }
        soundsPlayed.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            Integer id = rawIds.get(source);
            // Sources that are not raw sounds are left unrecorded.
            if (id == null) {
                return null;
            }
            // Recorded each time the shadow looks up a source, which is the order the app hands
            // sounds to players.
            soundsPlayed.add(id);
            // No preparation delay is given, only the length.
            return new ShadowMediaPlayer.MediaInfo(lengths.get(id), 0);
        });
    }

    /**
     * Runs the main looper, its clock following the wall clock, until the condition holds, for
     * results that other threads post to it (network answers); fails after ten seconds.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A ten-second wall-clock limit, so a missing answer fails the run instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The sleep lets other threads post their results; 20 ms of looper clock per round
            // keeps the looper close to wall time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The row of that adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Runs the layout that follows the scroll; without it the row's holder may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger down and up on the row at that position of the list. */
    static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        long down = SystemClock.uptimeMillis();
        touch(list, row, MotionEvent.ACTION_DOWN, down);
        // Sharing one down time makes the down and up events a single gesture.
        touch(list, row, MotionEvent.ACTION_UP, down);
    }

    /** A finger held on the row for a second, then lifted. */
    static void longPress(RecyclerView list, int position) {
        View row = row(list, position);
        long down = SystemClock.uptimeMillis();
        touch(list, row, MotionEvent.ACTION_DOWN, down);
        // One second of looper clock outlasts the long-press timeout, so the long press fires
        // before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(list, row, MotionEvent.ACTION_UP, down);
    }

    private static void touch(RecyclerView list, View row, int action, long downTime) {
        // Touches the row's centre; the row's left and top are already relative to the list.
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
    }

    /** The drawable resource an image view shows. */
    static int art(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
