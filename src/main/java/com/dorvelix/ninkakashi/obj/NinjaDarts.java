/*
 * Thrown dart drawn as two overlaid sprites spinning in opposite directions. update moves it up at
 * GameScreen.GAME_SPEED per second. updateGameOver instead moves it up at VY per second, less a
 * per-frame speed.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.rennerix.libgdx.DObject;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class NinjaDarts extends DObject {
	
	static final float VY = 650;

	
	Sprite s1, s2 ;

	@Override
	protected void init() {
		region = Assets.atlasChar.findRegion("phitieu0");
		
		s1 = new Sprite(region);
		s2 = new Sprite(Assets.atlasChar.findRegion("phitieu1"));
	}

	/**
	 * Centres the dart on (x, y) using the size of the first dart region.
	 */
	public NinjaDarts(boolean ninjaLeft, float x, float y) {
		setSize(region.getRegionWidth(), region.getRegionHeight());

		setX(x - getWidth() / 2);
		setY(y - getHeight() / 2);

	}

	@Override
	public void update(float delta) {
		float speedRotate = 1200;
		stateTime += delta;
		totalTime += delta;

		setPosition(getX(), getY() + GameScreen.GAME_SPEED * delta);
		
		// Turns 1200 degrees per second around each sprite's centre; after 0.5 s s1 is at 600 and
		// s2 at -600.
		s1.setRotation(totalTime * speedRotate);
		s2.setRotation(- totalTime * speedRotate);
	}

	// them toc do man choi
	public void updateGameOver(float delta, float speed) {
		float speedY = VY * delta;
		stateTime += delta;
		totalTime += delta;

		setY(getY() - speed + speedY);

	}

	public void draw(SpriteBatch batch, float delta) {
		if (region != null && visible) {
			s1.setPosition(getX(), getY());
			s2.setPosition(getX(), getY());
			
			s1.draw(batch);
			s2.draw(batch);
		}
	}
}
