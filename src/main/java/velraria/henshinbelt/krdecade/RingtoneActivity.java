/*
 * Lists sound cards from the parallel `RiderAssets` arrays. Tapping a card plays its sound with a
 * `MediaPlayer`. Long-pressing asks for confirmation, then copies the raw sound to external
 * storage, registers it in `MediaStore` and makes it the default ringtone. `selectedPosition` is
 * written by both click handlers and read by `playPreview` and `setRingtone`. A banner loads at
 * start and an AdBuddiz ad is set up after 35 seconds. If AdBuddiz fails to show, an interstitial
 * is loaded and shown, and this stops once one interstitial has been shown.
 */
package velraria.henshinbelt.krdecade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import velraria.henshinbelt.krdecade.adapter.RingtoneAdapter;
import velraria.henshinbelt.krdecade.utils.AnalyticsHelper;
import velraria.henshinbelt.krdecade.utils.GestureClickListener;
import velraria.henshinbelt.krdecade.utils.NamedCount;
import velraria.henshinbelt.krdecade.utils.OnItemClickListener;
import velraria.henshinbelt.krdecade.utils.RiderAssets;
import velraria.henshinbelt.krdecade.utils.SpacingItemDecoration;
import velraria.henshinbelt.krdecade.utils.TrackerHelper;

public class RingtoneActivity extends Activity {

    RelativeLayout backLayout;
    RecyclerView recyclerView;
    int position = 0;
    MediaPlayer mediaPlayer = null;
    /**
     * Holds the resource URI of the sound last passed to `playPreview`.
     */
    Uri ringtoneUri = null;
    /**
     * The index of the last tapped or long-pressed card; it indexes `allSounds` and
     * `allCardNames`, so those arrays must line up with `allCardImages`, which sizes the list.
     */
    int selectedPosition = 0;
    List<NamedCount> items = new ArrayList<>();
    RingtoneAdapter adapter;
    InterstitialAd interstitialAd;
    AdView adView;
    private Handler idleHandler;
    private Runnable idleRunnable;
    private Handler adBuddizHandler;
    private Runnable adBuddizRunnable;
    /**
     * Stays true until an interstitial has actually been shown; AdBuddiz failures load a new
     * interstitial only while it is true.
     */
    Boolean shouldLoadInterstitialAd = true;

