/*
 * Builds the game's main menu on a scene2d stage and reacts to taps and the back key. Its parts
 * are a background, an animated character and cloud, option, leaderboard, tutorial, shop and
 * "more" buttons, two mode buttons that slide in, and a mission-complete banner. create adds
 * actors in a fixed order, and that order sets which actor is drawn on top. Tapping the background
 * slides the story and challenge buttons to the centre. The back key closes the open overlays
 * first. Each overlay hides or shows the shared tap-hint image touchImg as it opens or closes.
 */
package com.dorvelix.ninkakashi.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennerix.libgdx.BaseScreen;
import com.rennerix.libgdx.DGame;
import com.rennerix.libgdx.scene2d.DActorAnimation;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.rennerix.libgdx.utils.DUtils;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.actor.DailyGift;
import com.dorvelix.ninkakashi.actor.OptionDialog;
import com.dorvelix.ninkakashi.actor.Shop;
import com.dorvelix.ninkakashi.actor.Tutoral;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Pref;
import com.dorvelix.ninkakashi.config.SPath;
import com.dorvelix.ninkakashi.config.Settings;
import com.dorvelix.ninkakashi.obj.ListMission;

public class MenuScreen extends BaseScreen {

	ImageButton story;
	ImageButton challenge;
	ImageButton btnDownload;

	Image bgSelect;

	Sprite cl;

	TouchImg touchImg;
	OptionDialog optionDialog;
	Group grComp;
	Image imgComplete, imgCong, imgGold;
	Shop shop;
	Tutoral toturial;
	Label lbCoin;
	DailyGift dl;
	LabelStyle lbStyle;
	TextureAtlas atlasBt;
	BitmapFont fnt;
	/**
	 * True while the mode buttons are shown or sliding in. The background click sets it and only
	 * hideButton clears it, so a second background tap does nothing.
	 */
	boolean touch;

	public MenuScreen(DGame game) {
		super(game);
	}

