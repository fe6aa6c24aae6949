/*
 * Game-wide static tracker of kill streaks: setCombo counts consecutive calls with the same item
 * and enemy type, and raises hasCombo here and in ComboX at counts 3, 5 and 7.
 */
package com.dorvelix.ninkakashi.config;

import com.dorvelix.ninkakashi.actor.ComboX;

public class Combo {
	public static final int hit = 1, darts = 2, thung_go = 3, mui_ten = 4,
			quat = 4,

			enemy_chay_doc = 2, enemy_nemquat = 5, enemy_bienhinh = 6;
	public static int item_type = 0, count = 0, die_type;
	public static boolean hasCombo = false;
	public static boolean comboFinish = false;

	public static void resetCombo() {
		hasCombo = false;
		comboFinish = false;
		item_type = 0;
		count = 0;
		die_type = 0;
	}

	public static void setCombo(int iType, int eType) {
		if (count == 0) {
			item_type = iType;
			die_type = eType;
		}
		if (item_type != iType || die_type != eType) {
			count = 0;
			item_type = iType;
			die_type = eType;
		}
		count++;
		if (count < 0)
			count = 0;
		else if (count > 7) {
			count = 7;
			comboFinish = true;
		}
		// Count 7 still raises the flag; the eighth call clamps the count back to 7 and sets
		// comboFinish, which stops further flags until resetCombo.
		if ((count == 3 || count == 5) && !comboFinish || count >= 7
				&& !comboFinish) {
			hasCombo = true;
			ComboX.hasCombo = true;
		}
	}

}
