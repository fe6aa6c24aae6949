/*
 * Animated refugee sprite paired with its own Garnish built from the same ground slot and side;
 * both scroll down with the ground, and the Garnish is drawn on top.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.rennerix.libgdx.DObject;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class Refugees extends DObject {

	@Override
	protected void init() {
		region = Assets.refugees.getKeyFrame(0);
	}

	Garnish bar;

	public Refugees(Ground ground, int pos, int dir) {
		bar = new Garnish(ground, 22, pos, dir);

		setWidth(getWidth() / 2);

		// Sits 30 in from a flipped Garnish's X, otherwise at the fixed X 260, and 20 above it.
		if (bar.isFlip()) {
			setX(bar.getX() + 30);
		} else {
			setX(260);
		}

		setY(bar.getY() + 20);
	}

	public void update(float delta) {
		setY(getY() - GameScreen.speed);
		bar.update(delta);
	}

	public void draw(SpriteBatch batch, float delta) {
		// Animation time advances in draw, not update.
		stateTime += delta;
		totalTime += delta;
		if (region != null && visible) {
			Assets.refugees.draw(batch, stateTime, true, flip, getX(), getY());

		}
		bar.draw(batch, delta);
	}
}
