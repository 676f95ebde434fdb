/*
 * Runs a belt toy screen where picking a rider card sets off a chain of view animations and sound
 * clips, each step started by the previous animation's end listener or a clip's completion
 * listener. A rider pick sets selectedIndex and stage 0. Picking one of that rider's cards through
 * the second button sets cardIndex, derives stage in showCard and replays the same chain with
 * other art and sounds. One handler and pendingTask pair holds the latest delayed step, and the
 * player field holds the latest clip. After the last card sound, the buttons re-enable and an ad
 * is scheduled.
 */
package velraria.henshinbelt.krdecade;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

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

/**
 * All sequence state lives in plain fields shared by the listeners below, so the order of steps is
 * set only by which listener each animation gets in onCreate.
 */
public class DecadeHenshinBeltActivity extends AppCompatActivity{

	ImageView cardView, cutBelt, card, imLeft, imRight, belt, btnBelt,silhouette,kamenView,effect1,effect2,btnAttCard ;
	/**
	 * Each animation object gets exactly one listener in onCreate.
	 */
	Animation leftFadeLR, leftFadeRL, rightFadeLR, rightFadeRL, fadeInMove, fadeDownMove, fadeUpMove, zoomOut, zoomIn, cardUpMove, zoomOutEnd ;
	ImageView btnCard ;
	InterstitialAd interstitialAd ;
	Uri soundUri ;
	AdView adView ;
	String logTag = "AdsHenshinBelt" ;
	Bundle savedState ;
	/**
	 * Only the most recently posted delayed step. Every place that posts replaces handler and
	 * pendingTask together, so removeCallbacks on the current pair cancels that step and nothing
	 * older.
	 */
	Runnable pendingTask ;
	Handler  handler ;
	/**
	 * Chooses between the two belt art sets. The belt button toggles it, and the sequence reads it
	 * whenever it swaps the belt images.
	 */
	Boolean isBeltNeo = false;
	/**
	 * Selects the announcement image and sound in playFormSound, 0 to 5. A rider pick sets 0 and
	 * showCard sets 1 to 5; 4 and 5 also switch the card art to the attack sets.
	 */
	int stage = 0 ;
	/**
	 * Position in the selected rider's card list, used as the index into that rider's card image
	 * and sound arrays.
	 */
	int cardIndex = 0 ;
	RingtoneAdapter adapter ;
	/**
	 * Position in the rider list. It indexes every per-rider RiderAssets array and is the case in
	 * the per-rider switches, which handle 0 to 9.
	 */
	int selectedIndex ;
	RecyclerView recyclerView ;
	/**
	 * listOpen makes Back close the list instead of leaving. attackMode tells the item listener
	 * which list is showing. fromSecondStage makes playCardSound take its clip from the per-rider
	 * card arrays instead of soundIds.
	 */
	Boolean listOpen = false, fromSecondStage = false, attackMode = false ;
	private static ArrayList<DecadeHenshinBeltActivity> instances=new ArrayList<DecadeHenshinBeltActivity>();

	// Dumps the heap on out-of-memory crashes and prints every uncaught exception
	public static class CrashHandler implements Thread.UncaughtExceptionHandler
	{
	// The handler in place before, which reports the crash and ends the process. One that an
	// earlier CrashHandler replaced is taken from it, so the trace is printed once.
	private final Thread.UncaughtExceptionHandler previous;

	public CrashHandler()
	{
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
	}

	@Override
		public void uncaughtException(Thread t, Throwable e)
		{
		// Compares the exact class, so subclasses of OutOfMemoryError get no dump.
		if(e.getClass().equals(OutOfMemoryError.class))
		{
		try
		{
		// If writing the dump fails, that failure is printed and the handler still prints and
		// forwards the original error.
		Debug.dumpHprofData("/sdcard/dump.hprof");
		}
		catch (IOException e1)
		{
		e1.printStackTrace();
		}
		}
		e.printStackTrace();
		// With no earlier default handler, the error is only printed here.
		if (previous != null)
		{
		previous.uncaughtException(t, e);
		}
		}
	}

