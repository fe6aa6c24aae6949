/*
 * Abstract clickable combo bar at (10, 10) that takes its picture from the "bac" regions using
 * Combo.count as the index. It draws a particle effect behind itself when the count is 3, 5 or 7.
 * A click calls useCombo, which subclasses supply.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.rennerix.libgdx.g2d.DParticle;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Combo;
import com.dorvelix.ninkakashi.config.SPath;

public abstract class ComboGui extends Image{

	float stateTime;
	Array<TextureAtlas.AtlasRegion> regions;
	
	DParticle parCombobar;
	public ComboGui() {
		super(Assets.atlasGui.findRegion("bac"));
		
		setPosition(10, 10);
		// Combo.count is used directly as an index into this array in draw, so it must stay
		// between 0 and the array size minus one.
		regions = Assets.atlasGui.findRegions("bac");
		
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				useCombo();
			}
		});
		
		parCombobar = new DParticle(new ParticleEffectPool(Assets.get(SPath.PAR_COMBOBAR), 1, 2));
		// This runs before setSize, so the y uses the region's own height, not 120.
		parCombobar.setPosition(20, getY() + getHeight()/2 );
		
		setSize(340, 120);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		parCombobar.update(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The effect is drawn before the image, so it sits behind the bar.
		if(Combo.count == 3 || Combo.count == 5 || Combo.count == 7) {
			parCombobar.draw(batch);
		}
		setDrawable(new TextureRegionDrawable(regions.get(Combo.count)));
		super.draw(batch, parentAlpha);
		
	}
	
	public abstract void useCombo();
}
