/*
 * Holds shared static mission state for the game: flags and counters, plus the text for thirty
 * missions stored in m0 to m29. Progress counts are read from Pref and joined into the text when
 * the class loads. updateContentMis must run again before controlTextMission, which picks a text
 * by id, will show newer counts.
 */
package com.dorvelix.ninkakashi.obj;

import com.dorvelix.ninkakashi.config.Pref;

public class ListMission {
	/**
	 * Holds the last text picked by controlTextMission, and is null until a valid id has been
	 * passed.
	 */
	public static String contentMission;
	public static int countBonusMap = 0;
	public static int countDieInLevel = 0;
	/**
	 * These three counters have no initializer, so they start at zero like any static int.
	 */
	public static int countEnemy0;
	public static int countEnemy1;
	public static int countEnemy2;
	
	// mission
	public static boolean countCombo3 = false;
	public static boolean countCombo4 = false;
	public static boolean countCombo5 = false;
	public static boolean isStoryMode = false;
	public static boolean isChallengeMode = false;
	public static boolean isSubmitScore = false;
	public static boolean isPlayEveryDay = false;
	/**
	 * The two kill-by-weapon flags start true, unlike the other flags, which start false.
	 */
	public static boolean isKillByShuriken = true;
	public static boolean isKill = false;
	public static boolean isKillBySword = true;
	
	
	public static String m0 = "Kill 3 any enemies";
	public static String m1 = "Kill 5 any enemies";
	public static String m2 = "Kill 10 any enemies";
	public static String m3 = "Achieve combo x 3";
	public static String m4 = "Achieve combo x 5";
	public static String m5 = "Achieve combo x 7";
	/**
	 * The index given to each Pref getter picks the tier, so swordman tiers 0 to 3 go with targets
	 * 50, 100, 200 and 500. If getSwordmans(0) returns 12, m6 reads "Kill 50 Swordmans -12 / 50 ".
	 */
	public static String m6 = "Kill 50 Swordmans -" + Pref.getSwordmans(0) + " / 50 ";
	public static String m7 = "Kill 100 Swordmans -" + Pref.getSwordmans(1) + " / 100";
	public static String m8 = "Kill 200 Swordmans -" + Pref.getSwordmans(2) + " / 200";
	public static String m9 = "Kill 500 Swordmans -" + Pref.getSwordmans(3) + " /500";
	public static String m10 = "Kill 20 arrows - " + Pref.getArrows(0)+ " / 20";
	public static String m11 ="Kill 50 arrows - " + Pref.getArrows(1)+ " / 50";
	public static String m12 = "Kill 100 arrows - " + Pref.getArrows(2) + " / 100";
	public static String m13 = "Kill 200 arrows - " + Pref.getArrows(3) + " / 200";
	public static String m14 = "Rescue 3 refugees - " + Pref.getRefugees(0) + " / 3";
	public static String m15 = "Rescue 15 refugees - " + Pref.getRefugees(1) + " / 15"; 
	public static String m16 = "Rescue 30 refugees - " + Pref.getRefugees(2) + " / 30"; 
	public static String m17 = "Play story mode in the first time";
	public static String m18 = "Play challenge mode in the first time";
	public static String m19 = "Submit score in the first time";
	public static String m20 = "Play game one time on everyday ";
	public static String m21 = "Break 5 crates - " + Pref.getCrate(0)+ " / 5";
	public static String m22 = "Break 10 crates - " +  Pref.getCrate(1)+ " / 10";
	public static String m23 = "Break 20 crates - " +  Pref.getCrate(2)+ " / 20"; 
	public static String m24 = "Break 50 crates - " +  Pref.getCrate(3)+ " / 50";
	public static String m25 = "Die 3 times in level";
	public static String m26 = "Kill all enemies only by shuriken";
	public static String m27 = "Unlock 3 bonus map" ;
	public static String m28 = "Don’t kill any enemies" ;
	public static String m29 = "Kill all enemies only by sword";
	
	/**
	 * Rebuilds only the texts that carry a count (m6–m16 and m21–m24) from the current Pref
	 * values. Texts without a count keep their load-time value.
	 */
	public static void updateContentMis(){
		m6 = "Kill 50 Swordmans -" + Pref.getSwordmans(0) + " / 50 ";
		m7 = "Kill 100 Swordmans -" + Pref.getSwordmans(1) + " / 100";
		m8 = "Kill 200 Swordmans -" + Pref.getSwordmans(2) + " / 200";
		m9 = "Kill 500 Swordmans -" + Pref.getSwordmans(3) + " /500";
		// After this runs, m10 to m13 begin with "Destroy" rather than the "Kill" they had at load
		// time.
		m10 = "Destroy 20 arrows - " + Pref.getArrows(0)+ " / 20";
		m11 ="Destroy 50 arrows - " + Pref.getArrows(1)+ " / 50";
		m12 = "Destroy 100 arrows - " + Pref.getArrows(2) + " / 100";
		m13 = "Destroy 200 arrows - " + Pref.getArrows(3) + " / 200";
		m14 = "Rescue 3 refugees - " + Pref.getRefugees(0) + " / 3";
		m15 = "Rescue 15 refugees - " + Pref.getRefugees(1) + " / 15"; 
		m16 = "Rescue 30 refugees - " + Pref.getRefugees(2) + " / 30"; 
		m21 = "Break 5 crates - " + Pref.getCrate(0)+ " / 5";
		m22 = "Break 10 crates - " +  Pref.getCrate(1)+ " / 10";
		m23 = "Break 20 crates - " +  Pref.getCrate(2)+ " / 20"; 
		m24 = "Break 50 crates - " +  Pref.getCrate(3)+ " / 50";
	}
	
	
	/**
	 * Stores the chosen text in contentMission and returns it. For example, id 14 returns m14 as
	 * last built, such as "Rescue 3 refugees - 2 / 3".
	 */
	public static String controlTextMission(int id){
		switch (id) {
			case 0: contentMission = m0; break;
			case 1: contentMission = m1; break;
			case 2: contentMission = m2; break;
			case 3: contentMission = m3; break;
			case 4: contentMission = m4; break;
			case 5: contentMission = m5; break;
			case 6: contentMission = m6; break;
			case 7: contentMission = m7; break;
			case 8: contentMission = m8; break;
			case 9: contentMission = m9; break;
			case 10: contentMission = m10; break;
			case 11: contentMission = m11; break;
			case 12: contentMission = m12; break;
			case 13: contentMission = m13; break;
			case 14: contentMission = m14; break;
			case 15: contentMission = m15; break;
			case 16: contentMission = m16; break;
			case 17: contentMission = m17; break;
			case 18: contentMission = m18; break;
			case 19: contentMission = m19; break;
			case 20: contentMission = m20; break;
			case 21: contentMission = m21; break;
			case 22: contentMission = m22; break;
			case 23: contentMission = m23; break;
			case 24: contentMission = m24; break;
			case 25: contentMission = m25; break;
			case 26: contentMission = m26; break;
			case 27: contentMission = m27; break;
			case 28: contentMission = m28; break;
			case 29: contentMission = m29; break;
		// For an id outside 0 to 29, contentMission is left as it was, so the call returns the
		// previous pick, or null if there was none.
		default:
			break;
		}
		return contentMission;
	}
	
}
