/*
 * A spinning coin that, once shown, flies to the point (210, 80) over 0.8 s while shrinking to
 * half size. It then adds 10 to Score.coin and removes itself.
 */
package com.dorvelix.ninkakashi.actor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Score;

public class Coin extends Image{
	float stateTime;
	TextureRegionDrawable drawable;
	
	public Coin() {
		super(Assets.coin.getKeyFrame(0));
		drawable = new TextureRegionDrawable(Assets.coin.getKeyFrame(0));
		
		setOrigin(getWidth() / 2 , getHeight() / 2);
	}
	
	public void show(float x, float y) {
		setPosition(x, y);
		// Only the first show adds the flight. A later call during the flight just sets the
		// position, so the 10 coins are counted once.
		if(getActions().size < 1) {
			addAction(parallel(sequence(moveTo(210, 80, 0.8f, Interpolation.fade), run(new Runnable() {
				
				@Override
				public void run() {
					Score.coin += 10;
					remove();
				}
			})), scaleTo(0.5f, 0.5f, 0.8f))); 
		}
	}
	
	@Override
	public void act(float delta) {
		stateTime += delta;
		super.act(delta);
		
		// The one drawable is reused, and its region is swapped each frame to the looping frame
		// for stateTime.
		drawable.setRegion(Assets.coin.getKeyFrame(stateTime, true));
		setDrawable(drawable);
	}
}
