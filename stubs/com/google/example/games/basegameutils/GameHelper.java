// Stand-in for BaseGameUtils' com.google.example.games.basegameutils.GameHelper: a user-initiated sign-in succeeds at once.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	public static final int CLIENT_GAMES = 0x01;

	private final GoogleApiClient client = new GoogleApiClient();
	private GameHelperListener listener;
	private boolean signedIn;

	public GameHelper(Activity activity, int clients) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void enableDebugLog(boolean enabled) {
	}

	public void onStart(Activity activity) {
	}

	public void onStop() {
	}

	public void onActivityResult(int request, int response, Intent data) {
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public boolean isConnecting() {
		return false;
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		// The listener runs at once on the caller's thread, while BaseGameUtils reports sign-in
		// later, after connecting.
		listener.onSignInSucceeded();
	}

	public GoogleApiClient getApiClient() {
		return client;
	}
}
