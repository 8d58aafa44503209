/*
 * Drives a screen of layered images and bundled sounds: the user picks an entry from a grid, then
 * taps two tunnel buttons that swap images, fade effects and play chains of raw-resource sounds.
 * Each sound method builds a fresh MediaPlayer, and its completion listener starts the next step,
 * so control moves through callbacks rather than loops. Most chains end in resetAll, which
 * re-enables the buttons and sets statusInsert. The grid, tunnel and reset handlers share the same
 * counters, selection fields and two Handler/Runnable pairs, which hold the delayed ad and the
 * delayed sound or animation step that taps, back and reset cancel.
 */
package com.velraria.machhenshinbelt;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;
import com.velraria.machhenshinbelt.adapter.AllAdapter;
import com.velraria.machhenshinbelt.util.AppController;
import com.velraria.machhenshinbelt.util.DataCollection;

import java.io.IOException;
import java.lang.Thread.UncaughtExceptionHandler;
import java.util.ArrayList;

/**
 * Every instance adds itself to the static activities list, so finishAll can close all of them;
 * onDestroy takes each one out again.
 */
public class MachHenshinBeltActivity extends Activity{
		
	ImageView imTunel, imPanel, imSignalBike, imFire, btnBike, imSignalLogo, btnReset;
	ImageView imEfect;
	RelativeLayout btnBigTunel, btnSmallTunel;
	GridView gvCar;

	
	
	Uri mUriGlobal;
	
	//Private Handler
	private Handler myHandlerAds, myHandlerOther;
	/**
	 * Each scheduling step replaces both the Handler and the Runnable in these fields, so
	 * removeCallbacks only reaches the step posted most recently; the Ads pair holds the delayed
	 * interstitial and the Other pair the delayed sound or animation step.
	 */
	private Runnable myRunnableAds, myRunnableOther;
	
	//Global Animation
	Animation alphaShow, alphaOut, alphaBikeOut;
	
	/**
	 * Kept so the reset button can call onCreate again with the same saved state.
	 */
	Bundle bunSaved;
	
