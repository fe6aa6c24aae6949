/*
 * Full-width overlay that plays a combo banner for a count of 3, 5 or 7: a sound, two images
 * sliding in from opposite sides and out again, a particle burst and, if enabled, a vibration.
 * Other code requests a banner by setting the static hasCombo. On the next frame, act shows the
 * current Combo.count unless Combo.comboFinish is true, then clears the flag. The group ignores
 * touches, so it does not take input from actors beneath it.
 */
package com.dorvelix.ninkakashi.actor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.rennerix.libgdx.g2d.DParticle;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Combo;
import com.dorvelix.ninkakashi.config.SPath;

public class ComboX extends Group{

	/**
	 * Request flag read and cleared by act. While Combo.comboFinish is true it stays set, so the
	 * banner plays once that becomes false.
	 */
	public static boolean hasCombo;
	
	Image r1, r2, r3;
	Image r11, r22, r33;
	DParticle particle;
	public ComboX() {
		// Half the screen tall and centred. If SCREEN_HEIGHT is 1280, the group is 640 tall and
		// sits at y 320.
		setSize(DConfig.SCREEN_WIDTH, DConfig.SCREEN_HEIGHT/2);
		setOrigin(getWidth()/2, getHeight()/2);
		setPosition(DConfig.SCREEN_WIDTH/2-getWidth()/2, DConfig.SCREEN_HEIGHT/2- getHeight()/2);
		
		r1 = new Image(Assets.atlas.findRegion("x3"));
		r2 = new Image(Assets.atlas.findRegion("x5"));
		r3 = new Image(Assets.atlas.findRegion("x7"));
		
		r11 = new Image(Assets.atlas.findRegion("x31"));
		r22 = new Image(Assets.atlas.findRegion("x51"));
		r33 = new Image(Assets.atlas.findRegion("x71"));
		
		// Each upper image starts just past the left edge, at a y equal to the group's own y. Each
		// lower image starts at the group's right edge, 40 units lower.
		r1.setPosition(-r1.getWidth(), getY());
		r2.setPosition(-r2.getWidth(), getY());
		r3.setPosition(-r3.getWidth(), getY());
		
		r11.setPosition(getWidth(), getY()-40);
		r22.setPosition(getWidth(), getY()-40);
		r33.setPosition(getWidth(), getY()-40);
		
		setTouchable(Touchable.disabled);
		hasCombo = false;
		
		addActor(r1);
		addActor(r2);
		addActor(r3);
		
		addActor(r11);
		addActor(r22);
		addActor(r33);
		
		
		ParticleEffectPool pool = new ParticleEffectPool(Assets.get(SPath.PAR_COMBOX), 1, 2);
		particle = new DParticle(pool, false);
		particle.setPosition(getWidth()/2, getY()+getHeight()/2);
	}
	
	@Override
	public void act(float delta) {
		// Updated every frame even when no banner is running, so a burst already emitted keeps
		// animating.
		particle.update(delta);
		if(hasCombo && !Combo.comboFinish) {
			show(Combo.count);
			hasCombo = false;
		}
		
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawn after the children, so the burst appears over the images.
		particle.draw(batch);
	}
	
	
	
	/**
	 * Any count other than 5 or 7 plays the 3 banner. vi is the vibration length in milliseconds:
	 * 500 for 3, 1000 for 5 and 1500 for 7.
	 */
	public void show(int count) {
		int vi = 500;
		if (count == 5) {
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/cb5.ogg"), false);
			vi = 1000;
			// The upper image slides to the centre in 0.5 s with an elastic ease. The run in the
			// same parallel emits a burst at once. The image then holds 0.5 s and leaves to the
			// left in 0.7 s, while the lower image arrives the same way but exits right in 0.3 s.
			r2.addAction(sequence(
					parallel(moveTo(DConfig.SCREEN_WIDTH/2-r2.getWidth()/2, r2.getY(), 0.5f, Interpolation.elastic), 
							run(new Runnable() {
						
						@Override
						public void run() {
							particle.obtain();
						}
					})), 
					delay(0.5f), 
					moveTo(-r2.getWidth(), r2.getY(), 0.7f, Interpolation.sine)));
			r22.addAction(sequence(moveTo(DConfig.SCREEN_WIDTH/2-r22.getWidth()/2, r22.getY(), 0.5f, Interpolation.elastic), 
					delay(0.5f), 
					moveTo(DConfig.SCREEN_WIDTH, r22.getY(), 0.3f, Interpolation.sine)));
		} else if (count == 7) {
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/cb7.ogg"), false);
			vi = 1500;
			r3.addAction(sequence(
					parallel(
							moveTo(DConfig.SCREEN_WIDTH/2-r3.getWidth()/2, r3.getY(), 0.5f, Interpolation.elastic), 
							run(new Runnable() {
						
						@Override
						public void run() {
							particle.obtain();
						}
					})), 
					delay(0.5f), 
					moveTo(-r3.getWidth(), r3.getY(), 0.7f, Interpolation.sine)));
			r33.addAction(sequence(moveTo(DConfig.SCREEN_WIDTH/2-r33.getWidth()/2, r33.getY(), 0.5f, Interpolation.elastic), 
					delay(0.5f), 
					moveTo(DConfig.SCREEN_WIDTH, r33.getY(), 0.3f, Interpolation.sine)));
		} else {
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/cb3.ogg"), false);
			r1.addAction(sequence(
					parallel(moveTo(DConfig.SCREEN_WIDTH/2-r1.getWidth()/2, r1.getY(), 0.5f, Interpolation.elastic), 
							run(new Runnable() {
						
						@Override
						public void run() {
							particle.obtain();
						}
					})), 
					delay(0.5f), 
					moveTo(-r1.getWidth(), r1.getY(), 0.7f, Interpolation.sine)));
			r11.addAction(sequence(moveTo(DConfig.SCREEN_WIDTH/2-r11.getWidth()/2, r11.getY(), 0.5f, Interpolation.elastic), 
					delay(0.5f), 
					moveTo(DConfig.SCREEN_WIDTH, r11.getY(), 0.3f, Interpolation.sine)));
		}
		
		
		if(DConfig.vibrateEnable) {
			Gdx.input.vibrate(vi);
		}
	}
}
