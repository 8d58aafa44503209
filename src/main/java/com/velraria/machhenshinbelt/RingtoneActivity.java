/*
 * Lists ringtones in a grid so the user can preview or install them. A grid position is stored in
 * selectRingtone and used as an index into the DataCollection arrays. A tap releases the previous
 * player through clearSound and plays the entry with previewRingtone. A long tap asks for
 * confirmation, then setRingtone copies the raw resource to external storage, registers it in
 * MediaStore and makes it the default ringtone. The twentieth tap requests an interstitial, and
 * InMobi banner callbacks reach the views only through handlerBanner.
 */
package com.velraria.machhenshinbelt;

import android.annotation.SuppressLint;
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
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.velraria.machhenshinbelt.adapter.AllAdapter;
import com.velraria.machhenshinbelt.util.AppController;
import com.velraria.machhenshinbelt.util.DataCollection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class RingtoneActivity extends Activity {
	
	/**
	 * Grid of ringtones; positions reported by its listeners are used directly as indexes into the
	 * DataCollection arrays.
	 */
	GridView gv;
	RelativeLayout btnBack;

	ListView lv;
	
	/**
	 * Counts preview taps; it is never reset, so only the twentieth tap in this activity instance
	 * requests an interstitial.
	 */
	int countAds = 0;
	
	/**
	 * The single preview player; previewRingtone overwrites it, so clearSound must release the old
	 * one first.
	 */
	MediaPlayer mpRingtone = null;
	
	Uri mUri = null;
	
	/**
	 * Index of the chosen ringtone, written by the tap and long-tap listeners before
	 * previewRingtone or showDialog reads it.
	 */
	int selectRingtone = 0;

	
	/**
	 * Created by showAdsNative; displayInterstitial is reached from its onAdLoaded callback.
	 */
	InterstitialAd interstitial;

	
	
	/**
	 * Stops, resets and releases the preview player and drops the reference, so the next tap builds
	 * a fresh player instead of overlapping sounds.
	 */
	private void clearSound() {
		
		if(mpRingtone != null) {
			if(mpRingtone.isPlaying()) mpRingtone.stop();
			mpRingtone.reset();
			mpRingtone.release();
			mpRingtone = null;
		}
	}
	
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }
	/**
	 * Builds a fresh player for the selected entry, prepares it synchronously and starts it; any
	 * exception is swallowed, so a bad entry stays silent and the half-built player is released by
	 * the next clearSound.
	 */
	private void previewRingtone() {
		try {
			mpRingtone = new MediaPlayer();
			 mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundRingtone[selectRingtone]);
			 mpRingtone.setAudioStreamType(AudioManager.STREAM_MUSIC);
			 mpRingtone.setDataSource(getApplicationContext(), mUri);
			 mpRingtone.prepare();
			 // The listener is empty, so a finished preview keeps its player until the next tap or
			 // back press releases it.
			 mpRingtone.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				 public void onCompletion(MediaPlayer mp) {
				 }
			 });
			 mpRingtone.start();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onBackPressed() {
		clearSound();
		super.onBackPressed();
		// Called right after super.onBackPressed so the slide-right animation applies to this
		// exit.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ringtone_grid);
		
		btnBack = findViewById(R.id.rl_back);
		gv = findViewById(R.id.lvGrid);
		// Placeholder player; the first tap replaces it through clearSound and previewRingtone.
		mpRingtone = new MediaPlayer();

		AllAdapter allAdapter = new AllAdapter(DataCollection.imShow, this, DataCollection.nameRingtone, 2);
		gv.setAdapter(allAdapter);

			
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				onBackPressed();
				
			}
		});
		
		// Order matters: clearSound stops the current preview before previewRingtone replaces
		// mpRingtone, so two previews never play at once.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
					selectRingtone = position;
					clearSound();
					previewRingtone();
					countAds++;
					 // Equality rather than a modulo check means the ad is requested once, on the
					 // twentieth tap; later taps push the counter past 20.
					 if(countAds == 20){
			           	  showAdsNative();
			            }
			}
		});
		
		
		gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int pos, long id) {
				selectRingtone = pos;
				showDialog();
				// Returning true consumes the long press, so the tap listener does not also start
				// a preview.
				return true;
			}
		});

		 Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
		 t.setScreenName("Mach Belt Ringtone");
		 t.send(new HitBuilders.AppViewBuilder().build());
		 t.enableAdvertisingIdCollection(true);
		
		// Runs after setContentView because it looks up the banner view in this layout.
		showInmobiAdsBanner();
	}
	
	/**
	 * Installs the selected sound in three steps: copy the raw resource to a file under external
	 * storage, insert a MediaStore row for that file, then point the default ringtone at the new
	 * row's URI.
	 */
	private void setRingtone() {

		File file = new File(Environment.getExternalStorageDirectory(), "/"+ "Kamen Rider Audio" +"/" +getString(R.string.app_name) +"/");
		if (!file.exists())
			file.mkdirs();

		String Ringtone_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Kamen Rider Audio" +"/"+getString(R.string.app_name) +"/";


		// Named after the resource entry plus .mp3; FileOutputStream replaces any file of that
		// name left by an earlier install.
		File f = new File(Ringtone_PATH + "/"+DataCollection.soundRingtone[selectRingtone] + ".mp3");

		// Local URI that shadows the field and uses the /raw/ path form to open the packaged
		// resource through the content resolver.
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + DataCollection.soundRingtone[selectRingtone]);

		ContentResolver mCr = getContentResolver();
		AssetFileDescriptor soundFile = null;
		try {
			soundFile = mCr.openAssetFileDescriptor(mUri, "r");
		} catch (FileNotFoundException e) {
			soundFile = null;
		}

		// Copy the raw resource to external storage so it can be registered as a ringtone
		try {
			// Copies in 1024-byte chunks until read returns -1; each write uses the count actually
			// read, so the final partial chunk is not padded.
			byte[] readData = new byte[1024];
			FileInputStream fis = soundFile.createInputStream();
			FileOutputStream fos = new FileOutputStream(f);

			int i = fis.read(readData);

			while (i != -1) {
				fos.write(readData, 0, i);
				i = fis.read(readData);
			}

			fos.close();
			fis.close();
			soundFile.close();

		} catch (IOException io) {
			// Nothing is registered or set when the copy fails.
			return;
		}

		// Flags the file as ringtone and notification but not alarm or music, titled with the name
		// at the same index and credited to the app name.
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE,DataCollection.nameRingtone[selectRingtone]);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.MediaColumns.SIZE, f.length());
		values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
		Uri newUri = mCr.insert(uri, values);
		// A refused insert leaves the current ringtone as it is.
		if (newUri == null)
			return;
		// Any failure here, such as a refused system settings write, is swallowed and only skips
		// the toast.
		try { 
		// Writes both the RingtoneManager default and the raw settings value.
		RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),RingtoneManager.TYPE_RINGTONE, newUri);
		Settings.System.putString(mCr, Settings.System.RINGTONE, newUri.toString());
		Toast.makeText(getApplicationContext(), "Success set ringtone.", Toast.LENGTH_SHORT).show();
		} catch (Throwable t) { }
	}

	

	
	/**
	 * Each call makes a new interstitial and starts an asynchronous load; onAdLoaded shows it at
	 * once, while a failed load is only logged.
	 */
	private void showAdsNative() {
        interstitial = new InterstitialAd(RingtoneActivity.this);

        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_native));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.setAdListener(new AdListener() {

          public void onAdFailedToLoad(int errorCode) {
        	  Log.d(LOG_TAG, "gatot");
          }

          public void onAdLoaded() {
            Log.d(LOG_TAG, "onAdLoaded");
            displayInterstitial();
          }

        });

        interstitial.loadAd(adRequest);
      }
	private static final String LOG_TAG = "InterstitialAds";
	/**
	 * Asks before installing; Yes runs setRingtone, file copy included, on the UI thread inside
	 * the click handler before dismissing.
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirmation");
		builder.setMessage("Are you sure to set ringtone ?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface lsn, int index) {
				setRingtone();
				lsn.dismiss();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface lsn, int index) {
				lsn.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Initialises InMobi with the same string used as the banner's app id and loads a banner that
	 * stays hidden until handlerBanner gets a success message.
	 */
	private void showInmobiAdsBanner() {
        // Banner Ads
		InMobi.initialize(this, getResources().getString(R.string.ads_inmobi_banner));
        bannerAdView = findViewById(R.id.bannerView);
        bannerAdView.setAppId(getResources().getString(R.string.ads_inmobi_banner));
        bannerAdView.setAdSize(15);
        bannerAdView.setVisibility(View.GONE);
        adBannerListener = new AdBannerListener();
        bannerAdView.setIMBannerListener(adBannerListener);
        bannerAdView.loadBanner();
    }
	private AdBannerListener adBannerListener;
    private IMBanner bannerAdView;

    public static final int AD_REQUEST_SUCCEEDED = 101;
    public static final int AD_REQUEST_FAILED = 102;
    public static final int ON_SHOW_MODAL_AD = 103;
    public static final int ON_DISMISS_MODAL_AD = 104;
    public static final int ON_LEAVE_APP = 105;
    public static final int ON_CLICK = 106;
    
    /**
     * Forwards InMobi banner callbacks to handlerBanner as messages instead of changing views
     * directly.
     */
    class AdBannerListener implements IMBannerListener {

		@Override
		public void onBannerInteraction(IMBanner banner,
				Map<String, String> params) {

		}

		@Override
		public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
			Message m = handlerBanner.obtainMessage(AD_REQUEST_FAILED);
            m.obj = errorCode;
            handlerBanner.sendMessage(m);
		}

		@Override
		public void onBannerRequestSucceeded(IMBanner banner) {
			 handlerBanner.sendEmptyMessage(AD_REQUEST_SUCCEEDED);
		}

		@Override
		public void onDismissBannerScreen(IMBanner banner) {
			handlerBanner.sendEmptyMessage(ON_DISMISS_MODAL_AD);
		}

		@Override
		public void onLeaveApplication(IMBanner banner) {
			handlerBanner.sendEmptyMessage(ON_LEAVE_APP);
		}

		@Override
		public void onShowBannerScreen(IMBanner banner) {
			handlerBanner.sendEmptyMessage(ON_SHOW_MODAL_AD);
		}
		
	}
    /**
     * Created while the activity is constructed, so it runs on that thread's looper; only success
     * and failure change the banner's visibility, other codes are just logged.
     */
    private Handler handlerBanner = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AD_REQUEST_SUCCEEDED:
                    Log.i("Ads mobi", "Ad request succeeded");
                    bannerAdView.setVisibility(View.VISIBLE);
                    break;
                case AD_REQUEST_FAILED:
                    IMErrorCode errorCode = (IMErrorCode) msg.obj;
                    Log.i("Ads mobi", "Ad request failed " + errorCode);
                    bannerAdView.setVisibility(View.GONE);
                    break;
                case ON_SHOW_MODAL_AD:
                    Log.i("Ads mobi", "Ad on show Ad screen");
                    break;
                case ON_DISMISS_MODAL_AD:
                    Log.i("Ads mobi", "Ad on dismiss Ad screen");
                    break;
                case ON_LEAVE_APP:
                    Log.i("Ads mobi", "Ad on leave application");
                    break;
                case ON_CLICK:
                    Log.i("Ads mobi", "Ad clicked");
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
