/*
 * Builds the endless-mode end-of-run panel: a background image, three buttons and two score labels
 * in a Group parked just below the screen's bottom edge. show() saves and displays the run's score
 * and the stored high score, then slides the panel up to vertical centre; hide() slides it back
 * down. Button clicks hand off to the abstract menu(), replay() and shop(), so a subclass decides
 * where each leads. Only retry also hides the panel first.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.rennerix.libgdx.utils.DUtils;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.SPath;
import com.dorvelix.ninkakashi.config.Score;
import com.dorvelix.ninkakashi.config.Settings;

public abstract class GameOverEndlessDialog extends Group {

	/**
	 * Stored high score label; show() overwrites its text before the panel appears.
	 */
	Label hsc;
	Label score;

	public GameOverEndlessDialog() {
		Image img = new Image(Assets.atlas.findRegion("overendless"));
		setSize(img.getWidth(), img.getHeight());
		addActor(img);

		// Centred horizontally; y = -height puts the top edge at 0, so the panel starts fully off
		// screen below and show()/hide() only need to animate y.
		setPosition(DConfig.SCREEN_WIDTH / 2 - getWidth() / 2, 0 - getHeight());

		ImageButton retry = DUtils.createImageButton(
				Assets.atlas.findRegion("retry"),
				Assets.atlas.findRegion("retry1"));
		// Child positions are local to this group, so the three buttons form a row 50 above the
		// panel's bottom, at x 80, 210 and 350.
		retry.setPosition(350, 50);
		addActor(retry);

		ImageButton shop = DUtils.createImageButton(
				Assets.atlas.findRegion("shop"),
				Assets.atlas.findRegion("shop1"));
		shop.setPosition(210, 50);
		addActor(shop);

		ImageButton menu = DUtils.createImageButton(
				Assets.atlas.findRegion("menu"),
				Assets.atlas.findRegion("menu1"));
		menu.setPosition(80, 50);
		addActor(menu);

		retry.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// hide() starts the slide-out before replay() runs, so the panel is already moving
				// away while the new run starts; menu and shop leave it in place.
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
			}
		});
		shop.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				shop();

				ControlMusic.playSound(
						Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});

		BitmapFont font = Assets.get(SPath.FONT_LANDMARK);
		hsc = new Label("0" + Settings.getHightScore(), new Label.LabelStyle(font,
				font.getColor()));
		hsc.setPosition(250, 210);
		addActor(hsc);

		score = new Label("100", new Label.LabelStyle(font, font.getColor()));
		score.setPosition(250, 340);
		addActor(score);
	}

	public void show() {
		MainGame.handle.showFull();

		// The save runs before the labels are filled, and hsc is read back from Settings
		// afterwards, so it shows whatever the save left stored. The (int) cast drops any
		// fraction, e.g. 123.9 becomes 123.
		Settings.saveHightScore((int) Score.score);

		score.setText("" + (int) Score.score);
		hsc.setText(""+Settings.getHightScore());

		// For example, a 400-high panel on an 800-high screen ends at y = 200 after 0.3 s.
		addAction(Actions.moveTo(getX(),
				DConfig.SCREEN_HEIGHT / 2 - getHeight() / 2, 0.3f,
				Interpolation.pow2));

		// && short-circuits, so sign-in is only queried when the availability check passes. The
		// stored high score is submitted, not this run's score.
		if (MainGame.handle.checkAvailableGPGS() && MainGame.handle.getSignedInGPGS())
			MainGame.handle.submitScoreGPGS(Settings.getHightScore());
	}

	public void hide() {
		addAction(Actions.moveTo(getX(), 0 - getHeight(), 0.3f,
				Interpolation.pow2));
	}

	public abstract void menu();

	public abstract void replay();

	public abstract void shop();

}
