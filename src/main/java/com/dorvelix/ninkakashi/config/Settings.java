/*
 * Keeps the game's save data in one static libGDX Preferences store named after the package plus
 * ".dg". load seeds first-run unlocks, unlocks everything when version_test is set, copies stored
 * volumes and vibration into the shared ControlMusic and DConfig fields, and re-opens the daily
 * bonuses when the date moves forward. Each setter writes its key and flushes at once, and several
 * also update the matching shared field so it agrees with storage. Level, map and max-map keys are
 * chained: opening a level may open a map, and opening a map raises "maxmapopen".
 */
package com.dorvelix.ninkakashi.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.level.Level;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Settings {

	/**
	 * Built when the class first loads, so Gdx.app must already exist by the time anything touches
	 * Settings.
	 */
	public static Preferences pref = Gdx.app.getPreferences(Settings.class
			.getPackage().getName() + ".dg");

	public static boolean version_test=false;

	public static void load() {
		// A missing "map1" key marks a first run: it opens map 1 and level 1, locks maps 2 to 4,
		// and sets the current level to 1. Existing saves skip this.
		if(!pref.contains("map"+1)){
			pref.putBoolean("map" + 1, true);
			pref.putBoolean("map" + 2, false);
			pref.putBoolean("map" + 3, false);
			pref.putBoolean("map" + 4, false);
			pref.putBoolean("level"+1, true);
			pref.flush();
			setCurrentLevel(1);
		} 
	
		// The test flag opens all four maps and every level key from "level1" to
		// "level"+Level.lv.length, since the keys are one-based.
		if(Settings.version_test==true){
			pref.putBoolean("map" + 1, true);
			pref.putBoolean("map" + 2, true);
			pref.putBoolean("map" + 3, true);
			pref.putBoolean("map" + 4, true);
			for(int i=0;i<Level.lv.length;i++){
				pref.putBoolean("level"+(i+1), true);
			}
			pref.flush();
		}

		// Sound and music are always switched on here; only the volumes and vibration come from
		// storage, with defaults 1f, 1f and true.
		DConfig.musicEnable = true;
		DConfig.soundEnable = true;
		ControlMusic.volume_music = getVMusic();
		ControlMusic.volume_sound = getVSound();
		DConfig.vibrateEnable = getVibrate();
		// "DD" is the day of the year
		DateFormat sdf = new SimpleDateFormat("DD");
		Date d = new Date();
		int day = Integer.parseInt(sdf.format(d));
		sdf = new SimpleDateFormat("yyyy");
		int year = Integer.parseInt(sdf.format(d));
		// This refreshes on a later day-of-year in the same or a later year, or on any later year.
		// For example, stored day 40 and today 41 of the same year passes, and stored day 365 with
		// today day 3 of the next year passes through the year test. The defaults from getDay and
		// getYear let the first launch pass.
		if (day > getDay() && year >= getYear() || year > getYear()) {
			setDay(day);
			setYear(year);
			// This re-opens bonus flags 0 to 19, and each setOpenBonus call flushes on its own.
			int number_map_bonus = 20;
			for (int i = 0; i < number_map_bonus; i++)
				setOpenBonus(i, true);
		}
		// This caches the licence flag, which setLicense keeps current.
		version_pro = pref.getBoolean("version_pro", false);
	}

	public static boolean checkIntro(){
		return pref.getBoolean("checkintro", false);
	}

	public static void setIntro(){
		pref.putBoolean("checkintro", true);
		pref.flush();
	}

	public static boolean getLicense() {
		return pref.getBoolean("version_pro", false);
	}
	
	/**
	 * The cache is refreshed before the MainGame.handle calls, so the dialog shown next already
	 * sees the licensed state.
	 */
	public static void setLicense() {
		pref.putBoolean("version_pro", true);
		pref.flush();
		version_pro = pref.getBoolean("version_pro");
		MainGame.handle.showStartappBaner(false);
		MainGame.handle.showExitDialogLicense();
	}
	
	/**
	 * The value only grows; a value lower than or equal to the stored one, which defaults to 1, is
	 * ignored.
	 */
	public static void setMaxMapOpen(int i){
		if(i>getMaxMapOpen()){
			pref.putInteger("maxmapopen", i);
			pref.flush();
		}
	}
	
	public static int getMaxMapOpen(){
		return pref.getInteger("maxmapopen", 1);
	}
	
	public static boolean getOpenBonus(int nb) {
		return pref.getBoolean("openbonus" + nb, false);
	}

	public static void setOpenBonus(int nb, boolean value) {
		pref.putBoolean("openbonus" + nb, value);
		pref.flush();
	}

	public static void setDay(int d) {
		pref.putInteger("day", d);
		pref.flush();
	}

	public static void setYear(int y) {
		pref.putInteger("year", y);
		pref.flush();
	}

	public static int getDay() {
		return pref.getInteger("day", 0);
	}

	public static int getYear() {
		return pref.getInteger("year", 1999);
	}

	public static void setMusic(float t) {
		pref.putFloat("music", t);
		pref.flush();
		ControlMusic.volume_music = t;
	}

	public static void setSound(float t) {
		pref.putFloat("sound", t);
		pref.flush();
		ControlMusic.volume_sound = t;
	}

	public static float getVMusic() {
		return pref.getFloat("music", 1f);
	}

	public static float getVSound() {
		return pref.getFloat("sound", 1f);
	}

	public static void setVibrate(boolean v) {
		pref.putBoolean("vibrate", v);
		pref.flush();
		// This re-reads storage instead of using v, so DConfig always mirrors the saved value.
		DConfig.vibrateEnable = getVibrate();
	}

	public static boolean getVibrate() {
		return pref.getBoolean("vibrate", true);
	}

	public static long getGold() {
		// With no default given, a missing "gold" key reads as 0.
		return pref.getLong("gold");
	}

	/**
	 * This reads, adds and writes back, so a negative coin subtracts.
	 */
	public static void addGold(long coin) {
		pref.putLong("gold", getGold() + coin);
		pref.flush();
	}

	public static boolean getMapOpen(int i) {
		return pref.getBoolean("map" + i, false);
	}
	
	public static boolean getLevelOpen(int i){
		return pref.getBoolean("level"+i, false);
	}

	/**
	 * Level and map writes are flushed together below; setMapOpen also flushes and raises
	 * "maxmapopen". Levels 1 to 25 never open a map here.
	 */
	public static void setLevelOpen(int i) {
		pref.putBoolean("level"+i, true);
		// A map of 25 levels opens with its first level: level 26 opens map 2, 51 map 3, 76 map 4.
		if(i>25 && i<=100)
		setMapOpen((i - 1) / 25 + 1);
		pref.flush();
		// The current level only moves forward, so replaying an earlier level leaves it unchanged.
		if(getCurrentLevel()<i)setCurrentLevel(i);
	}
	
	public static void setCurrentLevel(int level) {
		pref.putInteger("currentLevel", level);
		pref.flush();
	}

	public static int getCurrentLevel() {
		return pref.getInteger("currentLevel",1);
	}

	public static void setMapOpen(int i) {
		pref.putBoolean("map" + i, true);
		pref.flush();
		setMaxMapOpen(i);
	}

	public static int number_darts;

	public static void saveLife(int life) {
		pref.putInteger("life", life);
		pref.flush();
	}

	/**
	 * A score equal to the stored best, which defaults to 0, is rewritten; a lower one is dropped.
	 */
	public static void saveHightScore(int s) {
		if (getHightScore() <= s) {
			pref.putInteger("hscore", s);
			pref.flush();
		}
	}

	public static int getHightScore() {
		return pref.getInteger("hscore", 0);
	}

	/**
	 * This is a cached copy of "version_pro", filled by load and setLicense.
	 */
	public static boolean version_pro;

}
