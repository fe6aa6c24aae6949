/*
 * Stand-in for libGDX 0.9.9's JNI library (libgdx.so) on Linux aarch64, for which no served
 * build exists. Written from the `native` declarations of gdx 0.9.9's Java classes, with only
 * what the game reaches on its GL10 path: BufferUtils, Matrix4 and Gdx2DPixmap. Image decoding
 * is handed on to stb_image (Debian's libstb-dev). The pom's aarch64 profile builds it into
 * target/test-classes/libgdx.so, where libGDX's loader finds it before the natives jar.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <stdint.h>
#include <math.h>

#define STB_IMAGE_IMPLEMENTATION
#include <stb/stb_image.h>

/* ---- com.badlogic.gdx.utils.BufferUtils ---- */

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_freeMemory(JNIEnv *env, jclass c, jobject buffer) {
	free((*env)->GetDirectBufferAddress(env, buffer));
}

JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_utils_BufferUtils_newDisposableByteBuffer(JNIEnv *env, jclass c, jint numBytes) {
	return (*env)->NewDirectByteBuffer(env, malloc(numBytes > 0 ? numBytes : 1), numBytes);
}

JNIEXPORT jlong JNICALL Java_com_badlogic_gdx_utils_BufferUtils_getBufferAddress(JNIEnv *env, jclass c, jobject buffer) {
	return (jlong) (intptr_t) (*env)->GetDirectBufferAddress(env, buffer);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_clear(JNIEnv *env, jclass c, jobject buffer, jint numBytes) {
	memset((*env)->GetDirectBufferAddress(env, buffer), 0, numBytes);
}

/* copyJni(float[] src, Buffer dst, int numFloats, int offset): to the start of dst */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_copyJni___3FLjava_nio_Buffer_2II(JNIEnv *env, jclass c,
		jfloatArray src, jobject dst, jint numFloats, jint offset) {
	(*env)->GetFloatArrayRegion(env, src, offset, numFloats, (jfloat *) (*env)->GetDirectBufferAddress(env, dst));
}

/* copyJni(Buffer src, int srcOffset, Buffer dst, int dstOffset, int numBytes): offsets in bytes */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_copyJni__Ljava_nio_Buffer_2ILjava_nio_Buffer_2II(JNIEnv *env,
		jclass c, jobject src, jint srcOffset, jobject dst, jint dstOffset, jint numBytes) {
	char *from = (*env)->GetDirectBufferAddress(env, src);
	char *to = (*env)->GetDirectBufferAddress(env, dst);
	memmove(to + dstOffset, from + srcOffset, numBytes);
}

/* ---- com.badlogic.gdx.math.Matrix4: 4x4 column-major, element (row r, column k) at [k * 4 + r] ---- */

static void transform(const float *m, float *v, int translate, int divide) {
	float x = v[0], y = v[1], z = v[2], out[3];
	for (int r = 0; r < 3; r++)
		out[r] = m[r] * x + m[4 + r] * y + m[8 + r] * z + (translate ? m[12 + r] : 0);
	float w = divide ? m[3] * x + m[7] * y + m[11] * z + m[15] : 1;
	for (int r = 0; r < 3; r++) v[r] = out[r] / w;
}

static void transformAll(JNIEnv *env, jfloatArray mat, jfloatArray vecs, jint offset, jint numVecs, jint stride,
		int translate, int divide) {
	float *m = (*env)->GetFloatArrayElements(env, mat, NULL);
	float *v = (*env)->GetFloatArrayElements(env, vecs, NULL);
	for (int i = 0; i < numVecs; i++) transform(m, v + offset + i * stride, translate, divide);
	(*env)->ReleaseFloatArrayElements(env, vecs, v, 0);
	(*env)->ReleaseFloatArrayElements(env, mat, m, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_mul(JNIEnv *env, jclass c, jfloatArray mata, jfloatArray matb) {
	float *a = (*env)->GetFloatArrayElements(env, mata, NULL);
	float *b = (*env)->GetFloatArrayElements(env, matb, NULL);
	float out[16];
	for (int k = 0; k < 4; k++)
		for (int r = 0; r < 4; r++)
			out[k * 4 + r] = a[r] * b[k * 4] + a[4 + r] * b[k * 4 + 1] + a[8 + r] * b[k * 4 + 2] + a[12 + r] * b[k * 4 + 3];
	memcpy(a, out, sizeof out);
	(*env)->ReleaseFloatArrayElements(env, matb, b, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, mata, a, 0);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_mulVec___3F_3F(JNIEnv *env, jclass c, jfloatArray mat, jfloatArray vec) {
	transformAll(env, mat, vec, 0, 1, 3, 1, 0);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_mulVec___3F_3FIII(JNIEnv *env, jclass c, jfloatArray mat,
		jfloatArray vecs, jint offset, jint numVecs, jint stride) {
	transformAll(env, mat, vecs, offset, numVecs, stride, 1, 0);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_prj___3F_3F(JNIEnv *env, jclass c, jfloatArray mat, jfloatArray vec) {
	transformAll(env, mat, vec, 0, 1, 3, 1, 1);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_prj___3F_3FIII(JNIEnv *env, jclass c, jfloatArray mat,
		jfloatArray vecs, jint offset, jint numVecs, jint stride) {
	transformAll(env, mat, vecs, offset, numVecs, stride, 1, 1);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_rot___3F_3F(JNIEnv *env, jclass c, jfloatArray mat, jfloatArray vec) {
	transformAll(env, mat, vec, 0, 1, 3, 0, 0);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_rot___3F_3FIII(JNIEnv *env, jclass c, jfloatArray mat,
		jfloatArray vecs, jint offset, jint numVecs, jint stride) {
	transformAll(env, mat, vecs, offset, numVecs, stride, 0, 0);
}

/* Gauss-Jordan elimination with partial pivoting on m (4x4); fills inverse when asked. Returns
 * the determinant (0 for a singular matrix). The inverse of the transpose is the transpose of the
 * inverse, so the storage order does not matter here. */
static double eliminate(const float *values, float *inverse) {
	double a[4][8], det = 1;
	for (int r = 0; r < 4; r++)
		for (int k = 0; k < 8; k++) a[r][k] = k < 4 ? values[r * 4 + k] : (k - 4 == r);
	for (int col = 0; col < 4; col++) {
		int pivot = col;
		for (int r = col + 1; r < 4; r++)
			if (fabs(a[r][col]) > fabs(a[pivot][col])) pivot = r;
		if (a[pivot][col] == 0) return 0;
		if (pivot != col) {
			for (int k = 0; k < 8; k++) {
				double t = a[col][k];
				a[col][k] = a[pivot][k];
				a[pivot][k] = t;
			}
			det = -det;
		}
		double p = a[col][col];
		det *= p;
		for (int k = 0; k < 8; k++) a[col][k] /= p;
		for (int r = 0; r < 4; r++) {
			if (r == col || a[r][col] == 0) continue;
			double f = a[r][col];
			for (int k = 0; k < 8; k++) a[r][k] -= f * a[col][k];
		}
	}
	if (inverse)
		for (int r = 0; r < 4; r++)
			for (int k = 0; k < 4; k++) inverse[r * 4 + k] = (float) a[r][k + 4];
	return det;
}

JNIEXPORT jboolean JNICALL Java_com_badlogic_gdx_math_Matrix4_inv(JNIEnv *env, jclass c, jfloatArray values) {
	float *m = (*env)->GetFloatArrayElements(env, values, NULL), inverse[16];
	int ok = eliminate(m, inverse) != 0;
	if (ok) memcpy(m, inverse, sizeof inverse);
	(*env)->ReleaseFloatArrayElements(env, values, m, ok ? 0 : JNI_ABORT);
	return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jfloat JNICALL Java_com_badlogic_gdx_math_Matrix4_det(JNIEnv *env, jclass c, jfloatArray values) {
	float *m = (*env)->GetFloatArrayElements(env, values, NULL);
	float det = (float) eliminate(m, NULL);
	(*env)->ReleaseFloatArrayElements(env, values, m, JNI_ABORT);
	return det;
}

/* ---- com.badlogic.gdx.graphics.g2d.Gdx2DPixmap ---- */

/* formats: ALPHA 1, LUMINANCE_ALPHA 2, RGB888 3, RGBA8888 4, RGB565 5, RGBA4444 6; colours are RGBA8888 ints */
typedef struct {
	int width, height, format;
	unsigned char *pixels;
} pixmap_t;

static int blend = 1; /* 0: none, 1: source over */
static const char *failure = "";

static int bytesPerPixel(int format) {
	return format <= 4 ? format : 2;
}

static uint32_t readPixel(const unsigned char *p, int format) {
	uint16_t v;
	switch (format) {
	case 1: return 0xffffff00u | p[0];
	case 2: return (uint32_t) p[0] << 24 | (uint32_t) p[0] << 16 | (uint32_t) p[0] << 8 | p[1];
	case 3: return (uint32_t) p[0] << 24 | (uint32_t) p[1] << 16 | (uint32_t) p[2] << 8 | 0xff;
	case 4: return (uint32_t) p[0] << 24 | (uint32_t) p[1] << 16 | (uint32_t) p[2] << 8 | p[3];
	case 5: {
		memcpy(&v, p, 2);
		uint32_t r = v >> 11, g = (v >> 5) & 63, b = v & 31;
		return (r << 3 | r >> 2) << 24 | (g << 2 | g >> 4) << 16 | (b << 3 | b >> 2) << 8 | 0xff;
	}
	default:
		memcpy(&v, p, 2);
		return (uint32_t) (v >> 12) * 17 << 24 | (uint32_t) ((v >> 8) & 15) * 17 << 16 | (uint32_t) ((v >> 4) & 15) * 17 << 8
				| (v & 15) * 17;
	}
}

static void writePixel(unsigned char *p, int format, uint32_t c) {
	unsigned r = c >> 24, g = (c >> 16) & 255, b = (c >> 8) & 255, a = c & 255;
	uint16_t v;
	switch (format) {
	case 1: p[0] = a; break;
	case 2: p[0] = (r * 77 + g * 150 + b * 29) >> 8; p[1] = a; break;
	case 3: p[0] = r; p[1] = g; p[2] = b; break;
	case 4: p[0] = r; p[1] = g; p[2] = b; p[3] = a; break;
	case 5: v = (r >> 3) << 11 | (g >> 2) << 5 | b >> 3; memcpy(p, &v, 2); break;
	default: v = (r >> 4) << 12 | (g >> 4) << 8 | (b >> 4) << 4 | a >> 4; memcpy(p, &v, 2); break;
	}
}

static uint32_t sourceOver(uint32_t src, uint32_t dst) {
	unsigned sa = src & 255, da = dst & 255, oa = sa + da * (255 - sa) / 255;
	if (oa == 0) return 0;
	uint32_t out = oa;
	for (int shift = 8; shift <= 24; shift += 8) {
		unsigned s = (src >> shift) & 255, d = (dst >> shift) & 255;
		out |= (uint32_t) ((s * sa * 255 + d * da * (255 - sa)) / (oa * 255)) << shift;
	}
	return out;
}

/* sets one pixel, clipped, blended when blending is on */
static void plot(pixmap_t *pm, int x, int y, uint32_t color) {
	if (x < 0 || y < 0 || x >= pm->width || y >= pm->height) return;
	unsigned char *p = pm->pixels + ((size_t) y * pm->width + x) * bytesPerPixel(pm->format);
	writePixel(p, pm->format, blend ? sourceOver(color, readPixel(p, pm->format)) : color);
}

static void span(pixmap_t *pm, int x1, int x2, int y, uint32_t color) {
	if (x1 > x2) { int t = x1; x1 = x2; x2 = t; }
	if (x1 < 0) x1 = 0;
	if (x2 >= pm->width) x2 = pm->width - 1;
	for (int x = x1; x <= x2; x++) plot(pm, x, y, color);
}

static jobject newPixmap(JNIEnv *env, jlongArray nativeData, pixmap_t *pm) {
	jlong data[4] = { (jlong) (intptr_t) pm, pm->width, pm->height, pm->format };
	(*env)->SetLongArrayRegion(env, nativeData, 0, 4, data);
	return (*env)->NewDirectByteBuffer(env, pm->pixels, (jlong) pm->width * pm->height * bytesPerPixel(pm->format));
}

static pixmap_t *allocate(int width, int height, int format) {
	pixmap_t *pm = malloc(sizeof *pm);
	pm->width = width;
	pm->height = height;
	pm->format = format;
	pm->pixels = calloc((size_t) width * height + 1, bytesPerPixel(format));
	return pm;
}

JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_load(JNIEnv *env, jclass c, jlongArray nativeData,
		jbyteArray buffer, jint offset, jint len, jint requestedFormat) {
	jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
	int width, height, channels, wanted = requestedFormat == 5 ? 3 : requestedFormat == 6 ? 4 : requestedFormat;
	unsigned char *decoded = stbi_load_from_memory((unsigned char *) bytes + offset, len, &width, &height, &channels, wanted);
	(*env)->ReleaseByteArrayElements(env, buffer, bytes, JNI_ABORT);
	if (!decoded) {
		failure = stbi_failure_reason();
		return NULL;
	}
	if (wanted == 0) wanted = channels;
	pixmap_t *pm;
	if (requestedFormat == 5 || requestedFormat == 6) {
		pm = allocate(width, height, requestedFormat);
		for (size_t i = 0; i < (size_t) width * height; i++)
			writePixel(pm->pixels + i * 2, requestedFormat, readPixel(decoded + i * wanted, wanted));
		stbi_image_free(decoded);
	} else {
		pm = malloc(sizeof *pm);
		*pm = (pixmap_t) { width, height, wanted, decoded };
	}
	return newPixmap(env, nativeData, pm);
}

JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_newPixmap(JNIEnv *env, jclass c, jlongArray nativeData,
		jint width, jint height, jint format) {
	return newPixmap(env, nativeData, allocate(width, height, format));
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_free(JNIEnv *env, jclass c, jlong handle) {
	pixmap_t *pm = (pixmap_t *) (intptr_t) handle;
	free(pm->pixels);
	free(pm);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_clear(JNIEnv *env, jclass c, jlong handle, jint color) {
	pixmap_t *pm = (pixmap_t *) (intptr_t) handle;
	int bpp = bytesPerPixel(pm->format);
	for (size_t i = 0; i < (size_t) pm->width * pm->height; i++) writePixel(pm->pixels + i * bpp, pm->format, color);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setPixel(JNIEnv *env, jclass c, jlong handle, jint x,
		jint y, jint color) {
	plot((pixmap_t *) (intptr_t) handle, x, y, color);
}

JNIEXPORT jint JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_getPixel(JNIEnv *env, jclass c, jlong handle, jint x,
		jint y) {
	pixmap_t *pm = (pixmap_t *) (intptr_t) handle;
	if (x < 0 || y < 0 || x >= pm->width || y >= pm->height) return 0;
	return readPixel(pm->pixels + ((size_t) y * pm->width + x) * bytesPerPixel(pm->format), pm->format);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_drawLine(JNIEnv *env, jclass c, jlong handle, jint x,
		jint y, jint x2, jint y2, jint color) {
	pixmap_t *pm = (pixmap_t *) (intptr_t) handle;
	int dx = abs(x2 - x), dy = -abs(y2 - y), sx = x < x2 ? 1 : -1, sy = y < y2 ? 1 : -1, err = dx + dy;
	for (;;) {
		plot(pm, x, y, color);
		if (x == x2 && y == y2) break;
		int e2 = 2 * err;
		if (e2 >= dy) { err += dy; x += sx; }
		if (e2 <= dx) { err += dx; y += sy; }
	}
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_fillRect(JNIEnv *env, jclass c, jlong handle, jint x,
		jint y, jint width, jint height, jint color) {
	for (int row = y; row < y + height; row++)
		if (width > 0) span((pixmap_t *) (intptr_t) handle, x, x + width - 1, row, color);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_drawRect(JNIEnv *env, jclass c, jlong handle, jint x,
		jint y, jint width, jint height, jint color) {
	pixmap_t *pm = (pixmap_t *) (intptr_t) handle;
	if (width <= 0 || height <= 0) return;
	span(pm, x, x + width - 1, y, color);
	if (height > 1) span(pm, x, x + width - 1, y + height - 1, color);
	for (int row = y + 1; row < y + height - 1; row++) {
		plot(pm, x, row, color);
		if (width > 1) plot(pm, x + width - 1, row, color);
	}
}

/* midpoint circle: each step gives the octant points (dx, dy) with dx >= dy */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_drawCircle(JNIEnv *env, jclass c, jlong handle, jint x,
		jint y, jint radius, jint color) {
	pixmap_t *pm = (pixmap_t *) (intptr_t) handle;
	int dx = radius, dy = 0, err = 1 - radius;
	while (dx >= dy) {
		int px[8] = { dx, dy, -dy, -dx, -dx, -dy, dy, dx }, py[8] = { dy, dx, dx, dy, -dy, -dx, -dx, -dy };
		for (int i = 0; i < 8; i++)
			if (i == 0 || px[i] != px[i - 1] || py[i] != py[i - 1]) plot(pm, x + px[i], y + py[i], color);
		dy++;
		if (err < 0) err += 2 * dy + 1;
		else { dx--; err += 2 * (dy - dx) + 1; }
	}
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_fillCircle(JNIEnv *env, jclass c, jlong handle, jint x,
		jint y, jint radius, jint color) {
	for (int dy = -radius; dy <= radius; dy++) {
		int half = (int) sqrt((double) radius * radius - (double) dy * dy);
		span((pixmap_t *) (intptr_t) handle, x - half, x + half, y + dy, color);
	}
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_fillTriangle(JNIEnv *env, jclass c, jlong handle,
		jint x1, jint y1, jint x2, jint y2, jint x3, jint y3, jint color) {
	pixmap_t *pm = (pixmap_t *) (intptr_t) handle;
	int top = y1 < y2 ? (y1 < y3 ? y1 : y3) : (y2 < y3 ? y2 : y3);
	int bottom = y1 > y2 ? (y1 > y3 ? y1 : y3) : (y2 > y3 ? y2 : y3);
	int xs[3] = { x1, x2, x3 }, ys[3] = { y1, y2, y3 };
	for (int y = top; y <= bottom; y++) {
		/* where the row crosses the triangle's edges */
		double left = 1e9, right = -1e9;
		for (int i = 0; i < 3; i++) {
			int ax = xs[i], ay = ys[i], bx = xs[(i + 1) % 3], by = ys[(i + 1) % 3];
			if ((y < ay && y < by) || (y > ay && y > by)) continue;
			double cross[2] = { ax, bx };
			if (ay != by) cross[0] = cross[1] = ax + (double) (bx - ax) * (y - ay) / (by - ay);
			for (int k = 0; k < 2; k++) {
				if (cross[k] < left) left = cross[k];
				if (cross[k] > right) right = cross[k];
			}
		}
		if (left <= right) span(pm, (int) lround(left), (int) lround(right), y, color);
	}
}

/* copies the source rectangle onto the destination rectangle, scaled (nearest pixel) */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_drawPixmap(JNIEnv *env, jclass c, jlong src, jlong dst,
		jint srcX, jint srcY, jint srcWidth, jint srcHeight, jint dstX, jint dstY, jint dstWidth, jint dstHeight) {
	pixmap_t *from = (pixmap_t *) (intptr_t) src, *to = (pixmap_t *) (intptr_t) dst;
	if (dstWidth <= 0 || dstHeight <= 0) return;
	for (int y = 0; y < dstHeight; y++) {
		int sy = srcY + (int) ((long long) y * srcHeight / dstHeight);
		if (sy < 0 || sy >= from->height) continue;
		for (int x = 0; x < dstWidth; x++) {
			int sx = srcX + (int) ((long long) x * srcWidth / dstWidth);
			if (sx < 0 || sx >= from->width) continue;
			plot(to, dstX + x, dstY + y,
					readPixel(from->pixels + ((size_t) sy * from->width + sx) * bytesPerPixel(from->format), from->format));
		}
	}
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setBlend(JNIEnv *env, jclass c, jint mode) {
	blend = mode;
}

/* nearest and linear scaling both copy the nearest pixel here */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setScale(JNIEnv *env, jclass c, jint scale) {
}

JNIEXPORT jstring JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_getFailureReason(JNIEnv *env, jclass c) {
	return (*env)->NewStringUTF(env, failure ? failure : "");
}
