// Stand-in for Play Games' com.google.android.gms.games.Games.Leaderboards: keeps each leaderboard's best score here.
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.Map;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final class Leaderboards {
		public static final String ACTION_VIEW = "com.google.android.gms.games.VIEW_LEADERBOARD";
		public static final String EXTRA_ID = "com.google.android.gms.games.LEADERBOARD_ID";
		public static final String EXTRA_SCORE = "com.google.android.gms.games.SCORE";
		private static final Map<String, Long> best = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String id, long score) {
			Long old = best.get(id);
			// Instead of sending the score to Play Games, this stub only keeps the highest score
			// per id in memory.
			if (old == null || score > old) best.put(id, score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String id) {
			return new Intent(ACTION_VIEW).putExtra(EXTRA_ID, id).putExtra(EXTRA_SCORE, best.get(id));
		}
	}
}
