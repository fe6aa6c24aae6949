/*
 * Builds a full-screen shop panel that slides in from the left. It has three tabs: a scrollable
 * list of five purchasable goods, plus "item" and "hero" images. Each buy button checks Pref's
 * coin balance. If there are enough coins it passes the good and the negative price to Pref.
 * Otherwise it shows a warning group whose Yes button opens an in-app purchase dialog. draw()
 * refreshes the coin and stock labels from Pref on every frame. Subclasses decide what back() and
 * next() do; after either one the panel slides away.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennerix.libgdx.scene2d.DActorAnimation;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Pref;
import com.dorvelix.ninkakashi.config.SPath;

public abstract class Shop extends Group{

	private Group grWarning;

	Button btNo;
	Button btYes;
	private Button btHero;
	private Button btItem;
	private Button btWeapon;
	private Button btNext;
	private Button btBack;
	private Button[] btBuy;

	private Image bg;
	private Image box;
	private Image up;
	private Image down;
	private Image hero;
	private Image item;
	private Image title;
	private Image [] bar, weapon;

	private Text[] txtcoin;

	private Label lbCoin;
	private Label[] txtAmount;

	private Group[] groupWeapon;

	private Table tbWeapon;

	private ScrollPane paneWeapon;

	/**
	 * Number of rows in the weapon list; every per-row array and both loops over buy buttons are
	 * sized by it.
	 */
	private final int SIZE = 5;

	private BitmapFont font, font2;

	/**
	 * Records the selected tab; only the tab listeners in creatButton write it.
	 */
	private SState state = SState.WEAPONS;

	private Label.LabelStyle lbStyle, lbStyle2;

	public Shop() {

		// Both fonts are loaded directly rather than through Assets, with linear filtering so they
		// scale smoothly.
		font = new BitmapFont(Gdx.files.internal("shop/so-tien-hien-co-gia-tien.fnt"), Gdx.files.internal("shop/so-tien-hien-co-gia-tien.png"), false);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font2 = new BitmapFont(Gdx.files.internal("shop/so-item-hien-co.fnt"), Gdx.files.internal("shop/so-item-hien-co.png"), false);
		font2.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		lbStyle = new Label.LabelStyle(font, getColor());
		lbStyle2 = new Label.LabelStyle(font2, getColor());

		// Parked one screen width to the left until show() moves it to x = 0.
		setPosition(- DConfig.SCREEN_WIDTH, 0);

		Texture bgTexture = Assets.get(SPath.BG_SHOP);
		bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		bg = new Image(bgTexture);
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);

		Texture texture = Assets.get(SPath.BG_Box);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		box = new Image(texture);
		box.setSize(texture.getWidth(), texture.getHeight());
		box.setPosition(DConfig.SCREEN_WIDTH / 2 - box.getWidth()  / 2, 200);
		addActor(box);

		title = new Image(Assets.atlasShop.findRegion("titleshop"));
		title.setPosition(DConfig.SCREEN_WIDTH / 2 - title.getWidth() / 2, DConfig.SCREEN_HEIGHT - title.getHeight() - 65);
		addActor(title);

		up = new Image(Assets.atlasShop.findRegion("len"));
		up.setPosition(DConfig.SCREEN_WIDTH / 2 - up.getWidth() / 2, 917);

		down = new Image(Assets.atlasShop.findRegion("xuong"));
		down.setPosition(DConfig.SCREEN_WIDTH / 2 - up.getWidth() / 2, 287);

		// Must run after box is created, because the row sizes, button positions and scroll bounds
		// are all taken from box.
		creatListWeapon();

		item = new Image(Assets.atlasShop.findRegion("item-comingsoon"));
		item.setBounds(box.getX() - 10, box.getY(), getWidth(), box.getHeight());
		addActor(item);

		hero = new Image(Assets.atlasShop.findRegion("hero-comingsoon"));
		hero.setBounds(box.getX() - 10, box.getY(), getWidth(), box.getHeight());
		addActor(hero);

		lbCoin = new Label(Pref.getCoin() +"", lbStyle);
		lbCoin.setPosition(DConfig.SCREEN_WIDTH / 2 - lbCoin.getWidth() / 2, DConfig.SCREEN_HEIGHT - lbCoin.getHeight() - 95);
		addActor(lbCoin);

		// Must follow creatListWeapon, because buttonBuy attaches listeners to the btBuy array
		// built there.
		creatButton();
		
		item.setVisible(false);
		hero.setVisible(false);
		
		creatWarning();
		grWarning.setVisible(false);
		
		// Added last, so it draws above every other child, including the warning group.
		dialogInappFull = new DialogInappFull();
		
		addActor(dialogInappFull);
	}
	
	DialogInappFull dialogInappFull;
	
	/**
	 * Full-screen overlay with a black background and an InAppDialog; the dialog's close() shrinks
	 * the overlay away again.
	 */
	class DialogInappFull extends Group {
		InAppDialog dialogInApp;
		public DialogInappFull() {
			Image bg = new Image(Assets.getTexture("shop/bgblack.png"));
			addActor(bg);
			setBounds(0, 0, DConfig.SCREEN_WIDTH, DConfig.SCREEN_HEIGHT);
			
			dialogInApp = new InAppDialog() {
				@Override
				public void close() {
					DialogInappFull.this.hide();
				}
			};
			
			addActor(dialogInApp);
			// The origin is the centre, so scaling grows and shrinks the overlay around the middle
			// of the screen.
			setOrigin(getWidth() / 2, getHeight() / 2);
			// An instant scale to zero, so the overlay starts invisible and cannot be seen until
			// show() is called.
			addAction(Actions.scaleTo(0, 0));
		}
		
		public void show() {
			addAction(Actions.scaleTo(1, 1, 0.4f, Interpolation.elasticOut));
		}
		
		public void hide() {
			addAction(Actions.scaleTo(0, 0, 0.2f,  Interpolation.fade));
		}
		
	}

	private void creatWarning() {
		grWarning = new Group();
		// Centres the group on the screen using the size of the "bg" atlas region, which is also
		// its background image.
		grWarning.setBounds(DConfig.SCREEN_WIDTH / 2 - Assets.atlasShop.findRegion("bg").getRegionWidth() / 2, DConfig.SCREEN_HEIGHT / 2 - Assets.atlasShop.findRegion("bg").getRegionHeight() / 2,
				Assets.atlasShop.findRegion("bg").getRegionWidth(), Assets.atlasShop.findRegion("bg").getRegionHeight());

		Image img = new Image(Assets.atlasShop.findRegion("bg"));
		grWarning.addActor(img);

		TextureRegion[] region = { Assets.atlasShop.findRegion("do u want more"),
				Assets.atlasShop.findRegion("do u want more 2") };

		anim = new DAnimation (0.5f, region);
		animActor = new DActorAnimation(anim);
		animActor.setPosition(130, 220);
		grWarning.addActor(animActor);

		btYes = new Button(Assets.skinShop, "yes");
		btYes.setPosition(100, 30);
		btYes.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Yes hides the warning and scales in the in-app purchase overlay.
				grWarning.setVisible(false);
				dialogInappFull.show();
				super.clicked(event, x, y);
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});

		grWarning.addActor(btYes);

		btNo = new Button(Assets.skinShop, "no");
		btNo.setPosition(310, 30);
		btNo.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				grWarning.setVisible(false);
				super.clicked(event, x, y);
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});

		grWarning.addActor(btNo);

		addActor(grWarning);
	}

	DAnimation anim;
	DActorAnimation animActor;

	private void creatListWeapon() {

		// Every row i holds btBuy[i], weapon[i], bar[i], txtcoin[i] and txtAmount[i]; rows go into
		// the table in index order, so row i's button is handled by case i in buttonBuy.
		groupWeapon = new Group[SIZE];

		btBuy = new Button[SIZE];

		weapon = new Image[SIZE];
		bar = new Image[SIZE];
		tbWeapon = new Table();

		txtcoin = new Text[SIZE];
		txtAmount = new Label[SIZE];

		// The x values differ so that each price sits in its own place within its row; every price
		// shares the same y and wrap width.
		txtcoin[0] = new Text(260, 215, 200, font);
		txtcoin[1] = new Text(280, 215, 200, font);
		txtcoin[2] = new Text(305, 215, 200, font);
		txtcoin[3] = new Text(280, 215, 200, font);
		txtcoin[4] = new Text(250, 215, 200, font);

		for(int i = 0; i < SIZE; i++) {
			txtcoin[i].setScale(0.8f);
			txtAmount[i] = new Label("", lbStyle2);	
			txtAmount[i].setPosition(260, 65);
		}
		// These displayed prices are separate from the checks in buttonBuy, so a price change has
		// to be made in both places.
		txtcoin[0].setText(String.valueOf(2000));
		txtcoin[1].setText(String.valueOf(1500));
		txtcoin[2].setText(String.valueOf(100));
		txtcoin[3].setText(String.valueOf(1000));
		txtcoin[4].setText(String.valueOf(10000));


		for (int i = 0; i < SIZE; i++) {

			btBuy[i] = new Button(Assets.skinShop, "buy");
			btBuy[i].setPosition(box.getWidth() - btBuy[i].getWidth() - 50, 50);

			weapon[i] = new Image(Assets.atlasShop.findRegion("weapon"+(i+1)));
			weapon[i].setPosition(50, 50);

			bar[i] = new Image(Assets.atlasShop.findRegion("bar"));
			bar[i].setPosition(0, 0);

		
			groupWeapon[i] = new Group();
			groupWeapon[i].setSize(box.getWidth(), 236);
			groupWeapon[i].addActor(btBuy[i]);
			groupWeapon[i].addActor(weapon[i]);
			groupWeapon[i].addActor(bar[i]);
			groupWeapon[i].addActor(txtcoin[i]);
			groupWeapon[i].addActor(txtAmount[i]);
		
			// Each group gets 10 px of padding above and below, and row() puts the next group on a
			// new line, giving a vertical list.
			tbWeapon.add(groupWeapon[i]).pad(10, 0, 10, 0);

			tbWeapon.row();
		}
		paneWeapon = new ScrollPane(tbWeapon);
		// Horizontal scrolling is turned off, so the list only scrolls up and down.
		paneWeapon.setScrollingDisabled(true, false);
		// Inset 33 px on each side of the panel width, starting 50 px above the box bottom and 120
		// px shorter than the box.
		paneWeapon.setBounds(box.getX() + 33, box.getY() + 50, getWidth() - 66, box.getHeight() - 120);
		addActor(paneWeapon);
	}

	public void show() {
		addAction(Actions.moveTo(0, 0, 0.5f, Interpolation.elasticOut));
	}

	public void hide() {
		addAction(Actions.moveTo(-DConfig.SCREEN_WIDTH, 0, 0.3f, Interpolation.fade));
	}

	private void creatButton() {

		btBack = new Button(Assets.skinShop, "back");
		btBack.setPosition(0, 10);
		addActor(btBack);
		btBack.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The subclass callback runs first, then the click sound plays, then the shop
				// slides out.
				back();
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
				hide();
			}
		});

		btNext = new Button(Assets.skinShop, "next");
		btNext.setPosition(DConfig.SCREEN_WIDTH - btNext.getWidth(), 10);
		addActor(btNext);
		btNext.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				next();
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
				hide();
			}
		});

		btWeapon = new Button(Assets.skinShop, "weapon");
		btWeapon.setPosition(70, 940);
		addActor(btWeapon);
		btWeapon.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Each tab listener shows only its own content; the up/down images are visible
				// only on the weapons tab.
				state = SState.WEAPONS;
				paneWeapon.setVisible(true);
				item.setVisible(false);
				hero.setVisible(false);
				up.setVisible(true);
				down.setVisible(true);
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});

		btItem = new Button(Assets.skinShop, "item");
		btItem.setPosition(271, 940);
		addActor(btItem);
		btItem.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				state = SState.ITEMS;
				paneWeapon.setVisible(false);
				item.setVisible(true);
				hero.setVisible(false);
				up.setVisible(false);
				down.setVisible(false);
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});

		btHero = new Button(Assets.skinShop, "hero");
		btHero.setPosition(470, 940);
		addActor(btHero);
		btHero.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				state = SState.HEROES;
				paneWeapon.setVisible(false);
				item.setVisible(false);
				hero.setVisible(true);
				up.setVisible(false);
				down.setVisible(false);
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);

			}
		});

		for (int i = 0; i < SIZE; i++) {
			buttonBuy(i);
		}
	}

	public abstract void back();
	
	public abstract void next();

	public enum SState {
		WEAPONS, ITEMS, HEROES, 
	}

	/**
	 * The switch runs for the row's index, captured as final i. Index 0 costs 2000 for one life, 1
	 * costs 1500 for one shield, 2 costs 100 for one shuriken, 3 costs 1000 for ten and 4 costs
	 * 10000 for a hundred. For example, with 1200 coins, index 3 fails the 1000 check only if
	 * coins are below 1000, so it buys, while index 1 shows the warning.
	 */
	private void buttonBuy(final int i) {

		btBuy[i].addListener( new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
				switch (i) {
				case 0:
					// The balance is checked here, so a buy never runs with fewer coins than the
					// price.
					if(Pref.getCoin() >= 2000) {
						Pref.addLife(1);
						// Pref.setCoin is passed the negative price.
						Pref.setCoin(-2000);
					} else {
						grWarning.setVisible(true);
					}
					break;
				case 1:
					if(Pref.getCoin() >= 1500) {
						Pref.setShield(1);
						Pref.setCoin(-1500);
					} else {
						grWarning.setVisible(true);
					}
					break;
				case 2:
					if(Pref.getCoin() >= 100) {
						Pref.setShuriken(1);
						Pref.setCoin(-100);
					} else {
						grWarning.setVisible(true);
					}
					break;
				case 3:
					if(Pref.getCoin() >= 1000) {
						Pref.setShuriken(10);
						Pref.setCoin(-1000);
					} else {
						grWarning.setVisible(true);
					}
					break;
				case 4:
					if(Pref.getCoin() >= 10000) {
						Pref.setShuriken(100);
						Pref.setCoin(-10000);
					} else {
						grWarning.setVisible(true);
					}
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// Rows 2 to 4 all sell shurikens, so all three show the same Pref.getShuriken() count.
		txtAmount[0].setText(Pref.getLife() + "");
		txtAmount[1].setText(Pref.getShield() + "");
		txtAmount[2].setText(Pref.getShuriken() + "");
		txtAmount[3].setText(Pref.getShuriken() + "");
		txtAmount[4].setText(Pref.getShuriken() + "");
		lbCoin.setText(Pref.getCoin() + "");

	}
}
