/*
 * Drives the belt screen through Robolectric as a user would: opening the list, tapping rows with
 * Host's touches, and stepping the paused main looper until a sequence ends. It checks each
 * sequence by the raw sound ids that Host records as players load them, by the drawable ids the
 * image views were built from, and by the activity's stage and button states. Each test builds a
 * fresh activity after Host has been told the sound lengths.
 */
package velraria.henshinbelt.krdecade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import velraria.henshinbelt.krdecade.utils.RiderAssets;

@RunWith(RobolectricTestRunner.class)
public class DecadeHenshinBeltActivityTest {

    private DecadeHenshinBeltActivity belt;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        // This must come before the activity is built, so that any player it prepares has a length
        // to run to. It also empties soundsPlayed, so every test counts sounds from zero.
        Host.tellSoundLengths(RuntimeEnvironment.getApplication());
        belt = Robolectric.buildActivity(DecadeHenshinBeltActivity.class).setup().get();
        list = belt.findViewById(R.id.recyclerview);
    }

    /** Runs the main looper one task at a time, its clock moving on to each, until the condition holds. */
    private static void stepUntil(BooleanSupplier condition) {
        // The 100000 cap stops a condition that never comes true from looping forever; the assert
        // then fails the test instead.
        for (int i = 0; i < 100000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Picks a row of the open list and runs its sequence: three sounds, then scheduleAds. */
    private void pick(int position) {
        int before = Host.soundsPlayed.size();
        Host.tap(list, position);
        // A tap starts timed steps, so this waits for all three sounds to be loaded, for effect2
        // to be hidden again, and for both card buttons to be enabled again. Only then can the
        // next pick start from a finished sequence.
        stepUntil(() -> Host.soundsPlayed.size() == before + 3 && belt.effect2.getVisibility() == View.GONE
                && belt.btnCard.isEnabled() && belt.btnAttCard.isEnabled());
    }

    private void henshin(int rider) {
        belt.findViewById(R.id.im_btn).performClick();
        pick(rider);
    }

    private void attackCard(int card) {
        belt.findViewById(R.id.im_btn_att_card).performClick();
        pick(card);
    }

    private String rowName(int position) {
        return ((TextView) Host.row(list, position).findViewById(R.id.tv_grid)).getText().toString();
    }

    @Test
    public void henshinPlaysTheWholeSequenceThenSchedulesAds() {
        belt.findViewById(R.id.im_btn).performClick();
        for (int i = 0; i < 10; i++) {
            // The open list shows heroNames in order, so for example row 3 reads heroNames[3].
            assertEquals(RiderAssets.heroNames[i], rowName(i));
        }
        Host.tap(list, 3);
        // Both card buttons are disabled from the tap until the sequence has ended.
        assertFalse(belt.btnCard.isEnabled() || belt.btnAttCard.isEnabled());
        stepUntil(() -> belt.btnCard.isEnabled() && belt.btnAttCard.isEnabled());
        // For a first henshin on row 3 the sounds are intro, kamen_rider, then that rider's own
        // sound, sound_kabuto.
        assertEquals(Arrays.asList(R.raw.intro, R.raw.kamen_rider, R.raw.sound_kabuto), Host.soundsPlayed);
        assertEquals(RiderAssets.horizontalCardImages[3], Host.art(belt.card));
        assertEquals(RiderAssets.cardUpImages[3], Host.art(belt.btnAttCard));
        assertEquals(View.VISIBLE, belt.btnAttCard.getVisibility());

        // Fifteen seconds of looper time is enough for the ad step scheduled after the sequence to
        // write its log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(ShadowLog.getLogsForTag("adddbudiz").isEmpty());

        Host.soundsPlayed.clear();
        henshin(0);
        // A later henshin opens with kabuto_clock_up instead of intro, and row 0 ends with
        // sound_decade.
        assertEquals(Arrays.asList(R.raw.kabuto_clock_up, R.raw.kamen_rider, R.raw.sound_decade), Host.soundsPlayed);
    }

    @Test
    public void attackCardsSetTheStageByShowCardsRules() {
        henshin(0);
        belt.findViewById(R.id.im_btn_att_card).performClick();
        assertEquals(RiderAssets.decadeCardNames[12], rowName(12));

        // Each entry is {card index, expected stage, middle sound}. For example, card 7 should
        // give stage 1 and the sounds kabuto_clock_up, attack_ride, decadeSounds[7].
        int[][] cardStageSound = {{7, 1, R.raw.attack_ride}, {8, 3, R.raw.final_kamen_ride},
                {11, 4, R.raw.final_form_ride}, {12, 5, R.raw.final_attack_ride}};
        for (int[] expected : cardStageSound) {
            Host.soundsPlayed.clear();
            attackCard(expected[0]);
            assertEquals(expected[1], belt.stage);
            // For an attack card the third sound comes from decadeSounds at the card's index, and
            // the button shows that card's decadeCardImages art.
            assertEquals(Arrays.asList(R.raw.kabuto_clock_up, expected[2], RiderAssets.decadeSounds[expected[0]]), Host.soundsPlayed);
            assertEquals(RiderAssets.decadeCardImages[expected[0]], Host.art(belt.btnAttCard));
        }
        // The last card was stage 5: the silhouette shows the attack art.
        assertEquals(RiderAssets.attHorizontal[0], Host.art(belt.card));
        // Card 4 is stage 1: the normal art, whatever its index.
        attackCard(4);
        // Card 4 is not in the table yet still gives stage 1, and the silhouette returns to the
        // current rider's normal art, horizontalCardImages[0].
        assertEquals(1, belt.stage);
        assertEquals(RiderAssets.horizontalCardImages[0], Host.art(belt.card));

        henshin(3);
        Host.soundsPlayed.clear();
        attackCard(1);
        assertEquals(3, belt.stage);
        // After henshin(3), card 1 gives stage 3, and the third sound is kabuto_hyper rather than
        // decadeSounds[1].
        assertEquals(Arrays.asList(R.raw.kabuto_clock_up, R.raw.final_kamen_ride, R.raw.kabuto_hyper), Host.soundsPlayed);
    }

    /**
     * Checks the five belt image views at once, in the order button, left, right, cut, belt.
     */
    private void assertBeltArt(int button, int left, int right, int cut, int beltArt) {
        assertEquals(button, Host.art(belt.btnBelt));
        assertEquals(left, Host.art(belt.imLeft));
        assertEquals(right, Host.art(belt.imRight));
        assertEquals(cut, Host.art(belt.cutBelt));
        assertEquals(beltArt, Host.art(belt.belt));
    }

    @Test
    public void beltButtonSwapsTheArtTheSequenceUses() {
        belt.findViewById(R.id.im_btn_belt).performClick();
        // One press of the belt button swaps all five views to the neo set.
        assertBeltArt(R.drawable.ic_belt_decade, R.drawable.im_decade_belt_neo_3, R.drawable.im_decade_belt_neo_2,
                R.drawable.im_decade_belt_neo_4, R.drawable.im_decade_belt_neo_1);

        belt.findViewById(R.id.im_btn).performClick();
        Host.tap(list, 0);
        stepUntil(() -> belt.card.getVisibility() == View.VISIBLE);
        // While a sequence with the neo set runs, the belt and cut show neo_5 and neo_6. Once the
        // buttons are enabled again, the belt is back to neo_1.
        assertEquals(R.drawable.im_decade_belt_neo_5, Host.art(belt.belt));
        assertEquals(R.drawable.im_decade_belt_neo_6, Host.art(belt.cutBelt));
        stepUntil(() -> belt.btnCard.isEnabled());
        assertEquals(R.drawable.im_decade_belt_neo_1, Host.art(belt.belt));

        belt.findViewById(R.id.im_btn_belt).performClick();
        // A second press brings back the first set, so the button toggles between the two.
        assertBeltArt(R.drawable.ic_belt_decade_neo, R.drawable.im_left_belt, R.drawable.im_right_belt,
                R.drawable.im_close_small_hor, R.drawable.im_decade_belt_hor);
    }

    @Test
    public void backClosesAnOpenListFirstThenStopsAndLeaves() {
        // As on a device, a call that the player's state does not allow throws.
        shadowOf(belt.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        belt.findViewById(R.id.im_btn).performClick();
        belt.onBackPressed();
        // With the list open, back only hides the list and the screen stays.
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(belt.isFinishing());

        belt.findViewById(R.id.im_btn).performClick();
        // Opening the list again keeps its one spacing decoration.
        assertEquals(1, list.getItemDecorationCount());
        Host.tap(list, 2);
        belt.onBackPressed();
        assertTrue(belt.isFinishing());
        // Back during a running sequence finishes the activity and clears its player field.
        assertNull(belt.player);
        // The card-up step that was pending never runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Nothing in soundsPlayed means no player was given one of the app's sounds, even after
        // five seconds of looper time.
        assertTrue(Host.soundsPlayed.isEmpty());
    }

    @Test
    public void shareAndRingtoneRowsStartTheirScreens() {
        belt.findViewById(R.id.rl_shared).performClick();
        Intent chooser = shadowOf(belt).getNextStartedActivity();
        // The share row opens a chooser titled "Share using", around a text that begins with the
        // app's name.
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out ~ Kamen Rider Decade Henshin Belt ~"));

        belt.findViewById(R.id.rl_ringtone).performClick();
        assertEquals(RingtoneActivity.class.getName(), shadowOf(belt).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyStepReleasesItsPlayerOnceItsSoundEnds() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener sets every new player to fail on a disallowed call and keeps its
        // shadow, so each one's final state can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(shadow);
        });
        henshin(3);
        attackCard(1);
        // Two sequences of three sounds each make 6 players. Every one must reach END, that is, be
        // released.
        assertEquals(6, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
        // Back after all players have ended must still finish the screen without any call that
        // their state forbids.
        belt.onBackPressed();
        assertTrue(belt.isFinishing());
    }

    @Test
    public void uncaughtExceptionsGoOnToTheHandlerInPlaceBefore() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> reported = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reported.add(e));
        try {
            // Two activities are set up, each with its own chance to install a handler.
            Robolectric.buildActivity(DecadeHenshinBeltActivity.class).setup();
            Robolectric.buildActivity(DecadeHenshinBeltActivity.class).setup();
            RuntimeException crash = new RuntimeException("crash on the main thread");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            // The crash must reach the handler that was installed before the activities exactly
            // once, not once for each activity.
            assertEquals(Collections.singletonList(crash), reported);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
