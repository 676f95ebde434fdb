package velraria.henshinbelt.krdecade;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of a run: what a device knows by itself and Robolectric must be told.
 */
final class Host {

    /**
     * Tells MediaPlayer's shadow the length of each raw sound, read from its WAV header, for the
     * android.resource://package/id form the app plays them by.
     */
    static void tellSoundLengths(Context context) throws Exception {
        for (Field field : R.raw.class.getFields()) {
            int id = field.getInt(null);
            byte[] header = new byte[44];
            try (InputStream in = context.getResources().openRawResource(id)) {
                new DataInputStream(in).readFully(header);
            }
            ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            int millis = (int) (wav.getInt(40) * 1000L / wav.getInt(28));
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri),
                    new ShadowMediaPlayer.MediaInfo(millis, 0));
        }
    }

    /**
     * Runs the main looper, its clock following the wall clock, until the condition holds, for
     * results that other threads post to it (network answers); fails after ten seconds.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
