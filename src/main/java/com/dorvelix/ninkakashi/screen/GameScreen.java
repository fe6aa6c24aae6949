/*
 * Runs one play session of a vertically scrolling runner, in which ground rows, enemies, archers,
 * obstacles and pickups move down the screen toward a ninja who jumps, slashes or throws darts.
 * create() builds the backgrounds, particle pools, object lists, dialogs and the first ground
 * rows. After that, update() dispatches on GState every frame and draw() renders the backgrounds,
 * the world objects and the stage. When a ground row leaves the bottom of the screen, updateGround
 * returns it to the pool and addGround stacks a new row on top, spawning that row's objects from
 * Level.lv. The per-type update methods test each list against the ninja and the darts to award
 * coins, combo credit and mission counters, or to kill the ninja, which moves the state through
 * REQUEST_RELIVE to RELIVE or GAMEOVER.
 */
package com.dorvelix.ninkakashi.screen;

import FingerSwipe.MyPoint;
import FingerSwipe.SwipeHandler;
import FingerSwipe.SwipeTriStrip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.rennerix.libgdx.BaseScreen;
import com.rennerix.libgdx.DGame;
import com.rennerix.libgdx.DObject;
import com.rennerix.libgdx.g2d.DParticle;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.actor.Coin;
import com.dorvelix.ninkakashi.actor.ComboGui;
import com.dorvelix.ninkakashi.actor.ComboX;
import com.dorvelix.ninkakashi.actor.DartIcon;
import com.dorvelix.ninkakashi.actor.GameOverEndlessDialog;
import com.dorvelix.ninkakashi.actor.GameoverDialog;
import com.dorvelix.ninkakashi.actor.GamewinDialog;
import com.dorvelix.ninkakashi.actor.HightScoreMark;
import com.dorvelix.ninkakashi.actor.LandMark;
import com.dorvelix.ninkakashi.actor.Mission;
import com.dorvelix.ninkakashi.actor.PauseDialog;
import com.dorvelix.ninkakashi.actor.ReadyImg;
import com.dorvelix.ninkakashi.actor.SavemeDialog;
import com.dorvelix.ninkakashi.actor.Shop;
import com.dorvelix.ninkakashi.actor.TimeRelive;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Combo;
import com.dorvelix.ninkakashi.config.Pref;
import com.dorvelix.ninkakashi.config.SPath;
import com.dorvelix.ninkakashi.config.Score;
import com.dorvelix.ninkakashi.config.Settings;
import com.dorvelix.ninkakashi.level.Level;
import com.dorvelix.ninkakashi.obj.Archery;
import com.dorvelix.ninkakashi.obj.EBullet;
import com.dorvelix.ninkakashi.obj.EBullet.BType;
import com.dorvelix.ninkakashi.obj.Enemy;
import com.dorvelix.ninkakashi.obj.Enemy.EnemyState;
import com.dorvelix.ninkakashi.obj.Enemy.EnemyType;
import com.dorvelix.ninkakashi.obj.Garnish;
import com.dorvelix.ninkakashi.obj.Ground;
import com.dorvelix.ninkakashi.obj.Items;
import com.dorvelix.ninkakashi.obj.ListMission;
import com.dorvelix.ninkakashi.obj.Ninja;
import com.dorvelix.ninkakashi.obj.Ninja.NState;
import com.dorvelix.ninkakashi.obj.NinjaDarts;
import com.dorvelix.ninkakashi.obj.Obstructions;
import com.dorvelix.ninkakashi.obj.Refugees;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public class GameScreen extends BaseScreen {
	/**
	 * Index into Level.lv for the map being played. It is static, so it carries over to the next
	 * GameScreen; addGround wraps it when it runs past the last map and increments it on victory.
	 */
	public static int level = 0;
	/**
	 * Base scroll rate in world units per second. updateGameSpeed multiplies the summed rate by
	 * the frame time, and updateGameRunning divides by this value to get the scaled delta passed
	 * to every object.
	 */
	public static float GAME_SPEED = 600f;
	/**
	 * Extra scroll rate on top of GAME_SPEED. It is set from the speed trailer of a map row, or
	 * raised in steps in endless mode, and it keeps its value until one of those changes it again.
	 */
	float ADD_SPEED = 0;
	/**
	 * Distance everything scrolls in the current frame, recomputed by updateGameSpeed. It is
	 * forced to 0 while waiting for a relive, and reset in create because the field is static.
	 */
	public static float speed = 0;
	/**
	 * One pool per particle effect. addParticle wraps a pool in a new DParticle, and each pool is
	 * built with an initial capacity of 1 and a maximum of 2 free effects.
	 */
	ParticleEffectPool poolParDarts, poolParDestroy, poolParForce, poolParArrow,
			poolParBox, poolParArrowDs, poolParRefugees,poolParEnemy,poolParNpcNemthung;
	/**
	 * Active one-shot particles. updateParticle disposes and removes each one once it reports
	 * finished.
	 */
	Array<DParticle> arrParticle;
	Texture tex;
	SwipeTriStrip tris;
	SwipeHandler swipe;
	Sprite house, bg1, bg2,bg3;
	Ninja ninja;
	BitmapFont fnt , fontLevel, fontp;
	DParticle parEffBgMap;
	Array<NinjaDarts> arrDarts;
	Array<Ground> arrGround;
	/**
	 * Shared pool of Ground rows obtained in addGround and freed in updateGround, so rows are
	 * reused rather than reallocated as the map scrolls.
	 */
	Pool<Ground> poolGround;
	/**
	 * Row index within the current map Level.lv[level]. It is incremented after each row is
	 * spawned, and set to 1 when endless mode switches maps.
	 */
	int idLevel;
	Array<Enemy> arrEnemy;
	Array<EBullet> arrBullet;
	Array<Obstructions> arrObs;
	Array<Garnish> arrGarnish;
	Array<Archery> arrArch;
	Array<Items> arrItems;
	Array<Refugees> arrRefugees;
	Shop shop;
	/**
	 * When set, updateGameSpeed counts frame time in time_slowly and clears the flag after more
	 * than 5 seconds, hiding the landmark banner at the same moment.
	 */
	boolean slowly;
	/**
	 * Seconds spent in REQUEST_RELIVE while the shop is off screen; once it passes 4, the session
	 * ends in GAMEOVER.
	 */
	float time_slowly, time_request;

	ShapeRenderer shapes;
	/**
	 * Endless mode adds 100 to the scroll rate, speeds up over time, picks maps by score, plays
	 * its own music and shows its own game-over dialog.
	 */
	public static boolean modeEndless = false;

	/**
	 * Screen states: START waits for the ready image, RUNNING plays, REQUEST_RELIVE waits on the
	 * save-me dialog, RELIVE clears the field before play resumes, and GAMEOVER and GAMEVICTORY
	 * end the session.
	 */
	public static enum GState {
		START, RUNNING, PAUSE, REQUEST_RELIVE, GAMEOVER, RELIVE,GAMEVICTORY
	}
	GState state;
	/**
	 * Ensures timeRelive.show() runs only once per RELIVE phase; it is cleared when the ninja is
	 * back to running.
	 */
	boolean relive;

	SavemeDialog saveme;
	TimeRelive timeRelive;
	PauseDialog dlpause;
	GameoverDialog dlgameover;
	GameOverEndlessDialog dlgameoverEndless;
	GamewinDialog dlgamewin;
	DartIcon dartIcon;
	ComboGui gui;
	ReadyImg ready;
	ComboX comboX;
	Group grComp;
	Image imgComplete, imgComplete2,imgCong, imgGold;
	Label lbCoin;
	Label.LabelStyle lbStyle;
	LandMark landMark;

	HightScoreMark scoreMark;
	/**
	 * Local clock hour (0 to 23), read once in create to choose the morning, afternoon or night
	 * track.
	 */
	int hour;

	/**
	 * The Ground pool is taken from Pools.get so the same pool instance is shared by class, and
	 * DConfig.hasShapeRender is switched on.
	 */
	public GameScreen(DGame game) {
		super(game);
		poolGround = Pools.get(Ground.class);
		DConfig.hasShapeRender = true;
	}

	@Override
	public void dispose() {
		// Stops the two looping sounds, releases what this screen created (the font, triangle
		// strip, gradient texture and shape renderer), empties the lists and pools, resets Score
		// and has LoadingGameScreen dispose its assets. Dialog callbacks call this before
		// switching screens, so nothing here may be used afterward.
		super.dispose();
		ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/combo7.ogg"));
		ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/run.ogg"));
		fnt.dispose();
		tris.dispose();
		tex.dispose();
		shapes.dispose();
		arrGround.clear();
		arrDarts.clear();
		arrBullet.clear();
		arrParticle.clear();
		poolParDarts.clear();
		poolParDestroy.clear();
		arrEnemy.clear();
		arrObs.clear();
		arrGarnish.clear();
		arrArch.clear();
		poolGround.clear();
		Score.reset();
		LoadingGameScreen.disposeAsset();

	}

	@Override
	public boolean keyDown(int keycode) {
		// The Back key acts by state: a running game pauses, START hides the pause dialog and
		// ready image, PAUSE closes the shop, and during a relive request it closes the shop as
		// well.
		if (keycode == Keys.BACK) {
			if (state == GState.RUNNING) {
				state = GState.PAUSE;
				dlpause.show();
			} else if (state == GState.START) {
				dlpause.hide();
				ready.hide();
			} else if (state == GState.PAUSE) {
				shop.hide();
			} else if (state == GState.REQUEST_RELIVE
					&& state != GState.GAMEOVER) {
				shop.hide();
				// With no lives left, Back skips the 4 second countdown and goes straight to game
				// over, saving the coins. With lives left it only closes the shop, leaving the
				// save-me dialog up.
				if (Pref.getLife() < 1) {
					state = GState.GAMEOVER;
					saveme.hide();
					if(modeEndless){
						dlgameoverEndless.show();
					}else{
						dlgameover.show();
					}
					Pref.setCoin(Score.coin);
				}
			}
		}
		return super.keyDown(keycode);
	}

	@Override
	public void pause() {
		// Both pause() and resume() turn a running game into PAUSE with its dialog, so after
		// returning to the app play waits for the player to continue.
		if (state == GState.RUNNING) {
			state = GState.PAUSE;
			dlpause.show();
		}
		super.pause();
	}

	@Override
	public void resume() {
		if (state == GState.RUNNING) {
			state = GState.PAUSE;
			dlpause.show();
		}
		super.resume();
	}

	@Override
	protected void create() {
		// The order matters. ninja and the object lists must exist before initGround, because the
		// Enemy constructor takes ninja, and scoreMark must exist before it too, because addGround
		// can call scoreMark.show().
		MainGame.handle.showStartappBaner(true);
		// Per-level mission flags. The two "by" flags start true and are cleared by the update
		// methods when a kill is made another way, while isKill is set on any kill.
		ListMission.isKillByShuriken = true;
		ListMission.isKill = false;
		ListMission.countDieInLevel = 0;
		ListMission.isKillBySword = true;
		// Every other track is stopped before this level's track starts, so two tracks never play
		// over each other.
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/gameplay/afternoon.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/gameplay/morning.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/gameplay/night.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacmenu.ogg"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacchonmap.ogg"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacbonus.ogg"));
		ControlMusic.playSound(Assets.arrSound.get("sfx/sound/ready0.ogg"), false);
		tris = new SwipeTriStrip();
		swipe = new SwipeHandler(10);
		tex = new Texture("data/gradient.png");
		tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		house = new Sprite(Assets.atlas.findRegion("nha"));
		inputProcess.addProcessor(swipe);
		shapes = new ShapeRenderer();
		state = GState.START;

		// The "HH" pattern yields the hour from 00 to 23, which parseInt turns into 0 to 23.
		SimpleDateFormat timeformat = new SimpleDateFormat("HH");
		Date date = new Date();
		hour = Integer.parseInt(timeformat.format(date));
		
		// Maps from 30 up in normal mode pick morning or afternoon at random, and endless mode
		// uses its own track. Otherwise the hour decides: 6 to 12 plays morning, 13 to 18 plays
		// afternoon, and any other hour, such as 19 or 5, plays night.
		if(level>=30 && !modeEndless){
			ControlMusic.playMusic(Assets.arrMusic.get(MathUtils.randomBoolean() ? "sfx/music/gameplay/morning.mp3" : "sfx/music/gameplay/afternoon.mp3") , true);
		}else if(modeEndless){
			ControlMusic.playMusic(Assets.arrMusic.get("sfx/music/nhacmodeendless.ogg") , true);
		}else{
			if (hour >= 6 && hour <= 12) {
				ControlMusic.playMusic(Assets.arrMusic.get("sfx/music/gameplay/morning.mp3"),
						true);
			} else if (hour >= 13 && hour <= 18) {
				ControlMusic.playMusic(Assets.arrMusic.get("sfx/music/gameplay/afternoon.mp3"),
						true);
			} else {
				ControlMusic.playMusic(
						Assets.arrMusic.get("sfx/music/gameplay/night.mp3"), true);
			}
		}

		// The background particle reuses the effect loaded by LoadingGameScreen, through a small
		// pool of its own.
		ParticleEffectPool poolStar = new ParticleEffectPool(
				LoadingGameScreen.effect, 1, 2);

		bg1 = new Sprite(LoadingGameScreen.bg1);
		bg2 = new Sprite(LoadingGameScreen.bg2);
		if(LoadingGameScreen.bg3!=null){
			bg3 = new Sprite(LoadingGameScreen.bg3);
		}else{
			bg3 = null;
		}
		parEffBgMap = new DParticle(poolStar);
		parEffBgMap.setPosition(0, 0);
		bg1.setPosition(0, 0);
		// The backgrounds are stacked upward, each starting 2 units below the top of the one
		// beneath it so adjacent pieces overlap. bg3 is optional and stays null when the loader
		// supplied none.
		bg2.setPosition(0, bg1.getY() + bg1.getHeight() - 2);
		if(bg3!=null){
			bg3.setPosition(0, bg2.getY() + bg2.getHeight() - 2);
		}
		fontp = Assets.get(SPath.FONT_1);
		fontLevel = Assets.get(SPath.FONT_LANDMARK);
		ninja = new Ninja();
		arrBullet = new Array<EBullet>();
		arrParticle = new Array<DParticle>();
		arrDarts = new Array<NinjaDarts>();
		arrItems = new Array<Items>();
		arrRefugees = new Array<Refugees>();
		arrEnemy = new Array<Enemy>();
		arrObs = new Array<Obstructions>();
		arrGarnish = new Array<Garnish>();
		arrArch = new Array<Archery>();

		// Each of the following pools is built the same way from an effect obtained through
		// Assets, with an initial capacity of 1 and at most 2 free instances.
		ParticleEffect effectDarts = Assets.get(SPath.PAR_DARTS);
		poolParDarts = new ParticleEffectPool(effectDarts, 1, 2);

		ParticleEffect effectHouse = Assets.get(SPath.PAR_HOUSE);
		poolParDestroy = new ParticleEffectPool(effectHouse, 1, 2);

		ParticleEffect effectForce = Assets.get(SPath.PAR_FORCE);
		poolParForce = new ParticleEffectPool(effectForce, 1, 2);

		ParticleEffect effectArrow = Assets.get(SPath.PAR_ARROW);
		poolParArrow = new ParticleEffectPool(effectArrow, 1, 2);

		ParticleEffect effectBox = Assets.get(SPath.PAR_BOX);
		poolParBox = new ParticleEffectPool(effectBox, 1, 2);

		ParticleEffect effectArrowDs = Assets.get(SPath.PAR_ARROW_DESTROY);
		poolParArrowDs = new ParticleEffectPool(effectArrowDs, 1, 2);

		ParticleEffect effectRefugees = Assets.get(SPath.PAR_REFUGEES);
		poolParRefugees = new ParticleEffectPool(effectRefugees, 1, 2);
		
		ParticleEffect effectNpc = Assets.get(SPath.PAR_NPC);
		poolParEnemy = new ParticleEffectPool(effectNpc, 1, 2);
		
		ParticleEffect effectNpcNemthung = Assets.get(SPath.PAR_NPC_NEMTHUNG);
		poolParNpcNemthung = new ParticleEffectPool(effectNpcNemthung, 1, 2);

		createGui();
		// speed is static and ADD_SPEED persists, so both are cleared here; otherwise a new
		// session would start at the last session's pace.
		time_request = 0;
		ADD_SPEED = 0;
		speed = 0;
		slowly = false;
		
		// When the high-score mark appears it switches on the slow-down period, which
		// updateGameSpeed ends after 5 seconds.
		scoreMark = new HightScoreMark() {
			@Override
			public void showing() {
				slowly = true;
			}
		};
		stage.addActor(scoreMark);
		initGround();
		
			
		// Mission-complete banner with a coin label and a gold icon, parked off screen at x =
		// -600. msIdComplete fills in the label and slides the group to the centre and back.
		grComp = new Group();
		imgComplete = new Image(Assets.atlasMiss.findRegion("complete"));
		grComp.setBounds(-600, DConfig.SCREEN_HEIGHT - 300, imgComplete.getWidth(),
				imgComplete.getHeight());
		imgComplete.setPosition(0, 0);
		grComp.addActor(imgComplete);
		
		imgCong = new Image(Assets.atlasMiss.findRegion("cong"));
		imgCong.setPosition(grComp.getWidth() / 2 - 50, -50);
		grComp.addActor(imgCong);
		fnt = new BitmapFont(Gdx.files.internal("mission/font.fnt"), false);
		lbStyle = new Label.LabelStyle(fnt, fnt.getColor());
		lbCoin = new Label("", lbStyle);
		lbCoin.setPosition(imgCong.getX() + 50, imgComplete.getY() - 20);
		grComp.addActor(lbCoin);

		imgGold = new Image(Assets.atlasMiss.findRegion("gold"));
		imgGold.setPosition(0, 0);
		grComp.addActor(imgGold);
	
		stage.addActor(grComp);

		// Second banner without a coin label, used by msIdComplete2 for missions 16, 24 and 25.
		imgComplete2 = new Image(Assets.atlasMiss.findRegion("complete"));
		imgComplete2.setPosition(-600, DConfig.SCREEN_HEIGHT - 300);
		stage.addActor(imgComplete2);
	}

	/**
	 * Runs every RUNNING frame. Missions 16, 24 and 25 use the plain banner, mission 20 is not
	 * checked here, and all other ids use the banner with the coin label.
	 */
	private void showActionsComplete() {
		msIdComplete2(16);
		msIdComplete2(24);
		msIdComplete2(25);
		for (int i = 0; i < Mission.SIZE; i++) {
			if (i != 16 && i != 20 && i != 24 && i!=25) {
				msIdComplete(i);
			}
		}
	}

	private void msIdComplete2(int id) {
		// Status 2 triggers the banner, and the mission is then set to 3 so it fires once. The
		// status changes even when the banner is already animating, in which case this mission
		// gets no slide of its own.
		if (Pref.getMisSuccess(id) == 2) {
			if (imgComplete2.getActions().size < 1) {
				// Slides to x = SCREEN_WIDTH/2 - regionWidth/2 over 0.5 s with a fade curve, holds
				// for 0.7 s, then returns to -600 over 0.5 s, about 1.7 s in all.
				imgComplete2
						.addAction(Actions.sequence(
								Actions.moveTo(
										DConfig.SCREEN_WIDTH
												/ 2
												- Assets.atlasMiss
												.findRegion(
												"complete")
												.getRegionWidth()
												/ 2, grComp.getY(),
										0.5f, Interpolation.fade),
								Actions.delay(0.7f),
								Actions.moveTo(-600, imgComplete2.getY(), 0.5f)));
			}
			Pref.setMisSuccess(id, 3);
		}
	}

	private void msIdComplete(int id) {
		// Uses the same once-only rule as msIdComplete2: the banner runs only while the group has
		// no pending action, and the status moves from 2 to 3 regardless.
		if (Pref.getMisSuccess(id) == 2) {
			if (grComp.getActions().size < 1) {
				// Sets the label per mission and moves the gold icon right to clear the wider
				// text: 3 digits at x 400, 4 digits at 450, 5 digits at 490 and 6 digits at 530.
				// For example, "1000" goes to 450 and "100000" to 530.
				switch (id) {
				case 0:
					lbCoin.setText("200");
					imgGold.setPosition(400, lbCoin.getY() - 40);
					break;
				case 1:
					lbCoin.setText("300");
					imgGold.setPosition(400, lbCoin.getY() - 40);
					break;
				case 2:
					lbCoin.setText("500");
					imgGold.setPosition(400, lbCoin.getY() - 40);
					break;
				case 3:
					lbCoin.setText("1000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 4:
					lbCoin.setText("1500");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 5:
					lbCoin.setText("2000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 6:
					lbCoin.setText("3000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 7:
					lbCoin.setText("5000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 8:
					lbCoin.setText("9000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 9:
					lbCoin.setText("100000");
					imgGold.setPosition(530, lbCoin.getY() - 40);
					break;
				case 10:
					lbCoin.setText("3000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 11:
					lbCoin.setText("5000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 12:
					lbCoin.setText("8000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 13:
					lbCoin.setText("7000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 14:
					lbCoin.setText("500");
					imgGold.setPosition(400, lbCoin.getY() - 40);
					break;
				case 15:
					lbCoin.setText("3000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 17:
					lbCoin.setText("1000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 18:
					lbCoin.setText("2000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 19:
					lbCoin.setText("5000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 21:
					lbCoin.setText("1000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 22:
					lbCoin.setText("2000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 23:
					lbCoin.setText("4000");
					imgGold.setPosition(450, lbCoin.getY() - 40);
					break;
				case 26:
					lbCoin.setText("40000");
					imgGold.setPosition(490, lbCoin.getY() - 40);
					break;
				case 27:
					lbCoin.setText("20000");
					imgGold.setPosition(490, lbCoin.getY() - 40);
					break;
				case 28:
					lbCoin.setText("10000");
					imgGold.setPosition(490, lbCoin.getY() - 40);
					break;
				case 29:
					lbCoin.setText("10000");
					imgGold.setPosition(490, lbCoin.getY() - 40);
					break;
				}

				// Same motion as the plain banner: in over 0.5 s to the horizontal centre, a 0.7 s
				// hold, then back to x = -600.
				grComp.addAction(Actions.sequence(Actions.moveTo(
						DConfig.SCREEN_WIDTH
								/ 2
								- Assets.atlasMiss
										.findRegion("complete")
										.getRegionWidth() / 2, grComp.getY(),
						0.5f, Interpolation.fade), Actions.delay(0.7f),
						Actions.moveTo(-600, grComp.getY(), 0.5f)));
			}
			Pref.setMisSuccess(id, 3);
		}
	}

	/**
	 * Plays the coin sound and shows one Coin at once, then chains further coins on that first
	 * coin's actions, 0.06 s apart. Counts: CHAYNGANG gives 2, GIAOSY 4, QUATBAY or BIENHINH 5;
	 * archers of type 6 or 8 give 3 and other archers 5; Items give a random 1 to 3. Anything
	 * else, including EBullet and Obstructions, gives a single coin. For example, 4 coins appear
	 * at 0, 0.06, 0.12 and 0.18 s.
	 */
	private void addCoin(final DObject obj) {
		
		ControlMusic.playSound(Assets.arrSound.get("sfx/sound/tienxu.ogg"),false);
		
		int numberCoin = 0;
		final float x = obj.getX();
		final float y = obj.getY();
		final Coin coin = new Coin();
		stage.addActor(coin);
		coin.show(x, y);

		if (obj instanceof Enemy) {
			Enemy enemy = (Enemy) obj;
			if (enemy.getEnemyType() == EnemyType.ENEMY_CHAYNGANG) {
				numberCoin = 2;
			}
			if (enemy.getEnemyType() == EnemyType.ENEMY_GIAOSY) {
				numberCoin = 4;
			}
			if(enemy.getEnemyType() == EnemyType.ENEMY_QUATBAY || enemy.getEnemyType() == EnemyType.ENEMY_BIENHINH){
				numberCoin = 5;
			}
		}
		
		else if (obj instanceof Archery) {
			Archery archery = (Archery) obj;
			if(archery.getType()==6 || archery.getType()==8){
				numberCoin = 3;
			}else{
				numberCoin = 5;
			}
		}else if (obj instanceof Items) {
			numberCoin = MathUtils.random(1, 3);
		}

		// x and y are captured at hit time, so the delayed coins appear where the object was
		// struck even if it has since moved.
		final Action newAct2 = Actions.run(new Runnable() {
			public void run() {
				Coin coin = new Coin();
				stage.addActor(coin);
				coin.show(x, y);
			}
		});
		final Action newAct3 = Actions.run(new Runnable() {
			public void run() {
				Coin coin = new Coin();
				stage.addActor(coin);
				coin.show(x, y);
			}
		});
		final Action newAct4 = Actions.run(new Runnable() {
			public void run() {
				Coin coin = new Coin();
				stage.addActor(coin);
				coin.show(x, y);
			}
		});
		final Action newAct5 = Actions.run(new Runnable() {
			public void run() {
				Coin coin = new Coin();
				stage.addActor(coin);
				coin.show(x, y);
			}
		});

		// A count of 0 or 1 matches no branch below, so only the first coin appears.
		float timedelay = 0.06f;
		if (numberCoin == 2) {
			coin.addAction(Actions.sequence(Actions.delay(timedelay), newAct2));
		}else if (numberCoin == 3) {
			coin.addAction(Actions.sequence(Actions.delay(timedelay), newAct2, Actions.delay(timedelay), newAct3));
		} else if (numberCoin == 4) {
			coin.addAction(Actions.sequence(Actions.delay(timedelay), newAct2,
					Actions.delay(timedelay), newAct3, Actions
							.delay(timedelay), newAct4));
		} else if (numberCoin == 5) {
			coin.addAction(Actions.sequence(Actions.delay(timedelay), newAct2,
					Actions.delay(timedelay), newAct3, Actions
							.delay(timedelay), newAct4,Actions
							.delay(timedelay), newAct5));
		}

	}

	/**
	 * Builds the HUD and every dialog as anonymous subclasses whose callbacks change state or
	 * switch screens. Each one is added to the stage in turn, and a later actor draws over an
	 * earlier one.
	 */
	private void createGui() {
		// pause
		Image pause = new Image(Assets.atlas.findRegion("pause"));
		pause.setSize(60, 60);
		pause.setPosition(DConfig.SCREEN_WIDTH - pause.getWidth() - 10, 10);
		stage.addActor(pause);
		pause.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (state == GState.RUNNING) {
					state = GState.PAUSE;
					dlpause.show();
				}
			}
		});
		// Save me
		saveme = new SavemeDialog() {
			@Override
			public void ok() {
				// Acts only in REQUEST_RELIVE. If a life is available, one is spent and the state
				// moves to RELIVE. Otherwise the shop opens and the countdown restarts, giving the
				// full 4 seconds again after the shop closes.
				if(state == GState.REQUEST_RELIVE){
					if (Pref.getLife() > 0) {
						Pref.addLife(-1);
						time_request = 0;
						state = GState.RELIVE;
						saveme.hide();
					} else {
						shop.show();
						time_request = 0;
					}
					Combo.resetCombo();
				}
			}

			@Override
			public void cancel() {
				// Cancelling restarts the map by disposing this screen and reloading through the
				// loading screen.
				dispose();
				((MainGame) game).showLoadingGame(false);
			}
		};
		stage.addActor(saveme);
		// Time Relive
		timeRelive = new TimeRelive() {
			@Override
			public void hide() {
				// hide() is overridden to call ninja.setRelive(). updateGameRelive resumes play
				// once the ninja is back in RUN.
				ninja.setRelive();
			}
		};
		stage.addActor(timeRelive);
		relive = false;

		// Dart Icon
		dartIcon = new DartIcon();
		stage.addActor(dartIcon);

		// Gui combo
		gui = new ComboGui() {
			@Override
			public void useCombo() {
				// Spends the accumulated combo count only while the ninja is running and a combo
				// is available, then clears the combo.
				if (ninja.getState() == NState.RUN & Combo.hasCombo) {
					ninja.setCombo(Combo.count);
					Combo.resetCombo();
				}
			}
		};
		stage.addActor(gui);

		// pause dialog
		dlpause = new PauseDialog() {
			@Override
			public void menu() {
				dispose();
				((MainGame) game).showMenu();
			}

			@Override
			public void continues() {
				if (state == GState.PAUSE) {
					state = GState.RUNNING;

				}
			}

			@Override
			public void shop() {
				shop.show();
			}
		};
		stage.addActor(dlpause);
		// Gameover dialog
		dlgameover = new GameoverDialog() {
			@Override
			public void menu() {
				dispose();
				((MainGame) game).showMenu();
			}

			@Override
			public void replay() {
				dispose();
				((MainGame) game).showLoadingGame(false);
			}

			@Override
			public void shop() {
				shop.show();
			}
		};
		stage.addActor(dlgameover);

		// Gameover End
		dlgameoverEndless = new GameOverEndlessDialog() {
			@Override
			public void replay() {
				dispose();
				((MainGame) game).showLoadingGame(false);
				// level is reset after the next screen has been requested, because the static
				// index would otherwise carry the random endless map into the next session.
				level = 0;
			}

			@Override
			public void menu() {
				dispose();
				((MainGame) game).showMenu();
				level = 0;
			}

			@Override
			public void shop() {
				shop.show();

			}
		};
		stage.addActor(dlgameoverEndless);
		// Game Win
		dlgamewin = new GamewinDialog() {
			@Override
			public void next() {
				dispose();
				((MainGame) game).showWorld();
			}

			@Override
			public void menu() {
				dispose();
				((MainGame) game).showMenu();
			}

			@Override
			public void shop() {
				shop.show();
			}
		};
		stage.addActor(dlgamewin);

		// combo x
		comboX = new ComboX();
		stage.addActor(comboX);

		// Land mark
		landMark = new LandMark();
		stage.addActor(landMark);

		// Ready Image
		ready = new ReadyImg() {
			@Override
			public void rungame() {
				// Guarded so a repeated callback does not replay the start sound once running.
				if(state!= GState.RUNNING){
					dlpause.hide();
					state = GState.RUNNING;
					ControlMusic.playSound(Assets.arrSound.get("sfx/sound/ready.ogg"), false);
				}
			}
		};
		stage.addActor(ready);

		// Both shop callbacks are empty, so navigation inside the shop changes nothing on this
		// screen.
		shop = new Shop() {
			@Override
			public void next() {
			}

			@Override
			public void back() {
			}
		};
		stage.addActor(shop);
	}

	private void initGround() {
		idLevel = 0;
		arrGround = new Array<Ground>();
		// The new list always starts with one pooled row, so addGround has a previous row to stack
		// on; addGround then builds the first map row above it.
		if (arrGround.size < 1) {
			Ground ground = poolGround.obtain();
			arrGround.add(ground);
		}
		addGround();
	}

	/**
	 * Wraps an out-of-range map index to a random map from 1 to length-2, since MathUtils.random
	 * with ints includes both ends.
	 */
	private void addGround() {
		/**
		 * khi het map
		 */
		if (level > Level.lv.length - 1) {
			level = MathUtils.random(1, Level.lv.length - 2);

		}
		// lv[level] la 1 map nong 50*... 
		int[][] lv = Level.lv[level];
		
		// The new row starts at the top of the last one. For example, a previous row at y 800 with
		// height 200 puts the new one at 1000.
		Ground ground = poolGround.obtain();
		float height = arrGround.get(arrGround.size - 1).getHeight();
		ground.setData(arrGround.get(arrGround.size - 1).getY() + height);
		arrGround.add(ground);
		
		
		/**
		 * khi het nong
		 */
		if (idLevel > lv.length - 1) {
			// chi check khi do la game ket thuc
			if (!modeEndless) {
				// All rows of the map have been used. In normal mode this is victory: the looping
				// sounds stop, coins are saved, the win dialog shows and the next map is unlocked.
				// The row added above stays empty because of the early return.
				ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/combo7.ogg"));
				ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/run.ogg"));
				Pref.setCoin(Score.coin);
				state = GState.GAMEVICTORY;
				dlgamewin.show();
				// level is advanced before it is saved as opened, so the next map becomes
				// playable. The bonus check below reads Level.lv at this new index, if there is one.
				level++;
				Settings.setLevelOpen(level);
				// open bonus
				int lvBonus = (level / 5) - 1;
				// lvBonus uses integer division, so level 10 gives 1 and level 14 also gives 1.
				// The bonus is opened only when the next map index exists and that map has no
				// rows.
				if (level < Level.lv.length && Level.lv[level].length == 0) {
					Settings.setOpenBonus(lvBonus, true);
					ListMission.countBonusMap++;
				}
				return;
			} else {// endless
				// Endless mode picks a new map by score and starts at row 1 of it. Bands: under
				// 500 picks 1 to 5, under 1000 picks 5 to 10, and so on up to 30 to 35 under 3000
				// and 35 to 40 under 3500; from 3500 on it picks 25 to the last map. An empty map
				// is replaced by the next index.
				idLevel = 1;
				//random map theo do dai man choi
				if (Score.score < 500) {
					level = MathUtils.random(1, 5);
				} else if (Score.score < 1000) {
					level = MathUtils.random(5, 10);
				} else if (Score.score < 1500) {
					level = MathUtils.random(10, 15);
				}else if (Score.score < 2000) {
					level = MathUtils.random(15, 20);
				}else if (Score.score < 2500) {
					level = MathUtils.random(20, 25);
				}else if (Score.score < 3000) {
					level = MathUtils.random(30, 35);
				}else if (Score.score < 3500) {
					level = MathUtils.random(35, 40);
				}else {
					level = MathUtils.random(25, Level.lv.length-1);
				}
				lv = Level.lv[level];
				if (lv.length<1) {
					lv = Level.lv[level+1];
				}
			}
		}
		// A row is a flat list of triples: an object id at every index divisible by 3, followed by
		// two values handed unchanged to the constructor. Once fewer than three entries remain,
		// the loop stops. A row whose length is 3k+1 ends with a speed index, and idLevel advances
		// after the row is spawned.
		for (int j = 0; j < lv[idLevel].length; j++) {
			/**
			 * la so thu tu quai hoac ground not la so toc do
			 */
			boolean check_id_is_obj = j % 3 == 0;
			// True once the triple starting at j would run past the end, which marks the end of
			// the objects. For example, with length 7 this first happens at j = 5.
			boolean check_id_is_add_speed = lv[idLevel].length <= j + 2;
			if (!check_id_is_add_speed) {
				if (check_id_is_obj) {
					// Id dispatch: 0, 1, 2, 9 and 10 to 16 are enemies, 3 is refugees, 4 is an
					// obstruction, 5 and 18 to 21 are garnish, 6, 8 and 17 are archers, and 7 is
					// an item. Any other id spawns nothing.
					switch (lv[idLevel][j]) {
					/**
					 * add enemy
					 */
					case 9:
					case 0:
					case 1:
					case 2:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
						Enemy enemy = new Enemy(lv[idLevel][j], ground,
								lv[idLevel][j + 1], lv[idLevel][j + 2], ninja);
						arrEnemy.add(enemy);
						break;
					/**
					 * add Refugees
					 */		
					case 3:
						Refugees refugees = new Refugees(ground, lv[idLevel][j + 1], lv[idLevel][j + 2]);
						arrRefugees.add(refugees);
						break;
					/**
					 * add obs
					 */
					case 4:
						Obstructions obs = new Obstructions(ground,
								lv[idLevel][j + 1], lv[idLevel][j + 2]);
						arrObs.add(obs);
						break;
					/**
					 * add fence
					 */
					case 5:
					case 18:
					case 19:
					case 20:
					case 21:
						Garnish flag = new Garnish(ground, lv[idLevel][j],
								lv[idLevel][j + 1], lv[idLevel][j + 2]);
						arrGarnish.add(flag);
						break;
					/**
					 * add arrow
					 */
					case 8:
					case 6:
					case 17: 
						Archery arrow = new Archery(ground, lv[idLevel][j],lv[idLevel][j + 1], lv[idLevel][j + 2]);
						arrArch.add(arrow);
						break;
					/**
					 * add items
					 */
					case 7:
						// A third value of 0 passes true to Items; any other value passes false.
						Items item = new Items(ground, lv[idLevel][j + 1],
								lv[idLevel][j + 2] == 0 ? true : false);
						arrItems.add(item);
						break;
					}
				}
			} else {
				/**
				 * ground speed changed
				 */
				if (lv[idLevel].length % 3 == 1) {
					int id = lv[idLevel][lv[idLevel].length - 1];
					if (id < 0) {
						ADD_SPEED = -Level.speeds[Math.abs(id)];
					} else {
						ADD_SPEED = Level.speeds[id];
					}
				}
				break;
			}
		}

		/**
		 * id level dua theo phan tu
		 */
		idLevel++;
		
		/**
		 * hightscore showing
		 */
		if (modeEndless && Settings.getHightScore()>100 && Score.score>Settings.getHightScore()) {
			// In endless mode, once the score beats a stored high score above 100, this runs for
			// every new row added.
			scoreMark.show();
		}
	}

	/**
	 * Uses the ninja's one-shot fire flag. The dart starts at the ninja's centre, heading opposite
	 * to its flip flag, and is updated in the same frame because updateNinjaDarts runs after this.
	 */
	private void addNinjaDarst() {
		if (ninja.fire) {
			ninja.fire = false;
			NinjaDarts bullet = new NinjaDarts(!ninja.isFlip(), ninja.getX()
					+ ninja.getWidth() / 2, ninja.getY() + ninja.getHeight()
					/ 2);
			arrDarts.add(bullet);
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/dart.ogg"), false);
		}
	}

	/**
	 * Derives this frame's scroll distance, scrolls the house and backgrounds, and adds speed/50
	 * to Score.score. The on-screen distance is that score, so 700 units per second gains 14 m per
	 * second.
	 */
	private void updateGameSpeed(float m_delta) {
		boolean hasMark = false;
		if (Score.score > 100) {
			// score is a float, so a landmark fires when it is within 2 past a multiple of 500;
			// for example, 1000.7 % 500 = 0.7. The landMark.show guard keeps it from re-firing
			// during that window.
			hasMark = Score.score%500<2;
		}
		if (hasMark && !landMark.show) {
			slowly = true;
			landMark.show();
		}

		if (slowly) {
			time_slowly += m_delta;
			if (time_slowly > 5) {
				slowly = false;
				time_slowly = 0;
				landMark.hide();
			}
			// Per-frame distance is (GAME_SPEED + ADD_SPEED + 100 in endless) times delta. For
			// example, endless with no extra speed at 1/60 s gives 700/60, about 11.67 units.
			speed = (GAME_SPEED + ADD_SPEED + (modeEndless ? 100 : 0)) * m_delta;
		} else {
			speed = (GAME_SPEED + ADD_SPEED + (modeEndless ? 100 : 0)) * m_delta;
			// Holding S starts the same 5 second slow-down period.
			if (Gdx.input.isKeyPressed(Keys.S)) {
				slowly = true;
			}
		}

		
		//endless speedup
		if (modeEndless) {
			// dst_speedUp grows in score units. Every time it passes 600, ADD_SPEED rises by 150
			// while below 2000, so the last step can overshoot, for example from 1950 to 2100.
			dst_speedUp+=speed/50f;
			if (dst_speedUp>600 && ADD_SPEED<2000) {
				dst_speedUp = 0;
				ADD_SPEED+=150f;
			}
		}
		/**
		 * comboup speed
		 */
		if (ninja.getState() == NState.COMBO) {
			// A combo doubles the scroll rate for this frame.
			speed = (GAME_SPEED + ADD_SPEED + (modeEndless ? 100 : 0)) * 2 * m_delta;
		}
		
		// The house moves at full speed. With two backgrounds, bg1 drifts at speed/50 until bg2
		// reaches y 0, after which bg2 stays pinned. With three, all drift at speed/5, and bg2 and
		// bg3 leapfrog: whichever has fully left the bottom is placed 2 units under the top of the
		// other, while bg1 is not recycled.
		house.setY(house.getY() - speed);
		if (bg3 == null) {
			if(bg2.getY()>0){
				bg1.setY(bg1.getY() - speed / 50f);
				bg2.setPosition(0, bg1.getY() + bg1.getHeight() - 2);
			}else{
				bg2.setPosition(0, 0);
			}
		} else {
			bg1.setY(bg1.getY() - speed / 5f);
			bg2.setY(bg2.getY() - speed / 5f);
			bg3.setY(bg3.getY() - speed / 5f);
			if(bg2.getY()+bg2.getHeight() <= 0){
				bg2.setPosition(0, bg3.getY()+bg3.getHeight()-2);
			}else if(bg3.getY()+bg3.getHeight() <= 0){
				bg3.setPosition(0, bg2.getY()+bg2.getHeight()-2);
			}
		}
		// score
		Score.score += speed / 50f;
	}

	/**
	 * Order matters. Speed is computed first, and every object then receives delta =
	 * speed/GAME_SPEED, a scaled step rather than seconds; for example, 11.67/600 is about 0.019,
	 * and it doubles during a combo. Particles alone get the real frame time, and death is checked
	 * after all collision passes.
	 */
	private void updateGameRunning(float m_delta) {
		Mission.updateStateMission();
		showActionsComplete();
		updateNinjaCanHit();
		updateGameSpeed(m_delta);
		float delta = speed/GAME_SPEED;
		ninja.update(delta);
		// Auto-equips a stored shield: while unshielded, the scaled time accumulates, and after it
		// exceeds 1 with Pref.getShield() above 0, the shield is set and Pref.setShield(-1) is
		// called.
		if(!ninja.hasSheid){
			ninja.time_delay_shield+=delta;
			if(ninja.time_delay_shield>1 && Pref.getShield()>0){
				ninja.hasSheid = true;
				ninja.time_delay_shield  = 0;
				Pref.setShield(-1);
			}
		}
		parEffBgMap.update(delta);
		addNinjaDarst();
		updateNinjaDarts(delta);
		updateGround(delta);
		updateItem(delta);
		updateEnemyBullet(delta);
		updateParticle(m_delta);
		updateObs(delta);
		updateEnemy(delta);
		updateGarnish(delta);
		updateArchery(delta);
		updateRefugees(delta);
		// A death set by any collision pass this frame moves the game to the relive request on the
		// same frame.
		if (ninja.getState() == NState.DIE) {
			state = GState.REQUEST_RELIVE;
			saveme.show();
		}
		// A finished combo fires the level-7 combo automatically.
		if (Combo.comboFinish) {
			ninja.setCombo(7);
			Combo.resetCombo();
		}
		if (modeEndless) {
			scoreMark.updatePar(delta);
		}
	}

	/**
	 * canHit decides in fling whether an upward swipe slashes or throws. It is true when the first
	 * enemy in the list is within 200 units above the ninja's top, or when any enemy bullet
	 * exists.
	 */
	private void updateNinjaCanHit() {
		boolean checkEnemy = arrEnemy.size > 0
				&& arrEnemy.get(0).getY() < (ninja.getY() + ninja.getHeight() + 200);
		boolean checkEnemyBullet = arrBullet.size > 0;
		if (checkEnemy || checkEnemyBullet) {
			ninja.canHit = true;
		} else {
			ninja.canHit = false;
		}
	}

	/**
	 * The combo-7 check is taken once, so every enemy in this pass sees the ninja state from the
	 * start of the pass.
	 */
	private void updateEnemy(float delta) {

		boolean check_ninja_combo7 = ninja.getState() == NState.COMBO
				&& ninja.count_combo == 7;

		Iterator<Enemy> iterator = arrEnemy.iterator();

		while (iterator.hasNext()) {
			
			/**
			 * enemy update
			 */
			Enemy enemy = iterator.next();
			// Enemies still above the screen are updated but otherwise skipped, including the
			// removal test, so they cannot be dropped before they arrive.
			enemy.update(delta);
			
			/**
			 * neu quai die qua man hinh num neo
			 */
			if (enemy.getY() > DConfig.SCREEN_HEIGHT) {

			} else {
				/**
				 * enemy visible
				 */
				if (enemy.isVisible()) {
					/**
					 * combo7
					 */
					if (check_ninja_combo7
							&& enemy.getY() < ninja.getY() + ninja.getHeight()) {
						enemy.setVisible(false);
						addParticle(poolParEnemy, enemy);
						addCoin(enemy);
						enemy.setDie();
						ListMission.isKill = true;
					} else {
						/**
						 * ve rong ninja
						 */
						boolean checkBound = enemy.getBound().overlaps(
								ninja.getBound());
						boolean checkBoundHit = enemy.getBound().overlaps(
								ninja.boundHit);
						/**
						 * neu enemy hitting thi ve actor enemybullet ra combo
						 */
						if (enemy.getState() == EnemyState.HIT) {
							// An attacking enemy fires one bullet per attack: when hitting is set,
							// it spawns a bullet of its type and is put back to stand. NEMTHUNG
							// throws a BOX from its top centre, while QUATBAY and BIENHINH fire
							// from their centre.
							if (enemy.getEnemyType() == EnemyType.ENEMY_NEMTHUNG) {
								if (enemy.hitting) {
									ControlMusic.playSound(Assets.arrSound.get("sfx/sound/tienggiokhisumonemthung.ogg"), false);
									EBullet bullet = new EBullet(
											EBullet.BType.BOX,
											!enemy.isFlip(), enemy.getCx(),
											enemy.getY() + enemy.getHeight());
									arrBullet.add(bullet);
									enemy.setStand();
								}
							} else if(enemy.getEnemyType() == EnemyType.ENEMY_QUATBAY){
								if (enemy.hitting) {
									EBullet bullet = new EBullet(
											EBullet.BType.PROPELLER,
											!enemy.left, enemy.getCx(),
											enemy.getCy());
									arrBullet.add(bullet);
									enemy.setStand();
								}
							} else if(enemy.getEnemyType() == EnemyType.ENEMY_BIENHINH){
								if (enemy.hitting) {
									EBullet bullet = new EBullet(
											EBullet.BType.HOOK,
											!enemy.left, enemy.getCx(),
											enemy.getCy());
									arrBullet.add(bullet);
									enemy.setStand();
								}
							}
						}
						/**
						 * ve enemy
						 */
						boolean checkEnemyCanNotKilled = enemy
								.getEnemyType() == EnemyType.ENEMY_NEMTHUNG || enemy
								.getEnemyType() == EnemyType.ENEMY_GIAOSY;
						// boundHit is the ninja's attack reach, and getBound is its body. During a
						// combo, anything inside the reach dies. NEMTHUNG and GIAOSY cannot be
						// slashed, so body contact with them costs the shield or kills the ninja.
						// Other types die when the ninja is jumping or hitting; otherwise body
						// contact costs the shield or kills the ninja.
						if (checkBoundHit && enemy.getState() != EnemyState.DIE) {
							if (ninja.getState() == NState.COMBO) {
								addParticle(poolParNpcNemthung, enemy);
								enemy.setDie();
								ListMission.isKill = true;
								addCoin(enemy);
							} else if (checkEnemyCanNotKilled) {
								// A shield lets the ninja destroy an enemy that cannot otherwise
								// be killed, at the cost of the shield, and counts as a kill not
								// made by shuriken. No coins are given here.
								if (checkBound) {
									if (ninja.hasSheid) {
										ListMission.isKillByShuriken = false;
										ListMission.isKill = true;
										ninja.hasSheid = false;
										addParticle(poolParNpcNemthung, enemy);
										enemy.setDie();
									} else {
										ninja.setDie();
									}
								}
							} else if ((ninja.getState() == NState.JUMP || ninja
									.getState() == NState.HIT)) {
								// Slash or jump kill: credits the combo by enemy type, and
								// swordsman types also update the four swordsman counters.
								addParticle(poolParEnemy, enemy);
								enemy.setDie();
								ListMission.isKill = true;
								if (ninja.getState() != NState.COMBO) {
									ListMission.isKillByShuriken = false;
								}
								addCoin(enemy);
								ControlMusic.playSound(Assets.arrSound.get("sfx/sound/hitright.ogg"), false);
								if (enemy.getEnemyType() == EnemyType.ENEMY_CHAYDOC
										|| enemy.getEnemyType() == EnemyType.ENEMY_CHAYNGANG) {
									Pref.setCountSwordmans(0, 1);
									Pref.setCountSwordmans(1, 1);
									Pref.setCountSwordmans(2, 1);
									Pref.setCountSwordmans(3, 1);
								}
								if(enemy.getEnemyType() == EnemyType.ENEMY_QUATBAY){
									Combo.setCombo(Combo.enemy_nemquat, Combo.hit);
								}else if(enemy.getEnemyType() == EnemyType.ENEMY_BIENHINH){
									Combo.setCombo(Combo.enemy_bienhinh, Combo.hit);
								}else{
									Combo.setCombo(Combo.enemy_chay_doc, Combo.hit);
								}
							} else {
								// Body contact outside any attack state: a shield kills the enemy
								// and is consumed, otherwise the ninja dies.
								if (checkBound) {
									if (ninja.hasSheid) {
										ListMission.isKillByShuriken = false;
										ListMission.isKill = true;
										enemy.setDie();
										addCoin(enemy);
										addParticle(poolParEnemy, enemy);
										ninja.hasSheid = false;
									} else {
										ninja.setDie();
									}
								}
							}
						}
					}
				}else if(enemy.getEnemyType() == EnemyType.ENEMY_BIENHINH){
					// A hidden BIENHINH that is still alive keeps firing hooks, even though it can
					// neither be touched nor hit by darts.
					if(enemy.getState() != EnemyState.DIE){
						if (enemy.getState() == EnemyState.HIT) {
							if (enemy.hitting) {
								EBullet bullet = new EBullet(EBullet.BType.HOOK,!enemy.left, enemy.getCx(),enemy.getCy());
								arrBullet.add(bullet);
								enemy.setStand();
							}
						}
					}
				}

				/**
				 * rong darts
				 */
				if(enemy.isVisible() && enemy.getState() != EnemyState.DIE){
					// A dart that touches a live visible enemy is always used up. NEMTHUNG and
					// GIAOSY survive it; other types die, give coins and combo credit, and clear
					// isKillBySword.
					for (int i = 0; i < arrDarts.size; i++) {
						if (enemy.getBound().overlaps(arrDarts.get(i).getBound())
								&& arrDarts.get(i).isVisible()) {
							arrDarts.get(i).setVisible(false);
							addParticle(poolParDarts, arrDarts.get(i));
							if (enemy.getEnemyType() != EnemyType.ENEMY_NEMTHUNG
									&& enemy.getEnemyType() != EnemyType.ENEMY_GIAOSY) {
								enemy.setDie();
								ListMission.isKill = true;
								ListMission.isKillBySword = false;
								addParticle(poolParEnemy, enemy);
								if (enemy.getEnemyType() == EnemyType.ENEMY_QUATBAY) {
									Combo.setCombo(Combo.enemy_nemquat, Combo.darts);
								}else if(enemy.getEnemyType() == EnemyType.ENEMY_BIENHINH){
									Combo.setCombo(Combo.enemy_bienhinh, Combo.darts);
								}else{
									Combo.setCombo(Combo.enemy_chay_doc, Combo.darts);
								}
								addCoin(enemy);
							}
						}
					}
				}
				// Removal uses a 10 unit margin past the bottom or either side, so an object is
				// dropped only after it has fully left the screen.
				if (enemy.getY() + enemy.getHeight() < -10
						|| enemy.getX() + enemy.getWidth() < -10
						|| enemy.getX() > DConfig.SCREEN_WIDTH) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * The combo-7 check is taken once per pass, as in updateEnemy.
	 */
	private void updateArchery(float delta) {
		boolean check_ninja_combo7 = ninja.getState() == NState.COMBO
				&& ninja.count_combo == 7;
		Iterator<Archery> iterator = arrArch.iterator();
		while (iterator.hasNext()) {
			Archery arrow = iterator.next();
			arrow.update(delta);
			if(arrow.getY()>DConfig.SCREEN_HEIGHT){
				
			}else{
				if (arrow.isVisible()) {
					// Archers signal a shot with a one-shot fire flag. Each bullet copies the
					// archer's angle and heads opposite to its left flag.
					if (arrow.fire) {
						arrow.fire = false;
						ControlMusic.playSound(Assets.arrSound.get("sfx/sound/muitenbayra.ogg"), false);
						// Type 17 fires one ARROW2 from the archer's x, 10 above its centre.
						if(arrow.getType()==17){
							float posX = 0;
							if(arrow.left){
								posX = arrow.getX();
							}else{
								posX = arrow.getX();
							}
							EBullet bullet = new EBullet(
									EBullet.BType.ARROW2,
									!arrow.left,posX,  arrow.getCy() + 10);
							float angle = arrow.getAngle();
							bullet.setAngle(angle);
							arrBullet.add(bullet);
						} else if (arrow.getType() == 8) {
							// Type 8 fires two ARROWs 100 units to the facing side, at 10 below
							// and 60 above the centre, so they are 70 apart vertically.
							float posX = 0;
							if (arrow.left) {
								posX = arrow.getX() + 100;
							} else {
								posX = arrow.getX() - 100;
							}
							EBullet bullet = new EBullet(
									EBullet.BType.ARROW,
									!arrow.left, posX,
									arrow.getCy() - 10);
							float angle = arrow.getAngle();
							bullet.setAngle(angle);
							arrBullet.add(bullet);
							EBullet bullet1 = new EBullet(
									EBullet.BType.ARROW,
									!arrow.left, posX,
									arrow.getCy() + 60);
							bullet1.setAngle(angle);
							arrBullet.add(bullet1);
						} else {
							// Any other type fires a single ARROW 100 units to the facing side, 30
							// above the centre.
							float posX = 0;
							if(arrow.left){
								posX = arrow.getX() + 100;
							}else{
								posX = arrow.getX() - 100;
							}
							EBullet bullet = new EBullet(
									EBullet.BType.ARROW,
									!arrow.left, posX,
									arrow.getCy() + 30);
							float angle = arrow.getAngle();
							bullet.setAngle(angle);
							arrBullet.add(bullet);
						}
					}
					// Combo 7 destroys any archer below the ninja's top and pays coins. On body
					// contact, a combo or shield destroys it without coins, and the shield is
					// consumed; otherwise the ninja dies.
					if (check_ninja_combo7
							&& arrow.getY() < ninja.getY() + ninja.getHeight()) {
						arrow.setVisible(false);
						addParticle(poolParEnemy, arrow);
						addCoin(arrow);
						Pref.setCountArrows(0, 1);
						Pref.setCountArrows(1, 1);
						Pref.setCountArrows(2, 1);
						Pref.setCountArrows(3, 1);
					} else if (arrow.getBound().overlaps(ninja.getBound())) {
						if (ninja.getState() == NState.COMBO) {
							arrow.setVisible(false);
							addParticle(poolParArrowDs, arrow);
							Pref.setCountArrows(0, 1);
							Pref.setCountArrows(1, 1);
							Pref.setCountArrows(2, 1);
							Pref.setCountArrows(3, 1);
						} else if (ninja.hasSheid) {
							arrow.setVisible(false);
							addParticle(poolParArrowDs, arrow);
							ninja.hasSheid = false;
							Pref.setCountArrows(0, 1);
							Pref.setCountArrows(1, 1);
							Pref.setCountArrows(2, 1);
							Pref.setCountArrows(3, 1);
						} else {
							ninja.setDie();
						}
					}
				}
				// Darts that reach a visible archer are absorbed and the archer is unharmed.
				if(arrow.isVisible()){
					for (int i = 0; i < arrDarts.size; i++) {
						if(arrDarts.get(i).isVisible()){
							if (arrow.getBound().overlaps(arrDarts.get(i).getBound())) {
								arrDarts.get(i).setVisible(false);
								addParticle(poolParDarts, arrDarts.get(i));
							}
						}
					}
				}
				if (arrow.getY() + arrow.getHeight() < -10
						|| arrow.getX() + arrow.getWidth() < -10
						|| arrow.getX()  > DConfig.SCREEN_WIDTH) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Obstructions follow the same pattern as archers: combo 7 clears them for coins, a combo or
	 * shield breaks them on contact, and otherwise the ninja dies.
	 */
	private void updateObs(float delta) {
		boolean check_ninja_combo7 = ninja.getState() == NState.COMBO
				&& ninja.count_combo == 7;
		Iterator<Obstructions> iterator = arrObs.iterator();
		while (iterator.hasNext()) {
			Obstructions obstructions = iterator.next();
			obstructions.update(delta);
			if(obstructions.getY()>DConfig.SCREEN_HEIGHT){
				
			}else{
				if (obstructions.isVisible()) {
					if (check_ninja_combo7
							&& obstructions.getY() < ninja.getY()
									+ ninja.getHeight()) {
						obstructions.setVisible(false);
						addParticle(poolParEnemy, obstructions);
						addCoin(obstructions);
					} else {
						if (obstructions.getBound().overlaps(ninja.getBound())) {
							if (ninja.getState() == NState.COMBO) {
								obstructions.setVisible(false);
								addParticle(poolParDestroy, obstructions);
							} else if (ninja.hasSheid) {
								obstructions.setVisible(false);
								addParticle(poolParDestroy, obstructions);
								// Type 1 obstructions break against the shield without using it
								// up.
								if(obstructions.getType() != 1){
									ninja.hasSheid = false;
								}
							} else {
								// The guard plays the crash sound and sets death only once while
								// the ninja stays in contact.
								if (ninja.getState() != NState.DIE) {
									ninja.setDie();
									ControlMusic.playSound(Assets.arrSound.get("sfx/sound/hithouse.ogg"), false);
								}
							}
						}
					}
				}
				// Darts stop against obstructions without damaging them.
				if(obstructions.isVisible()){
					for (int i = 0; i < arrDarts.size; i++) {
						if(arrDarts.get(i).isVisible()){
							if (obstructions.getBound().overlaps(arrDarts.get(i).getBound())) {
								arrDarts.get(i).setVisible(false);
								addParticle(poolParDarts, arrDarts.get(i));
							}
						}
					}
				}
				if (obstructions.getY() + obstructions.getHeight() < -10
						|| obstructions.getX() + obstructions.getWidth() < -10
						|| obstructions.getX() > DConfig.SCREEN_WIDTH) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Garnish has no collision; it only scrolls and is removed 10 units below the screen.
	 */
	private void updateGarnish(float delta) {
		Iterator<Garnish> iterator = arrGarnish.iterator();
		while (iterator.hasNext()) {
			Garnish garnish = iterator.next();
			garnish.update(delta);
			if(garnish.getY()>DConfig.SCREEN_HEIGHT){}
			else{
				if(garnish.getY()+garnish.getHeight()<-10)
					iterator.remove();
			}
		}
	}
	
	private void updateRefugees(float delta){
		Iterator<Refugees> iterator = arrRefugees.iterator();
		while (iterator.hasNext()) {
			Refugees refugees = iterator.next();
			refugees.update(delta);
			if(refugees.getY()>DConfig.SCREEN_HEIGHT){}
			else{
				// Touching a refugee collects it once; it stays in the list, hidden, until it
				// scrolls off.
				if(ninja.getBound().overlaps(refugees.getBound())){
					if(refugees.isVisible()){
						ControlMusic.playSound(Assets.arrSound.get("sfx/sound/nandan.ogg"), false);
						refugees.setVisible(false);
						addParticle(poolParRefugees, refugees);
						Pref.setCountRefugees(0, 1);
						Pref.setCountRefugees(1, 1);
						Pref.setCountRefugees(2, 1);
						Pref.setCountRefugees(3, 1);
					}
				}
				if(refugees.getY()+refugees.getHeight()<-10)
					iterator.remove();
			}
		}
	}
	
	/**
	 * Runs on real frame time. A finished particle is disposed and dropped, and this is the only
	 * place particles leave arrParticle.
	 */
	private void updateParticle(float delta){
		Iterator<DParticle> iterator = arrParticle.iterator();
		while (iterator.hasNext()) {
			DParticle partilce = iterator.next();
			partilce.update(delta);
			if(partilce.isFinish ()){
				partilce.dispose();
				iterator.remove();
			}
		}
	}

	private void updateItem(float delta) {
		Iterator<Items> iter = arrItems.iterator();
		while (iter.hasNext()) {
			Items item = iter.next();
			item.update(delta);
			if(item.getY()>DConfig.SCREEN_HEIGHT){}
			else{
				if(item.isVisible()){
					if(item.getBound().overlaps(ninja.getBound())){
						item.setVisible(false);
						ControlMusic.playSound(Assets.arrSound.get("sfx/sound/ruongbau.ogg"), false);
						// Item types: 0 gives a shield, 1 gives coins through addCoin, and 2 adds
						// 10 darts. Other types only play the chest sound.
						if(item.getType() == 0){
							ninja.hasSheid = true;
							ControlMusic.playSound(Assets.arrSound.get("sfx/sound/vongbaove.ogg"), false);
						}else if(item.getType() == 1){
							addCoin(item);
						}else if (item.getType() == 2) {
							Settings.number_darts += 10;
						}
					}
				}
				// Items, unlike the other lists, are removed as soon as they are collected.
				if(item.getY()+item.getHeight()<-10 || !item.isVisible())
					iter.remove();
			}
		}
	}

	private void updateEnemyBullet(float delta) {
		Iterator<EBullet> iterator = arrBullet.iterator();
		while (iterator.hasNext()) {
			EBullet ebullet = iterator.next();
			// Collisions are tested against the bullet's position before this frame's update, and
			// the results are used after it moves.
			boolean checkBound = ebullet.checkCollision(ninja.getBound());
			boolean checkBoundHit = ebullet.checkCollision(ninja.boundHit);
			ebullet.update(delta);
			if (ebullet.getY() > DConfig.SCREEN_HEIGHT) {
			} else {
				if (ebullet.isVisible()) {
					// Within attack reach, a jumping, hitting or combo ninja destroys the bullet
					// for coins and counters. Only jump or hit earns combo credit, with every
					// non-BOX type counting as mui_ten.
					if (checkBoundHit) {
						if (ninja.getState() == NState.JUMP
								|| ninja.getState() == NState.COMBO
								|| ninja.getState() == NState.HIT) {
							ebullet.setVisible(false);
							addCoin(ebullet);
							if (ebullet.getBtype() == BType.BOX) {
								addParticle(poolParBox, ebullet);
								Pref.setCountCrate(0, 1);
								Pref.setCountCrate(1, 1);
								Pref.setCountCrate(2, 1);
								Pref.setCountCrate(3, 1);
							} else if (ebullet.getBtype() == BType.ARROW) {
								Pref.setCountArrows(0, 1);
								Pref.setCountArrows(1, 1);
								Pref.setCountArrows(2, 1);
								Pref.setCountArrows(3, 1);
								addParticle(poolParArrow, ebullet);
							} else {
								addParticle(poolParEnemy, ebullet);
							}
							if (ninja.getState() == NState.JUMP
									|| ninja.getState() == NState.HIT) {
								if (ebullet.getBtype() == BType.BOX) {
									Combo.setCombo(Combo.thung_go, Combo.hit);
								} else if (ebullet.getBtype() == BType.ARROW) {
									Combo.setCombo(Combo.mui_ten, Combo.hit);
								}else{
									Combo.setCombo(Combo.mui_ten, Combo.hit);
								}
							}
						} else if (checkBound) {
							// Body contact without attack: a shield destroys the bullet, pays
							// coins and is consumed; otherwise the ninja dies.
							if (ninja.hasSheid) {
								ebullet.setVisible(false);
								if (ebullet.getBtype() == BType.BOX) {
									addParticle(poolParBox, ebullet);
								} else if (ebullet.getBtype() == BType.ARROW) {
									addParticle(poolParArrow, ebullet);
									Pref.setCountArrows(0, 1);
									Pref.setCountArrows(1, 1);
									Pref.setCountArrows(2, 1);
									Pref.setCountArrows(3, 1);
								} else {
									addParticle(poolParEnemy, ebullet);
								}
								ninja.hasSheid = false;
								addCoin(ebullet);
							} else {
								ninja.setDie();
							}
						}
					}
				}
				// A dart and a bullet that overlap destroy each other, paying coins and dart combo
				// credit.
				if (ebullet.isVisible()) {
					for (int i = 0; i < arrDarts.size; i++) {
						if (arrDarts.get(i).isVisible()) {
							if (ebullet.getBound().overlaps(
									arrDarts.get(i).getBound())) {
								ebullet.setVisible(false);
								arrDarts.get(i).setVisible(false);
								addParticle(poolParDarts, arrDarts.get(i));
								addCoin(ebullet);
								if (ebullet.getBtype() == BType.BOX) {
									addParticle(poolParBox, ebullet);
									Combo.setCombo(Combo.thung_go, Combo.darts);
								} else if (ebullet.getBtype() == BType.ARROW) {
									addParticle(poolParArrow, ebullet);
									Pref.setCountArrows(0, 1);
									Pref.setCountArrows(1, 1);
									Pref.setCountArrows(2, 1);
									Pref.setCountArrows(3, 1);
									Combo.setCombo(Combo.mui_ten, Combo.darts);
								} else {
									addParticle(poolParEnemy, ebullet);
									Combo.setCombo(Combo.mui_ten, Combo.darts);
								}
							}
						}
					}
				}

				// Hidden bullets leave the list on the same frame they are destroyed.
				boolean checkY = ebullet.getY() > DConfig.SCREEN_HEIGHT * 1.5f
						|| ebullet.getY() + ebullet.getHeight() < -10;
				if (checkY || !ebullet.isVisible()) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Keeps the row count steady: each row that falls 10 units below the screen goes back to the
	 * pool and is replaced at the top by addGround. Victory is triggered from there once the map
	 * runs out.
	 */
	private void updateGround(float delta) {
		Iterator<Ground> iterator = arrGround.iterator();
		while (iterator.hasNext()) {
			Ground ground = iterator.next();
			ground.update(delta);
			if(ground.getY()>DConfig.SCREEN_HEIGHT){}
			else{
				if (ground.getY() + ground.getHeight() < -10) {
					poolGround.free(ground);
					iterator.remove();
					addGround();
				}
			}
		}
	}

	/**
	 * update bullet
	 * 
	 * @param delta
	 */
	private void updateNinjaDarts(float delta) {
		// darts
		Iterator<NinjaDarts> iterator = arrDarts.iterator();
		// Darts are removed once above the screen, below it, or hidden by a collision.
		while (iterator.hasNext()) {
			NinjaDarts darts = iterator.next();
			darts.update(delta);
			boolean checkY = darts.getY() > DConfig.SCREEN_HEIGHT
					|| darts.getY() + darts.getHeight() < -10;
			if (checkY || !darts.isVisible()) {
				iterator.remove();
			}
		}
	}

	/**
	 * Each call makes a new DParticle from the pool and centres it on the object's centre.
	 */
	private void addParticle(ParticleEffectPool pool, DObject object) {
		DParticle p = new DParticle(pool);
		p.setPosition(object.getCx(), object.getCy());
		arrParticle.add(p);
	}

	private void updateGameRequestRelive(float delta) {
		// With speed at 0 nothing scrolls, but every object is still updated on real time so
		// animations continue behind the save-me dialog. Darts use their game-over update.
		speed = 0;
		ninja.update(delta);
		for (Ground ground : arrGround) {
			ground.update(delta);
		}
		for (DObject obj : arrEnemy) {
			obj.update(delta);
		}
		for (Obstructions obj : arrObs) {
			obj.update(delta);
		}

		for (Garnish obj : arrGarnish) {
			obj.update(delta);
		}

		for (Archery obj : arrArch) {
			obj.update(delta);
		}
		
		for (Refugees refugees : arrRefugees) {
			refugees.update(delta);
		}

		for (EBullet bullet : arrBullet) {
			bullet.update(delta);
		}

		for (NinjaDarts darts : arrDarts) {
			darts.updateGameOver(delta, delta);
		}

		for (Items item : arrItems) {
			item.update(delta);
		}

		for (DParticle p : arrParticle) {
			p.update(delta);
		}

		parEffBgMap.update(delta);
		if (modeEndless) {
			scoreMark.setVisible(false);
		}
	}

	/**
	 * Runs each frame until the ninja is back in RUN. Every live enemy is killed, and all visible
	 * obstructions, archers, bullets and darts are hidden with a burst. Enemies already dead and
	 * hidden are skipped, so no second burst is spawned for them.
	 */
	private void updateGameRelive(float delta) {
		updateParticle(delta);
		if (!relive) {
			relive = true;
			timeRelive.show();
		}
		ninja.update(delta);
		for (Enemy obj : arrEnemy) {
			if (obj.getState() == EnemyState.DIE && !obj.isVisible()) {

			} else {
				obj.setDie();
				obj.setVisible(false);
				addParticle(poolParEnemy, obj);
			}
		}

		for (Obstructions obj : arrObs) {
			if (obj.isVisible()) {
				obj.setVisible(false);
				addParticle(poolParDestroy, obj);
			}
		}

		for (Archery obj : arrArch) {
			if (obj.isVisible()) {
				obj.setVisible(false);
				addParticle(poolParDestroy, obj);
			}
		}

		for (EBullet bullet : arrBullet) {
			if (bullet.isVisible()) {
				if (bullet.getBtype() == BType.ARROW) {
					addParticle(poolParDestroy, bullet);
				} else if (bullet.getBtype() == BType.BOX) {
					addParticle(poolParBox, bullet);
				} else {
					addParticle(poolParDestroy, bullet);
				}
				bullet.setVisible(false);
			}
		}

		for (NinjaDarts darts : arrDarts) {
			if (darts.isVisible()) {
				darts.setVisible(false);
				addParticle(poolParDarts, darts);
			}
		}

		if (ninja.getState() == NState.RUN) {
			state = GState.RUNNING;
			relive = false;
		}

	}

	@Override
	protected void update(float delta) {
		// Only RUNNING advances the game. REQUEST_RELIVE counts the 4 second timeout while the
		// shop is off screen (x below -10), then goes to GAMEOVER and saves coins. GAMEVICTORY
		// updates missions each frame, and START and PAUSE do nothing here.
		switch (state) {
		case RUNNING:
			updateGameRunning(delta);
			// Space pauses like the pause button does.
			if (Gdx.input.isKeyPressed(Keys.SPACE)) {
				state = GState.PAUSE;
				dlpause.show();
			}
			break;
		case REQUEST_RELIVE:
			if (shop.getX() < -10) {
				time_request += delta;
			}

			updateGameRequestRelive(delta);
			if (time_request > 4) {
				time_request = 0;
				state = GState.GAMEOVER;
				saveme.hide();
				if(modeEndless){
					dlgameoverEndless.show();
				}else{
					dlgameover.show();
				}

				Pref.setCoin(Score.coin);
			}
			break;
		case GAMEOVER:
			if (modeEndless) {
				scoreMark.setVisible(false);
			}
			break;
		case RELIVE:
			updateGameRelive(delta);
			break;
		case GAMEVICTORY:
			Mission.updateMsGameOver();
			break;
		default:
			break;
		}
		// Checked in every state: A sets the shield, D starts combo 5, F starts combo 7 and G
		// kills the ninja; only the first held key in this order takes effect.
		if (Gdx.input.isKeyPressed(Keys.A)) {
			ninja.hasSheid = true;
		} else if (Gdx.input.isKeyPressed(Keys.D)) {
			ninja.setCombo(5);
		} else if (Gdx.input.isKeyPressed(Keys.F)) {
			ninja.setCombo(7);
		} else if (Gdx.input.isKeyPressed(Keys.G)) {
			ninja.setDie();
		}
		
		// Refreshes the dart and coin counts every frame, whatever the state.
		dartIcon.setText(Settings.number_darts + "", Score.coin + "");
	}
	/**
	 * Draws the finger trail as a textured triangle strip with alpha blending, and only when there
	 * are input points.
	 */
	private void drawSwipeEffect() {
		final float segsize = 120;
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA); // setup blending and draw each point with tex;

		tex.bind();
		float dt = Gdx.graphics.getDeltaTime();
		tris.endcap = 5;
		tris.thickness = 25;
		tris.update(swipe.path());
		tris.color = Color.WHITE;
		swipe.updateMyPoint(dt);
		Array<MyPoint> input = swipe.input();
		if (input.size != 0) {
			tris.draw(camera);
		}
		// Each pair of points more than 120 units apart makes the newest point drop and the swipe
		// path resolve, which cuts off sudden jumps. For example, points 50 apart are kept, while
		// a 200 unit leap trims the tail.
		for (int i = 0; i < input.size - 1; i++) {
			Vector2 p1 = input.get(i);
			Vector2 p2 = input.get(i + 1);
			float dx = p1.x - p2.x;
			float dy = p1.y - p2.y;
			float length = (float) Math.sqrt(dx * dx + dy * dy);
			if (length > segsize) {
				input.removeIndex(input.size - 1);
				swipe.resolve();
			}
		}
	}

	@Override
	protected void draw(float delta) {
		// Draws the backgrounds first in stageBatch, then the world in batch, then the stage, and
		// last the swipe trail on top.
		stageBatch.begin();
		if (bg1.getY() + bg1.getHeight() > 0
				&& bg1.getY() <= DConfig.SCREEN_HEIGHT) {
			bg1.draw(stageBatch);
		}
		if (bg2.getY() <= DConfig.SCREEN_HEIGHT)
			bg2.draw(stageBatch);
		if(bg3!=null){
			if (bg3.getY() <= DConfig.SCREEN_HEIGHT)
				bg3.draw(stageBatch);
		}
		// The background particle shows only while running or waiting for a relive.
		if (state == GState.RUNNING || state == GState.REQUEST_RELIVE) {
			parEffBgMap.draw(stageBatch);
		}
		stageBatch.end();
		batch.begin();
		for (Garnish object : arrGarnish) {
			if(object.getY()<=DConfig.SCREEN_HEIGHT)
				object.draw(batch, delta);
		}
		for (Ground ground : arrGround) {
			if(ground.getY()<=DConfig.SCREEN_HEIGHT)
				ground.draw(batch);
		}
		for (Ground ground : arrGround) {
			if(ground.getY()<=DConfig.SCREEN_HEIGHT)
				ground.drawNode(batch);
		}
		// World objects are drawn only while running or reliving, so pause, start and end screens
		// show just the ground, garnish, house and distance. Enemies and refugees are drawn from
		// 100 units above the screen so they can enter partly visible.
		if (state == GState.RUNNING || state == GState.RELIVE
				|| state == GState.REQUEST_RELIVE) {

			for (EBullet bullet : arrBullet) {
				if(bullet.getY()<=DConfig.SCREEN_HEIGHT)
					bullet.draw(batch, delta);
			}

			for (Enemy object : arrEnemy) {
				if(object.getY()<=DConfig.SCREEN_HEIGHT+100)
					object.draw(batch, delta);
			}
			for (Obstructions object : arrObs) {
				if(object.getY()<=DConfig.SCREEN_HEIGHT)
					object.draw(batch, delta);
			}
			for (Archery object : arrArch) {
				if(object.getY()<=DConfig.SCREEN_HEIGHT)
					object.draw(batch, delta);
			}
			for(Refugees refugees : arrRefugees){
				if(refugees.getY()<=DConfig.SCREEN_HEIGHT+100)
					refugees.draw(batch, delta);
			}
			for (NinjaDarts dart : arrDarts) {
				if(dart.getY()<=DConfig.SCREEN_HEIGHT)
					dart.draw(batch, delta);
			}
			for (Items item : arrItems) {
				if(item.getY()<=DConfig.SCREEN_HEIGHT)
					item.draw(batch, delta);
			}
			ninja.draw(batch, delta);
			for (DParticle partilce : arrParticle) {
				partilce.draw(batch);
			}
		}

		// The house is drawn while any part of it remains on screen, and only on maps below 30.
		if (house.getY() > -house.getHeight() && level<30) {
			house.draw(batch);
		}
		// The distance shown is the integer part of Score.score, centred 150 units below the top.
		String met = (int) Score.score + " m";
		fontp.draw(batch, met,

				DConfig.SCREEN_WIDTH / 2 - fontp.getBounds(met).width / 2,
				DConfig.SCREEN_HEIGHT - 150);
		
		// Level and FPS text appear only when Settings.version_test is set.
		if(Settings.version_test){
			fontLevel.draw(batch, "Level: "+level, DConfig.SCREEN_WIDTH/2, 80);
			fontLevel.draw(batch, "FPS: "+Gdx.graphics.getFramesPerSecond(), DConfig.SCREEN_WIDTH/2, 150);
		}
		batch.end();
		stage.act();
		stage.draw();
		drawSwipeEffect();
	}

	/**
	 * Outlines the collision bounds of bullets, enemies, archers, obstructions, garnish, darts,
	 * refugees and the ninja.
	 */
	protected void drawDebug() {
		for (EBullet bullet : arrBullet) {
			bullet.debugRender(shapeRenderer);
		}
		for (Enemy obj : arrEnemy) {
			obj.debugRender(shapeRenderer);
		}
		for (Archery obj : arrArch) {
			obj.debugRender(shapeRenderer);
		}
		for (Obstructions obj : arrObs) {
			obj.debugRender(shapeRenderer);
		}
		for (Garnish obj : arrGarnish) {
			obj.debugRender(shapeRenderer);
		}
		for (NinjaDarts darts : arrDarts) {
			darts.debugRender(shapeRenderer);
		}
		for (Refugees refugees : arrRefugees) {
			refugees.debugRender(shapeRenderer);
		}
		ninja.debugRender(shapeRenderer);
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		// Any tap makes the ninja jump toward the side opposite its current left flag.
		ninja.doJump(!ninja.left);
		return super.tap(x, y, count, button);
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// GestureDetector reports screen coordinates with y pointing down, so a negative velocityY
		// is an upward fling. While the ninja is running, it throws a dart when no threat is near
		// and at least one dart is left; otherwise it slashes.
		if (velocityY < 0 && ninja.getState() == NState.RUN) {
			if (!ninja.canHit && Settings.number_darts >= 1) {
				ninja.doFire();
			} else {
				ninja.doHit();
			}
		}
		return super.fling(velocityX, velocityY, button);
	}
	/**
	 * Endless speed-up accumulator used by updateGameSpeed; it starts at 0 with each new screen
	 * and is reset after each 150 step.
	 */
	float dst_speedUp;
}
