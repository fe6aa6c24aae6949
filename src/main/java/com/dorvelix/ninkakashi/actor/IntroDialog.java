/*
 * A full-screen tutorial layer with a hand image at (200, 200) and a "Tap to jump" label whose
 * bottom-left corner sits at screen centre. It has no input handling or animation of its own.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;

public class IntroDialog extends Group {

	Image img;
	Label label;

	public IntroDialog() {
		setBounds(0, 0, DConfig.SCREEN_WIDTH, DConfig.SCREEN_HEIGHT);

		img = new Image(Assets.atlas.findRegion("hand"));
		img.setPosition(200, 200);
		addActor(img);

		// The font is read straight from the file on each construction, not through Assets.
		BitmapFont font = new BitmapFont(Gdx.files.internal("font/fontHelp.txt"));
		
		label = new Label("Tap to jump", new Label.LabelStyle(font,
				font.getColor()));
		label.setPosition(DConfig.SCREEN_WIDTH/2, DConfig.SCREEN_HEIGHT/2);
		addActor(label);
	}

}
