/*
 * House obstacle fixed against the left wall (direction 0) or the right wall, at one of the
 * ground's slot offsets. It scrolls down by GameScreen.speed each frame and is drawn mirrored on
 * the right.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.rennerix.libgdx.DObject;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class Obstructions extends DObject {

	@Override
	protected void init() {
		region = Assets.house1;
	}

	public boolean left;

	public Obstructions(Ground ground, int pos, int direction) {
		left = (direction == 0) ? true : false;
		flip = !left;
		if (left) {
			setX(0);
		} else {
			setX(DConfig.SCREEN_WIDTH - getWidth());
		}

		setY(ground.getY() + ground.posY[pos]);

		// The collision box is only half the region height.
		bound.setSize(region.getRegionWidth(), region.getRegionHeight() / 2);
	}

	@Override
	public void update(float delta) {
		stateTime += delta;
		totalTime += delta;

		setY(getY() - GameScreen.speed);
	}

	@Override
	public void draw(SpriteBatch batch, float delta) {
		if (region != null && visible) {
			float w = region.getRegionWidth();
			float h = region.getRegionHeight();
			if (flip) {
				// A negative width drawn from x + w mirrors the house, and it is drawn a quarter
				// of its height below bound.y; for example, with a region 100 high, bound is 50
				// high and the image starts 25 lower.
				batch.draw(region, bound.x + w, bound.y - bound.height / 2, -w,
						h);
			} else {
				batch.draw(region, bound.x, bound.y - bound.height / 2, w, h);
			}
		}
	}
}
