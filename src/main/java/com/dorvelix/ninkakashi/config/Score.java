/*
 * Per-run score and coin totals; reset() also clears the combo state.
 */
package com.dorvelix.ninkakashi.config;

public class Score {
	public static float score;
	public static int coin;

	public static void reset() {
		Combo.resetCombo();
		score=0;
		coin=0;
	}
}
