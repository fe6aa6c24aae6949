/*
 * A sign that drops from above the top edge to show the next multiple of 500 with an M suffix.
 * Each show() advances the count, and each hide() sends the sign back up; both slides take 1 s.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.SPath;

public class LandMark extends Group {
	public boolean show;
	int idShow;
	BitmapFont font;

	Label score;

	public LandMark() {
		Image bg = new Image(Assets.atlas.findRegion("landmark"));
		addActor(bg);

		// y = SCREEN_HEIGHT keeps the sign just above the visible area until show().
		setBounds(70, DConfig.SCREEN_HEIGHT, bg.getWidth(), bg.getHeight());

		font = Assets.get(SPath.FONT_LANDMARK);
		Label.LabelStyle style = new Label.LabelStyle(font, font.getColor());

		score = new Label("0", style);
		score.setPosition(50, 30);
		addActor(score);

		idShow = 0;
	}

	public void show() {
		show = true;
		idShow++;

		// The first call shows "500M" and the second "1000M"; the count never resets here.
		int met = idShow * 500;
		String text = met + "M";
		score.setText(text);

		// Centres the text by its measured width; y stays at 30.
		score.setPosition(getWidth() / 2 - font.getBounds(text).width / 2, 30);

		// A move starts only when no action is running, so a call during a slide updates the text
		// and flag but leaves that slide as it is.
		if (this.getActions().size < 1) {
			// The target leaves the top 50 px of the sign above the screen edge.
			addAction(Actions.moveTo(
					getX(),
					DConfig.SCREEN_HEIGHT - getHeight() + 50, 1,
					Interpolation.fade));
		}
	}

	public void hide() {
		show = false;

		if (this.getActions().size < 1) {
			addAction(Actions.moveTo(getX(),
					DConfig.SCREEN_HEIGHT, 1, Interpolation.fade));
		}
	}

}
