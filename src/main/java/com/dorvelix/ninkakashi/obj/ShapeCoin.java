/*
 * Holds fixed screen coordinate tables for coin layouts. Each shape is an X array and a Y array of
 * the same length, and index i of both gives point i. The arrays are public static and not final,
 * so all code reads, and could change, the same shared copies.
 */
package com.dorvelix.ninkakashi.obj;

public class ShapeCoin {
	/**
	 * Ten values from 0 to 900 in steps of 100. Unlike the other tables, it has no X partner.
	 */
	public static float[] arrY = { 0, 100, 200, 300, 400, 500, 600, 700, 800,
			900 };

	// N
	public static float[] Nx = { 159, 159, 159, 159, 267, 354, 465, 465, 465,
			465 };
	public static float[] Ny = { 459, 603, 732, 864, 732, 603, 459, 603, 732,
			864 };

	// I
	public static float[] Ix = { 237, 336, 435, 336, 336, 336, 336, 336, 237,
			435 };
	public static float[] Iy = { 456, 456, 456, 576, 696, 816, 936, 1056, 1056,
			1056 };

	// J
	public static float[] Jx = { 117, 234, 336, 336, 336, 336, 336, 192, 480 };
	/**
	 * J has nine points, one fewer than N and I.
	 */
	public static float[] Jy = { 460, 387, 460, 576, 692, 808, 924, 924, 924 };

	// A
	public static float[] Ax = { 94, 560, 141, 525, 181, 278, 383, 485, 222,
			341, 436, 278, 397, 339 };
	public static float[] Ay = { 488, 488, 600, 600, 694, 694, 694, 694, 784,
			784, 784, 871, 871, 970 };

	// H
	public static float[] Hx = { 183, 183, 183, 183, 183, 495, 495, 495, 495,
			495, 288, 390 };
	public static float[] Hy = { 447, 564, 681, 798, 915, 447, 564, 681, 798,
			915, 672, 672 };

	// E
	public static float[] Ex = { 223, 223, 223, 223, 223, 319, 415, 319, 415,
			319, 415 };
	public static float[] Ey = { 447, 564, 681, 798, 915, 447, 447, 681, 681,
			915, 915 };

	// R
	public static float[] Rx = { 202, 202, 202, 202, 202, 202, 300, 384, 425,
			398, 301, 317, 378, 433 };
	public static float[] Ry = { 336, 424, 515, 608, 700, 806, 848, 818, 740,
			644, 621, 523, 434, 342 };

	// O
	public static float[] Ox = { 102, 143, 234, 340, 452, 543, 582, 583, 541,
			461, 358, 245, 161, 110 };
	public static float[] Oy = { 705, 823, 900, 926, 894, 819, 706, 603, 520,
			445, 416, 435, 494, 601 };

	/**
	 * Rows of 6, 5, 4, 3, 2 and 1 points, with y rising from 476 to 860, for 21 points in all. The
	 * rows narrow to the single point at 343, 860.
	 */
	public static float[] triangleX = { 94, 186, 278, 374, 470, 566, 150, 263,
			366, 459, 531, 198, 289, 380, 471, 242, 341, 440, 297, 391, 343 };
	public static float[] triangleY = { 476, 476, 476, 476, 476, 476, 565, 565,
			565, 565, 565, 642, 642, 642, 642, 713, 713, 713, 785, 785, 860 };

	/**
	 * A grid of 4 columns, 109 apart, by 6 rows, 106 apart, listed row by row: 24 points.
	 */
	public static float[] rectangleX = { 153, 262, 371, 480, 153, 262, 371,
			480, 153, 262, 371, 480, 153, 262, 371, 480, 153, 262, 371, 480,
			153, 262, 371, 480 };
	public static float[] rectangleY = { 513, 513, 513, 513, 619, 619, 619,
			619, 725, 725, 725, 725, 831, 831, 831, 831, 937, 937, 937, 937,
			1043, 1043, 1043, 1043 };

	/**
	 * The heart pair holds 21 points each.
	 */
	public static float[] heartX = { 344, 425, 525, 612, 603, 558, 466, 342,
			228, 150, 98, 76, 155, 261, 194, 499, 221, 350, 465, 300, 405 };
	public static float[] heartY = { 838, 917, 956, 859, 771, 637, 535, 477,
			535, 624, 759, 875, 958, 921, 838, 838, 722, 722, 722, 600, 600 };

	/**
	 * The circle pair holds 18 points each.
	 */
	public static float[] circleX = { 330, 474, 547, 585, 546, 439, 277, 139,
			70, 68, 177, 254, 404, 176, 328, 471, 255, 400 };
	public static float[] circleY = { 974, 936, 815, 713, 565, 466, 453, 525,
			675, 823, 936, 822, 822, 713, 675, 675, 565, 565 };
}
