/*
 * Wraps a libGDX Animation so that each draw picks the key frame for a state time, scales it and
 * places it relative to an anchor point (cx, cy) taken from the first frame. The first draw method
 * works from stored state: position, angle and flips are set beforehand through setters, and the
 * frame goes through one reused Sprite. The other two draw methods take position and flip as
 * arguments and call the batch directly. Every draw overwrites region, width and height with the
 * current frame's scaled size.
 */
package com.rennerix.libgdx.sprite;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class DAnimation extends Animation {
	/**
	 * Multiplies frame sizes and anchor offsets; constructors without a scale argument keep 1.
	 */
	float scale = 1;
	float width;
	float height;

	/**
	 * Anchor offsets in scaled pixels. Both stay 0 when no anchor is given, so the frame's
	 * lower-left corner lands at the draw position.
	 */
	float cx;
	float cy;

	TextureRegion region;
	int size;
	
	Sprite sprite = new Sprite();
	
	boolean flipX;
	boolean flipY;

	float x;
	float y;
	float angle;

	public DAnimation(float frameDuration, Array<TextureAtlas.AtlasRegion> keyFrames) {
		super(frameDuration, keyFrames);
		// The first frame sets the initial size; an empty frame list fails here with an index
		// exception.
		region = keyFrames.get(0);
		size = keyFrames.size;
		this.width = region.getRegionWidth() * scale;
		this.height = region.getRegionHeight() * scale;
	}

	public DAnimation(float frameDuration, Array<TextureAtlas.AtlasRegion> keyFrames, float scale) {
		super(frameDuration, keyFrames);
		region = keyFrames.get(0);
		size = keyFrames.size;
		this.scale = scale;
		this.width = region.getRegionWidth() * scale;
		this.height = region.getRegionHeight() * scale;
	}

	public DAnimation(float frameDuration, Array<TextureAtlas.AtlasRegion> keyFrames, float cx, float cy) {
		super(frameDuration, keyFrames);
		region = keyFrames.get(0);
		size = keyFrames.size;
		this.width = region.getRegionWidth() * scale;
		this.height = region.getRegionHeight() * scale;
		this.cx = cx * scale;
		// The given cy counts down from the top of the frame, so storing height minus it puts that
		// point at y when drawing at y - cy. With a 32-pixel-high frame, scale 2 and cy 4, height
		// is 64 and cy becomes 64 - 8 = 56.
		this.cy = getHeight() - cy * scale;
	}

	public DAnimation(float frameDuration, Array<TextureAtlas.AtlasRegion> keyFrames, float cx, float cy, float scale){ 
		super(frameDuration, keyFrames);
		region = keyFrames.get(0);
		size = keyFrames.size;
		this.scale = scale;
		this.width = region.getRegionWidth() * scale;
		this.height = region.getRegionHeight() * scale;
		this.cx = cx * scale;
		this.cy = getHeight() - cy * scale;
	}

	//Vararg
	public DAnimation(float frameDuration, TextureRegion... keyFrames) {
		super(frameDuration, keyFrames);
		region = keyFrames[0];
		size = keyFrames.length;
		this.width = region.getRegionWidth() * scale;
		this.height = region.getRegionHeight() * scale;
	}

	public DAnimation(float frameDuration, TextureRegion[] keyFrames, float scale) {
		super(frameDuration, keyFrames);
		region = keyFrames[0];
		size = keyFrames.length;
		this.scale = scale;
		this.width = region.getRegionWidth() * scale;
		this.height = region.getRegionHeight() * scale;
	}

	public DAnimation(float frameDuration, TextureRegion[] keyFrames, float cx, float cy) {
		super(frameDuration, keyFrames);
		region = keyFrames[0];
		size = keyFrames.length;
		this.width = region.getRegionWidth() * scale;
		this.height = region.getRegionHeight() * scale;
		this.cx = cx * scale;
		this.cy = getHeight() - cy * scale;
	}

	public DAnimation(float frameDuration, TextureRegion[] keyFrames, float cx, float cy, float scale){ 
		super(frameDuration, keyFrames);
		region = keyFrames[0];
		size = keyFrames.length;
		this.scale = scale;
		this.width = region.getRegionWidth() * scale;
		this.height = region.getRegionHeight() * scale;
		this.cx = cx * scale;
		this.cy = getHeight() - cy * scale;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public boolean isFlipY() {
		return flipY;
	}

	public void setFlipY(boolean flipY) {
		this.flipY = flipY;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	/**
	 * Only the first draw method uses this origin, as the pivot for the stored angle.
	 */
	public void setOrigin(float originX, float originY) {
		sprite.setOrigin(originX, originY);
	}
	
	public void draw(SpriteBatch batch, float stateTime, boolean isLooping) {
		region = this.getKeyFrame(stateTime, isLooping);
		this.width = region.getRegionWidth() * scale;
		this.height = region.getRegionHeight() * scale;

		float renX = x;

		float renY = y;
		float renWidth = width;
		float renHeight = height;
		// A negative width mirrors the frame, so it starts at x + cx and runs left. With width 40
		// and cx 10 at x 100, it covers 70 to 110 when flipped and 90 to 130 when not, and the
		// anchor column stays at x.
		if(flipX){
			renX = x + cx;
			renWidth = -width;
		}
		else{
			renX = x - cx;
			renWidth = width;
		}

		// Same mirroring on the vertical axis, about y.
		if(flipY){
			renY = y + cy;
			renHeight = -height;
		}else{
			renY = y - cy;
			renHeight = height;
		}
		// The one Sprite is shared by every call, so its region, bounds and rotation are replaced
		// on each draw.
		sprite.setRegion(region);
		sprite.setBounds(renX, renY, renWidth, renHeight);
		sprite.setRotation(angle);
		sprite.draw(batch);
	}
	
	public Sprite getSprite() {
		return sprite;
	}
	
	/**
	 * Ignores the stored position, angle and flips; only a horizontal flip is possible, and the
	 * frame is drawn unrotated.
	 */
	public void draw(SpriteBatch batch, float stateTime, boolean isLooping, boolean isFlip, float x, float y) {
		region = this.getKeyFrame(stateTime, isLooping);
		this.width = region.getRegionWidth() * scale;
		this.height = region.getRegionHeight() * scale;
		if(isFlip){
			batch.draw(region, x + cx, y - cy, -width, height);
		}else{
			batch.draw(region, x - cx, y - cy, width, height);
		}
	}

	/**
	 * Uses its own angle argument rather than the one stored by setAngle.
	 */
	public void draw(SpriteBatch batch, float stateTime, boolean isLooping, boolean isFlip, float x, float y, float angle) {
		region = this.getKeyFrame(stateTime, isLooping);
		this.width = region.getRegionWidth() * scale;
		this.height = region.getRegionHeight() * scale;
		if(isFlip){
			// Rotation happens about the centre of the scaled frame, not about the anchor.
			batch.draw(region, x + cx, y - cy, width/2, height/2, -width, height, 1, 1, angle);
		}else{
			batch.draw(region, x - cx, y - cy, width/2, height/2, width, height, 1, 1, angle);
		}
	}


	public float getCx() {
		return cx;
	}

	public float getCy() {
		// Undoes the constructor's conversion and gives back cy times scale while height still
		// matches the first frame; with the numbers above, 64 - 56 = 8.
		return height - cy;
	}

	public float getScale() {
		return scale;
	}

	/**
	 * Affects frame sizes from the next draw on, but leaves cx and cy as the constructor computed
	 * them.
	 */
	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getWidth() {
		return width;
	}

	/**
	 * Each draw recomputes width and height from the current frame, so a value set here lasts only
	 * until the next draw.
	 */
	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	/**
	 * Number of key frames passed to the constructor.
	 */
	public int getSize() {
		return size;
	}
}
