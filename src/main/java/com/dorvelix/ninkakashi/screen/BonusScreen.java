/*
 * Runs a timed bonus stage in which ground pieces scroll down the screen and the ninja collects
 * coin shapes and hourglasses while dodging falling stones. The update method dispatches on
 * GState: in RUNNING it counts game_time down and calls updateGameRunning, which sets the scroll
 * speed and then advances every object list against the ninja's bounds. Ground pieces recycle as
 * they leave the bottom, and each new piece may carry an hourglass or garnish; victory is detected
 * there once game_time has run out. Input feeds back through tap (switch sides), fling (slide) and
 * the swipe handler, and draw renders the background, the world batch, the stage and the swipe
 * trail in that order.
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
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.rennerix.libgdx.BaseScreen;
import com.rennerix.libgdx.DGame;
import com.rennerix.libgdx.DObject;
import com.rennerix.libgdx.g2d.DParticle;
import com.rennerix.libgdx.scene2d.DActorAnimation;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.actor.Coin;
import com.dorvelix.ninkakashi.actor.ComboGui;
import com.dorvelix.ninkakashi.actor.DartIcon;
import com.dorvelix.ninkakashi.actor.GamewinDialog;
import com.dorvelix.ninkakashi.actor.PauseDialog;
import com.dorvelix.ninkakashi.actor.ReadyImg;
import com.dorvelix.ninkakashi.actor.Shop;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Combo;
import com.dorvelix.ninkakashi.config.Pref;
import com.dorvelix.ninkakashi.config.SPath;
import com.dorvelix.ninkakashi.config.Score;
import com.dorvelix.ninkakashi.config.Settings;
import com.dorvelix.ninkakashi.level.Level;
import com.dorvelix.ninkakashi.obj.CoinBonus;
import com.dorvelix.ninkakashi.obj.Garnish;
import com.dorvelix.ninkakashi.obj.Ground;
import com.dorvelix.ninkakashi.obj.Hourglass;
import com.dorvelix.ninkakashi.obj.Ninja;
import com.dorvelix.ninkakashi.obj.ShapeCoin;
import com.dorvelix.ninkakashi.obj.Stone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Screen for the bonus map; most fields are shared between create, the per-frame update methods
 * and draw.
 */
public class BonusScreen extends BaseScreen {
	/**
	 * Extra speed added to GameScreen.GAME_SPEED, read from Level.speeds in create.
	 */
	float ADD_SPEED = 0;
	/**
	 * Hour of the device clock (0 to 23), used only to choose the background particle effect.
	 */
	int hour;

	/**
	 * Seconds left in the stage, drawn truncated to an int at the top of the screen; hourglasses
	 * add or remove 3.
	 */
	float game_time;
	float dst_speedUp;

	Pool<Ground> poolGround = Pools.get(Ground.class);
	Sprite bg1, bg2;
	BitmapFont fontp;
	ArrayList<Stone> arrStone;
	ArrayList<Hourglass> arrHour;
	Ninja ninja;
	Array<Ground> arrGround;

	Array<Garnish> arrBrige;
	Array<CoinBonus> arrCoint;
	Array<DParticle> arrParticle;
	DParticle parEffBgMap;
	/**
	 * Time accumulated since the last stone wave, compared with time_delay_stone.
	 */
	float time_stone;
	// Variable GUI
	PauseDialog dlpause;
	GamewinDialog dlgamewin;
	ReadyImg ready;
	Shop shop;
	ComboGui gui;
	DialogHelp dialogHelp;
	DartIcon dartIcon;
	Image time1, time2;
	boolean showHelp;
	/**
	 * Shared timer for the three warning animations; any new wave restarts it.
	 */
	float time_show_waring;
	/**
	 * Real seconds since the last coin shape was spawned.
	 */
	float timeCoinBonus;
	DActorAnimation warning3, warning1, warning2;

	public BonusScreen(DGame game) {
		super(game);
		DConfig.hasShapeRender = true;
	}

