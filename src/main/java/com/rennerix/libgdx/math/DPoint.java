/*
 * A Vector2 that moves itself along a Bezier curve from precomputed weights, along a parabola from
 * fitted coefficients, or toward a target at a speed scaled by the frame delta. updateMoveTo sets
 * finish on arrival, while updateMoveOverTo uses finish to mark that its direction is fixed, so
 * the point keeps going past the target until finish is reset.
 */
package com.rennerix.libgdx.math;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class DPoint extends Vector2 {
	private static final long serialVersionUID = 1L;
	public boolean finish;
	Vector2 cur = new Vector2();
	Vector2 dst = new Vector2();
	Vector2 dir = new Vector2();
	Vector2 velocity = new Vector2();
	public int step;

	public DPoint() {
	}

	// Parametric Curve - Benzier
	public void updateBenzier(float t, float[] paramBenzier, Vector2[] p) {
		// The previous position is kept so dst holds the step just taken, which getBenzierAngle
		// turns into a heading in degrees.
		cur.set(this);
		float px = 0, py = 0;
		int n = paramBenzier.length - 1;
		for (int i = 0; i <= n; i++) {
			float a = paramBenzier[i];
			px += a * Math.pow(1 - t, n - i) * Math.pow(t, i) * p[i].x;
			py += a * Math.pow(1 - t, n - i) * Math.pow(t, i) * p[i].y;

		}
		this.set(px, py);
		dst.set(this).sub(cur);
	}

	public float getBenzierAngle() {
		return dst.angle();
	}

	public void updateQuadratic(float x, float[] paramQuadratic) {
		float y = paramQuadratic[0] * x * x + paramQuadratic[1] * x
				+ paramQuadratic[2];
		// Coordinates are truncated toward zero, e.g. x 2.7 becomes 2.
		this.x = (int) x;
		this.y = (int) y;
	}

	public void updateMoveTo(Vector2 target, float speed) {
		dir.set(target).sub(this).nor();
		velocity.set(dir).scl(Gdx.graphics.getDeltaTime() * speed);
		// Squared lengths avoid a square root; when the remaining distance is no more than one
		// step the point snaps to the target instead of overshooting.
		if (this.dst2(target) > velocity.len2()) {
			this.add(velocity);
		} else {
			this.set(target);
			finish = true;
		}
	}

	public void updateMoveOverTo(Vector2 target, float speed) {
		// Direction and velocity are fixed on the first call only, using that frame's delta, so
		// later frames add the same step whatever their delta.
		if (finish == false) {
			finish = true;
			dir.set(target).sub(this).nor();
			velocity.set(dir).scl(Gdx.graphics.getDeltaTime() * speed);
		}
		this.add(velocity);
	}
}
