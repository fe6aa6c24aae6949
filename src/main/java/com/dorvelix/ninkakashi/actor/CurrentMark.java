/*
 * Blinking map marker that alternates two textures every 0.2 s. It uses the bonus pair when
 * isBonus is true and the normal pair otherwise.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dorvelix.ninkakashi.config.Assets;

public class CurrentMark extends Image{

	TextureRegion frame1;
	TextureRegion frame2;
	
	Animation animation;
	TextureRegionDrawable drawable;
	
	float time;
	public CurrentMark(boolean isBonus) {
		super(isBonus ? Assets.getTexture("mapchoice/s11.png") : Assets.getTexture("mapchoice/s1.png"));
		frame1 = new TextureRegion(isBonus ? Assets.getTexture("mapchoice/s11.png") : Assets.getTexture("mapchoice/s1.png"));
		frame2 = new TextureRegion(isBonus ? Assets.getTexture("mapchoice/s22.png") : Assets.getTexture("mapchoice/s2.png"));
		animation = new Animation(0.2f, frame1, frame2 );
		// It starts on frame2, but draw replaces the region before each paint.
		drawable = new TextureRegionDrawable(frame2);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Time advances with the frame delta inside draw, so the blink runs only while the marker
		// is drawn. The loop is 0.4 s, so a time of 0.45 shows frame1 and 0.25 shows frame2.
		time += Gdx.graphics.getDeltaTime();
		drawable.setRegion(animation.getKeyFrame(time, true));
		setDrawable(drawable);
		super.draw(batch, parentAlpha);
	}
}
