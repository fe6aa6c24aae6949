/*
 * Robolectric tests that build and set up MainActivity, then check its banner, dialogs, toast,
 * developer-page intent, leaderboard sign-in and score submission, asset resolving and licence
 * purchase. Code posted to the main thread only runs when the tests idle its looper, so they idle
 * it before reading dialogs, toasts or finish state. Static flags in ListMission, Settings and
 * Store outlive a single call, so the tests set or restore them around the calls they check.
 */
package free.dorvelix.ninjacoppy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.android.vending.billing.Store;
import com.dorvelix.ninkakashi.config.Settings;
import com.dorvelix.ninkakashi.obj.ListMission;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.rey.libgdx.ResourceFileHandleResolver;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;

	@Before
	public void start() {
		// This is set before setup so the libGDX start-up that the activity runs does not try to
		// load native libraries on the JVM.
		GdxNativesLoader.disableNativesLoading = true;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Runs queued main-looper tasks first, so a dialog that a show call posts exists before the
	 * latest dialog is read.
	 */
	AlertDialog shownDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void startsWithTheBannerInItsLayout() {
		AdView banner = null;
		// Only direct children of the layout are scanned, so a banner nested deeper would not be
		// found.
		for (int i = 0; i < activity.layout.getChildCount(); i++)
			if (activity.layout.getChildAt(i) instanceof AdView) banner = (AdView) activity.layout.getChildAt(i);
		assertTrue(banner != null && banner.isShown());
	}

	@Test
	public void exitDialogYesFinishes() {
		activity.showExitDialogGame();
		AlertDialog dialog = shownDialog();
		assertEquals("Are you want to exit?", shadowOf(dialog).getMessage());
		// The neutral button is the one that finishes the activity, and the looper is idled again
		// so its click handler's work runs.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void licenceDialogCannotBeCancelled() {
		activity.showExitDialogLicense();
		assertFalse(shadowOf(shownDialog()).isCancelable());
	}

	@Test
	public void toastShowsItsText() {
		activity.showToast("hello", 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreOpensTheDeveloperPage() {
		activity.more();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(MainActivity.MORE_GAME, intent.getDataString());
	}

	@Test
	public void leaderboardSignsInFirstThenOpens() {
		// The first call only signs in and starts no activity. Sign-in succeeds at once here, so
		// the second call opens the leaderboard.
		activity.getHightScoreGPGS();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.getSignedInGPGS());
		activity.getHightScoreGPGS();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.ID_LEADERBOARD, intent.getStringExtra(Games.Leaderboards.EXTRA_ID));
	}

	@Test
	public void submitScoreReachesTheLeaderboardOnlyWhenSignedIn() {
		// The flag is cleared first so the assertion proves this call set it, even though the
		// player is not signed in.
		ListMission.isSubmitScore = false;
		activity.submitScoreGPGS(700);
		assertTrue(ListMission.isSubmitScore);
		activity.loginGPGS();
		shadowOf(Looper.getMainLooper()).idle();
		// The 700 sent before login never reached the leaderboard, so the score extra is absent
		// and getLongExtra returns the -1 default.
		assertEquals(-1, Games.Leaderboards.getLeaderboardIntent(null, MainActivity.ID_LEADERBOARD)
				.getLongExtra(Games.Leaderboards.EXTRA_SCORE, -1));
		activity.submitScoreGPGS(800);
		assertEquals(800, Games.Leaderboards.getLeaderboardIntent(null, MainActivity.ID_LEADERBOARD)
				.getLongExtra(Games.Leaderboards.EXTRA_SCORE, -1));
	}

	@Test
	public void resolverReadsAPlainAssetUnchanged() throws Exception {
		String name = "shop/shop.json";
		// The path is relative to the working directory, so the test must run from the module root
		// for the file to be found.
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets", name)), "UTF-8"),
				new ResourceFileHandleResolver(activity).resolve(name).readString("UTF-8"));
	}

	@Test
	public void licenceIsBoughtOnlyWhenTheStoreAnswersPaid() {
		activity.buyLiense();
		// The store answers unpaid until answerPaid(true), so neither the pro flag nor the licence
		// is set yet.
		assertFalse(Settings.version_pro || Settings.getLicense());
		Store.answerPaid(true);
		try {
			activity.buyLiense();
		} finally {
			Store.answerPaid(false);
		}
		assertTrue(Settings.version_pro && Settings.getLicense());
		assertEquals("Remove ads complete", shadowOf(shownDialog()).getTitle());
	}
}