	//Animation Listener 
	Animation.AnimationListener alphaOutAnimList = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		// Hides fire and effect once alphaOut finishes, so after resetAll they stay gone until
		// showEfect makes them visible again.
		@Override
		public void onAnimationEnd(Animation animation) {
			imFire.setVisibility(View.GONE);
			imEfect.setVisibility(View.GONE);
		}
	};

    Animation.AnimationListener alphaOutBikeAnimList = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    Animation.AnimationListener alphaAnimList = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

	/**
	 * selectBike is the grid position for the next insert; selectBikeTemp is the entry currently
	 * shown, which outBike needs because the grid click has already overwritten selectBike.
	 */
	int selectBike = 0, selectBikeTemp = 0;

	//Boolean status
	Boolean firstRun = true, statusHorActive = false, statusInsert = false, showLogo = false;
	String LOG_TAG = "AdsHenshinBelt";
	
	//MediaPlayer global
	MediaPlayer mpOther = null, mpWaiting = null, mpIntro = null, mpAttack = null, mpHisatsu = null;
	/**
	 * clickSmall counts small-tunnel taps, where 3 picks the full-attack sounds; fullAttact counts
	 * big-tunnel taps once statusInsert is set, where 1 starts the hisatsu stage and 2 the
	 * full-throttle chain, after which it returns to 0.
	 */
	int clickSmall = 0, fullAttact = 0; 
	
	private static ArrayList<MachHenshinBeltActivity> activities = new ArrayList<MachHenshinBeltActivity>();
	{ activities.add(this); } // each instance joins on creation, once, even when the logo re-runs onCreate
	
	/**
	 * Calls finish on every registered instance, not only the current one.
	 */
	public static void finishAll() {
	    for (Activity activity : activities) {
	        activity.finish();
	    }
	}
	
	/**
	 * Stops any playing sound, then resets and releases each player and nulls its field, so
	 * afterwards no player runs until onCreate or a sound method makes a new one.
	 */
	private void clearSound(){
		if (mpOther != null) { if (mpOther.isPlaying()) mpOther.stop(); mpOther.reset(); mpOther.release(); mpOther = null; }
		if (mpWaiting != null) { if (mpWaiting.isPlaying()) mpWaiting.stop(); mpWaiting.reset(); mpWaiting.release(); mpWaiting = null; }
		if (mpIntro != null) { if (mpIntro.isPlaying()) mpIntro.stop(); mpIntro.reset(); mpIntro.release(); mpIntro = null; }
		if (mpAttack != null) { if (mpAttack.isPlaying()) mpAttack.stop(); mpAttack.reset(); mpAttack.release(); mpAttack = null; }
		if (mpHisatsu != null) { if (mpHisatsu.isPlaying()) mpHisatsu.stop(); mpHisatsu.reset(); mpHisatsu.release(); mpHisatsu = null; }
	}
	
	/**
	 * Through disableTunel this also zeroes both counters and disables both tunnels, so nothing
	 * can be tapped but the bike button.
	 */
	private void defaultData(){
		firstRun = true;
		statusInsert = false;
        btnBike.setEnabled(true);
		disableTunel();
		gvCar.setVisibility(View.GONE);
		imSignalLogo.setVisibility(View.GONE);
		imEfect.setVisibility(View.GONE);
		imFire.setVisibility(View.GONE);
		imPanel.setImageResource(R.drawable.im_mach_belt_panel_m);
		imSignalBike.setVisibility(View.GONE);
	}

	/**
	 * Back works in two stages: with the grid open it only closes the grid; otherwise it leaves
	 * the screen.
	 */
	@Override
	public void onBackPressed () {
		
		// Both branches cancel the pending ad and delayed step, so neither fires after back.
		myHandlerAds.removeCallbacks(myRunnableAds);
    	myHandlerOther.removeCallbacks(myRunnableOther);
		
		if( statusHorActive ) {
			gvCar.setVisibility(View.GONE);
			statusHorActive = false;
			btnBike.setEnabled(true);
		} else {
			// Players are released before leaving so no chain keeps playing after the screen
			// closes.
			clearSound();
			super.onBackPressed();
			
			// The exit screen opens in a new, cleared task, so the activities in this task are
			// removed from the back stack.
			final Intent intent = new Intent(MachHenshinBeltActivity.this, ExitActivity.class);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
            startActivity(intent);
            finish();
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        bunSaved = savedInstanceState;
        
        // The reset button runs onCreate again on this instance; without this check each run would
        // wrap the previous handler inside another one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof MyUncaughtExceptionHandler))
        	Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler());
        
        // Re-inflating the layout means every lookup and listener below binds to the fresh views
        // on each run.
        setContentView(R.layout.layout_mach_henshin_belt);

        imTunel = findViewById(R.id.im_tunel);
        imPanel = findViewById(R.id.im_panel);
        imSignalBike = findViewById(R.id.im_signal_bike);
    	imFire = findViewById(R.id.im_fire);
    	imEfect = findViewById(R.id.im_efect);
        btnBike = findViewById(R.id.btn_bike);
    	imSignalLogo = findViewById(R.id.im_signal_logo);
        btnBigTunel = findViewById(R.id.rl_big_tunel);
        btnSmallTunel = findViewById(R.id.rl_small_tunel);
        gvCar = findViewById(R.id.lvGrid);
        btnReset = findViewById(R.id.iv_logo);
        
        AllAdapter adapCar = new AllAdapter(DataCollection.iconSignal, this, DataCollection.nameSignal, 0);
        gvCar.setAdapter(adapCar);
    		 			
        // Needs the views found above, since it changes their visibility and enabled state.
        defaultData();
        
        //Animation Signal & Logo
        alphaShow = AnimationUtils.loadAnimation(this, R.anim.alpha_show);
        alphaShow.setAnimationListener(alphaAnimList);
        alphaOut = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        alphaOut.setAnimationListener(alphaOutAnimList);
        // A separate instance with its own empty listener, so fading the bike and logo never runs
        // alphaOutAnimList and hides fire and effect.
        alphaBikeOut = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        alphaBikeOut.setAnimationListener(alphaOutBikeAnimList);

        btnBike.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				statusHorActive = true;
				// The bike button stays disabled while the grid is open, until a choice or back
				// closes it.
				btnBike.setEnabled(false);
				gvCar.setVisibility(View.VISIBLE);
				// Cancels a pending interstitial so it does not appear while the user is choosing.
				myHandlerAds.removeCallbacks(myRunnableAds);
			}
		});
        
        gvCar.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,	long arg3) {
				statusHorActive = false;
				selectBike = position;
				btnBike.setImageResource(DataCollection.iconSignal[position]);
				gvCar.setVisibility(View.GONE);

				// statusInsert is only set by resetAll, after a tunnel chain ends. The first pick
				// inserts directly, and insertBike's chain stops at step 1 without resetAll, so
				// picking again before any tunnel tap also inserts directly. After a chain has
				// ended, the old entry is ejected first through outBike, soundOut and
				// showBikeAgain.
				if( statusInsert )
					outBike();
				else
					insertBike();
			}
		});
        
        // Initial players exist so the first release() in each sound method has an object to
        // release.
        mpOther = new MediaPlayer();
        mpWaiting = new MediaPlayer();
        mpIntro = new MediaPlayer();
        mpAttack = new MediaPlayer();
        mpHisatsu = new MediaPlayer();
        myHandlerAds = new Handler();
        // Empty runnables give the early removeCallbacks calls something to cancel before any real
        // step is posted.
        myRunnableAds = new Runnable() {
			
			@Override
			public void run() {}
		};
		
        myHandlerOther = new Handler();
        myRunnableOther = new Runnable() {
			
			@Override
			public void run() {}
		};

		//AdMob ads
	    adView = findViewById(R.id.adView);
	    // Loads the banner; pause, resume and destroy below follow the activity lifecycle.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    btnReset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The old screen's pending steps, sounds and banner stop, so none of them runs on in the new one.
				myHandlerAds.removeCallbacks(myRunnableAds);
				myHandlerOther.removeCallbacks(myRunnableOther);
				clearSound();
				adView.destroy();
				// Runs the whole setup again on this instance: the layout is re-inflated, new
				// players and handlers are made, and defaultData returns the screen to its
				// starting state.
				onCreate(bunSaved); //Just reset and create new one
			}
		});
	    
        btnBigTunel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myHandlerAds.removeCallbacks(myRunnableAds);

				// Counts only after a chain has ended. Trace: after inserting, the first tap
				// leaves fullAttact at 0 and runs changeBikeN; when that chain calls resetAll, the
				// next tap makes it 1 (hisatsu stage); once soundHisatsu re-enables this button, a
				// third tap makes it 2 and changeBikeN starts full throttle.
				if( statusInsert )
					fullAttact++;
				
				// This branch disables the button, and only soundHisatsu's completion, started by
				// the small tunnel, enables it again.
				if( fullAttact == 1 ){
					btnBigTunel.setEnabled(false);
					changeBikeM();
					soundOutHisatsu();
				} else
					changeBikeN();
			}
		});
        
        btnSmallTunel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myHandlerAds.removeCallbacks(myRunnableAds);
				myHandlerOther.removeCallbacks(myRunnableOther);						
				
				// In the hisatsu stage one tap plays the finisher and locks the small tunnel until
				// resetAll.
				if( fullAttact == 1 ){
					btnSmallTunel.setEnabled(false);
					clickSmall = 0;
					soundHisatsu();
				} else {
					// Rapid taps each cancel the previous pending step but all add to the count.
					// Three taps within 750 ms leave clickSmall at 3 and fire one step that plays
					// the full-attack sounds.
					clickSmall++;
					if( clickSmall == 3 ) {
						// The third tap locks the button; resetAll enables it again, and
						// clickSmall is zeroed at the end of soundAttack's chain.
						btnSmallTunel.setEnabled(false);
						clickSmall = 3;
					}
					
					myHandlerOther = new Handler();
					myRunnableOther = new Runnable(){
						@Override
						public void run() {
							soundAttack(0);
							showEfect();
						}
					};
					// The 750 ms delay lets further taps add to clickSmall before the attack sound
					// chooses its clip.
					myHandlerOther.postDelayed(myRunnableOther, 750);
				}
			}
		});
        
        // Share and ringtone buttons only open other screens; they leave the belt state as it is.
        RelativeLayout btnShare = findViewById(R.id.rl_share);
        RelativeLayout btnRingtone = findViewById(R.id.rl_ringtone);

        btnShare.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToShare();
            }
        });

        btnRingtone.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToRingtone();
            }
        });

		//Send stats for googleAnalytic
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.setScreenName("Mach Belt");
        t.send(new HitBuilders.AppViewBuilder().build());
        t.enableAdvertisingIdCollection(true);
    }

    private void goToRingtone(){
        Intent intent = new Intent(MachHenshinBeltActivity.this, RingtoneActivity.class);
        startActivity(intent);
        // Slides the ringtone screen in from the side instead of the default transition.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    private void goToShare(){
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Check out ~ Kamen Rider Mach Henshin Belt ~ : http://link.example/belt and visit to http://studio.example";
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Drive Henshin Belt");
        // The chooser lets the user pick any app that accepts plain-text ACTION_SEND.
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
    
    public static class MyUncaughtExceptionHandler implements UncaughtExceptionHandler {
        /**
         * Captured when the instance is built, before onCreate installs it, so this holds the
         * previous default handler that receives every throwable afterwards.
         */
        private final UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable ex) 
        {
            // Only an exact OutOfMemoryError writes a heap dump. Every throwable, including that
            // one, is then printed and handed on to the system's handler, which ends the app.
            if(ex.getClass().equals(OutOfMemoryError.class)) {
                try {
                    // If the dump cannot be written, the IOException is only printed and the error
                    // still goes on to the system handler.
                    Debug.dumpHprofData("/sdcard/dump.hprof");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
            ex.printStackTrace();
            systemHandler.uncaughtException(thread, ex);
        }
    }
    
    AdView adView;

    @Override
    public void onDestroy() {
      // Cancels both delayed steps and releases all players, so no callback touches the screen
      // after it is destroyed, then leaves the finishAll list.
      super.onDestroy();
      myHandlerAds.removeCallbacks(myRunnableAds);
      myHandlerOther.removeCallbacks(myRunnableOther);
      clearSound();
      activities.remove(this);
      
      AdBuddiz.onDestroy(); //Ads for adbuddiz

      //AdMob Ads
      if (adView != null) {
          adView.destroy();
      }
    }

    @Override
    public void onPause() {
      // The banner pauses before super.onPause and resumes after super.onResume, matching the
      // activity's own order.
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

	/**
	 * Disables the big tunnel while the intro plays; on completion it enables the button again and
	 * hands over to the waiting loop.
	 */
	private void soundIntroWaiting (){
		btnBigTunel.setEnabled(false);
		mpIntro.release();
		mpIntro = new MediaPlayer();
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.m_00);
  		try {
  			mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
  			mpIntro.setDataSource(getApplicationContext(), mUri);
  			mpIntro.prepare();
  			mpIntro.setOnCompletionListener(new OnCompletionListener() {
  				
  				@Override
  				public void onCompletion(MediaPlayer mp) {
  					btnBigTunel.setEnabled(true);
  					soundWaiting();
  				}
  			});
  			mpIntro.start();
  		} catch (Exception e1) {}
	}
	
	/**
	 * Loops one clip by calling itself on completion, which releases the finished player and
	 * builds a new one. Position 0 uses wait_m, 1 uses wait_j and all others m_00.
	 */
	private void soundWaiting (){
		
		mpWaiting.release();
		mpWaiting = new MediaPlayer();
		Uri mUri;
		if( selectBike == 0 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.wait_m);
		else if( selectBike == 1)
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.wait_j);
		else	
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.m_00);
		
  		try {
  			mpWaiting.setAudioStreamType(AudioManager.STREAM_MUSIC);
  			mpWaiting.setDataSource(getApplicationContext(), mUri);
  			mpWaiting.prepare();
  			mpWaiting.setOnCompletionListener(new OnCompletionListener() {
  				
  				@Override
  				public void onCompletion(MediaPlayer mp) {
  					soundWaiting();
  				}
  			});
  			mpWaiting.start();
  		} catch (Exception e1) {}
	}
	
	/**
	 * Plays one step of the insert chain on mpOther, first stopping and releasing whatever mpOther
	 * was playing.
	 */
	private void soundInsert(final int id) {
		
		if (mpOther != null) { if (mpOther.isPlaying()) mpOther.stop(); mpOther.reset(); mpOther.release(); mpOther = null; }
		mpOther = new MediaPlayer();
		Uri mUri = null;
		
		if( id == 0 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw._11_start001);
		else if ( id == 1 ){
			// Step 1 maps positions 0 and 2 to 5 to m_insert_first, 1 to j_insert_first and any
			// other to n_insert_first.
			if( selectBike == 0 || selectBike == 2 || selectBike == 3 || selectBike == 4 || selectBike == 5 )	
				mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.m_insert_first);
			else if ( selectBike == 1 )
				mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.j_insert_first);
			else
				mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.n_insert_first);
		} else if ( id == 2 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.n_insert);
		else if ( id == 3 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.m_insert_fail);
		else if ( id == 4 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundSignal1[selectBike]);
		else if ( id == 5 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundEnd[selectBike]);
		
  		try {
  			mpOther.setAudioStreamType(AudioManager.STREAM_MUSIC);
  			mpOther.setDataSource(getApplicationContext(), mUri);
  			mpOther.prepare();
  			mpOther.setOnCompletionListener(new OnCompletionListener() {
  				
  				@Override
  				public void onCompletion(MediaPlayer mp) {
  					// Step 0 leads to 1, where the chain stops without resetAll. Step 2 with
  					// selectBike 0 goes 2, 3 (fail clip), 4, 5, then resetAll; with selectBike 3
  					// it skips the fail clip: 2, 4, 5, resetAll.
  					switch (id) {
					case 0:
						soundInsert(1);
						break;
					case 1:
						break;
					case 2:
						if( selectBike < 2 )
							soundInsert(3);
						else
							soundInsert(4);
						break;
					case 3:
						soundInsert(4);
						break;
					case 4:
						soundInsert(5);
						break;
					case 5:
						resetAll();
						break;
					default:
						break;
					}
  				}
  			});
  			mpOther.start();
  		} catch (Exception e1) {}		
	}
	
	/**
	 * Full-throttle chain on mpOther, running steps 0, 1, 2 and 3 in order, then resetAll.
	 */
	private void soundFullThrottle(final int id){
		
		mpOther.release();
		mpOther = new MediaPlayer();
		Uri mUri = null;
		
		if( id == 0 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sig_set_00);
		else if ( id == 1 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.s_000);
		else if ( id == 2 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundSignal1[selectBike]);
		else if ( id == 3 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.s_002);
		
  		try {
  			mpOther.setAudioStreamType(AudioManager.STREAM_MUSIC);
  			mpOther.setDataSource(getApplicationContext(), mUri);
  			mpOther.prepare();
  			mpOther.setOnCompletionListener(new OnCompletionListener() {
  				
  				@Override
  				public void onCompletion(MediaPlayer mp) {
  					switch (id) {
					case 0:
						soundFullThrottle(1);
						break;
					case 1:
						soundFullThrottle(2);
						break;
					case 2:
						soundFullThrottle(3);
						break;
					case 3:
						resetAll();
						break;
					default:
						break;
					}
  				}
  			});
  			mpOther.start();
  		} catch (Exception e1) {}
	}

	/**
	 * The finisher sound; its completion re-enables the big tunnel so a further tap can reach
	 * fullAttact 2.
	 */
	private void soundHisatsu (){
		mpHisatsu.release();
		mpHisatsu = new MediaPlayer();
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.fn_000);
  		try {
  			mpHisatsu.setAudioStreamType(AudioManager.STREAM_MUSIC);
  			mpHisatsu.setDataSource(getApplicationContext(), mUri);
  			mpHisatsu.prepare();
  			mpHisatsu.setOnCompletionListener(new OnCompletionListener() {
  				
  				@Override
  				public void onCompletion(MediaPlayer mp) {
  					btnBigTunel.setEnabled(true);
  				}
  			});
  			mpHisatsu.start();
  		} catch (Exception e1) {}
	}

	/**
	 * Attack chain on mpAttack. Trace: selectBike 0, clickSmall 1 plays attack_short, a_002, step
	 * 3 (soundSignal1[0]), step 4 (soundAttack[0]), then resetAll. selectBike 1, clickSmall 3
	 * plays full_attack, attack_j3, step 2 (soundSignal3[1]), step 4, then resetAll.
	 */
	private void soundAttack(final int id) {
		
		mpAttack.release();
		mpAttack = new MediaPlayer();
		Uri mUri = null;
		
		if( id == 0 ) {
			if( clickSmall < 3 )
				mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.attack_short);
			else
				mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.full_attack);
		} else if ( id == 1 ) {
			if( selectBike == 1 )
				mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.attack_j3);
			else
				if( clickSmall < 3 )
					mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.a_002);
				else
					mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundSignal3[selectBike]);
		} else if ( id == 2 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundSignal3[selectBike]);
		else if ( id == 3 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundSignal1[selectBike]);
		else if ( id == 4 )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundAttack[selectBike]);
		
  		try {
  			mpAttack.setAudioStreamType(AudioManager.STREAM_MUSIC);
  			mpAttack.setDataSource(getApplicationContext(), mUri);
  			mpAttack.prepare();
  			mpAttack.setOnCompletionListener(new OnCompletionListener() {
  				
  				@Override
  				public void onCompletion(MediaPlayer mp) {
  					switch (id) {
					case 0:
						soundAttack(1);
						break;
					case 1:
						if( selectBike != 1 )
							soundAttack(3);
						else {
							if(clickSmall == 3)
								soundAttack(2);
							else
								soundAttack(3);
						}
						break;
					case 2:
						soundAttack(4);
						break;
					case 3:
						soundAttack(4);
						break;
					case 4:
						resetAll();
						// Zeroed after resetAll, so the next round of small taps starts counting
						// from 0.
						clickSmall = 0;
						break;
					default:
						break;
					}
  				}
  			});
  			mpAttack.start();
  		} catch (Exception e1) {}
	}
	
	/**
	 * Plays the hisatsu entry clip, then hands over to an endless reset-clip loop on mpWaiting.
	 */
	private void soundOutHisatsu(){
		mpOther.release();
		mpOther = new MediaPlayer();
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.fnm_000);
  		try {
  			mpOther.setAudioStreamType(AudioManager.STREAM_MUSIC);
  			mpOther.setDataSource(getApplicationContext(), mUri);
  			mpOther.prepare();
  			mpOther.setOnCompletionListener(new OnCompletionListener() {
  				
  				@Override
  				public void onCompletion(MediaPlayer mp) {
  					soundWaitingHisatsu();
  				}
  			});
  			mpOther.start();
  		} catch (Exception e1) {}
	}
	
	/**
	 * Repeats until changeBikeN or clearSound stops mpWaiting.
	 */
	private void soundWaitingHisatsu(){
		mpWaiting.release();
		mpWaiting = new MediaPlayer();
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.reset);
  		try {
  			mpWaiting.setAudioStreamType(AudioManager.STREAM_MUSIC);
  			mpWaiting.setDataSource(getApplicationContext(), mUri);
  			mpWaiting.prepare();
  			mpWaiting.setOnCompletionListener(new OnCompletionListener() {
  				
  				@Override
  				public void onCompletion(MediaPlayer mp) {
  					mp.reset();
  					mp.release();
  					soundWaitingHisatsu();
  				}
  			});
  			mpWaiting.start();
  		} catch (Exception e1) {}
	}
	
	/**
	 * With true it plays fnm_000 and then calls itself with false; the outstart clip then
	 * schedules the fade-out and re-insert one second later.
	 */
	private void soundOut(final Boolean id){
		
		mpOther.release();
		mpOther = new MediaPlayer();
		Uri mUri;
		
		if( id )
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.fnm_000);
		else
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.outstart);
 			
  		try {
  			mpOther.setAudioStreamType(AudioManager.STREAM_MUSIC);
  			mpOther.setDataSource(getApplicationContext(), mUri);
  			mpOther.prepare();
  			mpOther.setOnCompletionListener(new OnCompletionListener() {
  				
  				@Override
  				public void onCompletion(MediaPlayer mp) {
  					if( id )
  						soundOut(false);
  					else {
                        // The step is stored in the Other pair, so back, the small tunnel or reset
                        // can cancel it before it runs.
                        myHandlerOther = new Handler();
                        myRunnableOther = new Runnable() {
                            @Override
                            public void run() {
                                imSignalBike.startAnimation(alphaBikeOut);
                                imSignalLogo.startAnimation(alphaBikeOut);
                                showBikeAgain();
                            }
                        };
                        myHandlerOther.postDelayed(myRunnableOther, 1000);
  					}
  				}
  			});
  			mpOther.start();
  		} catch (Exception e1) {}
	}

	/**
	 * Clearing showLogo lets the next resetAll fade the logo in again. Insert follows 500 ms after
	 * the fade starts, 1.5 s after outstart ends.
	 */
	private void showBikeAgain () {
        showLogo = false;
        myHandlerOther = new Handler();
        myRunnableOther = new Runnable() {
            @Override
            public void run() {
                insertBike();
            }
        };
        myHandlerOther.postDelayed(myRunnableOther, 500);
	}

	/**
	 * Ends a chain: marks the belt as loaded, enables all three buttons, fades fire and effect out
	 * and shows the logo, fading it in only once until showBikeAgain clears showLogo.
	 */
	private void resetAll(){
		statusInsert = true;
        btnBike.setEnabled(true);
		btnSmallTunel.setEnabled(true);
		btnBigTunel.setEnabled(true);
		imFire.startAnimation(alphaOut);
		imEfect.startAnimation(alphaOut);

		imSignalLogo.setVisibility(View.VISIBLE);

		if( !showLogo ) {
			imSignalLogo.startAnimation(alphaShow);
			showLogo = true;
		}

		myHandlerAds = new Handler();
		myRunnableAds = new Runnable() {
			@Override
			public void run() {
				showAds();
			}
		};

		// The interstitial appears after 10 s unless a tap, back or reset cancels it first.
		myHandlerAds.postDelayed(myRunnableAds, 10000);
	}

	/**
	 * Sets up and caches the interstitial on each call before showing it.
	 */
	private void showAds () {
		//Implement AdBuddiz
		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this); //Cache for ads
		AdBuddiz.showAd(this);
	}
		
	/**
	 * Clearing animations first stops a fade-out still running on these views before they are made
	 * visible and faded in.
	 */
	private void showEfect(){
		imFire.clearAnimation();
		imEfect.clearAnimation();
		imEfect.setVisibility(View.VISIBLE);
		imFire.setVisibility(View.VISIBLE);
		imEfect.startAnimation(alphaShow);
		imFire.startAnimation(alphaShow);
	}
	
	private void insertBike(){
		
		// Records the entry now being inserted, so a later outBike can show it while it is
		// ejected.
		selectBikeTemp = selectBike;
		imSignalBike.clearAnimation();
		imSignalLogo.clearAnimation();
		imSignalLogo.setVisibility(View.GONE);
		imSignalBike.setImageResource(DataCollection.insertBikeM[selectBike]);
		imSignalBike.setVisibility(View.VISIBLE);
		
		btnBigTunel.setEnabled(true);
		
		// Positions 0 and 1 play the intro first, keeping the big tunnel disabled; the others go
		// straight to the waiting loop. Either way soundInsert runs alongside on its own player.
		if(selectBike < 2)
			soundIntroWaiting();
		else
			soundWaiting();
		
		soundInsert(0);
	}
	
	/**
	 * Only swaps images; the sound for this stage comes from soundOutHisatsu.
	 */
	private void changeBikeM(){
		
		imSignalBike.setImageResource(DataCollection.insertBikeM[selectBike]);
		imPanel.setImageResource(R.drawable.im_mach_belt_panel_m);
		
	}
	
	private void changeBikeN(){
		
		// Stops the waiting or reset loop and leaves a fresh, empty player, so the next release()
		// on mpWaiting has an object.
		if (mpWaiting != null) { if (mpWaiting.isPlaying()) mpWaiting.stop(); mpWaiting.reset(); mpWaiting.release(); mpWaiting = null; }
				
		mpWaiting = new MediaPlayer(); 
		
		imSignalBike.setImageResource(DataCollection.insertBikeN[selectBike]);
		imPanel.setImageResource(R.drawable.im_mach_belt_panel_n);
		imSignalLogo.setImageResource(DataCollection.iconKourin[selectBike]);
		imEfect.setImageResource(DataCollection.kourinEfect[selectBike]);
		imFire.setImageResource(DataCollection.fireEfect[selectBike]);

		showEfect();
		
		// On the third counted tap it runs the full-throttle chain and zeroes the counter;
		// otherwise it starts the insert chain at step 2.
		if( fullAttact == 2 ){
			btnSmallTunel.setEnabled(false);
			btnBigTunel.setEnabled(false);
			soundFullThrottle(0);
			fullAttact = 0;
		} else
			soundInsert(2);
		
		// Both branches leave the big tunnel disabled until their chain calls resetAll.
		btnBigTunel.setEnabled(false);
	}
	
	/**
	 * Also clears statusInsert, so the next grid pick inserts directly instead of ejecting.
	 */
	private void disableTunel() {
		btnSmallTunel.setEnabled(false);
		btnBigTunel.setEnabled(false);
		clickSmall = 0;
		fullAttact = 0;
		statusInsert = false;
	}
	
	private void outBike() {
		
		disableTunel();
		
		// Shows the entry being ejected from selectBikeTemp, because selectBike already holds the
		// new choice.
		imSignalBike.setImageResource(DataCollection.insertBikeM[selectBikeTemp]);
		imPanel.setImageResource(R.drawable.im_mach_belt_panel_m);
		soundOut(true);
	}
}