	/**
	 * Releases the screen's objects and loaded assets and resets the score.
	 */
	@Override
	public void dispose() {
		super.dispose();
		tris.dispose();
		tex.dispose();
		shapes.dispose();
		arrGround.clear();
		arrParticle.clear();
		Score.reset();
		LoadingGameScreen.disposeAsset();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back pauses a running game; during START it only hides the pause dialog and ready image
		// without starting play.
		if (keycode == Keys.BACK) {
			if (state == GState.RUNNING) {
				state = GState.PAUSE;
				dlpause.show();
			} else if (state == GState.START) {
				dlpause.hide();
				ready.hide();
			}
		}
		return super.keyDown(keycode);
	}

	/**
	 * Set after the first stone wave, which is always forced to three stones.
	 */
	boolean addFirst;

	@Override
	protected void create() {
		MainGame.handle.showStartappBaner(true);

		ControlMusic.stopMusic(Assets.arrMusic
				.get("sfx/music/gameplay/afternoon.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic
				.get("sfx/music/gameplay/morning.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic
				.get("sfx/music/gameplay/night.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacmenu.ogg"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacchonmap.ogg"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacbonus.ogg"));
		ControlMusic.stopMusic(Assets.arrMusic
				.get("sfx/music/nhacmodeendless.ogg"));

		ControlMusic
				.playMusic(Assets.arrMusic.get("sfx/music/nhacbonus.ogg"), true);

		// On level 7 jumping stays off until the help dialog in updateStone turns it on.
		canJump = true;
		if (GameScreen.level == 7)
			canJump = false;

		arrBrige = new Array<Garnish>();
		arrStone = new ArrayList<Stone>();
		arrHour = new ArrayList<Hourglass>();

		// Integer division gives 3 extra seconds per 5 levels; for level 12, 12 / 5 = 2, so 2 * 3
		// + 15 = 21 seconds.
		game_time = (GameScreen.level / 5) * 3 + 15;
		tris = new SwipeTriStrip();
		// My swipe path
		swipe = new SwipeHandler(10);
		// A simple gradient for the trail
		tex = new Texture("data/gradient.png");
		tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		house = new Sprite(Assets.atlas.findRegion("housse"));

		inputProcess.addProcessor(swipe);
		shapes = new ShapeRenderer();

		state = GState.START;
		ParticleEffectPool poolBgEffect;
		// Hours 6 to 12 pick leaves, 13 to 18 rain, and any other hour stars.
		DateFormat dateFormat = new SimpleDateFormat("HH");
		Date date = new Date();
		hour = Integer.parseInt(dateFormat.format(date));
		if (hour >= 6 & hour <= 12) {
			poolBgEffect = new ParticleEffectPool(
					Assets.get(SPath.PAR_LEAF), 1, 2);
		} else if (hour >= 13 & hour <= 18) {
			poolBgEffect = new ParticleEffectPool(
					Assets.get(SPath.PAR_RAIN), 1, 2);
		} else {
			poolBgEffect = new ParticleEffectPool(
					Assets.get(SPath.PAR_STAR), 1, 2);
		}
		bg1 = new Sprite(LoadingGameScreen.bg1);
		bg2 = new Sprite(LoadingGameScreen.bg2);
		parEffBgMap = new DParticle(poolBgEffect);
		parEffBgMap.setPosition(0, 0);
		bg1.setPosition(0, 0);
		// bg2 sits on top of bg1 with a 2 pixel overlap so no seam shows while they scroll
		// together.
		bg2.setPosition(0, bg1.getY() + bg1.getHeight() - 2);
		fontp = Assets.get(SPath.FONT_1);
		ninja = new Ninja();

		arrParticle = new Array<DParticle>();
		initGround();

		// Levels 0 to 24 use index 2, levels 25 to 49 index 3, and so on.
		ADD_SPEED = Level.speeds[GameScreen.level / 25 + 2];
		GameScreen.speed = 0;

		arrCoint = new Array<CoinBonus>();
		creatCoinBonus();
		gui = new ComboGui() {

			@Override
			public void useCombo() {
				// A stored combo is spent only while running; otherwise the bar gives a x7 combo.
				if (ninja.getState() == Ninja.NState.RUN & Combo.hasCombo) {
					ninja.setCombo(Combo.count);
					Combo.resetCombo();
				} else {
					ninja.setCombo(7);
				}
			}
		};
		stage.addActor(gui);

		dartIcon = new DartIcon();
		stage.addActor(dartIcon);

		Image bonus = new Image(Assets.atlas.findRegion("BONUS MAP"));
		bonus.setPosition(DConfig.SCREEN_WIDTH / 2 - bonus.getWidth() / 2,
				DConfig.SCREEN_HEIGHT - bonus.getHeight() - 70);
		stage.addActor(bonus);

		createGui();

		// All three warnings share one animation; warning1, warning2 and warning3 match stone
		// types 0, 1 and 2 in addStone.
		DAnimation war = new DAnimation(0.1f,
				Assets.atlas.findRegions("w"));

		warning1 = new DActorAnimation(war);
		warning1.setTouchable(Touchable.disabled);
		warning1.setPosition(Ninja.POS_LEFT, DConfig.SCREEN_HEIGHT - 300);
		warning1.setVisible(false);
		stage.addActor(warning1);

		warning2 = new DActorAnimation(war);
		warning2.setTouchable(Touchable.disabled);
		warning2.setPosition(DConfig.SCREEN_WIDTH / 2 - warning2.getWidth() / 2,
				DConfig.SCREEN_HEIGHT - 300);
		warning2.setVisible(false);
		stage.addActor(warning2);

		warning3 = new DActorAnimation(war);
		warning3.setTouchable(Touchable.disabled);
		warning3.setPosition(Ninja.POS_RIGHT - warning3.getWidth(),
				DConfig.SCREEN_HEIGHT - 300);
		warning3.setVisible(false);
		stage.addActor(warning3);

		time1 = new Image(Assets.atlas.findRegion("s3a"));
		time2 = new Image(Assets.atlas.findRegion("s3b"));
		time1.setVisible(false);
		time2.setVisible(false);
		stage.addActor(time1);
		stage.addActor(time2);

		dialogHelp = new DialogHelp();
		stage.addActor(dialogHelp);
	}

	private void showTime(boolean add) {
		// A type 0 hourglass adds 3 seconds and shows time1; any other type removes 3 and shows
		// time2. The image fades out over one second, is hidden, then fadeIn(0) restores its alpha
		// so the next showing starts opaque.
		if (add) {
			game_time = game_time + 3;
			time1.setPosition(DConfig.SCREEN_WIDTH / 2 - time1.getWidth() / 2,
					400);
			time1.setVisible(true);
			time1.addAction(Actions.sequence(Actions.fadeOut(1.0f), Actions.run(new Runnable() {

				@Override
				public void run() {
					time1.setVisible(false);
				}
			}), Actions.fadeIn(0.0f)));
		} else {
			game_time = game_time - 3;
			time2.setPosition(DConfig.SCREEN_WIDTH / 2 - time1.getWidth() / 2,
					400);
			time2.setVisible(true);
			time2.addAction(Actions.sequence(Actions.fadeOut(1.0f), Actions.run(new Runnable() {

				@Override
				public void run() {
					time2.setVisible(false);
				}
			}), Actions.fadeIn(0.0f)));
		}

	}

	private void showWarning(boolean w1, boolean w2, boolean w3) {
		// Only turns warnings on; updateWarning turns all three off together 1.5 seconds after the
		// latest wave.
		time_show_waring = 0;
		if (w1)
			warning1.setVisible(true);
		if (w2)
			warning2.setVisible(true);
		if (w3)
			warning3.setVisible(true);
	}

	private void addStone() {
		// The random range is inclusive, so a wave has 1, 2 or 3 stones.
		int numberStone = MathUtils.random(1, 3);
		if (!addFirst) {
			addFirst = true;
			numberStone = 3;
		}
		// Two stones always include type 0 plus one of types 1 or 2, with the matching warnings.
		if (numberStone == 2) {
			Stone stone = new Stone(0);
			arrStone.add(stone);
			int m = MathUtils.random(1, 2);
			stone = new Stone(m);
			arrStone.add(stone);
			showWarning(true, m == 1, m == 2);
		} else if (numberStone == 1) {
			// A single stone is type 1 or 2.
			int j = MathUtils.random(1, 2);
			Stone stone = new Stone(j);
			arrStone.add(stone);
			showWarning(j == 0, j == 1, j == 2);
		} else if (numberStone == 3) {
			Stone stone = new Stone(0);
			arrStone.add(stone);
			stone = new Stone(1);
			arrStone.add(stone);
			stone = new Stone(2);
			arrStone.add(stone);
			showWarning(true, true, true);
		}
		// The warning sound plays for every wave, whatever its size.
		ControlMusic.playSound(Assets.arrSound.get("sfx/sound/canhbao.ogg"),
				false);
	}

	/**
	 * Returns how many coins the given shape type places; types 0 and 1 are vertical lines of
	 * random length 4 to 10.
	 */
	private int getLeng(int type) {
		int leng;
		// For types 2 to 13 the count is the length of the shape's x array, so creatCoinBonus can
		// index it for every coin.
		switch (type) {
		case 0:
			leng = MathUtils.random(4, 10);
			break;
		case 1:
			leng = MathUtils.random(4, 10);
			break;
		case 2:
			leng = ShapeCoin.Nx.length;
			break;
		case 3:
			leng = ShapeCoin.Ix.length;
			break;
		case 4:
			leng = ShapeCoin.Jx.length;
			break;
		case 5:
			leng = ShapeCoin.Ax.length;
			break;
		case 6:
			leng = ShapeCoin.Hx.length;
			break;
		case 7:
			leng = ShapeCoin.Ex.length;
			break;
		case 8:
			leng = ShapeCoin.Rx.length;
			break;
		case 9:
			leng = ShapeCoin.Ox.length;
			break;
		case 10:
			leng = ShapeCoin.triangleX.length;
			break;
		case 11:
			leng = ShapeCoin.rectangleX.length;
			break;
		case 12:
			leng = ShapeCoin.heartX.length;
			break;
		case 13:
			leng = ShapeCoin.circleX.length;
			break;
		default:
			leng = 10;
			break;
		}
		return leng;
	}

	private void creatCoinBonus() {
		// The type is drawn from 0 to 13 inclusive, so every type has its own case in both
		// switches.
		int type = MathUtils.random(0, 13);
		float posX = 50, posY;
		int leng = getLeng(type);

		for (int i = 0; i < leng; i++) {
			switch (type) {
			// Types 0 and 1 read ShapeCoin.arrY for up to 10 entries at a fixed x near the left or
			// right edge, so arrY needs at least 10 values.
			case 0:
				posX = 70f;
				posY = ShapeCoin.arrY[i];
				break;
			case 1:
				posX = DConfig.SCREEN_WIDTH - 120;
				posY = ShapeCoin.arrY[i];
				break;
			// Each shape reads its x and y arrays at the same index, so each y array must be at
			// least as long as its x array.
			case 2:
				posX = ShapeCoin.Nx[i];
				posY = ShapeCoin.Ny[i];
				break;
			case 3:
				posX = ShapeCoin.Ix[i];
				posY = ShapeCoin.Iy[i];
				break;
			case 4:
				posX = ShapeCoin.Jx[i];
				posY = ShapeCoin.Jy[i];
				break;
			case 5:
				posX = ShapeCoin.Ax[i];
				posY = ShapeCoin.Ay[i];
				break;
			case 6:
				posX = ShapeCoin.Hx[i];
				posY = ShapeCoin.Hy[i];
				break;
			case 7:
				posX = ShapeCoin.Ex[i];
				posY = ShapeCoin.Ey[i];
				break;
			case 8:
				posX = ShapeCoin.Rx[i];
				posY = ShapeCoin.Ry[i];
				break;
			case 9:
				posX = ShapeCoin.Ox[i];
				posY = ShapeCoin.Oy[i];
				break;
			case 10:
				posX = ShapeCoin.triangleX[i];
				posY = ShapeCoin.triangleY[i];
				break;
			case 11:
				posX = ShapeCoin.rectangleX[i];
				posY = ShapeCoin.rectangleY[i];
				break;
			case 12:
				posX = ShapeCoin.heartX[i];
				posY = ShapeCoin.heartY[i];
				break;
			case 13:
				posX = ShapeCoin.circleX[i];
				posY = ShapeCoin.circleY[i];
				break;
			default:
				posX = 50;
				posY = ShapeCoin.arrY[i];
				break;
			}

			CoinBonus coin = new CoinBonus(posX, posY);
			arrCoint.add(coin);
		}
	}

	private void createGui() {
		Image pause = new Image(Assets.atlas.findRegion("pause"));
		pause.setSize(60, 60);
		pause.setPosition(DConfig.SCREEN_WIDTH - pause.getWidth() - 10, 10);
		stage.addActor(pause);
		pause.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The pause button only acts while running, so it cannot re-pause or interrupt the
				// start screen.
				if (state == GState.RUNNING) {
					state = GState.PAUSE;
					dlpause.show();
				}
			}
		});

