/*
 * Base for drawable game objects whose position and size live in one Rectangle, bound. Subclasses
 * supply init(), run from the constructor to set region and other state, and update(), which
 * draw() calls once per frame after advancing stateTime and totalTime. draw() renders region at
 * bound's corner using the region's own pixel size, mirrored when flip is set, and only when
 * visible. debugRender outlines bound with a ShapeRenderer when DConfig.hasShapeRender is on.
 */
package com.rennerix.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.rennerix.libgdx.utils.DConfig;

public abstract class DObject {
	protected TextureRegion 	region;
	protected boolean 	 	 	flip;
	protected float 		  	stateTime;
	protected float 		  	totalTime;
	protected int type;
	protected Rectangle 		bound;
	protected boolean 		 	visible;
	
	public DObject() {
		init();
		visible = true;
		
		// If init() set region, the bound starts at the region's pixel size; otherwise it is 0 by
		// 0 at (0,0).
		bound = new Rectangle();
		// Default set bound to region w & h
		if (region != null) {
			bound.setSize(region.getRegionWidth(), region.getRegionHeight());
		}
	}

	// Called first in the constructor, before the bound is created
	protected abstract void init();

	public abstract void update(float delta);
	
	/**
	 * Timers advance before update(), so update() sees the current frame's time. Drawn size comes
	 * from the region, not from bound, so setSize does not scale the image.
	 */
	public void draw(SpriteBatch batch, float delta) {

		stateTime += delta;
		totalTime += delta;

		update(delta);
		
		if (region!=null && visible) {
			float w = region.getRegionWidth();
			float h = region.getRegionHeight();
			
			// The mirrored draw covers the same area: with bound.x = 100 and w = 32 the image
			// starts at 132 and extends back to 100.
			if (flip) {
				// Negative: flip over y
				batch.draw(region, bound.x + w, bound.y, -w, h);				
			} else {
				batch.draw(region, bound.x, bound.y, w, h);
			}
		}
	}
	
	/**
	 * Opens and closes its own shape batch, so it must not be called while shapeRenderer is
	 * already begun.
	 */
	public void debugRender(ShapeRenderer shapeRenderer) {
		if (DConfig.hasShapeRender) {
			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
			shapeRenderer.setColor(1, 0, 1, 1);
			shapeRenderer.rect(bound.x, bound.y, bound.width, bound.height);

			// Draw a (5x5 pixels) rectangle at the object's position
		    shapeRenderer.setColor(1, 0, 0, 1);
		    shapeRenderer.rect(bound.x, bound.y, 5, 5);
			shapeRenderer.end();
		}
	}

	/**
	 * Same as above, but the outline uses the given color; the corner marker stays red.
	 */
	public void debugRender(ShapeRenderer shapeRenderer, Color color) {
		if (DConfig.hasShapeRender) {
			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
			shapeRenderer.setColor(color);
			shapeRenderer.rect(bound.x, bound.y, bound.width, bound.height);

			// Draw a (5x5 pixels) rectangle at the object's position
		    shapeRenderer.setColor(1, 0, 0, 1);
		    shapeRenderer.rect(bound.x, bound.y, 5, 5);
			shapeRenderer.end();
		}
	}
	
	/**
	 * Returns the live rectangle, so changing it moves or resizes the object.
	 */
	public Rectangle getBound() {
		return bound;
	}

	/**
	 * Replaces the rectangle outright; later changes to the caller's instance affect this object.
	 */
	public void setBound(Rectangle bound) {
		this.bound = bound;
	}

	public boolean isFlip() {
		return flip;
	}

	public void setFlip(boolean isFlip) {
		this.flip = isFlip;
	}

	public float getStateTime() {
		return stateTime;
	}

	public void setStateTime(float stateTime) {
		this.stateTime = stateTime;
	}

	public float getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(float totalTime) {
		this.totalTime = totalTime;
	}

	// Just change bound width
	public float getWidth() {
		return bound.width;
	}

	public void setWidth(float width) {
		bound.setWidth(width);
	}

	public float getHeight() {
		return bound.height;
	}

	public void setHeight(float height) {
		bound.setHeight(height);
	}

	public float getX() {
		return bound.x;
	}

	public float getY() {
		return bound.y;
	}
	
	public int getType() {
		return type;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean isVisible) {
		this.visible = isVisible;
	}

	
	public void setX(float x) {
		this.bound.setX(x);
	}
	
	public void setY(float y) {
		this.bound.setY(y);
	}

	/**
	 * Moves the bottom-left corner; size is unchanged.
	 */
	public void setPosition(float x, float y) {
		this.bound.setX(x);
		this.bound.setY(y);
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * Centre from bound: x = 10 and width = 20 give 20.
	 */
	public float getCx() {
		return bound.x + bound.width/2;
	}

	public float getCy() {
		return bound.y + bound.height/2;
	}
	
	public void setSize(float width, float height) {
		bound.setWidth(width);
		bound.setHeight(height);
	}
	
	/**
	 * Multiplies the current size, so calls compound: 32 by 16 scaled by 2 gives 64 by 32, and
	 * again 128 by 64.
	 */
	public void setSizeScale(float scale) {
		this.bound.setSize(this.bound.width * scale, this.bound.height*scale);
	}
	
	public void setSizeScale(float scaleX, float scaleY) {
		this.bound.setSize(this.bound.width * scaleX, this.bound.height*scaleY);
	}
}
