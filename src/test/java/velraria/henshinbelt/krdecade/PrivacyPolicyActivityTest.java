/*
 * Checks the credits screen built from the AppConfig arrays. It has 15 rows, and each row takes
 * its name and logo from the same index. A tap opens that index's link in a VIEW intent pinned to
 * the browser package, and a long press asks for storage, with a toast when the request is denied.
 */
package velraria.henshinbelt.krdecade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import velraria.henshinbelt.krdecade.utils.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void creditsListTheEntriesOpenTheirLinksAndAskForStorage() {
        PrivacyPolicyActivity credits = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        RecyclerView list = credits.findViewById(R.id.recyclerview);
        assertEquals(15, list.getAdapter().getItemCount());
        // Checking both ends, 0 and 14, catches an adapter that shifts or trims the arrays.
        for (int position : new int[]{0, 14}) {
            View row = Host.row(list, position);
            assertEquals(AppConfig.supportNames[position], ((TextView) row.findViewById(R.id.tv_grid)).getText().toString());
            assertEquals(AppConfig.supportLogos[position], Host.art((ImageView) row.findViewById(R.id.img_grid)));
        }

        Host.tap(list, 10);
        Intent tab = shadowOf(credits).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(AppConfig.supportLinks[10], tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());

        Host.longPress(list, 3);
        String[] asked = shadowOf(credits).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Robolectric records a permission request but never answers it, so the denial is fed back
        // directly with request code 1. This is the code the activity is expected to handle.
        credits.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
    }
}