		dlpause = new PauseDialog() {

			@Override
			public void menu() {
				// Disposes this screen, which also resets the score, before switching to the menu.
				BonusScreen.this.dispose();
				((MainGame) BonusScreen.this.game).showMenu();
			}

			@Override
			public void continues() {
				// Resumes only from PAUSE, so closing the dialog in other states leaves the state
				// unchanged.
				if (state == GState.PAUSE)
					state = GState.RUNNING;
			}

			@Override
			public void shop() {
				shop.show();
			}
		};
		stage.addActor(dlpause);

		// This dialog is shown both on victory in addGround and on the ninja's death in
		// updateGameRunning, so next advances and unlocks the following level in either case.
		dlgamewin = new GamewinDialog() {

			@Override
			public void next() {
				BonusScreen.this.dispose();
				GameScreen.level++;
				Settings.setLevelOpen(GameScreen.level);
				((MainGame) BonusScreen.this.game).showWorld();
			}

			@Override
			public void menu() {
				BonusScreen.this.dispose();
				((MainGame) BonusScreen.this.game).showMenu();
			}

			@Override
			public void shop() {
				shop.show();
			}
		};
		stage.addActor(dlgamewin);

		ready = new ReadyImg() {
			@Override
			public void rungame() {
				// Starting play from the ready image also hides the pause dialog left from
				// keyDown.
				if (state != GState.RUNNING) {
					dlpause.hide();
					state = GState.RUNNING;
					ControlMusic.playSound(
							Assets.arrSound.get("sfx/sound/ready.ogg"), false);
				}
			}
		};
		stage.addActor(ready);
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
		// The array is freshly created, so the size check always passes and the first piece keeps
		// its pooled default position.
		arrGround = new Array<Ground>();
		if (arrGround.size < 1) {
			Ground ground = poolGround.obtain();
			arrGround.add(ground);
		}
		addGround();
	}

	private void addGround() {
		Ground ground = poolGround.obtain();
		// Each new piece is stacked on the top edge of the last one, so pieces form a continuous
		// column upward.
		float height = arrGround.get(arrGround.size - 1).getHeight();

		ground.setData(arrGround.get(arrGround.size - 1).getY() + height);
		arrGround.add(ground);

		// The inclusive range 0 to 100 gives 101 values: below 40 places a time-adding hourglass
		// (type 0), 40 to 69 a time-removing one (type 1), and the rest none.
		int check = MathUtils.random(0, 100);
		if (check < 40)
			arrHour.add(new Hourglass(ground, 0));
		else if (check < 70)
			arrHour.add(new Hourglass(ground, 1));

		// MathUtils.random(100) is also inclusive, so a garnish appears on 40 of 101 outcomes.
		boolean hasBrige = MathUtils.random(100) < 40;
		if (hasBrige) {
			arrBrige.add(new Garnish(ground, 30, MathUtils.random(4), 0));
		}

		// The end of time is checked only when a ground piece is recycled, so victory waits for
		// the next piece to scroll off.
		if (game_time <= 0) {
			game_time = 0;
			state = GState.GAMEVICTORY;
			dlgamewin.show();
			Pref.setCoin(Score.coin);
		}
	}

	private void addCoin(DObject obj) {
		// Spawns a Coin actor on the stage at the collected object's position; it is not stored in
		// any list here.
		Coin coin = new Coin();
		stage.addActor(coin);
		coin.show(obj.getX(), obj.getY());

	}

	private void updateGameSpeed(float m_delta) {
		// speed is the distance everything scrolls this frame, the base speed plus ADD_SPEED times
		// the frame time.
		GameScreen.speed = (GameScreen.GAME_SPEED + ADD_SPEED) * m_delta;
		house.setY(house.getY() - GameScreen.speed);
		// The background scrolls at 1/50 of the world speed until bg2 reaches the bottom, then bg2
		// is pinned at 0 and the background stops.
		if (bg2.getY() > 0) {
			bg1.setY(bg1.getY() - GameScreen.speed / 50);
			bg2.setPosition(0, bg1.getY() + bg1.getHeight() - 2);
		} else {
			bg2.setPosition(0, 0);
		}
	}

	private void updateGameRequestRelive(float delta) {
		// While waiting on the dialog after death the world does not scroll, but objects still
		// update with the raw frame time.
		GameScreen.speed = 0;
		ninja.update(delta);
		parEffBgMap.update(delta);
		updateGround(delta);
		updateParticle(delta);

		updateCoinBonus(delta);
		updateHour(delta);
		// Resetting time_stone every frame keeps updateStone from adding waves during this state.
		time_stone = 0;
		updateStone(delta);
	}

	private void updateGameRunning(float m_delta) {
		updateGameSpeed(m_delta);
		// Scaled time for game objects: speed / GAME_SPEED equals (1 + ADD_SPEED / GAME_SPEED)
		// times the frame time, so if ADD_SPEED equals GAME_SPEED objects advance at twice real
		// time.
		final float delta = GameScreen.speed / GameScreen.GAME_SPEED;
		ninja.update(delta);

		parEffBgMap.update(delta);
		updateGround(delta);
		// Particles use real time so effects play at normal speed whatever the scroll speed.
		updateParticle(m_delta);
		// On death the game moves to REQUEST_RELIVE and saves the collected coins.
		if (ninja.getState() == Ninja.NState.DIE) {
			state = GState.REQUEST_RELIVE;
			dlgamewin.show();
			Pref.setCoin(Score.coin);
		}
		// A finished combo bar grants a x7 combo and clears the combo state.
		if (Combo.comboFinish) {
			ninja.setCombo(7);
			Combo.resetCombo();
		}

		timeCoinBonus = timeCoinBonus + m_delta;
		// Coin shapes spawn every 3 real seconds, separately from the stone timer.
		if (timeCoinBonus > 3) {
			creatCoinBonus();
			timeCoinBonus = 0;
		}
		updateCoinBonus(delta);
		updateHour(delta);
		updateStone(delta);
		updateWarning(delta);

		updateBrige(delta);
	}

	private void updateBrige(float delta) {
		for (Iterator<Garnish> it = arrBrige.iterator(); it.hasNext();) {
			Garnish brige = it.next();
			brige.update(delta);
			// Garnishes are dropped once fully below the bottom edge.
			if (brige.getY() + brige.getHeight() < 0) {
				it.remove();
			}
		}
	}

	private void updateWarning(float delta) {
		if (warning1.isVisible() || warning2.isVisible() || warning3.isVisible()) {
			time_show_waring = time_show_waring + delta;
			// The 1.5 second limit is measured in scaled time, so warnings vanish sooner when
			// ADD_SPEED is higher.
			if (time_show_waring > 1.5f) {
				warning1.setVisible(false);
				warning2.setVisible(false);
				warning3.setVisible(false);
			}
		}
	}

	/**
	 * Delay before the next stone wave; starts at 3 and is then re-drawn from 3 to 5 seconds of
	 * scaled time.
	 */
	float time_delay_stone = 3;

	private void updateStone(float delta) {
		time_stone = time_stone + delta;
		if (time_stone > time_delay_stone) {
			addStone();
			time_stone = 0;
			time_delay_stone = MathUtils.random(3, 5);
		}
		for (Iterator<Stone> it = arrStone.iterator(); it.hasNext();) {
			Stone stone = it.next();
			stone.update(delta);
			// On level 7 the first stone within 200 pixels above the ninja's top shows help page
			// 4, enables jumping and returns to START; update resumes RUNNING once the ninja
			// slides.
			if (!showHelp && GameScreen.level == 7 && stone.getY() < ninja.getY() + ninja.getHeight() + 200) {
				showHelp = true;
				canJump = true;
				dialogHelp.showHelp(4);
				state = GState.START;
			}
			// The hit flag ensures each stone is tested once; a sliding ninja survives the
			// contact, and any other state kills it.
			if (stone.getBound().overlaps(ninja.getBound()) && !stone.hit) {
				stone.hit = true;
				if (ninja.getState() != Ninja.NState.SLIDE) {
					ninja.setDie();
					ControlMusic.playSound(
							Assets.arrSound.get("sfx/sound/daroi.ogg"), false);
				}
			}
			// Stones are dropped 500 pixels below the screen rather than at the edge.
			if (stone.getY() < -500) {
				it.remove();
			}
		}
	}

	private void updateCoinBonus(float delta) {
		for (Iterator<CoinBonus> it = arrCoint.iterator(); it.hasNext();) {
			CoinBonus coin = it.next();
			coin.update(delta);
			if (coin.getY() + coin.getHeight() < 0) {
				it.remove();
			}
			// A touched coin spawns the pickup actor and is removed from the list.
			if (coin.getBound().overlaps(ninja.getBound())) {
				addCoin(coin);
				it.remove();
				ControlMusic.playSound(
						Assets.arrSound.get("sfx/sound/tienxu.ogg"), false);
			}

		}
	}

	private void updateHour(float delta) {
		for (Iterator<Hourglass> it = arrHour.iterator(); it.hasNext();) {
			Hourglass hour = it.next();
			hour.update(delta);
			if (hour.getY() + hour.getHeight() < 0) {
				it.remove();
			}
			if (hour.getBound().overlaps(ninja.getBound())) {
				// Type 0 adds 3 seconds, any other type removes 3.
				showTime(hour.getType() == 0);
				it.remove();
				ControlMusic.playSound(
						Assets.arrSound.get("sfx/sound/donghocat.ogg"), false);
			}
		}
	}

	private void updateParticle(float delta) {
		for (Iterator<DParticle> it = arrParticle.iterator(); it.hasNext();) {
			DParticle dParticle = it.next();
			dParticle.update(delta);
			// Finished effects are disposed before removal so their pooled effect is released.
			if (dParticle.isFinish()) {
				dParticle.dispose();
				it.remove();
			}
		}
	}

	private void updateGround(float delta) {

		for (Iterator<Ground> it = arrGround.iterator(); it.hasNext();) {
			Ground ground = it.next();
			ground.update(delta);
			if (ground.getY() + ground.getHeight() < -10) {
				it.remove();
				// Pieces are replaced only while running, so the ground runs out in other states
				// and addGround's victory check cannot fire there.
				if (state == GState.RUNNING) {
					addGround();
				}
			}
		}
	}

	protected void addParticle(ParticleEffectPool effectPool, DObject object) {
		DParticle particle = new DParticle(effectPool);
		// The effect is placed at the object's centre, not its corner.
		particle.setPosition(object.getCx(), object.getCy());
		arrParticle.add(particle);
	}

	@Override
	protected void update(float delta) {
		switch (state) {
		case START:
			// START only leaves here through the level 7 help; otherwise ready.rungame starts
			// play.
			if (showHelp && ninja.getState() == Ninja.NState.SLIDE) {
				state = GState.RUNNING;
				dialogHelp.hide();
			}
			break;
		case RUNNING:
			// The countdown uses real frame time, not the scaled time used for objects.
			game_time = game_time - delta;
			updateGameRunning(delta);
			if (Gdx.input.isKeyPressed(Keys.SPACE)) {
				state = GState.PAUSE;
				dlpause.show();
			}
			break;
		case REQUEST_RELIVE:
			updateGameRequestRelive(delta);
			break;
		default:
			break;
		}

		// Keys A and D are read in every state: A sets the ninja's shield and D gives a x5 combo.
		if (Gdx.input.isKeyPressed(Keys.A)) {
			ninja.hasSheid = true;
		} else if (Gdx.input.isKeyPressed(Keys.D))
			ninja.setCombo(5);
	}

	// Swipe effect
	Texture tex;
	SwipeHandler swipe;
	SwipeTriStrip tris;
	ShapeRenderer shapes;
	boolean canJump;
	Sprite house;

	public enum GState {
		START,
		RUNNING,
		PAUSE,
		REQUEST_RELIVE,
		GAMEOVER,
		RELIVE,
		GAMEVICTORY;
	}

	/**
	 * Current phase; update, draw, tap and the dialogs all branch on it.
	 */
	GState state;

	@Override
	public boolean tap(float x, float y, int count, int button) {
		if (state == GState.RUNNING && canJump) {
			// A tap jumps to the side opposite the ninja's current one.
			ninja.doJump(!ninja.left);
		}
		return super.tap(x, y, count, button);
	}

	private void drawSwipeEffect() {
		// Alpha blending lets the gradient texture fade the trail's edges.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		tex.bind(); // bind gradient texture

		float dt = Gdx.graphics.getDeltaTime();

		// Draw the swipe path
		tris.endcap = 5f;
		tris.thickness = 25f;
		tris.update(swipe.path());
		tris.color = Color.WHITE;
		// Update and render input path
		swipe.updateMyPoint(dt);
		Array<MyPoint> input = swipe.input();

		// The trail is drawn only while the swipe has input points.
		if (input.size != 0)
			tris.draw(camera);

		// drop the last point and resolve the swipe when a segment gets too long
		for (int i = 0; i < input.size - 1; i++) {
			Vector2 t1 = input.get(i);
			Vector2 t2 = input.get(i + 1);

			float dx = t1.x - t2.x;
			float dy = t1.y - t2.y;
			// Length of line
			float a = (float) Math.sqrt(dx * dx + dy * dy);
			// A segment longer than 120 pixels drops the last point and resolves the swipe; points
			// (0,0) and (90,90) are about 127 apart, so they trigger it. The loop bound is re-read
			// after each removal.
			if (a > 120) {
				input.removeIndex(input.size - 1);
				swipe.resolve();
			}
		}
	}

	@Override
	protected void draw(float delta) {

		stageBatch.begin();
		// Each background sprite is drawn only while part of it is on screen.
		if (bg1.getY() + bg1.getHeight() > 0)
			bg1.draw(stageBatch);
		if (bg2.getY() <= DConfig.SCREEN_HEIGHT)
			bg2.draw(stageBatch);
		parEffBgMap.draw(stageBatch);
		stageBatch.end();

		batch.begin();
		for (Ground ground : arrGround) {
			ground.draw(batch);
		}
		for (Ground ground : arrGround) {
			ground.drawNode(batch);
		}
		for (Garnish brige : arrBrige) {
			brige.draw(batch, delta);
		}
		// The ninja and moving objects are hidden while paused or once the game is over or won;
		// the ground, garnishes, house and timer still draw.
		if (state == GState.GAMEOVER || state == GState.GAMEVICTORY
				|| state == GState.PAUSE) {
		} else {

			ninja.draw(batch, delta);
			for (Stone stone : arrStone) {
				stone.draw(batch, delta);
			}
			for (CoinBonus coin : arrCoint) {
				coin.draw(batch, delta);
			}
			for (Hourglass hour : arrHour) {
				hour.draw(batch, delta);
			}
			for (DParticle dParticle : arrParticle) {
				dParticle.draw(batch);
			}
		}
		house.draw(batch);
		String met = (int) game_time + "";
		fontp.draw(batch, met, DConfig.SCREEN_WIDTH / 2
						- fontp.getBounds(met).width / 2,
				DConfig.SCREEN_HEIGHT - 100);
		batch.end();

		// The stage draws after the world batch so dialogs and GUI sit above it, and the swipe
		// trail is drawn last on top of everything.
		stage.act();
		stage.draw();

		drawSwipeEffect();
		// The dart and coin counts are refreshed every frame from the global settings and score.
		dartIcon.setText(Settings.number_darts + "", Score.coin + "");
	}

	protected void drawDebug() {
		ninja.debugRender(shapeRenderer);

	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// Only a fling with positive vertical velocity while the ninja runs starts a slide, which
		// is what lets it pass stones.
		if (velocityY > 0) {
			if (ninja.getState() == Ninja.NState.RUN) {
				ControlMusic.playSound(
						Assets.arrSound.get("sfx/sound/truot.ogg"), false);
				ninja.doSlide();
			}
		}
		return super.fling(velocityX, velocityY, button);
	}
}
