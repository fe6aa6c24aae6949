/*
 * Wraps one pooled libgdx particle effect with its own position, visibility and finished flag.
 * obtain takes an effect from the shared pool and free returns it, so poolEffect is non-null only
 * between those calls, and draw and update do nothing while it is null. update advances the effect
 * and hands it back once complete, which sets finish, so an owner can poll isFinish and call
 * obtain again to replay it.
 */
package com.rennerix.libgdx.g2d;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DParticle {
	ParticleEffectPool.PooledEffect poolEffect;
	ParticleEffectPool pool;
	boolean visible;
	boolean finish;
	float x, y;

	public DParticle(ParticleEffectPool pool) {
		this.pool = pool;
		obtain();
		visible = true;
	}

	/**
	 * With showFirstTime false no effect is held until obtain is called, and finish keeps its
	 * default of false.
	 */
	public DParticle(ParticleEffectPool pool, boolean showFirstTime) {
		this.pool = pool;
		if (showFirstTime)
			obtain();
		visible = true;
	}

	public void setSize(float value) {
		// Changes only the high scale of the first emitter and needs a held effect; with
		// poolEffect null this throws NullPointerException.
		poolEffect.getEmitters().get(0).getScale().setHigh(value);
	}

	public void obtain() {
		poolEffect = pool.obtain();
		finish = false;
	}

	public void free() {
		if (poolEffect != null) {
			poolEffect.free();
			poolEffect = null;
			finish = true;
		}
	}

	public void draw(SpriteBatch batch, float x, float y) {
		setPosition(x, y);
		draw(batch);
	}

	public void draw(SpriteBatch batch) {
		if (!visible)
			return;
		if (poolEffect != null) {
			// The stored position is pushed into the effect on every draw, so setPosition between
			// draws takes effect at the next draw.
			poolEffect.setPosition(x, y);
			poolEffect.draw(batch);
		}
	}

	public void update(float delta) {
		if (poolEffect == null)
			return;
		poolEffect.update(delta);
		// A finished effect goes back to the pool once, and finish becomes true.
		if (poolEffect.isComplete())
			free();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public ParticleEffectPool getPool() {
		return this.pool;
	}

	public ParticleEffectPool.PooledEffect getPoolEffect() {
		return this.poolEffect;
	}

	/**
	 * Frees the current effect, if any; clearing also drops every other free effect in the shared
	 * pool.
	 */
	public void dispose() {
		free();
		pool.clear();
	}

	public boolean isFinish() {
		return this.finish;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

	public float getX() {
		return this.x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return this.y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
