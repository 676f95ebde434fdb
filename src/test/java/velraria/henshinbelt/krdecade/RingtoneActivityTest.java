/*
 * Exercises the ringtone board. A tap previews an entry's raw sound. A long press asks for
 * confirmation, and Yes copies the sound to external storage, registers it in the media store and
 * makes it the system ringtone. Before each test, a fake media store provider is registered and
 * the activity is built, in that order.
 */
package velraria.henshinbelt.krdecade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import host.MediaStoreProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import velraria.henshinbelt.krdecade.utils.RiderAssets;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {

    private MediaStoreProvider mediaStore;
    private RingtoneActivity board;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        // Called before the activity exists, so whatever it prepares is in place when onCreate
        // makes its media player.
        Host.tellSoundLengths(RuntimeEnvironment.getApplication());
        // The provider is registered under the real MediaStore authority before the activity is
        // built, so the activity's inserts and the ringtone address resolve here.
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        board = Robolectric.buildActivity(RingtoneActivity.class).setup().get();
        list = board.findViewById(R.id.recyclerview);
    }

    /**
     * Shared by the dialog tests: long press the row, check the question, press the given button,
     * then idle the main looper. This lets work posted by the button handler finish before any
     * assertion, and returns the dialog so callers can check it closed.
     */
    private AlertDialog longPressAndAnswer(int position, int button) {
        Host.longPress(list, position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to set ringtone ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void boardListsEveryEntryAndTapPreviewsItsSound() {
        // 87 rows, matching the entries in RiderAssets.
        assertEquals(87, list.getAdapter().getItemCount());
        assertEquals(RiderAssets.allCardNames[40],
                ((TextView) Host.row(list, 40).findViewById(R.id.tv_grid)).getText().toString());

        // The first tap stops the player that onCreate made and never prepared; as on a device,
        // a call that its state does not allow throws.
        MediaPlayer unprepared = board.mediaPlayer;
        shadowOf(unprepared).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        Host.tap(list, 40);
        // END is the state reached after release, so the first tap must release the old player
        // rather than only stop it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(unprepared).getState());
        // Exactly one sound was played, the raw resource of row 40.
        assertEquals(Collections.singletonList(RiderAssets.allSounds[40]), Host.soundsPlayed);
        // board.mediaPlayer now refers to a new player, and that player is playing.
        assertTrue(board.mediaPlayer.isPlaying());
    }

    @Test
    public void yesCopiesTheSoundRegistersItAndMakesItTheRingtone() throws Exception {
        int position = 5;
        longPressAndAnswer(position, DialogInterface.BUTTON_POSITIVE);

        // The copy is named after the raw resource id number plus .mp3, not after the entry's card
        // name.
        File copy = new File(Environment.getExternalStorageDirectory(),
                "Kamen Rider Audio/Decade Henshin Belt/" + RiderAssets.allSounds[position] + ".mp3");
        byte[] raw;
        try (InputStream in = board.getResources().openRawResource(RiderAssets.allSounds[position])) {
            raw = in.readAllBytes();
        }
        // The copy must match the raw resource byte for byte.
        assertArrayEquals(raw, Files.readAllBytes(copy.toPath()));

        // The system RINGTONE setting holds an address that the fake provider resolves to the row
        // the activity inserted.
        Uri ringtone = Uri.parse(Settings.System.getString(board.getContentResolver(), Settings.System.RINGTONE));
        ContentValues row = mediaStore.row(ringtone);
        assertEquals(RiderAssets.allCardNames[position], row.getAsString(MediaStore.MediaColumns.TITLE));
        assertEquals(copy.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals("Success set ringtone.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noLeavesEverythingAsItWas() {
        AlertDialog dialog = longPressAndAnswer(5, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // Not even the top folder may exist, so nothing is written before Yes is pressed.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Kamen Rider Audio").exists());
        // Robolectric starts each test with empty settings, so null means the ringtone was never
        // set.
        assertNull(Settings.System.getString(board.getContentResolver(), Settings.System.RINGTONE));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void failedCopyIsNeitherRegisteredNorSet() throws Exception {
        // A file where the folder should be, so the copy can't be written.
        File folder = new File(Environment.getExternalStorageDirectory(), "Kamen Rider Audio");
        // The parent is created so createNewFile can succeed, and the assertion confirms the
        // blocking file is new.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        longPressAndAnswer(5, DialogInterface.BUTTON_POSITIVE);
        // When the copy fails, the test expects no ringtone setting and no success toast.
        assertNull(Settings.System.getString(board.getContentResolver(), Settings.System.RINGTONE));
        assertNull(ShadowToast.getLatestToast());
    }
}
