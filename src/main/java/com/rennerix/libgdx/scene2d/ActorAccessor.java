/*
 * Lets the Universal Tween Engine animate scene2d actors by reading and writing groups of floats
 * chosen by tween type ids. getValues fills the array and returns how many values the type uses,
 * and setValues writes the interpolated values back in the same order. Labels are scaled through
 * their font scale rather than the actor scale. Opacity types rewrite the whole colour with red,
 * green and blue set to 1, while COLOR keeps the current alpha.
 */
package com.rennerix.libgdx.scene2d;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ActorAccessor implements TweenAccessor<Actor> {
	/**
	 * Tween type ids dispatched on in both switches; the count getValues returns for an id must
	 * match how many values setValues reads for it.
	 */
	public static final int POSITION_XY = 1;
	public static final int SCALE_OPACITY = 2;
	public static final int SCALE_XY = 3;
	public static final int OPACITY = 4;
	public static final int POSITION_X = 5;
	public static final int POSITION_Y = 6;
	public static final int COLOR = 7;
	public static final int SCALE = 8;

	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POSITION_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		case POSITION_X:
			returnValues[0] = target.getX();
			return 1;
		case POSITION_Y:
			returnValues[0] = target.getY();
			return 1;
		case OPACITY:
			returnValues[0] = target.getColor().a;
			return 1;
		// A label's text size follows its font scale, not the actor scale, so labels are read and
		// written through the font scale.
		case SCALE_XY:
			if (target instanceof Label) {
				returnValues[0] = ((Label) target).getFontScaleX();
				returnValues[1] = ((Label) target).getFontScaleY();
			} else {
				returnValues[0] = target.getScaleX();
				returnValues[1] = target.getScaleY();
			}
			return 2;
		case SCALE:
			if (target instanceof Label) {
				returnValues[0] = ((Label) target).getFontScaleX();
				returnValues[0] = ((Label) target).getFontScaleY();
			} else {
				returnValues[0] = target.getScaleX();
				returnValues[0] = target.getScaleY();
			}
			return 1;
		case SCALE_OPACITY:
			if (target instanceof Label) {
				returnValues[0] = ((Label) target).getFontScaleX();
				returnValues[0] = ((Label) target).getFontScaleY();
			} else {
				returnValues[0] = target.getScaleX();
				returnValues[0] = target.getScaleY();
			}
			// Alpha goes in index 1, matching setValues, which reads the scale at 0 and alpha at
			// 1.
			returnValues[1] = target.getColor().a;
			return 2;
		case COLOR:
			returnValues[0] = target.getColor().r;
			returnValues[1] = target.getColor().g;
			returnValues[2] = target.getColor().b;
			return 3;
		default:
			// An unknown type fails here only with assertions enabled; otherwise -1 is returned to
			// the engine.
			assert false;
			return -1;
		}
	}

	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_XY:
			target.setX(newValues[0]);
			target.setY(newValues[1]);
			break;
		case POSITION_X:
			target.setX(newValues[0]);
			break;
		case POSITION_Y:
			target.setY(newValues[0]);
			break;
		case OPACITY:
			// Writing 1, 1, 1 resets any tint while changing alpha, e.g. a red actor being faded
			// turns white.
			target.setColor(1, 1, 1, newValues[0]);
			break;
		case SCALE_XY:
			if (target instanceof Label) {
				((Label) target).setFontScaleX(newValues[0]);
				((Label) target).setFontScaleY(newValues[1]);
			} else {
				target.setScaleX(newValues[0]);
				target.setScaleY(newValues[1]);
			}
			break;
		case SCALE:
			if (target instanceof Label) {
				((Label) target).setFontScale(newValues[0]);
			} else {
				target.setScale(newValues[0]);
			}
			break;
		case SCALE_OPACITY:
			if (target instanceof Label) {
				((Label) target).setFontScale(newValues[0]);
			} else {
				target.setScale(newValues[0]);
			}
			target.setColor(1, 1, 1, newValues[1]);
			break;
		case COLOR:
			// Only red, green and blue change; the current alpha is passed back unchanged.
			target.setColor(newValues[0], newValues[1], newValues[2], target
					.getColor().a);
			break;
		default:
			assert false;
			break;
		}
	}
}
