/*
 * Each test runs after a Robolectric MainActivity has been set up and the preferences loaded. It
 * then changes static game state through Settings, Pref, ListMission or ControlMusic and checks
 * the stored result.
 */
package com.dorvelix.ninkakashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.dorvelix.ninkakashi.actor.Mission;
import com.dorvelix.ninkakashi.config.Pref;
import com.dorvelix.ninkakashi.config.Settings;
import com.dorvelix.ninkakashi.obj.ListMission;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;

import free.dorvelix.ninjacoppy.MainActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on, with the game's preferences as MainActivity opens them. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	@Before
	public void start() {
		// Lets libGDX classes load in the plain JVM without their native libraries.
		GdxNativesLoader.disableNativesLoading = true;
		Robolectric.buildActivity(MainActivity.class).setup();
		Pref.load();
	}

	@Test
	public void aMapOpensWithItsFirstLevel() {
		Settings.load();
		// Opening level 25 leaves map 2 shut; opening level 26 opens it and makes 26 the current
		// level.
		Settings.setLevelOpen(25);
		assertFalse(Settings.getMapOpen(2));
		Settings.setLevelOpen(26);
		assertTrue(Settings.getMapOpen(2) && Settings.getLevelOpen(26));
		assertEquals(26, Settings.getCurrentLevel());
	}

	@Test
	public void giftsOpenDayByDayFromTheFirstLaunchAndAgainInALaterYear() {
		// Removing these keys and flushing makes the next Pref.load see a first launch.
		for (String key : new String[] { "day", "year", "btgift0", "btgift1" })
			Pref.PREFERENCES.remove(key);
		Pref.PREFERENCES.flush();
		Pref.load();
		assertEquals(2, Pref.getBtGift(0));
		assertEquals(1, Pref.getBtGift(1));
		// Last launched late in an earlier year, on a day of the year later than today's.
		Pref.setDay(366);
		Pref.setYear(2000);
		Pref.load();
		assertEquals(2, Pref.getBtGift(1));
	}

	@Test
	public void aLoopingSoundStartsOnceAsALoopAtTheSoundVolume() {
		List<String> calls = new ArrayList<String>();
		// Records each call as its method name plus its first argument and returns 0 as the sound
		// id, so the list shows exactly which Sound methods ran.
		Sound sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class[] { Sound.class },
				(p, m, a) -> { calls.add(m.getName() + (a == null ? "" : a[0])); return 0L; });
		DConfig.soundEnable = true;
		ControlMusic.volume_sound = 0.25f;
		ControlMusic.playSound(sound, true);
		assertEquals("[loop0.25]", calls.toString());
	}

	@Test
	public void missionTwentySevenPaysOnTheThirdBonusMap() {
		// The reward is checked as a difference from the starting coins; the second call at three
		// bonus maps must not pay again.
		int coin = Pref.getCoin();
		ListMission.countBonusMap = 2;
		Mission.updateStateMission();
		assertEquals(1, Pref.getMisSuccess(27));
		ListMission.countBonusMap = 3;
		Mission.updateStateMission();
		Mission.updateStateMission();
		assertEquals(2, Pref.getMisSuccess(27));
		assertEquals(coin + 20000, Pref.getCoin());
	}

	@Test
	public void missionTwentyEightPaysOnlyWithoutKills() {
		// A kill leaves mission 28 at state 1; the run without kills moves it to 2.
		ListMission.isKill = true;
		Mission.updateMsGameOver();
		assertEquals(1, Pref.getMisSuccess(28));
		ListMission.isKill = false;
		Mission.updateMsGameOver();
		assertEquals(2, Pref.getMisSuccess(28));
	}
}
