/*
 * Static app-wide settings: a base address, a preferences key, three parallel 15-entry supporter
 * tables (logo, display name and link at the same index), and a ready flag. startCooldown clears
 * the flag and a delayed callback sets it back. Readers see ready as true until the first cooldown
 * starts.
 */
package velraria.henshinbelt.krdecade.utils;

import android.os.Handler;

import java.util.Random;

import velraria.henshinbelt.krdecade.R;

public class AppConfig {
    public static String baseUrl = "https://toku-streaming.example/streaming_toku/web/";
    public static String prefKey = "decade_pref";

    /**
     * Starts true; only startCooldown and its delayed callback change it.
     */
    public static Boolean ready = true;

    /**
     * supportLogos, supportNames and supportLinks are read by shared index, so an entry added,
     * removed or moved in one must be matched at the same slot in the other two.
     */
    public static int[] supportLogos = new int[] {
            R.drawable.ic_logo_support_bandai,
            R.drawable.ic_logo_support_cometcomics,
            R.drawable.ic_logo_support_crimes0n,
            R.drawable.ic_logo_support_flaticon,
            R.drawable.ic_logo_support_freepik,
            R.drawable.ic_logo_support_game,
            R.drawable.ic_logo_support_iconfinder,
            R.drawable.ic_logo_support_k2eizo,
            R.drawable.ic_logo_support_markolios,
            R.drawable.ic_logo_support_raidenzein,
            R.drawable.ic_logo_support_tv_asahi_digital,
            R.drawable.ic_logo_support_vexylgraphics,
            R.drawable.ic_logo_support_wiki_wordmark,
            R.drawable.ic_logo_support_wotafa,
            R.drawable.ic_logo_support_zeronatt1233
    };

    public static String[] supportNames = new String[] {
            "Bandai Jp",
            "Artist One",
            "Artist Two",
            "Flaticon",
            "Freepik",
            "Artist Three",
            "Iconfinder",
            "Artist Four",
            "Artist Five",
            "Artist Six",
            "Tv-asahi - Zi-O",
            "Artist Seven",
            "Kamen Rider Wikia",
            "Artist Eight",
            "Artist Nine"
    };

    public static String[] supportLinks = new String[] {
            "http://www.bandai.co.jp",
            "http://artist-one.example",
            "http://artist-two.example",
            "https://www.flaticon.com",
            "http://www.freepik.com",
            "http://artist-three.example",
            "https://www.iconfinder.com",
            "https://artist-four.example",
            "http://artist-five.example",
            "http://artist-six.example",
            "http://www.tv-asahi.co.jp/zi-o/",
            "http://artist-seven.example",
            "http://kamenrider.wikia.com/wiki/Kamen_Rider_Zi-O",
            "https://artist-eight.example",
            "http://artist-nine.example"
    };

    /**
     * Must run on a thread with a Looper, because the no-argument Handler binds to the calling
     * thread's looper and throws otherwise; the reset later runs on that same thread.
     */
    public static void startCooldown() {
        ready = false;
        // nextInt(75000) yields 0 to 74999, so the delay spans 15000 to 89999 ms, about 15 to 90
        // seconds; a draw of 30000, for example, gives 45000 ms.
        int cooldown = new Random().nextInt(75000) + 15000;
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // A second startCooldown before this fires schedules its own reset, so the earlier
                // timer can set ready back before the later delay ends.
                AppConfig.ready = true;
            }

        }, cooldown);
    }
}
