/*
 * Home menu of the app: most tiles store a destination in selectedIndex and call
 * showAdThenNavigate, which either opens that screen at once or shows a loaded interstitial whose
 * close callback opens it. On creation it starts loading that ad, records the screen view, and
 * posts the package name to a server whose reply can raise an update dialog that opens a download
 * link in a custom tab. The index, the ad flags and AppConfig.ready are shared between the click
 * handlers and the ad callbacks, so a handler must set selectedIndex before navigation starts.
 * Back hands off to ExitActivity in a cleared task.
 */
package velraria.henshinbelt.krdecade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velraria.henshinbelt.krdecade.api.ApiClient;
import velraria.henshinbelt.krdecade.api.ApiService;
import velraria.henshinbelt.krdecade.utils.AnalyticsHelper;
import velraria.henshinbelt.krdecade.utils.AppConfig;
import velraria.henshinbelt.krdecade.utils.ErrorMessages;
import velraria.henshinbelt.krdecade.utils.TrackerHelper;

public class HomeActivity extends AppCompatActivity {

    /**
     * Clickable tiles from activity_home, one per menu entry, each given its click handler in
     * onCreate.
     */
    RelativeLayout gameStartLayout;
    RelativeLayout supportLayout;
    RelativeLayout sharedLayout;
    RelativeLayout ringtoneLayout;
    RelativeLayout youtubeLayout;
    RelativeLayout downloadLayout;
    RelativeLayout privacyLayout;

    ApiService apiService;
    /**
     * Kept in a field so onDestroy can cancel the request if it is still pending.
     */
    Call<JsonObject> versionCall;

    /**
     * Created with the activity; releaseMediaPlayer sets it to null, so any later release call
     * does nothing.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    // Track navigation
    int selectedIndex = 0;
    /**
     * Set true by the game tile and false by every tile that goes through showAdThenNavigate; the
     * share tile leaves it unchanged.
     */
    Boolean launchedFromGame = false;

    InterstitialAd interstitialAd;
    Boolean adPending = false;

    /**
     * Filled from the version-check reply; only a status of "1" leads to versionId and downloadUrl
     * being read.
     */
    String serverStatus = "0";
    String versionId = "";
    String serverMessage = "";
    String downloadUrl = "";

    /**
     * Built once from AppConfig.baseUrl when the activity object is constructed.
     */
    String checkAppUrl = AppConfig.baseUrl + "app-android/checkapp";
    String logTag = "AdsHenshinBelt";

    /**
     * True only between onAdLoaded and the next load start, load failure or ad close;
     * showAdThenNavigate shows the ad only while it holds.
     */
    Boolean adLoaded = false;
    /**
     * Set by the version-check callbacks and only written to the log.
     */
    String errorMessage = "";

