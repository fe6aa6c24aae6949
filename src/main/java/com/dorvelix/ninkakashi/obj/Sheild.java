/*
 * Shows the shield image from the atlas and starts two endless tweens on the given manager: a full
 * turn each second, and a pulse to scale 1.25 and back each second. Both advance only as that
 * manager is updated.
 */
package com.dorvelix.ninkakashi.obj;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.dorvelix.ninkakashi.config.Assets;
import com.rennerix.libgdx.sprite.SpriteAccessor;

public class Sheild extends Sprite {

	public Sheild(TweenManager tweenManager) {
		super(Assets.atlas.findRegion("vong bao ve"));
		Tween.to(this, SpriteAccessor.ROTATION, 1).target(360).ease(Linear.INOUT).repeat(Tween.INFINITY, 0).start(tweenManager);
		Timeline.createSequence().
			push(Tween.to(this, SpriteAccessor.SCALE_XY, 0.5f).target(1.25f, 1.25f)).
			push(Tween.to(this, SpriteAccessor.SCALE_XY, 0.5f).target(1,1)).

			repeat(Tween.INFINITY, 0).
			start(tweenManager);
	}
}
