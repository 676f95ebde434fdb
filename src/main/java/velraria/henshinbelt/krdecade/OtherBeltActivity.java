/*
 * Lists downloadable apps fetched from a server as a JSON array. Creation shows a shimmer and
 * requests the list; a good reply fills appList and binds it to the RecyclerView through
 * DownloadAdapter, while a bad code, empty body, parse error or network failure shows an error
 * panel that retries on tap. Tapping a row opens its download link in a custom tab, and a long
 * press asks for storage write permission. A banner ad appears only once loaded, and AdBuddiz
 * starts after a 25-second Handler delay that back and onDestroy cancel.
 */
package velraria.henshinbelt.krdecade;

import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonArray;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velraria.henshinbelt.krdecade.adapter.DownloadAdapter;
import velraria.henshinbelt.krdecade.api.ApiClient;
import velraria.henshinbelt.krdecade.api.ApiService;
import velraria.henshinbelt.krdecade.utils.AnalyticsHelper;
import velraria.henshinbelt.krdecade.utils.AppConfig;
import velraria.henshinbelt.krdecade.utils.ErrorMessages;
import velraria.henshinbelt.krdecade.utils.GestureClickListener;
import velraria.henshinbelt.krdecade.utils.ItemInfo;
import velraria.henshinbelt.krdecade.utils.OnItemClickListener;
import velraria.henshinbelt.krdecade.utils.SpacingItemDecoration;
import velraria.henshinbelt.krdecade.utils.TrackerHelper;

public class OtherBeltActivity extends AppCompatActivity {

    /**
     * Back tile in the header; its click goes through onBackPressed, so the delayed ad start is
     * removed there.
     */
    RelativeLayout backLayout;

    AdView adView;
    /**
     * Error panel, progress bar and status text are hidden on success; the panel and text show the
     * error message on failure.
     */
    RelativeLayout errorLayout;
    ProgressBar progressBar;
    TextView statusText;
    RecyclerView recyclerView;

    DownloadAdapter adapter;

    ApiService apiService;
    /**
     * Kept so onDestroy can cancel it; each retry replaces it with a new call.
     */
    Call<JsonArray> appListCall;

    private ShimmerFrameLayout loadingShimmer;

    String lastMessage = "";
    String listUrl = AppConfig.baseUrl + "app-android/listandroid";
    /**
     * Each fetch assigns a new list before the request and the reply appends to it; the adapter
     * and the click handler read this same list, so row positions match its indexes.
     */
    List<ItemInfo> appList = new ArrayList<>();

    /**
     * Written by the list callbacks and shown by showErrorState.
     */
    String errorMessage = "";

    /**
     * The delayed AdBuddiz start is posted on this handler; both handler and runnable pairs are
     * cleared on back.
     */
    private Handler adBuddizHandler;
    private Runnable adBuddizRunnable;
    private Handler placeholderHandler;
    private Runnable placeholderRunnable;

