/*
 * Sets up the game's global settings and saved data, builds each screen once, then switches among
 * them on request. init turns on music and vibration, fixes the 720 by 1280 layout, loads Settings
 * and Pref, and makes a new LoadingScreen current while the other screens wait in fields. The show
 * methods only pass one of those stored instances to setScreen, so a screen keeps its state
 * between visits. The constructor stores its IHandle in a static field that other code reads
 * without a game reference.
 */
package com.dorvelix.ninkakashi;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.rennerix.libgdx.DGame;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.actor.DailyGift;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.IHandle;
import com.dorvelix.ninkakashi.config.Pref;
import com.dorvelix.ninkakashi.config.Settings;
import com.dorvelix.ninkakashi.screen.BonusScreen;
import com.dorvelix.ninkakashi.screen.GameScreen;
import com.dorvelix.ninkakashi.screen.HelpScreen;
import com.dorvelix.ninkakashi.screen.IntroScreen;
import com.dorvelix.ninkakashi.screen.LoadingGameScreen;
import com.dorvelix.ninkakashi.screen.LoadingScreen;
import com.dorvelix.ninkakashi.screen.MenuScreen;
import com.dorvelix.ninkakashi.screen.WorldmapScreen;

public class MainGame extends DGame{

	/**
	 * Static, so each new MainGame replaces it for every reader.
	 */
	public static IHandle handle;
	
	Screen menu;
	Screen bonus;
	Screen help;
	Screen intro;
	Screen gamelogic;
	Screen worldmap;
	Screen loadgame;
	public MainGame(IHandle mhandle) {
		handle = mhandle;
	}
	@Override
	public void init() {
		//catch the back key
		Gdx.input.setCatchBackKey(true);
		
		DConfig.musicEnable = true;
		DConfig.vibrateEnable = true;
		DConfig.setSize(720, 1280);
		
		// Both load before any screen below is constructed, so their values are already in place
		// then.
		Settings.load();
		Pref.load();
		
		gamelogic = new GameScreen(this); 
		menu = new MenuScreen(this);
		worldmap = new WorldmapScreen(this);
		setScreen(new LoadingScreen(this));
		bonus = new BonusScreen(this);
		loadgame = new LoadingGameScreen(this);
		help = new HelpScreen(this);
		intro = new IntroScreen(this);
		//show gift
		DailyGift.isShow = true;
	}
	
	@Override
	public void dispose() {
		super.dispose();
		Assets.dispose();
	}
	
	public void showIntro() {
		setScreen(intro);
	}
	

	/**
	 * The one-argument form leaves LoadingGameScreen.isHelpScreen at its last value. Both flags
	 * are static and are set before setScreen, so they are in place when the loading screen
	 * becomes current.
	 */
	public void showLoadingGame(boolean bonus) {
		LoadingGameScreen.isBonusScreen = bonus;
		setScreen(loadgame);
	}
	
	public void showLoadingGame(boolean bonus, boolean isHelpscreen) {
		LoadingGameScreen.isBonusScreen = bonus;
		LoadingGameScreen.isHelpScreen = isHelpscreen;
		setScreen(loadgame);
	}
	
	public void showGame() {
		setScreen(gamelogic);
	}
	
	public void showHelp() {
		setScreen(help);
	}
	
	public void showMenu() {
		setScreen(menu);
	}
	
	public void showWorld() {
		setScreen(worldmap);
	}
	
	public void showBonus() {
		setScreen(bonus);
	}
}
