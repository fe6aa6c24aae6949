/*
 * Evaluates a Bezier curve of any degree over a fixed array of control points, leaving the point
 * for a parameter t in x and y.
 */
package com.rennerix.libgdx.math;

import com.badlogic.gdx.math.Vector2;

//Parametric Curve - Benzier
public class DBenzierPoint {
	public float x, y;
	Vector2[] p;
	int n;
	float[] param;

	public DBenzierPoint(Vector2[] p_) {
		this.p = p_;
		// Degree is one less than the point count, and the binomial weights are computed once
		// here, e.g. three points give n 2 and weights 1, 2, 1.
		this.n = p_.length - 1;
		this.param = getParamBenzier(n);
	}

	private float[] getParamBenzier(int n) {
		float[] val = new float[n + 1];
		for (int i = 0; i <= n; i++)
			val[i] = DMath.binomialCoefficient(i, n);
		return val;
	}

	public void update(float t) {
		float px = 0, py = 0;
		for (int i = 0; i <= n; i++) {
			float a = param[i];
			// Bernstein term; at t 0 only i 0 survives, giving the first point, and at t 1 the
			// last.
			px += a * Math.pow(1 - t, n - i) * Math.pow(t, i) * p[i].x;
			py += a * Math.pow(1 - t, n - i) * Math.pow(t, i) * p[i].y;

		}
		x = px;
		y = py;
	}
}
