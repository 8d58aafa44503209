/*
 * Shows a splash screen for three seconds, then opens MachHenshinBeltActivity and plays the splash
 * sound; when the sound completes, clearSound releases the player and finishes the splash.
 * Pressing back during the wait cancels the pending runnable, starts ExitActivity in a cleared new
 * task and finishes. mpSplash is the player shared by insertBelt and clearSound.
 */
package com.velraria.machhenshinbelt;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {

	/**
	 * Placeholder player created with the activity; insertBelt releases it before building the one
	 * it plays.
	 */
	MediaPlayer mpSplash = new MediaPlayer();
	
    private Handler myHandler;
    private Runnable myRunnable;

	@Override
	public void onBackPressed() {
		myHandler.removeCallbacks(myRunnable);
		super.onBackPressed();
    	Intent startMain = new Intent(SplashActivity.this, ExitActivity.class);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
        		| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION
        		| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startMain);
        clearSound();
    	finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splass);
		
		myHandler = new Handler();
        myRunnable = new Runnable() {
            public void run() {
            	startActivity(new Intent(SplashActivity.this, MachHenshinBeltActivity.class));
        		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        		insertBelt();
            }
        };
        // Delay in milliseconds before the runnable above runs.
        myHandler.postDelayed(myRunnable, 3000);
        
	}
	
	private void clearSound() {
		if(mpSplash != null) {
			if(mpSplash.isPlaying()) mpSplash.stop();
			mpSplash.reset();
			mpSplash.release();
			mpSplash = null;
		}
		// Finishing here means the splash closes when its sound completes, not when the next
		// screen starts.
		finish();
	}
	
	private void insertBelt() {
		mpSplash.release();
		mpSplash =  new MediaPlayer();
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash);
		try {
			mpSplash.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mpSplash.setDataSource(getApplicationContext(), mUri);
			mpSplash.prepare();
			mpSplash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				 public void onCompletion(MediaPlayer mp) {
					 clearSound();
				 }
			 });
			mpSplash.start();
		} catch (Exception e) {
			
		}
	}
	
}
