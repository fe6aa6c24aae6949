/*
 * Shows a "save me" panel that slides up from below the screen to its centre and back down over
 * 0.3 s. show() also counts one more death in ListMission.countDieInLevel. A click anywhere on the
 * panel calls the subclass's ok(). The label on the panel shows Pref.life, which is read again on
 * every frame.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Pref;
import com.dorvelix.ninkakashi.config.SPath;
import com.dorvelix.ninkakashi.obj.ListMission;

public abstract class SavemeDialog extends Group {
	Label die;
	public SavemeDialog() {
		Image image = new Image(Assets.atlas.findRegion("saveme"));
		setSize(image.getWidth(), image.getHeight());
		addActor(image);
		// Starts centred horizontally but fully below the bottom edge (y = -height), so it stays
		// out of view until show() slides it up.
		setPosition(DConfig.SCREEN_WIDTH / 2 - getWidth() / 2, 0 - getHeight());
		
		addListener(new ClickListener () {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ok();
			}
		});

		BitmapFont font = Assets.get(SPath.FONT_SAVEME);
		Label.LabelStyle styleLabel = new Label.LabelStyle(font, font.getColor());
		die = new Label("0", styleLabel);
		die.setPosition(340, 70);
		addActor(die);
	}
	
	public void show () {
		addAction(Actions.moveTo(getX(), DConfig.SCREEN_HEIGHT / 2 - getHeight() / 2, 0.3f, Interpolation.pow2));	
		// Each call adds one, so calling show() twice for the same death counts that death twice.
		ListMission.countDieInLevel ++;
	}
	
	public void hide() {
		addAction(Actions.moveTo(getX(), 0 - getHeight(), 0.3f, Interpolation.pow2));
	}
	
	public abstract void ok();
	
	public abstract void cancel();

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The text is set after the group has drawn, so a change to Pref.life shows up on the
		// following frame.
		die.setText(Pref.life + "");
	}
}
