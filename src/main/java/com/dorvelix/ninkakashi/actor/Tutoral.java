/*
 * Full-screen two-page tutorial overlay: clicking the first image hides it and shows the second,
 * clicking the second hides the whole group and calls the subclass's hide(), and both clicks play
 * the click sound. Callers should call show() before each display, because after construction both
 * images are visible and tut2, added last, sits on top and takes the clicks.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.SPath;

public abstract class Tutoral extends Group {
	private Texture txtTut1;
	private Image tut1;
	private Texture txtTut2;
	private Image tut2;

	public Tutoral() {
		this.setBounds(0, 0, DConfig.SCREEN_WIDTH, DConfig.SCREEN_HEIGHT);
		txtTut1 = Assets.get(SPath.BG_TOTURIAL1);

		tut1 = new Image(txtTut1);

		addActor(tut1);
		tut1.setVisible(true);
		txtTut2 = Assets.get(SPath.BG_TOTURIAL2);
		tut2 = new Image(txtTut2);
		addActor(tut2);
		tut1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				tut2.setVisible(true);
				tut1.setVisible(false);
				ControlMusic.playSound(Assets.arrSound.get(SPath.S_CLICK),
						false);
			}
		});
		tut2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Acts on the Tutoral group itself, not on tut2, so both pages vanish together
				// before hide() runs.
				setVisible(false);
				hide();
				ControlMusic.playSound(Assets.arrSound.get(SPath.S_CLICK),
						false);
			}
		});

	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public void show() {
		tut1.setVisible(true);
		tut2.setVisible(false);
		setVisible(true);
	}

	public abstract void hide();

}
