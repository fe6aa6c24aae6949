/*
 * Shows a centred 3-2-1 countdown image that takes no touches. show() shrinks each digit from
 * double size to normal while fading it in, then swaps to the next digit. At the end it resets the
 * image to "3" and calls the subclass's hide().
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;

public abstract class TimeRelive extends Image {

	TextureRegionDrawable dr1, dr2, dr3;
	
	public TimeRelive() {
		// 3
		super(Assets.atlas.findRegion("3"));

		setOrigin(getWidth() / 2, getHeight() / 2);
		setPosition(DConfig.SCREEN_WIDTH / 2 - getWidth() / 2, DConfig.SCREEN_HEIGHT / 2 - getHeight() / 2);

		// Starts at double size and fully transparent, the state each digit is reset to before it
		// animates in.
		setScale(2);
		addAction(Actions.alpha(0));
		setTouchable(Touchable.disabled);

		dr1 = new TextureRegionDrawable(Assets.atlas.findRegion("1"));
		dr2 = new TextureRegionDrawable(Assets.atlas.findRegion("2"));
		dr3 = new TextureRegionDrawable(Assets.atlas.findRegion("3"));

	}

	public void show() {
		
		// Runs about 2.7 s: three 0.5 s digit steps, each followed by a 0.3 s pause, and then a
		// final 0.3 s step. After that the image returns to "3" so that show() can be called
		// again.
		addAction(Actions.sequence(
				
				Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.sineIn), Actions.alpha(1, 0.4f)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						// The "3" just shown is hidden and enlarged at once, so "2" starts from
						// the same state.
						addAction(Actions.alpha(0));
						setDrawable(dr2);
						setScale(2);
					}
				}),
				Actions.delay(0.3f),
				
				//2
				Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.sineIn), Actions.alpha(1, 0.4f)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						addAction(Actions.alpha(0));
						setDrawable(dr1);
						setScale(2);
					}
				}),
				Actions.delay(0.3f),
				
				//1
				Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.sineIn), Actions.alpha(1, 0.4f)),
				Actions.delay(0.3f),
				
				
				Actions.parallel(Actions.scaleTo(1, 1, 0.3f, Interpolation.sineIn), Actions.alpha(1, 0.3f)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						addAction(Actions.alpha(0));
						setDrawable(dr3);
						setScale(2);
						hide();
					}
				})
				
				));
	}
	
	public abstract void hide();
	
}
