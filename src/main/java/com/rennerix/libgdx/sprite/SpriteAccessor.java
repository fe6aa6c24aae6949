/*
 * Lets the tween engine read and write a Sprite's scale as two values under SCALE_XY and its
 * rotation as one value under ROTATION; getValues returns how many slots it filled, which sets how
 * many values the tween interpolates.
 */
package com.rennerix.libgdx.sprite;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case SCALE_XY:
			returnValues[0] = target.getScaleX();
			returnValues[1] = target.getScaleY();
			return 2;
		case ROTATION:
			returnValues[0] = target.getRotation();
			return 1;
		default:
			assert false;
			return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			target.setRotation(newValues[0]);
			break;
		default:
			assert false;
			break;
		}
	}
}
