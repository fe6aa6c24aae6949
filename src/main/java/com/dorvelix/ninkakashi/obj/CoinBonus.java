/*
 * Shows a 50 by 50 animated coin that starts above the top edge, offset by y, and scrolls down at
 * GameScreen.speed each frame.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.rennerix.libgdx.DObject;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class CoinBonus extends DObject {

	DAnimation animation;

	public CoinBonus(float x, float y) {
		setX(x);
		// A larger y starts the coin higher above the visible screen.
		setY(DConfig.SCREEN_HEIGHT + 56 + y);
		setSize(50, 50);
	}
	
	@Override
	protected void init() {
		animation = Assets.coin;
		region = animation.getKeyFrame(0f);
	}
	
	@Override
	public void update(float delta) {
		setY(getY() - GameScreen.speed);
		stateTime += delta;
	}
	
	@Override
	public void draw(SpriteBatch batch, float delta) {
		// Dividing stateTime by 4 plays the coin animation at a quarter of its speed.
		animation.draw(batch, stateTime/4, true, false, getX(), getY());
	}
	
}
