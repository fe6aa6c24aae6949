/*
 * A scene2d actor that draws a DAnimation, copying its own transform, size and tint into the
 * animation on each draw. The actor keeps its own state time, advanced by the frame delta inside
 * draw, so the animation advances only while the actor is drawn. Size is taken from the animation
 * when one is set and can be changed afterwards through the actor. debugRender outlines the
 * bounds, the scaled area and the origin with a ShapeRenderer.
 */
package com.rennerix.libgdx.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rennerix.libgdx.sprite.DAnimation;

public class DActorAnimation extends Actor {
	private float stateTime;
	DAnimation animation;

	public DActorAnimation() {
		setWidth(0);
		setHeight(0);
	}

	public DActorAnimation(DAnimation animation) {
		this.animation = animation;
		setWidth(animation.getWidth());
		setHeight(animation.getHeight());
	}
	
	public void setAnimation(DAnimation animation){
		this.animation = animation;
		setWidth(animation.getWidth());
		setHeight(animation.getHeight());
	}
	
	public DAnimation getAnimation(){
		return this.animation;
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(animation == null) return ;
		stateTime += Gdx.graphics.getDeltaTime();
		
		Color c = this.getColor();
		// The actor tint is multiplied by the parent alpha so fading a group fades this actor. The
		// animation draws through its sprite, which carries its own colour.
		animation.getSprite().setColor(c.r, c.g, c.b, c.a * parentAlpha);
		
		// The actor's current transform and size are copied before every draw, so changes made
		// between draws appear at the next draw.
		animation.setAngle(getRotation());
		animation.setPosition(getX(), getY());
		animation.setScale(getScaleX());
		animation.setOrigin(getOriginX(), getOriginY());
		animation.setHeight(getHeight());
		animation.setWidth(getWidth());
		animation.draw(batch, stateTime, true);
	}
	
	public void debugRender(ShapeRenderer sh){
		// Opens and closes its own shape batch, so it must not be called between another begin and
		// end on the same renderer.
		sh.begin(ShapeRenderer.ShapeType.Line);
		sh.setColor(0, 1, 0, 1);
		sh.rect(getX(), getY(), getWidth(), getHeight());
		sh.setColor(1, 0, 0, 1);
		// Scaled rectangle about the origin: x shifts by originX times (1 - scaleX), e.g. origin
		// 10 at scale 2 moves x left by 10 and doubles the width.
		sh.rect(getX() + getOriginX() - getOriginX() * getScaleX(), getY()  + getOriginY() - getOriginY() * getScaleY(), getWidth() * getScaleX(), getHeight() * getScaleY());
		sh.rect(getX() + getOriginX(), getY() + getOriginY(), 3, 3);
		sh.end();
	}

}