    /**
     * Opens url in a custom tab styled like the rest of the app, pinned to one browser package,
     * kept out of history and started in a new task.
     */
    private void openInCustomTab(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setStartAnimations(this, R.anim.trans_left_in, R.anim.trans_left_out);
        builder.setExitAnimations(this, R.anim.trans_right_in, R.anim.trans_right_out);
        CustomTabsIntent customIntent = builder.build();
        customIntent.intent.setPackage("com.android.chrome");
        customIntent.intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY);
        customIntent.intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        customIntent.launchUrl(this, Uri.parse(url));
    }

    /**
     * Runs after a parsed reply: hides every loading and error view, then wires adapter, spacing
     * and touch handling on the RecyclerView.
     */
    private void setupRecyclerView() {
        loadingShimmer.stopShimmer();
        loadingShimmer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        adapter = new DownloadAdapter(this, appList);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        // Tells the RecyclerView that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Log.i("Data download", "_" + appList.size());

        // GestureClickListener turns touches into click and long-click events carrying the adapter
        // position.
        recyclerView.addOnItemTouchListener(new GestureClickListener(getApplicationContext(), recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes appList, the same list the adapter shows.
                openInCustomTab(appList.get(position).downloadUrl);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press only checks or requests the permission; nothing else is started
                // here.
                checkStoragePermission();
            }
        }));
    }

    /**
     * On API level M and later the permission is requested only when not already granted; on
     * earlier versions it is granted at install, so nothing is done.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission()) {
                return;
            }
            requestStoragePermission();
        }
    }

    private boolean hasStoragePermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 is the one onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Restarts the shimmer, replaces appList and issues a request to listUrl through a new
     * Retrofit service; the callback either builds the list or shows the error panel.
     */
    private void fetchAppList() {
        loadingShimmer.startShimmer();
        loadingShimmer.setVisibility(View.VISIBLE);

        appList = new ArrayList<>();
        apiService = ApiClient.createRetrofit().create(ApiService.class);
        appListCall = apiService.fetchJson(listUrl);

        appListCall.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            // The Gson array is turned back into text and reparsed with org.json.
                            JSONArray jsonResponse = new JSONArray(response.body().toString());

                            // Each element is read as an object with name_app, download,
                            // date_update, version and photo; a missing key throws JSONException
                            // partway, leaving earlier items in appList with no adapter bound, and
                            // the catch shows the error panel. A retry starts from a new list.
                            for (int i = 0; i < jsonResponse.length(); i++) {
                                ItemInfo item = new ItemInfo();
                                JSONObject jsonObject = (JSONObject) jsonResponse.get(i);
                                item.title = jsonObject.getString("name_app");
                                item.downloadUrl = jsonObject.getString("download");
                                item.dateUpdate = jsonObject.getString("date_update");
                                item.version = jsonObject.getString("version");
                                item.photoUrl = jsonObject.getString("photo");
                                appList.add(item);
                            }
                            Log.i("Respon", "_" + jsonResponse.length());
                            // An empty array still reaches here and shows an empty list rather
                            // than the error panel.
                            setupRecyclerView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorMessage = "Error JSON";
                            showErrorState();
                            Log.i("Respon Error", errorMessage);
                        }
                    } else {
                        // A successful code with no body falls here, and the message is derived
                        // from the HTTP code.
                        errorMessage = ErrorMessages.errorMessage(response.code());
                        Log.i("Respon Error", errorMessage + "_" + response.errorBody());
                        showErrorState();
                    }
                } else {
                    errorMessage = ErrorMessages.errorMessage(response.code());
                    Log.i("Respon Error", errorMessage + "_" + response.errorBody().toString());
                    showErrorState();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // Every transport failure gets the timeout text.
                errorMessage = "Time out, check your connection";
                showErrorState();
                Log.i("Respon Error", " Error 2 " + t.toString());
            }
        });
    }

    /**
     * Replaces the loading views with the error panel showing the message and a retry hint.
     * Tapping hides the panel and calls fetchAppList again, which restarts the shimmer; the
     * listener is set anew on each failure.
     */
    private void showErrorState() {
        loadingShimmer.stopShimmer();
        loadingShimmer.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        statusText.setText(errorMessage + "\n" + "Tap to try again");
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                fetchAppList();
            }
        });
    }

    /**
     * The banner is hidden before loading and made visible in onAdLoaded, so a failed load leaves
     * no empty slot. The request marks one test device id.
     */
    private void loadBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("android_studio:ad_template")
                .build();

        adView.setVisibility(View.GONE);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets the log level and the publisher key from resources, caches ads and asks to show one
     * right away; the delegate only logs show failures.
     */
    private void initAdBuddiz() {
        AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
        AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
        AdBuddiz.cacheAds(this);
        AdBuddiz.showAd(this);

        AdBuddiz.setDelegate(new AdBuddizDelegate() {
            @Override
            public void didCacheAd() {
            }

            @Override
            public void didShowAd() {
            }

            @Override
            public void didClick() {
            }

            @Override
            public void didHideAd() {
            }

            @Override
            public void didFailToShowAd(AdBuddizError error) {
                Log.i("adddbudiz", "" + error);
            }
        });
    }

    /**
     * Removes the pending runnables so AdBuddiz does not start after this screen is left, then
     * finishes with the reverse slide animation.
     */
    @Override
    public void onBackPressed() {
        adBuddizHandler.removeCallbacks(adBuddizRunnable);
        placeholderHandler.removeCallbacks(placeholderRunnable);
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    /**
     * Layout and views come first, then the list request, the back handler, screen tracking, the
     * banner, and last the delayed AdBuddiz start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_henshin_belt_file);
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));

        backLayout = findViewById(R.id.rl_back);
        recyclerView = findViewById(R.id.recyclerview);
        errorLayout = findViewById(R.id.rl_error);
        // Hidden until a request fails.
        errorLayout.setVisibility(View.GONE);
        statusText = findViewById(R.id.tv_status_error);
        progressBar = findViewById(R.id.progressBar);
        loadingShimmer = findViewById(R.id.shimmer_view_container);

        appList = new ArrayList<>();
        fetchAppList();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TrackerHelper.sendScreenView(this, getResources().getString(R.string.loc_download));
        AnalyticsHelper.trackScreen(this, getResources().getString(R.string.loc_download));

        loadBannerAd();

        placeholderHandler = new Handler();
        placeholderRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };

        // Start the AdBuddiz ads after a delay
        adBuddizHandler = new Handler();
        adBuddizRunnable = new Runnable() {
            @Override
            public void run() {
                initAdBuddiz();
            }
        };
        // 25000 ms, so AdBuddiz starts 25 seconds after creation unless back or onDestroy removes
        // the runnable first.
        adBuddizHandler.postDelayed(adBuddizRunnable, 25000);
    }

    /**
     * The delayed AdBuddiz start and the list request are cancelled, AdBuddiz is torn down and the
     * banner destroyed together with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adBuddizHandler.removeCallbacks(adBuddizRunnable);
        appListCall.cancel();
        AdBuddiz.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Pauses the banner before the activity pauses; null-checked because adView is only assigned
     * in loadBannerAd.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; an empty grantResults, as when the request is
        // interrupted, counts as denied and shows the toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("Permissions Result", "Permission granted now you can read the storage");
            } else {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        // Resumes the banner after the activity has resumed.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
