/*
 * Shows the plain game-over panel: a background and a row of menu, shop and retry buttons, parked
 * just below the screen until show() slides it to vertical centre over 0.3 s. Each click calls the
 * abstract menu(), replay() or shop() and plays a click sound. Retry also slides the panel out
 * first, and menu makes an extra MainGame.handle call after its sound. Unlike the endless version,
 * it shows no score.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.rennerix.libgdx.utils.DUtils;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.config.Assets;

public abstract class GameoverDialog extends Group {

	public GameoverDialog() {
		Image img = new Image(Assets.atlas.findRegion("bgover"));
		setSize(img.getWidth(), img.getHeight());
		addActor(img);

		// y = -height keeps the whole panel under the bottom edge until show() runs.
		setPosition(DConfig.SCREEN_WIDTH / 2 - getWidth() / 2, 0 - getHeight());
		ImageButton retry = DUtils.createImageButton(
				Assets.atlas.findRegion("retry"),
				Assets.atlas.findRegion("retry1"));
		// The buttons sit in one row 100 above the panel's bottom, at local x 80, 210 and 350.
		retry.setPosition(350, 100);
		addActor(retry);
		ImageButton shop = DUtils.createImageButton(
				Assets.atlas.findRegion("shop"),
				Assets.atlas.findRegion("shop1"));
		shop.setPosition(210, 100);
		addActor(shop);

		shop.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				shop();

				ControlMusic.playSound(
						Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});

		ImageButton menu = DUtils.createImageButton(
				Assets.atlas.findRegion("menu"),
				Assets.atlas.findRegion("menu1"));
		menu.setPosition(80, 100);
		addActor(menu);

		retry.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				hide();
				replay();
				ControlMusic.playSound(
						Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});
		menu.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				menu();

				ControlMusic.playSound(
						Assets.arrSound.get("sfx/sound/click.ogg"), false);
				
				MainGame.handle.showStartAppAds();
			}
		});
	}

	public void show() {
		// This handle call runs on every show(), before the slide starts.
		MainGame.handle.showFull();

		addAction(Actions.moveTo(getX(),
				DConfig.SCREEN_HEIGHT / 2 - getHeight() / 2, 0.3f,
				Interpolation.pow2));
	}

	public void hide() {
		// Returns the panel to y = -height, the same hidden spot the constructor sets.
		addAction(Actions.moveTo(getX(), 0 - getHeight(), 0.3f,
				Interpolation.pow2));
	}

	/**
	 * Subclasses supply the targets for the three buttons; in this class they are called only from
	 * the listeners above.
	 */
	public abstract void menu();

	public abstract void replay();

	public abstract void shop();

}
