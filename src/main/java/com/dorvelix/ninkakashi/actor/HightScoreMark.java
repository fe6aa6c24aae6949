/*
 * A best-score image that drops in from just above the screen, paired with a particle effect
 * placed at screen centre. show() arms it once; act() then moves it down by GameScreen.speed every
 * frame until its top edge reaches 0. The owner must call updatePar() each frame for the particles
 * to advance, while draw() paints them after the image.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.rennerix.libgdx.g2d.DParticle;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.screen.GameScreen;

public abstract class HightScoreMark extends Image {

	boolean show;
	DParticle particle;

	public HightScoreMark() {
		super(Assets.bestscore);

		setPosition(DConfig.SCREEN_WIDTH / 2 - getWidth() / 2,DConfig.SCREEN_HEIGHT);
		
		show = false;

        particle = new DParticle(new ParticleEffectPool(Assets.get("particle/phaohoa.p"), 1, 2), false);
        
        particle.setPosition(DConfig.SCREEN_WIDTH/2,DConfig.SCREEN_HEIGHT/2);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Actions.moveBy with no duration applies on the next act, so the image moves one speed
		// step per frame. It stops once the top edge is at or below 0.
		if (getTop() > 0&&show) {
			addAction(Actions.moveBy(0, -GameScreen.speed));
		}
	}

	public void show() {
		// Nothing here sets show back to false, so only the first call resets y, starts the effect
		// and fires showing().
		if (!show) {
			setY(DConfig.SCREEN_HEIGHT);
			show = true;
			
			particle.obtain();

			showing();
		}

	}

	public void updatePar(float deltaTime) {
		particle.update(deltaTime);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		particle.draw(batch);
	}

	public abstract void showing();
}
