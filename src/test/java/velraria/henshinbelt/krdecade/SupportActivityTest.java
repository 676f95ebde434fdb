/*
 * Checks the support screen's rows. The email row starts nothing until some app can take a mailto
 * SENDTO intent, and then it sends one with the contact address as EXTRA_EMAIL. The twitter row
 * opens its page in a VIEW intent.
 */
package velraria.henshinbelt.krdecade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @Test
    public void emailGoesOutOnlyWhenAnAppTakesMailtoAndOtherRowsOpenTheirUrls() throws Exception {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // With no mail app known to the package manager, the click must start nothing rather than
        // fail.
        support.findViewById(R.id.rl_email).performClick();
        assertNull(shadowOf(support).getNextStartedActivity());

        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // Android only matches implicit activity starts against filters with CATEGORY_DEFAULT, so
        // the fake mail app's filter needs it as well as the mailto scheme.
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(support.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(support.getPackageManager()).addIntentFilterForActivity(mail, mailto);

        support.findViewById(R.id.rl_email).performClick();
        Intent email = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The data is a bare mailto: with no recipient, and the address travels only in
        // EXTRA_EMAIL.
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"contact@studio.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The twitter row needs no handler check in this test, and its click must start a plain
        // VIEW intent for the profile address.
        support.findViewById(R.id.rl_twitter).performClick();
        Intent twitter = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals("http://twitter.com/examplestudio", twitter.getDataString());
    }
}
