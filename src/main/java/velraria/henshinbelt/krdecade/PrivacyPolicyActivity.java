/*
 * Shows a list of support entries built from three parallel `AppConfig` arrays. Tapping an entry
 * opens its link in a Custom Tab, and long-pressing asks for external-storage write permission on
 * devices that use runtime permissions. A banner ad stays hidden until it loads. An AdBuddiz ad is
 * set up and shown 25 seconds after creation, unless back navigation or destruction removes that
 * pending callback first. The banner follows the activity's pause, resume and destroy.
 */
package velraria.henshinbelt.krdecade;

import android.Manifest;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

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

import velraria.henshinbelt.krdecade.adapter.PrivacyAdapter;
import velraria.henshinbelt.krdecade.utils.AppConfig;
import velraria.henshinbelt.krdecade.utils.AnalyticsHelper;
import velraria.henshinbelt.krdecade.utils.GestureClickListener;
import velraria.henshinbelt.krdecade.utils.NamedCount;
import velraria.henshinbelt.krdecade.utils.OnItemClickListener;
import velraria.henshinbelt.krdecade.utils.SpacingItemDecoration;
import velraria.henshinbelt.krdecade.utils.TrackerHelper;

public class PrivacyPolicyActivity extends AppCompatActivity {

    RelativeLayout backLayout;
    RecyclerView recyclerView;
    /**
     * The adapter and the touch handler both read this list, so a tapped position indexes the same
     * entry the adapter displays; `onCreate` replaces it with a fresh list before
     * `initRecyclerView` fills it.
     */
    List<NamedCount> items = new ArrayList<>();
    AdView adView;
    private Handler idleHandler;
    private Runnable idleRunnable;
    PrivacyAdapter adapter;
    private Handler adBuddizHandler;
    private Runnable adBuddizRunnable;

    /**
     * Builds a Custom Tab that uses the back icon as its close button, the primary color for its
     * toolbar, and slide-left/slide-right animations for entering and leaving, then launches the
     * given URL in it.
     */
    private void openUrl(String url){
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));

        builder.setStartAnimations(this, R.anim.trans_left_in, R.anim.trans_left_out);
        builder.setExitAnimations(this, R.anim.trans_right_in, R.anim.trans_right_out);
        // The intent is built after the icon, color and animation calls, so it carries them.
        CustomTabsIntent customTabsIntent = builder.build();

        // Restricts the intent to this one browser package instead of letting the system choose a
        // handler.
        customTabsIntent.intent.setPackage("com.android.chrome");

        // `NO_HISTORY` keeps the tab off the back stack once the user leaves it, and `NEW_TASK`
        // starts it in its own task.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    /**
     * Builds one item per entry of `supportLogos`, taking the name and link at the same index, so
     * `supportNames` and `supportLinks` need at least as many entries or the loop throws
     * `ArrayIndexOutOfBoundsException`; for example, three logos give items at positions 0 to 2.
     */
    private void initRecyclerView(){
        NamedCount item;
        for(int i = 0; i < AppConfig.supportLogos.length ; i++){
            item = new NamedCount();
            item.name = AppConfig.supportNames[i];
            item.imageResId = AppConfig.supportLogos[i];
            item.link = AppConfig.supportLinks[i];
            items.add(item);
        }

        adapter = new PrivacyAdapter(items);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        // Tells the `RecyclerView` that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        Log.i("Data download", "_" +items.size());

        // `GestureClickListener` reports the adapter position of the touched row; a tap opens that
        // item's link and a long press goes to the permission check.
        recyclerView.addOnItemTouchListener(new GestureClickListener(getApplicationContext(), recyclerView, new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                openUrl(items.get(position).link);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                checkStoragePermission();

            }
        }));
    }

    /**
     * Runtime permissions exist only from API 23 (M) on, so older devices do nothing here; on
     * newer ones a request is made only when the permission is not already held.
     */
    private void checkStoragePermission(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!hasStoragePermission()) {
                requestStoragePermission();
            } else {
                return;
            }
        }
    }

    /**
     * Returns true only when `checkSelfPermission` reports `PERMISSION_GRANTED` for
     * external-storage writes.
     */
    private boolean hasStoragePermission(){
        int result = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestStoragePermission(){
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

//And finally ask for the permission
        String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // This request code 1 is the value `onRequestPermissionsResult` checks to recognise the
        // answer.
        int REQUEST_EXTERNAL_STORAGE = 1;

        ActivityCompat.requestPermissions(this,PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);

    }

    /**
     * Handles only request code 1. An empty `grantResults` array, which happens when the request
     * is interrupted, is treated the same as a denial and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == 1) {

            //If permission is granted
            if (grantResults.length >0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                Log.i("Permissions Result", "Permission granted now you can read the storage");

            } else{
//Displaying a toast if permission is not granted
                Toast.makeText(this,"Oops you just denied the permission",Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * The banner starts as `GONE` so it takes no space while empty. The listener makes it visible
     * once an ad loads or is opened.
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
     * Sets the log level and publisher key before caching and showing an ad. The delegate only
     * logs show failures.
     */
    private void initAdBuddiz(){
        AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
        AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
        AdBuddiz.cacheAds(this);
        AdBuddiz.showAd(this);
        AdBuddiz.setDelegate(new AdBuddizDelegate() {
            @Override
            public void didCacheAd() {
            }
            @Override
            public void didFailToShowAd(AdBuddizError adBuddizError) {
                Log.i("adddbudiz", "" + adBuddizError);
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
        });
    }

    @Override
    public void onBackPressed() {
        // Removes the pending AdBuddiz callback so no ad is set up after the user has left the
        // screen.
        adBuddizHandler.removeCallbacks(adBuddizRunnable);
        idleHandler.removeCallbacks(idleRunnable);
        super.onBackPressed();
        // Called after `super.onBackPressed()` so the slide-right animation applies to this
        // closing activity.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any `findViewById` call below.
        setContentView(R.layout.activity_privacy_policy);

        // Mobile Ads is initialised with the app id before `loadBannerAd` issues its first
        // request.
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));

        backLayout = findViewById(R.id.rl_back);
        recyclerView = findViewById(R.id.recyclerview);

        items = new ArrayList<>();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The same screen label is reported to both tracking helpers.
        TrackerHelper.sendScreenView(this, getResources().getString(R.string.loc_privacy));
        AnalyticsHelper.trackScreen(this, getResources().getString(R.string.loc_privacy));

        loadBannerAd();

        idleHandler = new Handler();
        idleRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };

        adBuddizHandler = new Handler();
        adBuddizRunnable = new Runnable() {
            @Override
            public void run() {
                initAdBuddiz();
            }
        };
        // Delays the AdBuddiz setup by 25000 ms, that is 25 seconds after creation.
        adBuddizHandler.postDelayed(adBuddizRunnable, 25000);

        // Runs last, so `recyclerView` has been found and `items` replaced before the list is
        // filled and bound.
        initRecyclerView();
    }

    /**
     * Removes the delayed AdBuddiz callback, releases AdBuddiz and destroys the banner; the null
     * check covers a banner that was never assigned.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adBuddizHandler.removeCallbacks(adBuddizRunnable);
        AdBuddiz.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        // Pauses the banner's activity while the screen is not in the foreground; `onResume`
        // resumes it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
