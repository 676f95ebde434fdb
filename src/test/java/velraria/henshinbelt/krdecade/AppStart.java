package velraria.henshinbelt.krdecade;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import velraria.henshinbelt.krdecade.utils.AppConfig;

/**
 * The program's start (not part of the test run): starts the backend stand-in, launches the app
 * as Android does, with Robolectric as its host, prints what the screen and any dialog show,
 * writes screenshots under target/screenshots/ and stops the stand-in.
 * Run it with: mvn test -Dtest=AppStart   (-Dbackend.port=N picks the stand-in's port)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(new File("stubs/backend"), Integer.getInteger("backend.port", 0));
        try {
            AppConfig.baseUrl = backend.url();
            System.out.println("Backend stand-in at " + AppConfig.baseUrl);
            Application app = RuntimeEnvironment.getApplication();
            Host.tellSoundLengths(app);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("Started " + launcher.getSimpleName() + " under " + app.getClass().getSimpleName());

            // The update check answers from the stand-in on another thread; a dialog may follow.
            try {
                Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            } catch (AssertionError noDialog) {
                System.out.println("No dialog shown");
            }

            System.out.println("Screen texts:");
            printTexts(home.getWindow().getDecorView());
            screenshot(home.getWindow().getDecorView(), "home.png");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null) {
                System.out.println("Dialog texts:");
                printTexts(dialog.getWindow().getDecorView());
                screenshot(dialog.getWindow().getDecorView(), "dialog.png");
            }
        } finally {
            backend.stop();
        }
    }

    private static void printTexts(View view) {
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
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