	/**
	 * Ending the card-up animation starts the main sequence. Both a rider pick and an attack card
	 * pick reach this point through cardUpMove.
	 */
	Animation.AnimationListener cardUpListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {
			playAfterSelection() ;
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}
	};

	/**
	 * Once the drop-in ends, the announcement image rises and the effect ring shrinks. zoomOut's
	 * own listener does nothing, so this branch ends there.
	 */
	Animation.AnimationListener fadeDownListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {

			kamenView.startAnimation(fadeUpMove);
			effect1.startAnimation(zoomOut);
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}
	};

	/**
	 * Listeners with empty bodies like this one start no step; the chain moves on only through the
	 * listeners that call a method.
	 */
	Animation.AnimationListener fadeUpListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {


		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}
	};

	Animation.AnimationListener leftFadeLRListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {


		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}
	};

	Animation.AnimationListener leftFadeRLListener= new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {


		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}
	};

	/**
	 * Requests a fresh interstitial on each call and shows it as soon as it loads; a load failure
	 * is only logged.
	 */
	private void setupInterstitialAd(){
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_native));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int i) {
				Log.d(logTag, "gatot");
			}

			@Override
			public void onAdLoaded() {
				Log.d(logTag, "onAdLoaded");
				// showInterstitialAd also clears adsEnabled, so openRingtone stops requesting
				// interstitials once one has been shown.
				showInterstitialAd();
			}
		});

		interstitialAd.loadAd(adRequest);
	}

	/**
	 * After the card slides onto the belt, the stage announcement plays.
	 */
	Animation.AnimationListener fadeInListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {

			playFormSound() ;
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}
	};


	/**
	 * Stops the animations on the sequence views and hides the overlays. card, belt, cutBelt,
	 * imLeft and imRight keep their current images and visibility, so the belt stays as the last
	 * step left it.
	 */
	private void resetViews(){
		imLeft.clearAnimation();
		imRight.clearAnimation();
		effect1.clearAnimation();
		effect2.clearAnimation();
		kamenView.clearAnimation();
		cardView.clearAnimation();
		kamenView.setVisibility(View.GONE);
		silhouette.setVisibility(View.GONE);
		effect2.setVisibility(View.GONE);
		effect1.setVisibility(View.GONE);
		cardView.setVisibility(View.GONE);
	}

	/**
	 * Holds the last player started; releaseFinished and resetAll set it back to null.
	 */
	MediaPlayer player = new MediaPlayer() ;
	/**
	 * Gates interstitial requests from openRingtone. showInterstitialAd clears it once an
	 * interstitial is shown, and nothing in this class sets it back to true.
	 */
	Boolean adsEnabled = true;

	/**
	 * The player is released and set to null here, and the play methods always make a new
	 * MediaPlayer, so this is safe to call when nothing is playing.
	 */
	private void resetAll(){
		resetViews();
		if (player != null) {
			player.reset();
			player.release();
			player = null;
		}
	}

	/**
	 * Each step has its own player, released once its sound has ended. The field is cleared too
	 * while it still holds that player, so resetAll never touches a released one.
	 */
	private void releaseFinished(MediaPlayer finished){
		finished.release();
		if (player == finished) {
			player = null;
		}
	}

	/**
	 * Runs when the right side piece finishes closing after showSilhouette. Shows effect2 zooming
	 * in and plays the card's clip, whose completion leads on to the ads step.
	 */
	private void playCardSound(){
		effect2.setVisibility(View.VISIBLE);
		effect2.startAnimation(zoomIn);
		player = new MediaPlayer() ;
		if(!fromSecondStage){
			// A rider pick plays that rider's clip from soundIds by selectedIndex. The
			// android.resource URI names the raw resource by its numeric id within this package.
			soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + RiderAssets.soundIds[selectedIndex]) ;
		}else{
			// For an attack card, selectedIndex picks the array and cardIndex the clip. For
			// example, selectedIndex 2 and cardIndex 4 read denoSounds[4]. An index outside 0 to 9
			// leaves soundUri at its previous value.
			switch (selectedIndex){
				case 0:
					soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + RiderAssets.decadeSounds[cardIndex]);
					break;
				case 1:
					soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + RiderAssets.kivaSounds[cardIndex]);
					break;
				case 2:
					soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + RiderAssets.denoSounds[cardIndex]);
					break;
				case 3:
					soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + RiderAssets.kabutoSounds[cardIndex]);
					break;
				case 4:
					soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + RiderAssets.hibikiSounds[cardIndex]);
					break;
				case 5:
					soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + RiderAssets.bladeSounds[cardIndex]);
					break;
				case 6:
					soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + RiderAssets.faizSounds[cardIndex]);
					break;
				case 7:
					soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + RiderAssets.ryukiSounds[cardIndex]);
					break;
				case 8:
					soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + RiderAssets.agitoSounds[cardIndex]);
					break;
				case 9:
					soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + RiderAssets.kuugaSounds[cardIndex]);
					break;
				default:
					break;

			}

		}

		try {
			player.setDataSource(getApplicationContext(), soundUri) ;
			player.setAudioStreamType(AudioManager.STREAM_MUSIC) ;
			player.prepare() ;
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					// Set only here and reset only in onCreate. Once any card clip has completed,
					// every later end of zoomOutEnd schedules ads.
					soundFinished = true ;
					// zoomOutEnd is the instance carrying the ads listener, unlike the zoomOut
					// used on effect1.
					effect2.startAnimation(zoomOutEnd);
					releaseFinished(mediaPlayer);
				}
			});
			player.start() ;

		} catch (Exception e) {

		}

	}

	/**
	 * True until the first selection on this activity instance; onCreate does not reset it.
	 */
	Boolean firstSound = true;

	Boolean soundFinished = false ;

	/**
	 * First step after the card rises. Plays an opening clip and swings the side pieces open. One
	 * second later it puts the chosen card on the belt in vertical art and starts fadeInMove.
	 */
	private void playAfterSelection(){
		player = new MediaPlayer() ;
		// The very first selection plays a different raw sound than later ones
		if (firstSound){
			soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro) ;
			firstSound = false ;
		}else{
			soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.kabuto_clock_up) ;

		}
		try {
			player.setDataSource(getApplicationContext(), soundUri) ;
			player.setAudioStreamType(AudioManager.STREAM_MUSIC) ;
			player.prepare() ;
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					releaseFinished(mediaPlayer);
				}
			});
			player.start() ;

		} catch (Exception e) {

		}
		// leftFadeRL and rightFadeLR have empty listeners, so the next step comes from the 1000 ms
		// post rather than from these animations ending.
		imLeft.startAnimation(leftFadeRL);
		imRight.startAnimation(rightFadeLR);
		handler = new Handler();
		pendingTask = new Runnable() {
			public void run() {
				// The belt art follows isBeltNeo when the task runs, so toggling the belt during
				// the delay changes which set is shown.
				if (isBeltNeo == true) {
					belt.setImageResource(R.drawable.im_decade_belt_neo_5);
					cutBelt.setImageResource(R.drawable.im_decade_belt_neo_6);
				} else {
					belt.setImageResource(R.drawable.im_decade_belt_ver);
					cutBelt.setImageResource(R.drawable.im_close_small_ver);
				}
				card.setVisibility(View.VISIBLE);
				// stage was set before this step, either to 0 by a rider pick or by showCard. For
				// example, Decade card 10 gives stage 4 and so attVertical[0].
				if(stage == 4 || stage == 5){
					card.setImageResource(RiderAssets.attVertical[selectedIndex]);
					effect2.setImageResource(RiderAssets.attLogos[selectedIndex]) ;
				}else{
					card.setImageResource(RiderAssets.verticalCardImages[selectedIndex]);
					effect2.setImageResource(RiderAssets.effectLogos[selectedIndex]) ;
				}
				// fadeInMove's listener continues with playFormSound.
				card.startAnimation(fadeInMove);
			}
		};
		handler.postDelayed(pendingTask, 1000);
	}


	/**
	 * Shows and voices the announcement for the current stage. The image drop and the clip start
	 * together, and the clip's completion, not the animation, moves on to showSilhouette.
	 */
	private void playFormSound(){
		player = new MediaPlayer() ;
		// A stage outside 0 to 5 keeps the previous images and soundUri.
		switch (stage){
			case 0:
				kamenView.setImageResource(R.drawable.im_kamen_rider);
				effect1.setImageResource(R.drawable.im_efect) ;
				soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.kamen_rider) ;
				break ;
			case 1:
				kamenView.setImageResource(R.drawable.attack_ride);
				effect1.setImageResource(R.drawable.im_efect) ;
				soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.attack_ride) ;
				break ;
			case 2:
				kamenView.setImageResource(R.drawable.form_ride);
				effect1.setImageResource(R.drawable.im_efect) ;
				soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.form_ride) ;
				break ;
			case 3:
				kamenView.setImageResource(R.drawable.im_final_kamen_ride);
				effect1.setImageResource(R.drawable.im_efect) ;
				soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.final_kamen_ride) ;
				break ;
			case 4:
				kamenView.setImageResource(R.drawable.final_form_ride);
				effect1.setImageResource(R.drawable.att_ring) ;
				soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.final_form_ride) ;
				break ;
			case 5:
				kamenView.setImageResource(R.drawable.final_att_ride);
				effect1.setImageResource(R.drawable.att_ring) ;
				soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.final_attack_ride) ;
				break ;
			default:
				break ;
		}
		kamenView.setVisibility(View.VISIBLE);
		effect1.setVisibility(View.VISIBLE);
		// fadeDownMove's listener then starts fadeUpMove on kamenView and zoomOut on effect1.
		kamenView.startAnimation(fadeDownMove);
		effect1.startAnimation(zoomIn);
		try {
			player.setDataSource(getApplicationContext(), soundUri) ;
			player.setAudioStreamType(AudioManager.STREAM_MUSIC) ;
			player.prepare() ;
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					showSilhouette();
					releaseFinished(mediaPlayer);
				}
			});
			player.start() ;

		} catch (Exception e) {

		}
	}

	/**
	 * After 250 ms, switches belt and card to horizontal art, shows the silhouette, hides the
	 * announcement and swings the side pieces closed.
	 */
	private void showSilhouette(){
		handler = new Handler();
		pendingTask = new Runnable() {
			public void run() {
				if (isBeltNeo == true) {
					belt.setImageResource(R.drawable.im_decade_belt_neo_1);
					cutBelt.setImageResource(R.drawable.im_decade_belt_neo_4);
				} else {
					belt.setImageResource(R.drawable.im_decade_belt_hor);
					cutBelt.setImageResource(R.drawable.im_close_small_hor);
				}
				// Stages 4 and 5 use the attack art, as in playAfterSelection.
				if(stage == 4 || stage == 5){
					card.setImageResource(RiderAssets.attHorizontal[selectedIndex]);
				}else{
					card.setImageResource(RiderAssets.horizontalCardImages[selectedIndex]);
				}
				silhouette.setVisibility(View.VISIBLE);
				kamenView.setVisibility(View.GONE);
				imLeft.startAnimation(leftFadeLR);
				imRight.startAnimation(rightFadeRL);
			}
		};
		handler.postDelayed(pendingTask, 250);
	}

	Animation.AnimationListener rightFadeLRListener= new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {


		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}
	};

	/**
	 * The closing right piece drives the card sound; leftFadeLR's listener is empty.
	 */
	Animation.AnimationListener rightFadeRLListener= new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {
			playCardSound() ;

		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}
	};

	Animation.AnimationListener zoomInListener= new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {


		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}
	};

	Animation.AnimationListener zoomOutListener= new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {


		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}
	};

	/**
	 * Last link of the chain: after effect2 shrinks away, ads are scheduled if a card clip has
	 * completed.
	 */
	Animation.AnimationListener zoomOutEndListener= new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {
			if(soundFinished){
				scheduleAds();
			}
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}
	};

	/**
	 * Backing list for the current adapter. Each populate method replaces it rather than clearing
	 * it.
	 */
	List<NamedCount> items = new ArrayList<NamedCount>() ;

	/**
	 * Builds the rider list from the parallel heroNames and cardUpImages arrays. List position
	 * becomes selectedIndex, so heroNames needs at least as many entries, and both must follow the
	 * rider order of every other per-rider array.
	 */
	private void populateItems(){
		items = new ArrayList<NamedCount>();
		adapter = new RingtoneAdapter(items) ;
		for (int i=0; i< RiderAssets.cardUpImages.length; i++){
			NamedCount rider = new NamedCount(RiderAssets.heroNames[i], RiderAssets.cardUpImages[i]) ;
			items.add(rider) ;
		}
		setupRecycler();
	}

	/**
	 * Requests an interstitial while adsEnabled holds, then opens the ringtone screen with a slide
	 * transition. The ad loads in the background and shows whenever loading finishes.
	 */
	private void openRingtone(){
		if(adsEnabled){
			setupInterstitialAd();
		}
		Intent ringtoneIntent = new Intent(this, RingtoneActivity.class) ;
		startActivity(ringtoneIntent) ;
		overridePendingTransition(R.anim.left_in, R.anim.left_out) ;
	}

	/**
	 * Offers a plain text message through the system chooser; no result comes back.
	 */
	private void shareApp(){
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Check out ~ Kamen Rider Decade Henshin Belt ~  in http://toyapps.example";
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Decade Henshin Belt");
		startActivity(Intent.createChooser(sharingIntent, "Share using"));
	}

	/**
	 * Keeps the banner hidden until an ad loads or opens, so the layout shows no empty ad slot.
	 */
	private void setupBanner(){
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
	 * Fills the list with the selected rider's cards from parallel name and image arrays. A tapped
	 * position becomes cardIndex for that rider's image and sound arrays. Unlike populateItems, it
	 * also shows the list, and a selectedIndex outside 0 to 9 gives an empty list.
	 */
	private void populateAttackList(){
		items = new ArrayList<NamedCount>();
		switch (selectedIndex){
			case 0:
				for (int i=0; i< RiderAssets.decadeCardImages.length; i++){
					NamedCount card = new NamedCount(RiderAssets.decadeCardNames[i], RiderAssets.decadeCardImages[i]) ;
					items.add(card) ;
				}
				break;
			case 1:
				for (int i=0; i< RiderAssets.kivaCardImages.length; i++){
					NamedCount card = new NamedCount(RiderAssets.kivaCardNames[i], RiderAssets.kivaCardImages[i]) ;
					items.add(card) ;
				}
				break;
			case 2:
				for (int i=0; i< RiderAssets.denoCardImages.length; i++){
					NamedCount card = new NamedCount(RiderAssets.denoCardNames[i], RiderAssets.denoCardImages[i]) ;
					items.add(card) ;
				}
				break;
			case 3:
				for (int i=0; i< RiderAssets.kabutoCardImages.length; i++){
					NamedCount card = new NamedCount(RiderAssets.kabutoCardNames[i], RiderAssets.kabutoCardImages[i]) ;
					items.add(card) ;
				}
				break;
			case 4:
				for (int i=0; i< RiderAssets.hibikiCardImages.length; i++){
					NamedCount card = new NamedCount(RiderAssets.hibikiCardNames[i], RiderAssets.hibikiCardImages[i]) ;
					items.add(card) ;
				}
				break;
			case 5:
				for (int i=0; i< RiderAssets.bladeCardImages.length; i++){
					NamedCount card = new NamedCount(RiderAssets.bladeCardNames[i], RiderAssets.bladeCardImages[i]) ;
					items.add(card) ;
				}
				break;
			case 6:
				for (int i=0; i< RiderAssets.faizCardImages.length; i++){
					NamedCount card = new NamedCount(RiderAssets.faizCardNames[i], RiderAssets.faizCardImages[i]) ;
					items.add(card) ;
				}
				break;
			case 7:
				for (int i=0; i< RiderAssets.ryukiCardImages.length; i++){
					NamedCount card = new NamedCount(RiderAssets.ryukiCardNames[i], RiderAssets.ryukiCardImages[i]) ;
					items.add(card) ;
				}
				break;
			case 8:
				for (int i=0; i< RiderAssets.agitoCardImages.length; i++){
					NamedCount card = new NamedCount(RiderAssets.agitoCardNames[i], RiderAssets.agitoCardImages[i]) ;
					items.add(card) ;
				}
				break;
			case 9:
				for (int i=0; i< RiderAssets.kuugaCardImages.length; i++){
					NamedCount card = new NamedCount(RiderAssets.kuugaCardNames[i], RiderAssets.kuugaCardImages[i]) ;
					items.add(card) ;
				}
				break;
			default:
				break;
		}
		adapter = new RingtoneAdapter(items) ;
		recyclerView.setVisibility(View.VISIBLE);
		setupRecycler();
	}

	/**
	 * The SpacingItemDecoration is added on the first list open only, so repeated opens keep the
	 * same spacing.
	 */
	private void setupRecycler(){
		if (recyclerView.getItemDecorationCount() == 0) {
			recyclerView.addItemDecoration(new SpacingItemDecoration(this));
		}
		recyclerView.setHasFixedSize(true);
		adapter.notifyDataSetChanged();
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Maps the tapped card to a stage per rider and shows it on cardView and on the attack button.
	 * After one second it raises the card with cardUpMove, which restarts the sequence in
	 * playAfterSelection.
	 */
	private void showCard(){
		switch (selectedIndex){
			// Decade cards 0 to 7 give stage 1, card 8 gives 3, cards 9 to 11 give 4, and 12
			// upward give 5.
			case 0:
				if (cardIndex < 8){
					stage = 1 ;
				}else if (cardIndex == 8){
					stage = 3 ;
				}else if (cardIndex > 8 && cardIndex <12){
					stage = 4 ;
				}else{
					stage = 5 ;
				}
				cardView.setImageResource(RiderAssets.decadeCardImages[cardIndex]);
				btnAttCard.setImageResource(RiderAssets.decadeCardImages[cardIndex]);
				break ;
			case 1:
				if (cardIndex < 3){
					stage = 2 ;
				}else if (cardIndex == 3) {
					stage = 3;
				}else if (cardIndex == 4){
					stage = 4 ;
				}else{
					stage = 5 ;
				}
				cardView.setImageResource(RiderAssets.kivaCardImages[cardIndex]);
				btnAttCard.setImageResource(RiderAssets.kivaCardImages[cardIndex]);
				break ;
			case 2:
				// Parsed as cardIndex < 3 || (cardIndex > 3 && cardIndex < 6), so indexes 0, 1, 2,
				// 4 and 5 give stage 1 and index 3 gives stage 2.
				if (cardIndex < 3 || cardIndex > 3 && cardIndex < 6){
					stage = 1 ;
				}else if (cardIndex == 3) {
					stage = 2;
				}else if (cardIndex > 5 && cardIndex < 8){
					stage = 3 ;
				}else if (cardIndex > 7 && cardIndex < 10){
					stage = 4 ;
				}else{
					stage = 5 ;
				}
				cardView.setImageResource(RiderAssets.denoCardImages[cardIndex]);
				btnAttCard.setImageResource(RiderAssets.denoCardImages[cardIndex]);
				break ;
			case 3:
				// An index past 3 matches no case, so stage keeps its previous value.
				switch (cardIndex){
					case 0:
						stage = 1 ;
						break;
					case 1:
						stage = 3 ;
						break;
					case 2:
						stage = 4 ;
						break;
					case 3:
						stage = 5 ;
						break;
					default:
						break ;
				}
				cardView.setImageResource(RiderAssets.kabutoCardImages[cardIndex]);
				btnAttCard.setImageResource(RiderAssets.kabutoCardImages[cardIndex]);
				break ;
			case 4:
				if (cardIndex < 2){
					stage = 1 ;
				}else if (cardIndex == 2) {
					stage = 3;
				}else if (cardIndex == 3){
					stage = 4 ;
				}else{
					stage = 5 ;
				}
				cardView.setImageResource(RiderAssets.hibikiCardImages[cardIndex]);
				btnAttCard.setImageResource(RiderAssets.hibikiCardImages[cardIndex]);
				break ;
			case 5:
				if (cardIndex < 2){
					stage = 1 ;
				}else if (cardIndex == 2) {
					stage = 3;
				}else if (cardIndex == 3){
					stage = 4 ;
				}else{
					stage = 5 ;
				}
				cardView.setImageResource(RiderAssets.bladeCardImages[cardIndex]);
				btnAttCard.setImageResource(RiderAssets.bladeCardImages[cardIndex]);
				break ;
			case 6:
				if (cardIndex == 0){
					stage = 1 ;
				}else if (cardIndex == 1) {
					stage = 2;
				} else if (cardIndex == 2) {
					stage = 3;
				}else if (cardIndex == 3){
					stage = 4 ;
				}else{
					stage = 5 ;
				}
				cardView.setImageResource(RiderAssets.faizCardImages[cardIndex]);
				btnAttCard.setImageResource(RiderAssets.faizCardImages[cardIndex]);
				break ;
			case 7:
				// As in the switch above, an index past 3 keeps the previous stage.
				switch (cardIndex){
					case 0:
						stage = 1 ;
						break;
					case 1:
						stage = 3 ;
						break;
					case 2:
						stage = 4 ;
						break;
					case 3:
						stage = 5 ;
						break;
					default:
						break ;
				}
				cardView.setImageResource(RiderAssets.ryukiCardImages[cardIndex]);
				btnAttCard.setImageResource(RiderAssets.ryukiCardImages[cardIndex]);
				break ;
			case 8:
				if (cardIndex < 3){
					stage = 2 ;
				}else if (cardIndex == 3) {
					stage = 3;
				}else if (cardIndex == 4){
					stage = 4 ;
				}else{
					stage = 5 ;
				}
				cardView.setImageResource(RiderAssets.agitoCardImages[cardIndex]);
				btnAttCard.setImageResource(RiderAssets.agitoCardImages[cardIndex]);
				break ;
			case 9:
				// Cards 0 to 2 give stage 2, cards 3 and 4 give 3, card 5 gives 4, and 6 upward
				// give 5.
				if (cardIndex < 3){
					stage = 2 ;
				}else if (cardIndex > 2 && cardIndex < 5) {
					stage = 3;
				}else if (cardIndex == 5){
					stage = 4 ;
				}else{
					stage = 5 ;
				}
				cardView.setImageResource(RiderAssets.kuugaCardImages[cardIndex]);
				btnAttCard.setImageResource(RiderAssets.kuugaCardImages[cardIndex]);
				break ;
			default:
				break;
		}
		cardView.setVisibility(View.VISIBLE);
		// Cancels the previous delayed step, such as a pending ad or a card rise not yet started,
		// so only this card's rise runs.
		handler.removeCallbacks(pendingTask);
		handler = new Handler();
		pendingTask = new Runnable() {
			public void run() {
				cardView.startAnimation(cardUpMove);
			}
		};
		handler.postDelayed(pendingTask, 1000);
	}

	Boolean adsShown = false;

	/**
	 * Clears the sequence views, re-enables both card buttons and shows an ad after 15000 ms.
	 * Picking a rider or a card before then cancels the ad, since either pick removes the pending
	 * task.
	 */
	private void scheduleAds(){
		resetViews();
		btnCard.setEnabled(true);
		btnAttCard.setEnabled(true);
		handler = new Handler();
		pendingTask = new Runnable() {
			public void run() {
				showAds() ;
			}
		};
		handler.postDelayed(pendingTask, 15000);
	}

	/**
	 * Sets up the AdBuddiz SDK with the publisher key from resources and asks it to cache and show
	 * an ad. Failures reported to the delegate are logged.
	 */
	private void showAds(){

		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
		AdBuddiz.cacheAds(DecadeHenshinBeltActivity.this);
		AdBuddiz.showAd(DecadeHenshinBeltActivity.this);
		AdBuddiz.setDelegate(new AdBuddizDelegate() {
			@Override
			public void didFailToShowAd(AdBuddizError error) {
				Log.i("adddbudiz", "" + error);
			}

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
		});
	}

	/**
	 * Shows the interstitial only if it reports being loaded, and showing one turns off further
	 * interstitial requests.
	 */
	public void showInterstitialAd() {
		if (interstitialAd.isLoaded() == true) {
			interstitialAd.show();
			adsEnabled = false;
		}
	}

	/**
	 * Back first closes an open card list. Otherwise it stops the clip, cancels the pending step
	 * and closes the screen with a slide-out transition.
	 */
	@Override
	public void onBackPressed() {
		if (listOpen){
			recyclerView.setVisibility(View.GONE);
			listOpen = false ;
		}else{
			super.onBackPressed();
			resetAll();
			handler.removeCallbacks(pendingTask);
			overridePendingTransition(R.anim.right_in, R.anim.right_out) ;
			finish() ;
		}
	}

	/**
	 * Binds the views, builds the rider list, loads each animation and attaches the listener that
	 * chains it to the next step, then wires the buttons and list taps. The listeners and
	 * resetViews depend on the views bound first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Kept so the card button can run onCreate again with the same bundle.
		savedState = savedInstanceState ;
		super.onCreate(savedState);
		setContentView(R.layout.activity_decade);
		com.google.android.gms.ads.MobileAds.initialize(this, getResources().getString(R.string.admob_id));
		// This replaces the process-wide default handler, so uncaught exceptions are printed and
		// an OutOfMemoryError first writes a heap dump, before they go on to the previous handler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		btnCard = findViewById(R.id.im_btn) ;
		imLeft = findViewById(R.id.im_left) ;
		imRight = findViewById(R.id.im_right) ;
		belt = findViewById(R.id.im_belt) ;
		cutBelt = findViewById(R.id.im_cut_belt) ;
		card= findViewById(R.id.im_card) ;
		effect1= findViewById(R.id.im_efect_1) ;
		effect2= findViewById(R.id.im_efect_2) ;
		silhouette= findViewById(R.id.im_siluet) ;
		kamenView= findViewById(R.id.im_kamen) ;
		btnBelt = findViewById(R.id.im_btn_belt) ;
		isBeltNeo = false ;
		btnAttCard = findViewById(R.id.im_btn_att_card) ;
		card.setVisibility(View.GONE);
		btnCard.setImageResource(R.drawable.im_pack_card);
		btnAttCard.setImageResource(R.drawable.im_pack_card);
		btnAttCard.setVisibility(View.GONE);
		soundFinished = false ;
		adsShown = false;
		recyclerView = findViewById(R.id.recyclerview);
		recyclerView.setVisibility(View.GONE);
		// A placeholder list and adapter; populateItems replaces both on the next line.
		items = new ArrayList<NamedCount>() ;
		adapter = new RingtoneAdapter(items) ;
		populateItems();
		recyclerView.setVisibility(View.GONE);
		cardView = findViewById(R.id.im_card_view) ;
		cardView.setVisibility(View.GONE);
		leftFadeRL = AnimationUtils.loadAnimation(this, R.anim.left_fade_r_l) ;
		leftFadeLR = AnimationUtils.loadAnimation(this, R.anim.left_fade_l_r) ;
		rightFadeRL = AnimationUtils.loadAnimation(this, R.anim.right_fade_r_l) ;
		rightFadeLR = AnimationUtils.loadAnimation(this, R.anim.right_fade_l_r) ;
		fadeInMove =  AnimationUtils.loadAnimation(this, R.anim.fade_in_move) ;
		fadeDownMove = AnimationUtils.loadAnimation(this, R.anim.fade_down_move) ;
		fadeUpMove = AnimationUtils.loadAnimation(this, R.anim.fade_up_move) ;
		zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out) ;
		zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in) ;
		cardUpMove = AnimationUtils.loadAnimation(this, R.anim.card_up_move) ;
		// A second instance from the same resource, so effect2 can carry the ads listener while
		// effect1's zoomOut does not.
		zoomOutEnd = AnimationUtils.loadAnimation(this, R.anim.zoom_out) ;

		zoomOutEnd.setAnimationListener(zoomOutEndListener);
		zoomOut.setAnimationListener(zoomOutListener);
		zoomIn.setAnimationListener(zoomInListener);
		fadeDownMove.setAnimationListener(fadeDownListener);
		fadeUpMove.setAnimationListener(fadeUpListener);
		cardUpMove.setAnimationListener(cardUpListener);
		fadeInMove.setAnimationListener(fadeInListener);
		leftFadeRL.setAnimationListener(leftFadeRLListener);
		leftFadeLR.setAnimationListener(leftFadeLRListener);
		rightFadeRL.setAnimationListener(rightFadeRLListener);
		rightFadeLR.setAnimationListener(rightFadeLRListener);
		// Starts with every overlay hidden.
		resetViews();
		btnCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listOpen = true ;
				attackMode = false ;
				if (adsShown){
					onCreate(savedState);
				}
				populateItems();
				// populateItems does not change visibility, so the rider list is shown here.
				recyclerView.setVisibility(View.VISIBLE);

			}
		});
		btnAttCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listOpen = true ;
				attackMode = true ;
				populateAttackList();
			}
		});
		btnBelt.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Swaps all five belt images at once. Later the sequence swaps belt and cutBelt
				// again by isBeltNeo, using the vertical set while a card stands and the
				// horizontal set after.
				if(isBeltNeo==false){
					//NEW BELT
					isBeltNeo=true;
					btnBelt.setImageResource(R.drawable.ic_belt_decade);
					imLeft.setImageResource(R.drawable.im_decade_belt_neo_3);
					imRight.setImageResource(R.drawable.im_decade_belt_neo_2);
					cutBelt.setImageResource(R.drawable.im_decade_belt_neo_4);
					belt.setImageResource(R.drawable.im_decade_belt_neo_1);
				}
				else{
					//OLD BELT
					isBeltNeo=false;
					btnBelt.setImageResource(R.drawable.ic_belt_decade_neo);
					imLeft.setImageResource(R.drawable.im_left_belt);
					imRight.setImageResource(R.drawable.im_right_belt);
					cutBelt.setImageResource(R.drawable.im_close_small_hor);
					belt.setImageResource(R.drawable.im_decade_belt_hor);
				}
			}
		});
		recyclerView.addOnItemTouchListener(new GestureClickListener(getApplicationContext(), recyclerView, new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Any tap closes the list, so Back does not try to close it again.
				listOpen = false;
				recyclerView.setVisibility(View.GONE);
				// A rider pick starts from stage 0 and disables both card buttons until
				// scheduleAds re-enables them. The attack button takes the rider's card image and
				// becomes visible, so attack cards can be picked only after a rider.
				if (!attackMode){
					stage = 0;
					fromSecondStage = false;
					selectedIndex = position ;
					cardView.setImageResource(RiderAssets.cardUpImages[selectedIndex]);
					cardView.setVisibility(View.VISIBLE);
					btnCard.setEnabled(false);
					btnAttCard.setEnabled(false);
					btnAttCard.setImageResource(RiderAssets.cardUpImages[selectedIndex]);
					btnAttCard.setVisibility(View.VISIBLE);
					// Drops any earlier pending step, such as a scheduled ad, before queueing this
					// rise.
					handler.removeCallbacks(pendingTask);
					handler = new Handler();
					pendingTask = new Runnable() {
						public void run() {
							cardView.startAnimation(cardUpMove);
						}
					};
					handler.postDelayed(pendingTask, 1000);
				}else{
					cardIndex = position;
					fromSecondStage = true;
					showCard();
				}
			}
							   @Override
							   public void onItemLongClick ( final View view, final int position){

							   }
						   }
		));
		// A no-op first task, so the removeCallbacks calls in Back, onDestroy and the pickers have
		// a handler and task before any step is posted.
		handler = new Handler();
		pendingTask = new Runnable() {
			public void run() {
			}
		};
		RelativeLayout rlShared = findViewById(R.id.rl_shared);
		RelativeLayout rlRingtone = findViewById(R.id.rl_ringtone);
		rlShared.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				shareApp();
			}
		});
		rlRingtone.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				openRingtone() ;
			}
		});
		// Loads the banner and reports the screen view to both tracking helpers.
		setupBanner();
		TrackerHelper.sendScreenView(this, "Decade Belt") ;
		AnalyticsHelper.trackScreen(this, "Decade Belt") ;
	}

	/**
	 * Releases the player, cancels the last pending step, and destroys the banner and the AdBuddiz
	 * state.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		instances.remove(this);
		resetAll();
		handler.removeCallbacks(pendingTask);
		if (adView != null) {
			adView.destroy();
		}
		AdBuddiz.onDestroy();
	}
}
