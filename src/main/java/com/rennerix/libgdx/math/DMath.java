/*
 * Static helpers that fit a line or a parabola through given points and compute the binomial
 * weights used by the Bezier code.
 */
package com.rennerix.libgdx.math;

public class DMath {

	// y = a * x * x + b * x + c
	public static float[] getParamQuadraticEquation(float x0, float y0,
			float x1, float y1, float x2, float y2) {
		float[] val = new float[3];
		// b comes from eliminating a between the three point equations; any two equal x values
		// make a denominator zero, giving Infinity or NaN.
		float b = ((y0 - y1) * (x1 * x1 - x2 * x2) - (y1 - y2) * (x0 * x0 - x1
				* x1))
				/ ((x0 - x1) * (x1 * x1 - x2 * x2) - ((x1 - x2) * (x0 * x0 - x1
						* x1)));
		float a = ((y0 - y1) - (x0 - x1) * b) / (x0 * x0 - x1 * x1);
		float c = y0 - a * x0 * x0 - b * x0;
		val[0] = a;
		val[1] = b;
		val[2] = c;
		return val;
	}

	// y = a * x + b
	public static float[] getParamSuperlativeEquation(float x0, float y0,
			float x1, float y1) {
		float[] val = new float[2];
		// Slope from two points, e.g. (0,1) and (2,5) give a 2 and b 1; equal x values divide by
		// zero.
		val[0] = (y0 - y1) / (x0 - x1);
		val[1] = y0 - val[0] * x0;
		return val;
	}

	/**
	 * Takes i before n; factorials above 20 overflow long, so n must stay at or below 20 for an
	 * exact result.
	 */
	public static long binomialCoefficient(int i, int n) {
		long _n = factorial(n);
		long _i = factorial(i);
		long _ni = factorial(n - i);
		return _n / (_i * _ni);
	}

	public static long factorial(int n) {
		if (n <= 1)
			return 1;
		else
			return n * factorial(n - 1);
	}

	public static float[] getParamBenzier(int n) {
		float[] val = new float[n + 1];
		for (int i = 0; i <= n; i++)
			val[i] = binomialCoefficient(i, n);
		return val;
	}
}
