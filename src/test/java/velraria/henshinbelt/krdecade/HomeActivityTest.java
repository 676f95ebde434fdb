package velraria.henshinbelt.krdecade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velraria.henshinbelt.krdecade.utils.AppController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensHomeWithItsSevenEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppController);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(HomeActivity.class, launcher);

        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        int[] entries = {R.id.rl_game_start, R.id.rl_ringtone, R.id.rl_download, R.id.rl_youtube,
                R.id.rl_shared, R.id.rl_support, R.id.rl_privacy};
        String[] words = {"Henshin Belt", "Ringtone", "Other Belts", "Video", "Share", "Support", "Credits"};
        for (int i = 0; i < entries.length; i++) {
            RelativeLayout entry = home.findViewById(entries[i]);
            assertTrue(entry.isShown());
            assertEquals(words[i], ((TextView) entry.getChildAt(0)).getText().toString());
        }
    }
}
