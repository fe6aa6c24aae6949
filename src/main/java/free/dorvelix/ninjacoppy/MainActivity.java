/*
 * Hosts the libgdx MainGame on Android inside a RelativeLayout with a banner ad view stacked on
 * top. It serves as the game's IHandle for dialogs, ads, purchases and Play Games leaderboard
 * calls. Requests that must touch views become messages or posts on mHandle, which is created on
 * the activity's thread and so handles them there. GameHelper drives sign-in and is wired into
 * onStart, onStop and onActivityResult. Purchases go through a Store built in onCreate with the
 * single clearads item, whose success runnable records the license in Settings.
 */
package free.dorvelix.ninjacoppy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.android.vending.billing.Store;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.google.example.games.basegameutils.GameHelper.GameHelperListener;
import com.rey.libgdx.ResourceFileHandleResolver;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.actor.Mission;
import com.dorvelix.ninkakashi.config.IHandle;
import com.dorvelix.ninkakashi.config.Settings;
import com.dorvelix.ninkakashi.obj.ListMission;

import java.util.ArrayList;

public class MainActivity extends AndroidApplication  implements IHandle,GameHelperListener {
	/**
	 * Message codes that mHandle reads from msg.what.
	 */
	static final int SHOW_BANER = 1,HIDE_BANER = 2,SHOW_INTERSTITIAL = 3,EXIT_LICENSE_DIALOG = 4
					,EXIT_GAME_DIALOG = 5, CREATE_STARTAPP = 0;
    static final String ID_BANNER = "YOUR_BANNER_AD_UNIT_ID";
    static final String ID_BANNER_FULL = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	AdView admobView;
	/**
	 * Message codes sent by showBanner and showFull.
	 */
	static final int _BANNER = 99,_FULL = 999;

	static final String ID_LEADERBOARD = "YOUR_LEADERBOARD_ID";

	static final String MORE_GAME = "https://play.google.com/store/apps/developer?id=Example+Developer";


	/**
	 * A Handler built with no looper binds to the thread that constructs the activity, so
	 * handleMessage runs on the UI thread even when the game thread sends the message.
	 */
	@SuppressLint("HandlerLeak") private Handler mHandle = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
    		case HIDE_BANER:
    			admobView.setVisibility(View.GONE);
    			break;
    		case EXIT_LICENSE_DIALOG:
    			showDialog(EXIT_LICENSE_DIALOG);
    			break;
    		case EXIT_GAME_DIALOG:
    			showDialog(EXIT_GAME_DIALOG);
    			break;
    		// Only starts a load; the interstitial listener shows the ad once it arrives. If an ad
    		// is already loaded, nothing happens here.
    		case _FULL:

