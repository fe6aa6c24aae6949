/*
 * Persists player progress in one libGDX Preferences store and seeds defaults for missing keys in
 * load(). Most setX methods add their argument to the stored value and flush at once, so a call
 * with 0 only creates a missing key, and the count getters cap what they return per id. load()
 * also syncs the cached Settings.number_darts and life, then runs daily checks that compare
 * today's day of year with stored days to unlock mission 20 and gift buttons. Mission states live
 * under "mission"+id and gate which counters may grow.
 */
package com.dorvelix.ninkakashi.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.dorvelix.ninkakashi.actor.Mission;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Pref {
	/**
	 * Built in the static initializer from Gdx.app, so this class must first be touched after the
	 * libGDX application exists.
	 */
	public static final Preferences PREFERENCES = Gdx.app
			.getPreferences(Settings.class.getPackage().getName() + ".thanh");
	/**
	 * Cached copy of the stored life, refreshed by load() and addLife().
	 */
	public static int life;

	public static void load() {
		setFirtMis();
		if (!PREFERENCES.contains("coin")) {
			// getCoin() returns 0 for a missing key, so a first launch starts with 3000 coins.
			setCoin(3000);
		}
		for (int i = 0; i < 4; i++)
			if (!PREFERENCES.contains("swordman" + i))
				setCountSwordmans(i, 0);
		for (int i = 0; i < 4; i++)
			if (!PREFERENCES.contains("arrow" + i))
				setCountArrows(i, 0);
		for (int i = 0; i < 3; i++)
			if (!PREFERENCES.contains("refugee" + i))
				setCountRefugees(i, 0);
		for (int i = 0; i < 4; i++)
			if (!PREFERENCES.contains("crates" + i))
				setCountCrate(i, 0);
		if (!PREFERENCES.contains("santo"))
			setSantoEffect(0);

		if (!PREFERENCES.contains("shield"))
			setShield(0);

		if (!PREFERENCES.contains("shuriken"))
			setShuriken(0);

		if (!PREFERENCES.contains("unlockmap"))
			setUnlockMap(0);
		if (!PREFERENCES.contains("unlockmap2"))
			setUnlockMap2(0);
		if (!PREFERENCES.contains("life"))
			addLife(0);
		Settings.number_darts = Pref.getShuriken();
		life = getLife();
		checkdayGift();
		checkdayMis();
	}

	private static void checkdayMis() {
		DateFormat dateFormat = new SimpleDateFormat("DD");
		Date date = new Date();
		int day = Integer.parseInt(dateFormat.format(date));
		// Any change of day of year, forward or back, moves mission 20 from state 1 to 2 and
		// records today.
		if (day != getDayMS()) {
			if (getMisSuccess(20) == 1)
				Pref.setMisSuccess(20, 2);
			setDayMS(day);
		}

	}

	private static void setDayMS(int day) {
		PREFERENCES.putInteger("dayms", day);
		PREFERENCES.flush();

	}

	private static int getDayMS() {
		return PREFERENCES.getInteger("dayms", 0);
	}

	private static void checkdayGift() {
		DateFormat dateFormat = new SimpleDateFormat("DD");
		Date date = new Date();
		int day = Integer.parseInt(dateFormat.format(date));

		DateFormat dateFormat2 = new SimpleDateFormat("yyyy");
		int year = Integer.parseInt(dateFormat2.format(date));
		if (!PREFERENCES.contains("day"))
			setDay(day);
		if (!PREFERENCES.contains("year"))
			setYear(year);
		// "DD" is day of year, so the first launch in a later year restarts the gift counter.
		if (year > getYear()) {
			setDay(0);
			setYear(year);
		}
		// Days since the stored start day. For example, with 100 stored and today 103 the result
		// is 3, so gift buttons 0 to 3 that are still at 1 become 2. On a first launch the stored
		// day is today, which gives 0.
		int totalOpenbtn = day - getDay();
		for (int i = 0; i < 7; i++)
			if (totalOpenbtn >= i && getBtGift(i) == 1)
				Pref.setBtGift(i, 2);
	}

	private static void setFirtMis() {
		for (int i = 0; i < Mission.SIZE; i++) {
			if (!PREFERENCES.contains("mission" + i)) {
				setMisSuccess(i, 1);
			}
		}
	}

	public static void setMisSuccess(int id, int i) {
		// Values above 3 are ignored; unset missions read as 1.
		if (i <= 3) {
			PREFERENCES.putInteger("mission" + id, i);
			PREFERENCES.flush();
		}
	}

	public static int getMisSuccess(int id) {
		return PREFERENCES.getInteger("mission" + id, 1);
	}

	public static void setCoin(int amount) {
		int old_value = getCoin();
		// Adds rather than replaces, so a negative amount spends coins; no lower bound is kept.
		PREFERENCES.putInteger("coin", old_value + amount);
		PREFERENCES.flush();
	}

	public static int getCoin() {
		return PREFERENCES.getInteger("coin", 0);
	}

	public static void setCountSwordmans(int id, int amount) {
		// Counter 0, and any negative id, always grows. Ids 1 to 3 grow only once mission id+5 has
		// left state 1; for example, id 2 checks mission 6.
		if (id > 0 && Pref.getMisSuccess(id + 6 - 1) != 1 || id < 1) {
			int old_value = getSwordmans(id);
			PREFERENCES.putInteger("swordman" + id, old_value + amount);
			PREFERENCES.flush();
		}
	}

	public static int getSwordmans(int id) {
		// The cap applies only to the returned value: with 60 stored for id 0 this returns 50, and
		// adding 1 through setCountSwordmans then stores 51.
		int total = PREFERENCES.getInteger("swordman" + id);
		switch (id) {
		case 0:
			if (total >= 50)
				total = 50;
			break;
		case 1:
			if (total >= 100)
				total = 100;

			break;
		case 2:
			if (total >= 200)
				total = 200;
			break;
		case 3:
			if (total >= 500)
				total = 500;
			break;

		default:
			break;
		}
		return total;
	}

	public static void setCountArrows(int id, int amount) {
		// Same gate as the swordmen counters but with mission id+9, so id 1 checks mission 10.
		if (id > 0 && Pref.getMisSuccess(id + 10 - 1) != 1 || id < 1) {
			int old_value = getArrows(id);
			PREFERENCES.putInteger("arrow" + id, old_value + amount);
			PREFERENCES.flush();
		}
	}

	public static int getArrows(int id) {
		int total = PREFERENCES.getInteger("arrow" + id);
		switch (id) {
		case 0:
			if (total >= 20)
				total = 20;
			break;
		case 1:
			if (total >= 50)
				total = 50;
			break;
		case 2:
			if (total >= 100)
				total = 100;
			break;
		case 3:
			if (total >= 200)
				total = 200;
			break;

		default:
			break;
		}
		return total;
	}

	public static void setCountRefugees(int id, int amount) {
		// Only id 0 is unconditional here; ids 1 and 2 check missions 14 and 15, and negative ids
		// are never written.
		if (id == 0 || (id > 0 && Pref.getMisSuccess(id + 14 - 1) != 1)) {
			int old_value = getRefugees(id);
			PREFERENCES.putInteger("refugee" + id, old_value + amount);
			PREFERENCES.flush();
		}
	}

	public static int getRefugees(int id) {
		int total = PREFERENCES.getInteger("refugee" + id);
		switch (id) {
		case 0:
			if (total >= 3)
				total = 3;
			break;
		case 1:
			if (total >= 15)
				total = 15;
			break;
		case 2:
			if (total >= 30)
				total = 30;
			break;

		default:
			break;
		}
		return total;
	}

	public static void setCountCrate(int id, int amount) {
		// Ids 1 to 3 are gated by missions 21 to 23.
		if (id == 0 || (id > 0 && Pref.getMisSuccess(id + 21 - 1) != 1)) {
			int old_value = getCrate(id);
			PREFERENCES.putInteger("crates" + id, old_value + amount);
			PREFERENCES.flush();
		}
	}

	public static int getCrate(int id) {
		int total = PREFERENCES.getInteger("crates" + id);
		switch (id) {
		case 0:
			if (total >= 5)
				total = 5;
			break;
		case 1:
			if (total >= 10)
				total = 10;
			break;
		case 2:
			if (total >= 20)
				total = 20;
			break;
		case 3:
			if (total >= 50)
				total = 50;
			break;

		default:
			break;
		}
		return total;
	}

	public static void setSantoEffect(int amount) {
		int old_value = getSantoEffect();
		PREFERENCES.putInteger("santo", old_value + amount);
		PREFERENCES.flush();
	}

	public static int getSantoEffect() {
		return PREFERENCES.getInteger("santo");
	}

	public static void setShuriken(int amount) {
		int old_value = Pref.getShuriken();
		PREFERENCES.putInteger("shuriken", old_value + amount);
		PREFERENCES.flush();
		// Keeps the in-game dart count in step with the stored one.
		Settings.number_darts = Pref.getShuriken();

	}

	public static void saveShuriken() {

		// Reverse direction of setShuriken: writes the live dart count, then reads it back into
		// Settings.
		PREFERENCES.putInteger("shuriken", Settings.number_darts);
		PREFERENCES.flush();
		Settings.number_darts = Pref.getShuriken();

	}

	public static int getShuriken() {
		// The default of 50 means load()'s setShuriken(0) seeds a new player with 50 darts.
		return PREFERENCES.getInteger("shuriken", 50);
	}

	public static void setShield(int amount) {
		int old_value = getShield();
		PREFERENCES.putInteger("shield", old_value + amount);
		PREFERENCES.flush();
	}

	public static int getShield() {
		return PREFERENCES.getInteger("shield");
	}

	public static void setUnlockMap2(int amount) {
		int old_value = getUnlockMap2();
		PREFERENCES.putInteger("unlockmap2", old_value + amount);
		PREFERENCES.flush();
	}

	public static int getUnlockMap2() {
		return PREFERENCES.getInteger("unlockmap2");
	}

	public static void setUnlockMap(int amount) {
		int old_value = getUnlockMap();
		PREFERENCES.putInteger("unlockmap", old_value + amount);
		PREFERENCES.flush();
	}

	public static int getUnlockMap() {
		return PREFERENCES.getInteger("unlockmap");
	}

	public static void addLife(int amount) {
		int old_value = getLife();
		PREFERENCES.putInteger("life", old_value + amount);
		PREFERENCES.flush();
		life = getLife();
	}

	public static int getLife() {
		return PREFERENCES.getInteger("life");
	}

	public static void setDay(int day) {
		PREFERENCES.putInteger("day", day);
		PREFERENCES.flush();

	}

	public static int getDay() {
		return PREFERENCES.getInteger("day");
	}

	public static void setYear(int year) {
		PREFERENCES.putInteger("year", year);
		PREFERENCES.flush();
	}

	public static int getYear() {
		return PREFERENCES.getInteger("year");
	}

	public static void setBtGift(int i, int val) {
		PREFERENCES.putInteger("btgift" + i, val);
		PREFERENCES.flush();
	}

	public static int getBtGift(int i) {
		// Unset buttons read as 1, the only state checkdayGift promotes to 2.
		return PREFERENCES.getInteger("btgift" + i, 1);
	}

}
