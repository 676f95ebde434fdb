/*
 * Shows a screen of contact rows, each wired to a fixed index in `urls`. Index 1 opens an email
 * composer addressed to that entry, and every other index opens its string as a view intent. The
 * screen view is reported to both tracking helpers on creation.
 */
package velraria.henshinbelt.krdecade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import velraria.henshinbelt.krdecade.utils.AnalyticsHelper;
import velraria.henshinbelt.krdecade.utils.TrackerHelper;

public class SupportActivity extends Activity {

    RelativeLayout emailLayout;
    RelativeLayout twitterLayout;
    RelativeLayout gplusLayout;
    RelativeLayout websiteLayout;
    RelativeLayout blogLayout;
    RelativeLayout youtubeLayout;
    RelativeLayout playstoreLayout;
    RelativeLayout facebookLayout;
    RelativeLayout instagramLayout;

    /**
     * The order is fixed by the indices the click handlers pass to `openLink`. Index 1 holds an
     * email address rather than a web link, which is why `openLink` treats it separately.
     */
    String[] urls = { "http://studio.example",
            "contact@studio.example",
            "http://twitter.com/examplestudio",
            "https://plus.google.com/+ExampleStudio",
            "http://blog.studio.example",
            "https://video.studio.example",
            "https://store.studio.example",
            "https://facebook.com/examplestudio",
            "https://instagram.com/examplestudio"};

    /**
     * For index 1, builds a `SENDTO` intent with the `mailto:` scheme and the address in
     * `EXTRA_EMAIL`, and starts it only when some activity resolves it, so nothing happens without
     * a mail app. Any other index parses `urls[pos]` into an `ACTION_VIEW` intent and lets the
     * system pick the handler. `pos` must be in 0 to 8.
     */
    private void openLink(int pos){
        if(pos == 1){
            String[] TO = {urls[pos]};

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(emailIntent);
            }
        }else{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urls[pos]));
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // The slide-right transition is set after `super.onBackPressed()` so it applies to this
        // closing activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        // Every layout id below must exist in `activity_support`, because each result gets a click
        // listener without a null check.
        emailLayout = findViewById(R.id.rl_email);
        twitterLayout = findViewById(R.id.rl_twitter);
        gplusLayout = findViewById(R.id.rl_gplus);
        websiteLayout = findViewById(R.id.rl_website);
        blogLayout = findViewById(R.id.rl_blog);
        youtubeLayout = findViewById(R.id.rl_youtube);
        playstoreLayout = findViewById(R.id.rl_playstore);
        facebookLayout = findViewById(R.id.rl_fb);
        instagramLayout = findViewById(R.id.rl_ig);

        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 is the only value that takes the email branch of `openLink`.
                openLink(1);
            }
        });

        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(2);
            }
        });

        gplusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(3);
            }
        });

        websiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The website row uses index 0 even though it is wired after the Twitter and
                // Google+ rows; the index, not the order of the listeners, picks the entry.
                openLink(0);
            }
        });

        blogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(4);
            }
        });

        youtubeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(5);
            }
        });

        playstoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(6);
            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(7);
            }
        });

        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(8);
            }
        });

        // The same screen label is sent to both tracking helpers.
        TrackerHelper.sendScreenView(this, "Decade Support");
        AnalyticsHelper.trackScreen(this, "Decade Support");
    }
}