    	    	    if (!interstitialAd.isLoaded()) {
				        AdRequest.Builder interstitialRequest = new AdRequest.Builder();
						interstitialAd.loadAd(interstitialRequest.build());
					}
    			break;
    		default:break;
    		}
    	}
    };

	/**
	 * Called through showDialog with the same codes used as message ids; any other id yields null.
	 */
	protected Dialog onCreateDialog(int id) {
		AlertDialog alertDialog = null;
		switch (id) {
		// Not cancelable, so the player can only leave by pressing Ok, which finishes the
		// activity.
		case EXIT_LICENSE_DIALOG:
			AlertDialog.Builder alertboxExitCliense = new AlertDialog.Builder(this);
			alertboxExitCliense.setTitle("Remove ads complete");
			alertboxExitCliense.setMessage("Version pro is activated.Please exit game and replay. Thanks you!");
			alertboxExitCliense.setNeutralButton("Ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alertboxExitCliense.setCancelable(false);
			alertDialog = alertboxExitCliense.create();
			break;
		case EXIT_GAME_DIALOG:
			AlertDialog.Builder alertboxExit = new AlertDialog.Builder(this);
			alertboxExit.setTitle("Warning !!!");
			alertboxExit.setMessage("Are you want to exit?");
			alertboxExit.setNeutralButton("Yes",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			// A null listener still dismisses the dialog, so No just returns to the game.
			alertboxExit.setNegativeButton("No", null);
			alertboxExit.setCancelable(true);
			alertDialog = alertboxExit.create();
			break;
		default:
			break;
		}
		return alertDialog;
	}

    /**
     * Full-width banner pinned to the top centre of the layout; it sits above the game view
     * because it is added after it.
     */
    private AdView createAdView() {
      AdView adView = new AdView(this);
      adView.setAdSize(AdSize.BANNER);
      adView.setAdUnitId(ID_BANNER);
      RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
      params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
      adView.setLayoutParams(params);
      return adView;
    }

    private void startAdvertising(AdView adView) {
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
    }

    protected RelativeLayout layout;
    /**
     * Order matters: the game view is added to the layout before the ad view so the banner is
     * stacked on top, and setContentView comes after both.
     */
    public void onCreate (Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	       
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().addFlags(
	                WindowManager.LayoutParams.FLAG_FULLSCREEN
	                 | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	       
	     	getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
								
			
	        // Do the stuff that initialize() would do for you
	        layout = new RelativeLayout(this);

	        AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
	        configuration.useGL20 = true;
	        
	       View gameView = initializeForView(new MainGame(this), configuration);
	       layout.addView(gameView);
		         
	        // Created only if absent; setup registers this activity as the listener for sign-in
	        // callbacks.
	        if(gameHelper == null) {
				gameHelper = new GameHelper(MainActivity.this, GameHelper.CLIENT_GAMES);
				gameHelper.enableDebugLog(true);
	        }
			
			gameHelper.setup(this);
	        // version_pro is refreshed from the stored license on each launch, before the ad
	        // decision that follows.
	        Settings.version_pro = Settings.getLicense();
			if(!Settings.version_pro) createStartAppAds(this, savedInstanceState);
			// The interstitial is created here but loaded only when showFull sends _FULL;
			// onAdLoaded then shows it at once.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(ID_BANNER_FULL);
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}
			});


			// Create the adView
          if (admobView == null) {  
          	admobView = createAdView();
      		// bringToFront keeps the banner above the game view whenever an ad arrives.
      		admobView.setAdListener(new AdListener() {
			    public void onAdLoaded() {
			    	admobView.bringToFront();
			    }
          		});
      		layout.addView(admobView);
  	        startAdvertising(admobView);
  	      }
        // Only a HIDE_BANER message sets the banner to GONE again.
        admobView.setVisibility(View.VISIBLE);
        setContentView(layout);
		// Registers one purchasable item; on success the runnable calls Settings.setLicense, the
		// counterpart of the getLicense value that onCreate reads into version_pro.
		ArrayList<String> listSkuitem = new ArrayList<String>();
		listSkuitem.add("clearads");
		ArrayList<Runnable> listRunnableSuccess = new ArrayList<Runnable>();
		Runnable onSuccessClearAds = new Runnable() {
			@Override
			public void run() {
				System.out.println("SUCCESS ON LIST");
				Settings.setLicense();
			}
		};
		listRunnableSuccess.add(onSuccessClearAds);
		store = new Store(listSkuitem, listRunnableSuccess);
	}

	Store store;

	/**
	 * Both purchase methods hand the item id to the Store; the clearads item triggers the license
	 * runnable on success.
	 */
	@Override
	public void buyLiense() {
		store.purchase("clearads");
	}

	@Override
	public void buyGold(String id) {
		store.purchase(id);
	}

	public void createStartAppAds(final Activity activity,final Bundle savedInstanceState) {
	}

    public void showStartAppAds(){
    }

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	 @Override
	  protected void onResume() {
	    super.onResume();
	    // requestTapjoyEarned has an empty body; the banner is resumed only if it was created.
	    requestTapjoyEarned();
	    if (admobView != null) { admobView.resume(); }
	  }

	  @Override
	  protected void onDestroy() {
	    // The ad view is destroyed before the activity's own teardown.
	    if (admobView != null) { admobView.destroy(); }
	    super.onDestroy();
	  }

	/**
	 * Creates and starts the banner lazily if onCreate has not, then shows it.
	 */
	public void showStartappBaner(boolean b){

		   	if (admobView == null) { 
	        	    admobView = createAdView();
	            	    layout.addView(admobView);
			        startAdvertising(admobView);
	        	    }  
        	admobView.setVisibility(View.VISIBLE);
	   
	}
	
	/**
	 * Posting to mHandle makes the toast on the UI thread, so the game thread can call this.
	 */
	public void showToast(final String str, final int time){
		mHandle.post(new Runnable() {
			public void run() {
				Toast toast = Toast.makeText(getApplicationContext(), str, time);
				toast.show();				
			}
		});
	}

	private GameHelper gameHelper;
	@Override
	public void onStart() {
		// GameHelper must see start and stop to connect and disconnect its client; the null checks
		// guard against a missing helper.
		if(gameHelper!=null) {
		gameHelper.onStart(this);
		}
		super.onStart();
	}
	@Override
	public void onStop() {
		if (gameHelper!=null) {
		gameHelper.onStop();
		}
		super.onStop();
	}
	
	@Override
	public void onActivityResult(int request, int response, Intent data) {
	    gameHelper.onActivityResult(request, response, data);
	}

	@Override
	public boolean getSignedInGPGS() {
		// False when there is no helper.
		return gameHelper!=null ? gameHelper.isSignedIn():false;
	}

	@Override
	public void loginGPGS() {
		try {
			 // Sign-in needs the UI thread; any exception from scheduling it is swallowed.
			 runOnUiThread(new Runnable(){//show login
				 public void run() {
					 if(gameHelper!=null)  gameHelper.beginUserInitiatedSignIn();
				}
			});
		 } catch (Exception e) {
		 }
	}


	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {

	}


	@Override
	public void submitScoreGPGS(int score) {
		// Mission progress is updated before the sign-in check, so it counts even when the score
		// is not submitted.
		ListMission.isSubmitScore = true;
		Mission.updateMs19();
		if (gameHelper!=null&&getSignedInGPGS()){
		Games.Leaderboards.submitScore(gameHelper.getApiClient(), ID_LEADERBOARD, score);
		}
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
	}

	@Override
	public void getHightScoreGPGS() {
		// Opens the leaderboard when signed in; otherwise it starts a sign-in unless one is
		// already connecting, and does not show the board afterwards.
		if(gameHelper!=null){
			if(gameHelper.isSignedIn()){
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),ID_LEADERBOARD), 10000);
			}else{if(!gameHelper.isConnecting())  loginGPGS();}
		}
	}

	@Override
	public void getAchievementsGPGS() {
	}
	@Override
	public void rate() {

	}
	@Override
	public void more() {
		// Opens the developer page in whatever app handles the link.
		Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(MORE_GAME)); startActivity(myIntent);
	}
	@Override
	public void shareFacebook() {

	}

	/**
	 * Reports Play Games as available without checking.
	 */
	@Override public boolean checkAvailableGPGS() { return true; }

	@Override
	public void showOffers() { }

	@Override
	public void requestTapjoyEarned() {

	}

	@Override
	public void showTapjoyFullScreeen() {
		
	}

	private InterstitialAd interstitialAd;


	/**
	 * A new resolver is built on each call.
	 */
	@Override
	public ResourceFileHandleResolver getResolver() { return new ResourceFileHandleResolver(this); }

	/**
	 * This and the following request methods send a message rather than acting directly, so the
	 * dialog or ad work runs on the UI thread.
	 */
	@Override
	public void showExitDialogLicense() {
		Message msg = new Message();
		msg.what = EXIT_LICENSE_DIALOG;
		mHandle.sendMessage(msg);
	}

	@Override
	public void createStartAppBanner() {
		Message msg = new Message();
		msg.what = CREATE_STARTAPP;
		mHandle.sendMessage(msg);
	}

	@Override
	public void showExitDialogGame() {
		Message msg = new Message();
		msg.what = EXIT_GAME_DIALOG;
		mHandle.sendMessage(msg);
	}

	@Override public void showBanner() {
		Message msg = new Message();
		msg.what = _BANNER;
		mHandle.sendMessage(msg);
	}
	/**
	 * Triggers the _FULL branch, which loads an interstitial that shows itself once loaded.
	 */
	@Override public void showFull() {
		Message msg = new Message();
		msg.what = _FULL;
		mHandle.sendMessage(msg);
	}

}
