/*
 * Adapts a DParticle to scene2d: act advances the effect, which goes back to its pool once
 * complete, and draw renders it at the actor's position, while obtain restarts it with a fresh
 * pooled effect.
 */
package com.rennerix.libgdx.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rennerix.libgdx.g2d.DParticle;

public class DActorParticle extends Actor {
	DParticle particle;
	
	public DActorParticle(DParticle particle) {
		this.particle = particle;
	}
	
	public void obtain() {
		particle.obtain();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		particle.update(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Only the actor's x and y reach the effect; its colour, scale and parentAlpha are not
		// applied.
		particle.draw(batch, getX(), getY());
	}

	public void dispose() {
		particle.dispose();
	}
}
