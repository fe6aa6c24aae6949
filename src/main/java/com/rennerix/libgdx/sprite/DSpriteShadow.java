package com.rennerix.libgdx.sprite;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Trail of a sprite: every delay seconds update keeps a copy of its region, position and flip,
 * the last count of them. drawShadow draws them oldest first, the newest at alpha.
 */
public class DSpriteShadow {
	Sprite sprite;
	Sprite[] shadows;
	float delay, alpha, time;
	int head, size;
	boolean flipX, flipY;

	/**
	 * count must be at least 1: with 0, the modulo in update divides by zero.
	 */
	public DSpriteShadow(Sprite sprite, int count, float delay, float alpha) {
		this.sprite = sprite;
		this.delay = delay;
		this.alpha = alpha;
		shadows = new Sprite[count];
		for (int i = 0; i < count; i++) {
			shadows[i] = new Sprite();
		}
	}

	public void update(float delta) {
		time += delta;
		if (time < delay) {
			return;
		}
		// Resets rather than subtracting, so at most one copy is taken per update and leftover
		// time is dropped.
		time = 0;
		final Sprite s = shadows[head];
		s.set(sprite);
		// set copies the unflipped sprite, so this flip gives the copy exactly the stored flip.
		s.flip(flipX, flipY);
		// head is the next slot to write; once size reaches count, the oldest copy is overwritten.
		head = (head + 1) % shadows.length;
		if (size < shadows.length) {
			size++;
		}
	}

	public void drawShadow(SpriteBatch batch) {
		for (int i = 0; i < size; i++) {
			// Walks oldest to newest. With count 4, size 4 and head 1, k is 1, 2, 3, 0 and alpha
			// is scaled by 0.25, 0.5, 0.75 and 1.
			final int k = (head - size + i + shadows.length) % shadows.length;
			shadows[k].draw(batch, alpha * (i + 1) / size);
		}
	}

	public void setRegion(TextureRegion region) {
		sprite.setRegion(region);
		sprite.setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public void setPosition(float x, float y) {
		sprite.setPosition(x, y);
	}

	/** Sets the flip the next copies get; the region itself is left unflipped. */
	public void flip(boolean x, boolean y) {
		flipX = x;
		flipY = y;
	}
}