    /**
     * Maps selectedIndex to a destination: 0 support, 1 ringtone, 2 a fixed web page opened
     * through ACTION_VIEW in whatever app handles it, 3 the belt screen, 4 the other-belt list, 5
     * the privacy policy. Any other value starts nothing, yet the slide transition below is still
     * applied.
     */
    private void startTargetActivity() {
        Intent intent;
        switch (selectedIndex) {
            case 0:
                intent = new Intent(this, SupportActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(this, RingtoneActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://acefile.co/player/6202/"));
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(this, DecadeHenshinBeltActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(this, OtherBeltActivity.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(this, PrivacyPolicyActivity.class);
                startActivity(intent);
                break;
        }
        // Applied after whichever activity was started, so the new screen slides in with these
        // animations.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    /**
     * Sends a plain-text share message through the system chooser; it does not touch selectedIndex
     * or the ad state.
     */
    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Check out ~ Kamen Rider Decade Henshin Belt ~  in http://studio.example");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Decade Henshin Belt");
        startActivity(Intent.createChooser(intent, "Share using"));
    }

    /**
     * Reset comes before release, and the field is nulled after, so a second call from
     * onBackPressed or onDestroy skips the block.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Posts the package name as a multipart text field to checkAppUrl and handles the reply
     * asynchronously; nothing waits for it, so the menu is usable before any answer arrives.
     */
    private void fetchVersionInfo() {
        Map<String, RequestBody> fields = new Hashtable<>();
        fields.put("name_package", RequestBody.create(MediaType.parse("text/plain"), "velraria.henshinbelt.krdecade"));

        // A fresh Retrofit instance and service are built on each call.
        apiService = ApiClient.createRetrofit().create(ApiService.class);
        versionCall = apiService.upload(checkAppUrl, fields);

        versionCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            // The Gson body is turned back into text and reparsed with org.json so
                            // its getters can be used.
                            JSONObject jsonResponse = new JSONObject(response.body().toString());
                            // Both status and pesan must be present; a missing key throws
                            // JSONException and ends in the catch below with nothing shown to the
                            // user.
                            serverStatus = jsonResponse.getString("status");
                            serverMessage = jsonResponse.getString("pesan");

                            // Only status "1" carries id_version and download; any other status is
                            // just logged.
                            if (serverStatus.equals("1")) {
                                versionId = jsonResponse.getString("id_version");
                                downloadUrl = jsonResponse.getString("download");
                                showUpdateDialog();
                            }
                            Log.i("Respon ini", "" + jsonResponse.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorMessage = "Error JSON";
                            Log.i("Respon Error", errorMessage);
                        }
                    } else {
                        // A successful code with no body falls here, and the message is derived
                        // from the HTTP code.
                        errorMessage = ErrorMessages.errorMessage(response.code());
                        Log.i("Respon Error", errorMessage + "_" + response.errorBody());
                    }
                } else {
                    errorMessage = ErrorMessages.errorMessage(response.code());
                    Log.i("Respon Error", errorMessage + "_" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Every transport failure, not only a timeout, gets this message.
                errorMessage = "Time out, check your connection";
                Log.i("Respon Error", " Error 2 " + t.toString());
            }
        });
    }

    /**
     * Compares the installed versionCode with the server's id_version, which must be a decimal
     * integer string. With versionCode 5, an id_version of "6" shows the dialog while "5" or "4"
     * shows nothing; if the package lookup fails the version stays 0, so any positive id_version
     * shows it.
     */
    private void showUpdateDialog() {
        int currentVersion = 0;
        try {
            currentVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (currentVersion < Integer.parseInt(versionId)) {
            // Only a Download button is set, and it opens downloadUrl in a custom tab.
            new AlertDialog.Builder(this)
                    .setTitle("New Update Available !")
                    .setMessage(serverMessage)
                    .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openDownloadInChrome();
                        }
                    })
                    .show();
        }
    }

    /**
     * Each call builds a new InterstitialAd and clears adLoaded first, so a flag left from an
     * earlier ad cannot make showAdThenNavigate try to show this one early; the listener is
     * attached before loadAd so the load callbacks reach it.
     */
    private void loadInterstitialAd() {
        adLoaded = false;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_native));
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(logTag, "onAdLoaded");
                adLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(logTag, "gatot");
                adLoaded = false;
            }

            // Closing the ad is where the deferred navigation happens: the flag is cleared, the
            // AppConfig cooldown starts and the screen stored in selectedIndex opens. No new ad is
            // requested here, so later taps in this activity go straight to their screen.
            @Override
            public void onAdClosed() {
                adLoaded = false;
                AppConfig.startCooldown();
                startTargetActivity();
            }
        });
        interstitialAd.loadAd(adRequest);
    }

    private void openDownloadInChrome() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The tab uses the back icon, the primary colour and the same slide animations as in-app
        // navigation.
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setStartAnimations(this, R.anim.trans_left_in, R.anim.trans_left_out);
        builder.setExitAnimations(this, R.anim.trans_right_in, R.anim.trans_right_out);
        CustomTabsIntent customIntent = builder.build();
        // Pinned to one browser package, kept out of history and started in a new task.
        customIntent.intent.setPackage("com.android.chrome");
        customIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        customIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        customIntent.launchUrl(this, Uri.parse(downloadUrl));
    }

    /**
     * Shows the ad only when it has reported loaded and AppConfig.ready is true, and navigation
     * then waits for onAdClosed; otherwise the target opens at once. If both flags are true but
     * isLoaded returns false, the tap does nothing.
     */
    public void showAdThenNavigate() {
        if (adLoaded && AppConfig.ready) {
            if (interstitialAd.isLoaded())
                interstitialAd.show();
        } else {
            startTargetActivity();
        }
    }

    /**
     * Opens ExitActivity as the root of a fresh task without animation, clearing the current task,
     * then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, ExitActivity.class);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NO_ANIMATION |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Back releases the player at once only when the last tap was the game entry; onDestroy
        // releases it in any case.
        if (launchedFromGame) {
            releaseMediaPlayer();
        }
        finish();
    }

    /**
     * Views are found before listeners are set, the ad load starts before any tile can reach
     * showAdThenNavigate, and the version check runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        MobileAds.initialize(this, getResources().getString(R.string.admob_id));

        gameStartLayout = findViewById(R.id.rl_game_start);
        // Static flag on AppConfig, set true on every creation of this screen; showAdThenNavigate
        // needs it together with adLoaded.
        AppConfig.ready = true;
        supportLayout = findViewById(R.id.rl_support);
        sharedLayout = findViewById(R.id.rl_shared);
        ringtoneLayout = findViewById(R.id.rl_ringtone);
        youtubeLayout = findViewById(R.id.rl_youtube);
        downloadLayout = findViewById(R.id.rl_download);
        privacyLayout = findViewById(R.id.rl_privacy);

        // The game tile skips the ad entirely and opens index 3 directly.
        gameStartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchedFromGame = true;
                selectedIndex = 3;
                adPending = false;
                startTargetActivity();
            }
        });

        // The support, ringtone, web page, other-belt and privacy tiles all set their index and go
        // through showAdThenNavigate.
        supportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchedFromGame = false;
                selectedIndex = 0;
                showAdThenNavigate();
            }
        });

        // Sharing opens its own chooser and skips the ad path.
        sharedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        ringtoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchedFromGame = false;
                selectedIndex = 1;
                showAdThenNavigate();
            }
        });

        youtubeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchedFromGame = false;
                selectedIndex = 2;
                showAdThenNavigate();
            }
        });

        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchedFromGame = false;
                selectedIndex = 4;
                showAdThenNavigate();
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchedFromGame = false;
                selectedIndex = 5;
                showAdThenNavigate();
            }
        });

        // One ad load per creation of this screen.
        loadInterstitialAd();

        // The screen is recorded by two helpers under the same loc_home name.
        TrackerHelper.sendScreenView(this, getResources().getString(R.string.loc_home));
        AnalyticsHelper.trackScreen(this, getResources().getString(R.string.loc_home));

        fetchVersionInfo();
    }

    /**
     * The version request is cancelled, so a reply that comes after this screen is gone shows no
     * dialog, and the player is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        versionCall.cancel();
        releaseMediaPlayer();
    }
}
