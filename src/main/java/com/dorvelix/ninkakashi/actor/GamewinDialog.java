/*
 * Displays the victory panel with next, shop and menu buttons, hidden below the screen until
 * show() runs. show() stops the listed music tracks, plays a win sound and slides the panel to
 * vertical centre. Clicks route to the abstract menu(), next() and shop(). Next also slides the
 * panel out, and menu is followed by a MainGame.handle call before the click sound.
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

public abstract class GamewinDialog extends Group {

	public GamewinDialog() {
		Image img = new Image(Assets.atlas.findRegion("victory"));
		setSize(img.getWidth(), img.getHeight());
		addActor(img);

		// y = -height hides the panel below the bottom edge until show().
		setPosition(DConfig.SCREEN_WIDTH / 2 - getWidth() / 2, 0 - getHeight());

		ImageButton next = DUtils.createImageButton(
				Assets.atlas.findRegion("next"),
				Assets.atlas.findRegion("next1"));
		// The buttons form a row 120 above the panel's bottom, at local x 350, 210 and 80.
		next.setPosition(350, 120);
		addActor(next);
		ImageButton shop = DUtils.createImageButton(
				Assets.atlas.findRegion("shop"),
				Assets.atlas.findRegion("shop1"));
		shop.setPosition(210, 120);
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
		menu.setPosition(80, 120);
		addActor(menu);

		next.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// hide() comes first, so the slide-out has started before next() moves the game
				// on.
				hide();
				next();

				ControlMusic.playSound(
						Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});
		menu.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				menu();
				MainGame.handle.showStartAppAds();

				ControlMusic.playSound(
						Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});
	}

	public void show() {
		// Every listed track is stopped whichever one is playing, so no music plays under the win
		// sound. The keys must match those loaded into Assets.arrMusic.
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/gameplay/afternoon.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/gameplay/morning.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/gameplay/night.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacmenu.ogg"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacchonmap.ogg"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacbonus.ogg"));
		
		ControlMusic.playSound(Assets.arrSound.get("sfx/sound/chienthang.ogg"), false);
		
		// Slides from y = -height to the centred y in 0.3 s with pow2 easing.
		addAction(Actions.moveTo(getX(),
				DConfig.SCREEN_HEIGHT / 2 - getHeight() / 2, 0.3f,
				Interpolation.pow2));
	}

	public void hide() {
		addAction(Actions.moveTo(getX(), 0 - getHeight(), 0.3f,
				Interpolation.pow2));
	}

	public abstract void menu();

	public abstract void next();

	public abstract void shop();

}