	@Override
	public void dispose() {
		super.dispose();
		// The font is made with new BitmapFont in create rather than taken from Assets, so this
		// screen frees it; the mode buttons call dispose before switching screens.
		fnt.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			// Any visible overlay closes all three overlays at once and brings back the hint; the
			// static DailyGift.isShow flag is cleared along with the gift's visibility.
			if (optionDialog.isVisible() || toturial.isVisible()
					|| dl.isVisible()) {
				optionDialog.hide();
				toturial.setVisible(false);
				touchImg.setVisible(true);
				dl.setVisible(false);
				DailyGift.isShow = false;
			} else if (story.getX() < DConfig.SCREEN_WIDTH - 100) {
				hideButton();
				touchImg.setVisible(true);
			} else {
				// The shop counts as open when its x lies between -10 and half the screen width;
				// any other x falls through to the exit dialog.
				if (shop.getX() >= -10 && shop.getX() <= DConfig.SCREEN_WIDTH / 2) {
					shop.hide();
				} else {
					MainGame.handle.showExitDialogGame();
				}
			}
		}
		// Returns true for every key, so each key press is reported as handled.
		return true;
	};

	@Override
	protected void create() {

		MainGame.handle.showStartappBaner(false);
		
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacmenu.ogg"));
		ControlMusic.playMusic(Assets.arrMusic.get("sfx/music/nhacmenu.ogg"), true);

		// The other screens' tracks are stopped so the menu track is not layered over them.
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/gameplay/afternoon.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/gameplay/night.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/gameplay/morning.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacchonmap.ogg"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacbonus.ogg"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacmodeendless.ogg"));

		// A new menu starts with the mode buttons hidden, so the first background tap will show
		// them.
		touch = false;
		TextureAtlas atlas = Assets.get(SPath.ATLAS_MENU);
		atlasBt = Assets.get(SPath.ATLAS_MENUBT);

		// Built early because the tutorial and shop callbacks reference it; it is added to the
		// stage after the mode buttons so it draws above them.
		touchImg = new TouchImg(atlas);
		
		Texture texture = Assets.get("menu/bg.jpg");

		// Hiding the tutorial brings back the tap hint and plays a click.
		toturial = new Tutoral() {
			@Override
			public void hide() {
				touchImg.setVisible(true);
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		};
		toturial.setVisible(false);

		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image bg = new Image(texture);
		// The first actor, so it lies beneath everything and receives taps that miss every other
		// actor.
		stage.addActor(bg);

		bg.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (!touch) {
					touch = true;
					showButton();
					touchImg.setVisible(false);
					ControlMusic.playSound(Assets.arrSound.get("sfx/sound/touchmenu.ogg"), false);
				}
			}
		});

		// -------------Gamer------------------------------
		DAnimation animation = new DAnimation(0.15f, atlas.findRegions("1"));
		DActorAnimation actorAnimation = new DActorAnimation(animation);
		actorAnimation.setPosition(100, 380);
		// The character and cloud ignore touches so taps over them reach the background listener.
		actorAnimation.setTouchable(Touchable.disabled);
		stage.addActor(actorAnimation);
		// -------------cloud-----------------------
		Texture cloud = Assets.getTexture("menu/cloud.png");

		Image cc = new Image(cloud);
		cc.setTouchable(Touchable.disabled);
		stage.addActor(cc);

		// ----------option dialog---------------------
		optionDialog = new OptionDialog();

		// ----------------Option bt---------
		OptionImg optionImg = new OptionImg();
		stage.addActor(optionImg);
		// --------------CUP---------------------

		CupImg cup = new CupImg();
		stage.addActor(cup);

		// --------------gui---------------------
		GuiImg guiImg = new GuiImg();
		stage.addActor(guiImg);
		// -------------button---------------------
		creatButton();

		// Added after the side buttons and shop, so it draws over them while the mode buttons are
		// shown.
		bgSelect = new Image(Assets.getTexture("menu/bgselect.jpg"));
		stage.addActor(bgSelect);
		bgSelect.setVisible(false);

		challenge = DUtils.createImageButton(atlas.findRegion("challenge"),
				atlas.findRegion("challenge 2"));
		// Starts just off the left edge (x = -width), mirroring story off the right; showButton
		// and hideButton move both between these spots and the centre.
		challenge.setPosition(-challenge.getWidth(), 215);
		stage.addActor(challenge);

		story = DUtils.createImageButton(atlas.findRegion("story"),
				atlas.findRegion("story 2"));
		story.setPosition(DConfig.SCREEN_WIDTH, 650);
		stage.addActor(story);
		story.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/touchmode.ogg"), false);
				GameScreen.modeEndless = false;
				// The intro is shown only once, on Android and outside test builds; setIntro
				// records it so later taps go straight to the world screen.
				dispose();
				if (!Settings.checkIntro() && DConfig.android && !Settings.version_test) {
					((MainGame) game).showIntro();
					Settings.setIntro();
				} else {
					((MainGame) game).showWorld();
				}
			}
		});
		challenge.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/touchmode.ogg"), false);
				// Challenge mode always starts from level 0 in endless mode.
				GameScreen.level = 0;
				GameScreen.modeEndless = true;
				dispose();
				((MainGame) game).showLoadingGame(false);
				ListMission.isChallengeMode = true;
			}
		});

		// The hint, option dialog and tutorial are added late so they draw over the menu; the
		// daily gift and banner are added later still and sit above them.
		stage.addActor(touchImg);

		stage.addActor(optionDialog);
		stage.addActor(toturial);

		// The high score is submitted only when Play Games services are available and signed in.
		if (MainGame.handle.checkAvailableGPGS()) {
			if (MainGame.handle.getSignedInGPGS()) {
				MainGame.handle.submitScoreGPGS(Settings.getHightScore());
			}
		}

		dl = new DailyGift();
		stage.addActor(dl);

		grComp = new Group();
		imgComplete = new Image(Assets.atlasMiss.findRegion("complete"));
		// The banner waits off-screen at x = -600, 100 units below the top edge, sized to the
		// "complete" image; draw slides it in.
		grComp.setBounds(-600,DConfig.SCREEN_HEIGHT-100, imgComplete.getWidth(), imgComplete.getHeight());
		imgComplete.setPosition(0, 0);
		grComp.addActor(imgComplete);
		imgCong = new Image(Assets.atlasMiss.findRegion("cong"));
		// Placed relative to the group: 50 left of its centre and 60 below its origin. The coin
		// label sits 50 to its right at the same height.
		imgCong.setPosition(grComp.getWidth() / 2 - 50, -60);
		grComp.addActor(imgCong);

		fnt = new BitmapFont(Gdx.files.internal("mission/font.fnt"), false);
		lbStyle = new LabelStyle(fnt, fnt.getColor());
		lbCoin = new Label("2000", lbStyle);
		lbCoin.setPosition(imgCong.getX() + 50, imgCong.getY());
		grComp.addActor(lbCoin);

		imgGold = new Image(Assets.atlasMiss.findRegion("gold"));
		imgGold.setPosition(450, imgCong.getY());
		grComp.addActor(imgGold);
		stage.addActor(grComp);
	}

	@Override
	public void show() {
		// The platform full-screen call happens before the base screen's own show.
		MainGame.handle.showFull();
		super.show();
	};

	/**
	 * Builds the shop button with its shop panel and the "more" button; the shop is added last
	 * here so it draws above these buttons.
	 */
	private void creatButton() {
		TextureAtlas atlas = Assets.get(SPath.ATLAS_MENU);

		ImageButton btshop = DUtils.createImageButton(
				atlas.findRegion("shop1"), atlas.findRegion("shop2"));
		btshop.setPosition(DConfig.SCREEN_WIDTH - btshop.getWidth() - 20, 290);
		stage.addActor(btshop);
		// next is left empty; closing the shop through back only brings the tap hint back.
		shop = new Shop() {
			@Override
			public void next() {
			}

			@Override
			public void back() {
				touchImg.setVisible(true);
			}
		};
		btshop.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				shop.show();
				touchImg.setVisible(false);
		
			}
		});

		Texture txInfo = Assets.getTexture("menu/info.jpg");
		txInfo.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btnDownload = DUtils.createImageButton(atlas.findRegion("slice3"), atlas.findRegion("slice6"));
		btnDownload.setPosition(155, 10);
		stage.addActor(btnDownload);

		btnDownload.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				MainGame.handle.more();
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});
		stage.addActor(shop);
	}

	private void showButton() {
		bgSelect.setVisible(true);
		// Slides to the horizontal centre keeping y, over 0.4 s with elastic overshoot; for a
		// 200-wide button, x ends at SCREEN_WIDTH/2 - 100.
		story.addAction(Actions.moveTo(DConfig.SCREEN_WIDTH / 2 - story.getWidth()/2, story.getY(), 0.4f,
				Interpolation.elasticOut));
		challenge.addAction(Actions.moveTo(DConfig.SCREEN_WIDTH / 2  - challenge.getWidth() /2,
				challenge.getY(), 0.4f, Interpolation.elasticOut));
	}

	private void hideButton() {
		// Clearing the flag lets the next background tap show the buttons again.
		touch = false;
		bgSelect.setVisible(false);
		story.addAction(Actions.moveTo(DConfig.SCREEN_WIDTH, story.getY(), 0.4f,
				Interpolation.elasticOut));
		challenge.addAction(Actions.moveTo(-challenge.getWidth(), challenge.getY(), 0.4f,
				Interpolation.elasticOut));
	}

	/**
	 * Empty; per-frame work happens in draw through stage.act.
	 */
	@Override
	protected void update(float delta) {

	}

	@Override
	protected void draw(float delta) {

		stage.act(delta);
		stage.draw();
		batch.begin();
		batch.end();
		
		// When Pref reports state 2 for mission 20, the banner bounces to the centre
		// (SCREEN_WIDTH/2 minus half the region width) in 0.5 s, waits 0.7 s, then returns to x =
		// -600. Pref.setCoin is passed 2000, the amount on lbCoin. Setting the state to 1 in the
		// same frame stops the check from firing again on the next frame.
		if (Pref.getMisSuccess(20) == 2) {
			grComp.addAction(Actions.sequence(Actions.moveTo(DConfig.SCREEN_WIDTH / 2 - Assets.atlasMiss
					.findRegion("complete").getRegionWidth() / 2, grComp.getY(), 0.5f, Interpolation.bounceOut),
					Actions.delay(0.7f),
					Actions.moveTo(-600, grComp.getY(), 0.5f)));
			Pref.setCoin(2000);
			Pref.setMisSuccess(20, 1);
		} 
	}

	/**
	 * Tap hint: region "sx" 3, followed by up to three dots from region "sx" 6 that appear one by
	 * one to its right.
	 */
	class TouchImg extends Image {
		int num;
		float time;
		TextureRegion c;

		public TouchImg(TextureAtlas atlas) {
			super(atlas.findRegion("sx", 3));
			c = atlas.findRegion("sx", 6);
			// Centred horizontally, 400 below the screen's vertical centre; touch is disabled so
			// taps reach the background.
			setPosition(DConfig.SCREEN_WIDTH / 2 - getWidth()/ 2, DConfig.SCREEN_HEIGHT/2 - 400);
			setTouchable(Touchable.disabled);
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			// Uses the global frame delta, not act's delta. num steps 0,1,2,3,0 once per 0.1 s;
			// with num = 2, dots sit at getRight()+10 and +20, 5 above getY().
			time += Gdx.graphics.getDeltaTime();
			if (time > 0.1f) {
				time = 0;
				num++;
				if (num > 3) {
					num = 0;
				}
			}
			for (int i = 0; i < num; i++) {
				batch.draw(c, getRight() + (i + 1) * 10, getY() + 5);
			}
		}
	}

	/**
	 * Gear button that spins 90 degrees every 0.5 s forever and shows op2 while pressed. Its field
	 * initialiser reads atlasBt, so it must be built after create assigns atlasBt; the same holds
	 * for CupImg and GuiImg.
	 */
	class OptionImg extends Group {

		Image op1 = new Image(atlasBt.findRegion("op1"));
		Image op2;

		public OptionImg() {

			op1.setOrigin(op1.getWidth() / 2, op1.getHeight() / 2);
			op1.addAction(Actions.forever(Actions.rotateBy(90, 0.5f)));
			addActor(op1);

			op2 = new Image(atlasBt.findRegion("op2"));
			addActor(op2);
			op2.setVisible(false);

			// The group takes op1's size, so only that area accepts the tap.
			setBounds(25, 10, op1.getWidth(), op1.getHeight());

			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
					// Toggles the option dialog, with the hint shown only while the dialog is
					// closed.
					if (optionDialog.isVisible()) {
						touchImg.setVisible(true);
						optionDialog.hide();
					} else {
						optionDialog.show();
						touchImg.setVisible(false);
					}
				}
			

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// The pressed image shows from touch down until touch up, whether or not the
					// tap ends as a click.
					op1.setVisible(false);
					op2.setVisible(true);

					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					op2.setVisible(false);
					op1.setVisible(true);
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
	}

	/**
	 * Leaderboard button. If Play Games services are available, it shows high scores when signed
	 * in and starts login otherwise; if unavailable, a tap only plays the click.
	 */
	class CupImg extends Group {

		DActorAnimation animation = new DActorAnimation(new DAnimation(0.1f,
				atlasBt.findRegions("cup")));
		Image cup;

		public CupImg() {
			// Placed at (10, 150) with the animation's size as the tap area.
			setBounds(10, 150, animation.getWidth(), animation.getHeight());
			addActor(animation);

			cup = new Image(atlasBt.findRegion("cup1"));
			addActor(cup);
			cup.setVisible(false);

			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"),
							false);
					super.clicked(event, x, y);
					if (MainGame.handle.checkAvailableGPGS()) {
						if (MainGame.handle.getSignedInGPGS()) {
							MainGame.handle.getHightScoreGPGS();
						} else {
							MainGame.handle.loginGPGS();
						}
					}

				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					cup.setVisible(true);
					animation.setVisible(false);

					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {

					cup.setVisible(false);
					animation.setVisible(true);
					super.touchUp(event, x, y, pointer, button);
				}

			});

		}
	}

	/**
	 * Tutorial button, with the same pressed-image swap as the gear and cup.
	 */
	class GuiImg extends Group {

		DActorAnimation animation = new DActorAnimation(new DAnimation(0.1f,
				atlasBt.findRegions("gui1")));
		Image gui;

		public GuiImg() {
			setBounds(15, 300, animation.getWidth(), animation.getHeight());
			addActor(animation);

			gui = new Image(atlasBt.findRegion("gui"));
			addActor(gui);
			gui.setVisible(false);

			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"),
							false);
					// The tutorial's hide override brings back the tap hint when it closes.
					toturial.show();
					super.clicked(event, x, y);
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					gui.setVisible(true);
					animation.setVisible(false);

					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {

					gui.setVisible(false);
					animation.setVisible(true);
					super.touchUp(event, x, y, pointer, button);
				}

			});

		}
	}
}