    /**
     * Resets and releases the player and clears the field, so the next `playPreview` starts with a
     * new instance; when no player exists it does nothing.
     */
    private void stopPreview() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Creates a new `InterstitialAd` on each call. The listener is attached before `loadAd`, so a
     * successful load goes straight to `showInterstitialIfLoaded`. A failed load is only logged.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_native));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("InterstitialAds", "onAdLoaded");
                showInterstitialIfLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("InterstitialAds", "gatot");
            }
        });
        interstitialAd.loadAd(adRequest);
    }

    private void playPreview() {
        try {
            mediaPlayer = new MediaPlayer();
            ringtoneUri = Uri.parse("android.resource://" + getPackageName() + "/"
                    + RiderAssets.allSounds[selectedPosition]);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setDataSource(getApplicationContext(), ringtoneUri);

            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer _mediaPlayer) {
                }
            });
            mediaPlayer.start();
        } catch (Exception ex) {

        }
    }

    /**
     * Adds one item per entry of `allCardImages`, pairing it with the name at the same index. The
     * adapter must already exist, because this method notifies it at the end.
     */
    private void populateItems(){
        NamedCount item;

        for (int i = 0; i <RiderAssets.allCardImages.length ; i++) {
            item = new NamedCount(RiderAssets.allCardNames[i], RiderAssets.allCardImages[i]);
            items.add(item);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Makes sure the target folder exists, copies the raw sound into it as `<sound>.mp3`, inserts
     * a `MediaStore` audio row for that file, and then sets it as the default ringtone. If the
     * resource cannot be opened or the copy fails, the method returns before registering anything.
     */
    private void setRingtone(){
        File folder = new File(Environment.getExternalStorageDirectory(), "/Kamen Rider Audio/"+ getString(R.string.app_name)+"/");

        if (!folder.exists())
        {
            folder.mkdirs();

        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Kamen Rider Audio/"+ getString(R.string.app_name)+"/";

        File finalFile = new File(path + "/"+RiderAssets.allSounds[selectedPosition]+".mp3");
        // This URI adds a `raw/` segment before the sound entry, unlike the preview URI in
        // `playPreview`.
        Uri resourceUri = Uri.parse("android.resource://"+getPackageName()+"/" + "raw/" + RiderAssets.allSounds[selectedPosition]);
        ContentResolver contentResolver = getContentResolver();
        AssetFileDescriptor soundFile = null;

        try {
            // If the resource does not open, there is nothing to copy or register.
            soundFile = contentResolver.openAssetFileDescriptor(resourceUri, "r");
        } catch (FileNotFoundException e) {
            return;
        }

        try {
            // Copies in 1 KB chunks and writes only the count that `read` returned. For example, a
            // 2500-byte sound is written as 1024, 1024 and 452 bytes, then `read` returns -1 and
            // the loop ends.
            byte[] readData = new byte[1024];
            FileInputStream fis = soundFile.createInputStream();
            FileOutputStream fos = new FileOutputStream(finalFile);
            int i = fis.read(readData);
            while (i != -1) {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }

            // Both streams are closed only when no IOException occurs.
            fos.close();
            fis.close();
        } catch (IOException io) {
            // A failed copy is not registered or set as the ringtone.
            return;
        }

        // The row is filled after the copy so that `SIZE` holds the copied file's length. The
        // title comes from the card name, and the row is flagged as both a ringtone and a
        // notification sound.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, finalFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, RiderAssets.allCardNames[selectedPosition]);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, finalFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // Picks the audio content URI that matches the storage volume of the file's path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(finalFile.getAbsolutePath());
        Uri newUri = contentResolver.insert(uri, values);

        // The success toast appears only when both ringtone calls return normally. Any
        // `Throwable`, including one from a null `newUri`, is swallowed and no message is shown.
        try {

            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),RingtoneManager.TYPE_RINGTONE,newUri);
            Settings.System.putString(contentResolver, Settings.System.RINGTONE,newUri.toString());

            Toast.makeText(getApplicationContext(), "Success set ringtone.", Toast.LENGTH_SHORT).show();
        } catch (Throwable t) {

        }
    }

    /**
     * Shows a Yes/No dialog. Yes runs `setRingtone` with the current `selectedPosition` and then
     * dismisses the dialog; No only dismisses it.
     */
    private void confirmSetRingtone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage("Are you sure to set ringtone ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                setRingtone();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Hides the banner until an ad loads or opens, so an empty banner takes no space.
     */
    private void loadBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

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
     * Configures AdBuddiz, then caches and shows an ad. If showing fails, it falls back to an
     * interstitial while `shouldLoadInterstitialAd` is still true.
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
                if(shouldLoadInterstitialAd)
                    loadInterstitialAd();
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

    public void showInterstitialIfLoaded() {
        // isLoaded() is checked first so that the show call runs only on a loaded ad.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Clearing the flag here means later AdBuddiz failures do not load another
            // interstitial.
            shouldLoadInterstitialAd = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Stops and releases any playing preview before leaving, then removes the pending AdBuddiz
        // callback.
        stopPreview();
        adBuddizHandler.removeCallbacks(adBuddizRunnable);
        idleHandler.removeCallbacks(idleRunnable);
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        MobileAds.initialize(this, getResources().getString(R.string.admob_id));

        backLayout = findViewById(R.id.rl_back);
        recyclerView = findViewById(R.id.recyclerview);

        // This initial player is released by `stopPreview` on the first tap, before `playPreview`
        // creates the one that actually plays.
        mediaPlayer = new MediaPlayer();
        shouldLoadInterstitialAd = true;
        items = new ArrayList<>();

        // The adapter is created around the fresh list before `populateItems`, which fills that
        // same list and notifies this adapter.
        adapter = new RingtoneAdapter(items);

        populateItems();

        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Logs the lengths of the three parallel arrays, which must match for the indexing above
        // to hold.
        Log.i("Jumlah DATA", RiderAssets.allCardImages.length + "_" +RiderAssets.allCardNames.length +"_" + RiderAssets.allSounds.length);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerView.addOnItemTouchListener(new GestureClickListener(getApplicationContext(), recyclerView, new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;

                // Stopping first means only one preview plays at a time; tapping a new card cuts
                // off the previous sound.
                stopPreview();
                playPreview();
            }

            @Override
            public void onItemLongClick(View view, int position) {
                selectedPosition = position;
                confirmSetRingtone();
            }
        }));

        TrackerHelper.sendScreenView(this, "Decade Ringtone");
        AnalyticsHelper.trackScreen(this, "Decade Ringtone");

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
        // 35000 ms, so the AdBuddiz setup runs 35 seconds after creation unless it is removed
        // first.
        adBuddizHandler.postDelayed(adBuddizRunnable, 35000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed AdBuddiz callback and destroys the banner if one was assigned.
        adBuddizHandler.removeCallbacks(adBuddizRunnable);
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        // Pauses the banner while the screen is in the background; `onResume` resumes it.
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
