/*
 * A bar placed 100 units above the bottom of the screen, centred across it, whose shield icon
 * slides along it with the device tilt. act publishes the shield's centre in the static POS_CEN
 * for other code to read.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;

public class BarCombox7 extends Group{

	/**
	 * Rewritten by act each frame as the shield's centre, in the bar's own x coordinates.
	 */
	public static float POS_CEN = DConfig.SCREEN_WIDTH/2;
	
	Image cen;
	public BarCombox7() {
		
		Image bg = new Image(Assets.atlas.findRegion("bar1"));
		addActor(bg);
		
		setBounds(DConfig.SCREEN_WIDTH/2-bg.getWidth()/2, 100, bg.getWidth(), bg.getHeight());
		cen = new Image(Assets.atlas.findRegion("iconSheld"));
		// The shield's x is in the bar's own coordinates, from 0 to the bar's width.
		cen.setPosition(getWidth()/2-cen.getWidth()/2, 0);
		addActor(cen);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		float vX = Gdx.input.getAccelerometerX();
		// 300 units per second, so a delta of 0.016 s moves the shield 4.8 units.
		float speed = 300 * delta;
		// Negative tilt moves right; zero or positive tilt moves left. A step can pass an edge by
		// up to one step, and the next frame snaps the shield back to that edge.
		if(vX < 0) {
			if(cen.getX() < getWidth()-cen.getWidth()) {
				cen.setX(cen.getX() + speed);
			} else {
				cen.setX(getWidth() - cen.getWidth());
			}
		} else {
			if(cen.getX() > 0) {
				cen.setX(cen.getX() - speed);
			} else {
				cen.setX(0);
			}
		}
		POS_CEN = cen.getX() + cen.getWidth()/2;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
