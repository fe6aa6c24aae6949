package com.dorvelix.ninkakashi.level;

import static org.junit.Assert.*;

import org.junit.Test;

public class LevelTest {

	static boolean bonus(int i) {
		// Bonus levels: 7, 13, 19, 25, then every fifth from 30 to 100.
		return i == 7 || i == 13 || i == 19 || i == 25 || (i > 25 && i <= 100 && i % 5 == 0);
	}

	@Test
	public void levelsMatchWorldMapAndReads() {
		// GameScreen reads lv[101] after level 100 and lv[level + 1] after an empty one
		assertEquals(102, Level.lv.length);
		// BonusScreen reads speeds[level / 25 + 2] up to level 100
		assertTrue(Level.speeds.length > 100 / 25 + 2);
		for (int i = 0; i < Level.lv.length; i++) {
			if (bonus(i))
				assertEquals("bonus level " + i, 0, Level.lv[i].length);
			else // endless mode restarts a level at row 1
				assertTrue("played level " + i, Level.lv[i].length >= 2);
		}
	}

	@Test
	public void rowsHoldOnlyWhatAddGroundReads() {
		for (int i = 0; i < Level.lv.length; i++) {
			for (int r = 0; r < Level.lv[i].length; r++) {
				int[] row = Level.lv[i][r];
				String at = "level " + i + " row " + r;
				// HelpScreen reads lv[0] in whole triples and moves no chests (7) or refugees (3)
				assertTrue(at, row.length % 3 == 0 || (i > 0 && row.length % 3 == 1));
				// j + 2 < length stops before the optional extra entry at a row's end.
				for (int j = 0; j + 2 < row.length; j += 3) {
					assertTrue(at + " code", row[j] >= 0 && row[j] <= 21);
					assertFalse(at + " code", i == 0 && (row[j] == 3 || row[j] == 7));
					assertTrue(at + " lane", row[j + 1] >= 0 && row[j + 1] <= 4);
					assertTrue(at + " side", row[j + 2] == 0 || row[j + 2] == 1);
				}
				// The extra entry may be negative; its magnitude must index Level.speeds.
				if (row.length % 3 == 1)
					assertTrue(at + " speed", Math.abs(row[row.length - 1]) < Level.speeds.length);
			}
		}
	}
}
