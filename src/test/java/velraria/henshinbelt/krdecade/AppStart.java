package velraria.henshinbelt.krdecade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import host.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velraria.henshinbelt.krdecade.utils.AppConfig;

/**
 * The program's start (not part of the test run): starts the backend stand-in, launches the app
 * as Android does, with Robolectric as its host (the media store stand-in registered, each sound's
 * length told), prints what the screen and any dialog show, writes screenshots under
 * target/screenshots/ and stops the stand-in.
 * Run it with: mvn test -Dtest=AppStart
 *   -Dtap=rl_download,...  taps these views in turn; a screen of the app that a tap starts opens;
 *                          recyclerview#3 taps the list's row 3, recyclerview@3 long-presses it;
 *                          button1 and button2 are the open dialog's positive and negative buttons
 *   -Dbackend.port=N       the stand-in's port (a free one by default)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 takes a free port.
        BackendServer backend = BackendServer.start(new File("stubs/backend"), Integer.getInteger("backend.port", 0));
        try {
            AppConfig.baseUrl = backend.url();
            System.out.println("Backend stand-in at " + AppConfig.baseUrl);
            Application app = RuntimeEnvironment.getApplication();
            // Must come before the launch so every sound the app plays has a length and is
            // recorded.
            Host.tellSoundLengths(app);
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

            Activity home = Host.launchApp();
            System.out.println("Started " + home.getClass().getSimpleName() + " under " + app.getClass().getSimpleName());

            // The update check answers from the stand-in on another thread; a dialog may follow.
            try {
                // idleUntil fails after ten seconds without a dialog; the run goes on either way.
                Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            } catch (AssertionError noDialog) {
                System.out.println("No dialog shown");
            }

            Activity screen = home;
            for (String tap : System.getProperty("tap", "").split(",")) {
                // An unset tap property splits into one empty string, which is skipped here.
                if (tap.isEmpty()) {
                    continue;
                }
                System.out.println("Tap " + tap);
                // "recyclerview#3" gives {"recyclerview", "3"}; "rl_download" gives only its id.
                String[] idAndRow = tap.split("[#@]");
                View view = screen.findViewById(app.getResources().getIdentifier(idAndRow[0], "id", app.getPackageName()));
                if (view == null) {
                    // a dialog's button: button1 is its positive one, button2 its negative one
                    view = ShadowDialog.getLatestDialog().findViewById(app.getResources().getIdentifier(idAndRow[0], "id", "android"));
                }
                if (idAndRow.length == 1) {
                    view.performClick();
                } else if (tap.contains("#")) {
                    Host.tap((RecyclerView) view, Integer.parseInt(idAndRow[1]));
                } else {
                    Host.longPress((RecyclerView) view, Integer.parseInt(idAndRow[1]));
                }
                // Taking the intent consumes it, so each tap sees only what it started itself.
                Intent started = shadowOf(screen).getNextStartedActivity();
                if (started != null && started.getComponent() != null) {
                    // Only intents naming a screen open one, built with that same intent; choosers
                    // and view intents are just printed.
                    screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                            .asSubclass(Activity.class), started).setup().get();
                    System.out.println("Started " + screen.getClass().getSimpleName());
                } else if (started != null) {
                    System.out.println("Started " + started + " " + started.getExtras());
                }
                // Network answers arrive on the looper; anims and sounds run on its clock.
                for (int i = 0; i < 50; i++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                }
            }

            for (int sound : Host.soundsPlayed) {
                System.out.println("Sound played: raw/" + app.getResources().getResourceEntryName(sound));
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println("Screen texts of " + screen.getClass().getSimpleName() + ":");
            printTexts(screen.getWindow().getDecorView());
            screenshot(screen.getWindow().getDecorView(), "screen.png");
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog is kept even after it closes, so a dismissed one is skipped.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog texts:");
                printTexts(dialog.getWindow().getDecorView());
                screenshot(dialog.getWindow().getDecorView(), "dialog.png");
            }
        } finally {
            // Runs even when a tap throws, so the port is freed.
            backend.stop();
        }
    }

    private static void printTexts(View view) {
        // Hidden views and their whole subtree are skipped, so only text on screen is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void screenshot(View view, String name) throws Exception {
        // The view must already be laid out; its size sets the image size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name);
        // Creates target/screenshots on the first run.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
