/* Stand-in for libGDX 0.9.9's native library (libgdx.so) on arm64, where gdx ships none.
 * Written from the Java declarations of Matrix4, BufferUtils and Gdx2DPixmap (the natives the game reaches;
 * Box2D and ETC1 are left out). Images are decoded by Debian's stb_image (libstb-dev). */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#define STB_IMAGE_STATIC
#define STB_IMAGE_IMPLEMENTATION
#include <stb_image.h>

#define FN(cls, name) JNIEXPORT JNICALL Java_com_badlogic_gdx_##cls##_##name

/* ---- Matrix4: 16 floats, column-major (index = column * 4 + row) ---- */

static void mat_mul(float *a, const float *b) { /* a = a * b */
	float r[16];
	for (int c = 0; c < 4; c++)
		for (int w = 0; w < 4; w++)
			r[c * 4 + w] = a[w] * b[c * 4] + a[4 + w] * b[c * 4 + 1] + a[8 + w] * b[c * 4 + 2] + a[12 + w] * b[c * 4 + 3];
	memcpy(a, r, sizeof r);
}

/* mode 0: x' = M * (x, 1); 1: the same divided by w; 2: rotation part only */
static void mat_vec(const float *m, float *v, int mode) {
	float x = v[0], y = v[1], z = v[2], t = mode == 2 ? 0 : 1;
	float w = mode == 1 ? 1 / (m[3] * x + m[7] * y + m[11] * z + m[15]) : 1;
	for (int i = 0; i < 3; i++) v[i] = (m[i] * x + m[4 + i] * y + m[8 + i] * z + m[12 + i] * t) * w;
}

static void mat_vecs(JNIEnv *env, jfloatArray mat, jfloatArray vecs, int offset, int num, int stride, int mode) {
	float *m = (*env)->GetPrimitiveArrayCritical(env, mat, 0), *v = (*env)->GetPrimitiveArrayCritical(env, vecs, 0);
	for (int i = 0; i < num; i++) mat_vec(m, v + offset + i * stride, mode);
	(*env)->ReleasePrimitiveArrayCritical(env, vecs, v, 0);
	(*env)->ReleasePrimitiveArrayCritical(env, mat, m, JNI_ABORT);
}

/* cofactor expansion: det and, when inv is given, the adjugate divided by det */
static float mat_det_inv(const float *m, float *inv) {
	float s0 = m[0] * m[5] - m[1] * m[4], s1 = m[0] * m[6] - m[2] * m[4], s2 = m[0] * m[7] - m[3] * m[4];
	float s3 = m[1] * m[6] - m[2] * m[5], s4 = m[1] * m[7] - m[3] * m[5], s5 = m[2] * m[7] - m[3] * m[6];
	float c5 = m[10] * m[15] - m[11] * m[14], c4 = m[9] * m[15] - m[11] * m[13], c3 = m[9] * m[14] - m[10] * m[13];
	float c2 = m[8] * m[15] - m[11] * m[12], c1 = m[8] * m[14] - m[10] * m[12], c0 = m[8] * m[13] - m[9] * m[12];
	float det = s0 * c5 - s1 * c4 + s2 * c3 + s3 * c2 - s4 * c1 + s5 * c0;
	if (!inv || det == 0) return det;
	float d = 1 / det;
	inv[0] = (m[5] * c5 - m[6] * c4 + m[7] * c3) * d;
	inv[1] = (-m[1] * c5 + m[2] * c4 - m[3] * c3) * d;
	inv[2] = (m[13] * s5 - m[14] * s4 + m[15] * s3) * d;
	inv[3] = (-m[9] * s5 + m[10] * s4 - m[11] * s3) * d;
	inv[4] = (-m[4] * c5 + m[6] * c2 - m[7] * c1) * d;
	inv[5] = (m[0] * c5 - m[2] * c2 + m[3] * c1) * d;
	inv[6] = (-m[12] * s5 + m[14] * s2 - m[15] * s1) * d;
	inv[7] = (m[8] * s5 - m[10] * s2 + m[11] * s1) * d;
	inv[8] = (m[4] * c4 - m[5] * c2 + m[7] * c0) * d;
	inv[9] = (-m[0] * c4 + m[1] * c2 - m[3] * c0) * d;
	inv[10] = (m[12] * s4 - m[13] * s2 + m[15] * s0) * d;
	inv[11] = (-m[8] * s4 + m[9] * s2 - m[11] * s0) * d;
	inv[12] = (-m[4] * c3 + m[5] * c1 - m[6] * c0) * d;
	inv[13] = (m[0] * c3 - m[1] * c1 + m[2] * c0) * d;
	inv[14] = (-m[12] * s3 + m[13] * s1 - m[14] * s0) * d;
	inv[15] = (m[8] * s3 - m[9] * s1 + m[10] * s0) * d;
	return det;
}

void FN(math_Matrix4, mul)(JNIEnv *env, jclass c, jfloatArray a, jfloatArray b) {
	float *pa = (*env)->GetPrimitiveArrayCritical(env, a, 0), *pb = (*env)->GetPrimitiveArrayCritical(env, b, 0);
	mat_mul(pa, pb);
	(*env)->ReleasePrimitiveArrayCritical(env, b, pb, JNI_ABORT);
	(*env)->ReleasePrimitiveArrayCritical(env, a, pa, 0);
}
void FN(math_Matrix4, mulVec___3F_3F)(JNIEnv *env, jclass c, jfloatArray m, jfloatArray v) { mat_vecs(env, m, v, 0, 1, 0, 0); }
void FN(math_Matrix4, mulVec___3F_3FIII)(JNIEnv *env, jclass c, jfloatArray m, jfloatArray v, jint o, jint n, jint s) { mat_vecs(env, m, v, o, n, s, 0); }
void FN(math_Matrix4, prj___3F_3F)(JNIEnv *env, jclass c, jfloatArray m, jfloatArray v) { mat_vecs(env, m, v, 0, 1, 0, 1); }
void FN(math_Matrix4, prj___3F_3FIII)(JNIEnv *env, jclass c, jfloatArray m, jfloatArray v, jint o, jint n, jint s) { mat_vecs(env, m, v, o, n, s, 1); }
void FN(math_Matrix4, rot___3F_3F)(JNIEnv *env, jclass c, jfloatArray m, jfloatArray v) { mat_vecs(env, m, v, 0, 1, 0, 2); }
void FN(math_Matrix4, rot___3F_3FIII)(JNIEnv *env, jclass c, jfloatArray m, jfloatArray v, jint o, jint n, jint s) { mat_vecs(env, m, v, o, n, s, 2); }

jboolean FN(math_Matrix4, inv)(JNIEnv *env, jclass c, jfloatArray a) {
	float *m = (*env)->GetPrimitiveArrayCritical(env, a, 0), r[16];
	int ok = mat_det_inv(m, r) != 0;
	if (ok) memcpy(m, r, sizeof r);
	(*env)->ReleasePrimitiveArrayCritical(env, a, m, ok ? 0 : JNI_ABORT);
	return ok;
}
jfloat FN(math_Matrix4, det)(JNIEnv *env, jclass c, jfloatArray a) {
	float *m = (*env)->GetPrimitiveArrayCritical(env, a, 0), d = mat_det_inv(m, 0);
	(*env)->ReleasePrimitiveArrayCritical(env, a, m, JNI_ABORT);
	return d;
}

/* ---- BufferUtils: offsets and counts arrive in bytes, except copyJni(float[], Buffer, count, offset) ---- */

#define ADDR(buf) ((char *)(*env)->GetDirectBufferAddress(env, buf))

void FN(utils_BufferUtils, freeMemory)(JNIEnv *env, jclass c, jobject buf) { free(ADDR(buf)); }
jobject FN(utils_BufferUtils, newDisposableByteBuffer)(JNIEnv *env, jclass c, jint n) {
	return (*env)->NewDirectByteBuffer(env, calloc(n ? n : 1, 1), n);
}
jlong FN(utils_BufferUtils, getBufferAddress)(JNIEnv *env, jclass c, jobject buf) { return (jlong)(intptr_t)ADDR(buf); }
void FN(utils_BufferUtils, clear)(JNIEnv *env, jclass c, jobject buf, jint n) { memset(ADDR(buf), 0, n); }

void FN(utils_BufferUtils, copyJni___3FLjava_nio_Buffer_2II)(JNIEnv *env, jclass c, jfloatArray src, jobject dst, jint n, jint off) {
	float *s = (*env)->GetPrimitiveArrayCritical(env, src, 0);
	memcpy(ADDR(dst), s + off, (size_t)n * 4);
	(*env)->ReleasePrimitiveArrayCritical(env, src, s, JNI_ABORT);
}
static void copy_array(JNIEnv *env, jarray src, jint soff, jobject dst, jint doff, jint n) {
	char *s = (*env)->GetPrimitiveArrayCritical(env, src, 0);
	memcpy(ADDR(dst) + doff, s + soff, n);
	(*env)->ReleasePrimitiveArrayCritical(env, src, s, JNI_ABORT);
}
#define COPY_ARRAY(sig) \
	void FN(utils_BufferUtils, copyJni___3##sig##ILjava_nio_Buffer_2II)(JNIEnv *env, jclass c, jarray s, jint so, jobject d, jint doff, jint n) { copy_array(env, s, so, d, doff, n); }
COPY_ARRAY(B) COPY_ARRAY(C) COPY_ARRAY(S) COPY_ARRAY(I) COPY_ARRAY(J) COPY_ARRAY(F) COPY_ARRAY(D)
void FN(utils_BufferUtils, copyJni__Ljava_nio_Buffer_2ILjava_nio_Buffer_2II)(JNIEnv *env, jclass c, jobject s, jint so, jobject d, jint doff, jint n) {
	memmove(ADDR(d) + doff, ADDR(s) + so, n);
}

/* ---- Gdx2DPixmap: basePtr points at a pixmap; pixels are rows of tightly packed texels as GL reads them.
 * Formats: 1 alpha, 2 luminance+alpha, 3 RGB888, 4 RGBA8888 (bytes in that order), 5 RGB565, 6 RGBA4444 (native 16-bit).
 * Colours passed in and out are RGBA8888 ints (0xRRGGBBAA). ---- */

typedef struct { int width, height, format; unsigned char *pixels; } pixmap;

static int blend = 1, scale = 1;
static const char *failure = "";

static int bpp(int format) { return format >= 1 && format <= 4 ? format : format <= 6 ? 2 : 0; }

static uint32_t to_format(int format, uint32_t c) {
	uint32_t r = c >> 24, g = c >> 16 & 255, b = c >> 8 & 255, a = c & 255;
	switch (format) {
	case 1: return a;
	case 2: return (r * 77 + g * 150 + b * 29) >> 8 | a << 8;
	case 3: return r | g << 8 | b << 16;
	case 4: return r | g << 8 | b << 16 | a << 24;
	case 5: return (r >> 3) << 11 | (g >> 2) << 5 | b >> 3;
	default: return (r >> 4) << 12 | (g >> 4) << 8 | (b >> 4) << 4 | a >> 4;
	}
}

static uint32_t to_rgba(int format, uint32_t p) {
	uint32_t r, g, b, a = 255;
	switch (format) {
	case 1: return 0xffffff00 | p;
	case 2: r = g = b = p & 255; a = p >> 8; break;
	case 3: case 4: r = p & 255; g = p >> 8 & 255; b = p >> 16 & 255; if (format == 4) a = p >> 24; break;
	case 5: r = p >> 11; g = p >> 5 & 63; b = p & 31; r = r << 3 | r >> 2; g = g << 2 | g >> 4; b = b << 3 | b >> 2; break;
	default: r = (p >> 12) * 17; g = (p >> 8 & 15) * 17; b = (p >> 4 & 15) * 17; a = (p & 15) * 17;
	}
	return r << 24 | g << 16 | b << 8 | a;
}

static uint32_t read_raw(const pixmap *p, int x, int y) {
	int n = bpp(p->format);
	unsigned char *q = p->pixels + ((size_t)y * p->width + x) * n;
	if (n == 2 && p->format != 2) return *(uint16_t *)q;
	uint32_t v = 0;
	for (int i = 0; i < n; i++) v |= (uint32_t)q[i] << (8 * i);
	return v;
}

static void write_raw(pixmap *p, int x, int y, uint32_t v) {
	int n = bpp(p->format);
	unsigned char *q = p->pixels + ((size_t)y * p->width + x) * n;
	if (n == 2 && p->format != 2) *(uint16_t *)q = v;
	else for (int i = 0; i < n; i++) q[i] = v >> (8 * i);
}

static uint32_t get_rgba(const pixmap *p, int x, int y) { return to_rgba(p->format, read_raw(p, x, y)); }

/* source over: colour = src * srcA + dst * (1 - srcA), alpha = srcA + dstA * (1 - srcA) */
static uint32_t blend_over(uint32_t s, uint32_t d) {
	uint32_t sa = s & 255, ia = 255 - sa, out = 0;
	for (int sh = 8; sh < 32; sh += 8) out |= (((s >> sh & 255) * sa + (d >> sh & 255) * ia) / 255) << sh;
	return out | (sa + (d & 255) * ia / 255);
}

static void put(pixmap *p, int x, int y, uint32_t c) {
	if (x < 0 || y < 0 || x >= p->width || y >= p->height) return;
	if (blend) c = blend_over(c, get_rgba(p, x, y));
	write_raw(p, x, y, to_format(p->format, c));
}

static void hline(pixmap *p, int x1, int x2, int y, uint32_t c) {
	if (x1 > x2) { int t = x1; x1 = x2; x2 = t; }
	for (int x = x1; x <= x2; x++) put(p, x, y, c);
}

static void line(pixmap *p, int x0, int y0, int x1, int y1, uint32_t c) {
	int dx = abs(x1 - x0), dy = -abs(y1 - y0), sx = x0 < x1 ? 1 : -1, sy = y0 < y1 ? 1 : -1, err = dx + dy;
	for (;;) {
		put(p, x0, y0, c);
		if (x0 == x1 && y0 == y1) break;
		int e2 = 2 * err;
		if (e2 >= dy) { err += dy; x0 += sx; }
		if (e2 <= dx) { err += dx; y0 += sy; }
	}
}

static jobject wrap(JNIEnv *env, jlongArray data, pixmap *p) {
	jlong d[4] = { (jlong)(intptr_t)p, p->width, p->height, p->format };
	(*env)->SetLongArrayRegion(env, data, 0, 4, d);
	return (*env)->NewDirectByteBuffer(env, p->pixels, (jlong)p->width * p->height * bpp(p->format));
}

static pixmap *new_pixmap(int w, int h, int format) {
	if (!bpp(format) || w < 0 || h < 0) return 0;
	pixmap *p = malloc(sizeof *p);
	if (!p) return 0;
	*p = (pixmap){ w, h, format, calloc((size_t)w * h * bpp(format) + 1, 1) };
	if (!p->pixels) { free(p); return 0; }
	return p;
}

static void free_pixmap(pixmap *p) { free(p->pixels); free(p); }

#define PM(ptr) ((pixmap *)(intptr_t)(ptr))

jobject FN(graphics_g2d_Gdx2DPixmap, load)(JNIEnv *env, jclass c, jlongArray data, jbyteArray bytes, jint off, jint len, jint req) {
	jbyte *b = (*env)->GetPrimitiveArrayCritical(env, bytes, 0);
	int w, h, n;
	unsigned char *px = stbi_load_from_memory((unsigned char *)b + off, len, &w, &h, &n, 0);
	(*env)->ReleasePrimitiveArrayCritical(env, bytes, b, JNI_ABORT);
	if (!px) { failure = stbi_failure_reason(); return 0; }
	pixmap *p = malloc(sizeof *p);
	*p = (pixmap){ w, h, n, px }; /* stb's channel count equals the format number */
	if (req && req != n) {
		pixmap *q = new_pixmap(w, h, req);
		if (!q) { free_pixmap(p); failure = "bad format"; return 0; }
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) write_raw(q, x, y, to_format(req, get_rgba(p, x, y)));
		free_pixmap(p);
		p = q;
	}
	return wrap(env, data, p);
}

jobject FN(graphics_g2d_Gdx2DPixmap, newPixmap)(JNIEnv *env, jclass c, jlongArray data, jint w, jint h, jint format) {
	pixmap *p = new_pixmap(w, h, format);
	return p ? wrap(env, data, p) : 0;
}

void FN(graphics_g2d_Gdx2DPixmap, free)(JNIEnv *env, jclass c, jlong p) { free_pixmap(PM(p)); }

void FN(graphics_g2d_Gdx2DPixmap, clear)(JNIEnv *env, jclass c, jlong ptr, jint col) {
	pixmap *p = PM(ptr);
	uint32_t v = to_format(p->format, col);
	for (int y = 0; y < p->height; y++)
		for (int x = 0; x < p->width; x++) write_raw(p, x, y, v);
}

void FN(graphics_g2d_Gdx2DPixmap, setPixel)(JNIEnv *env, jclass c, jlong p, jint x, jint y, jint col) { put(PM(p), x, y, col); }

jint FN(graphics_g2d_Gdx2DPixmap, getPixel)(JNIEnv *env, jclass c, jlong ptr, jint x, jint y) {
	pixmap *p = PM(ptr);
	return x < 0 || y < 0 || x >= p->width || y >= p->height ? 0 : (jint)get_rgba(p, x, y);
}

void FN(graphics_g2d_Gdx2DPixmap, drawLine)(JNIEnv *env, jclass c, jlong p, jint x1, jint y1, jint x2, jint y2, jint col) {
	line(PM(p), x1, y1, x2, y2, col);
}

void FN(graphics_g2d_Gdx2DPixmap, drawRect)(JNIEnv *env, jclass c, jlong ptr, jint x, jint y, jint w, jint h, jint col) {
	pixmap *p = PM(ptr);
	if (w <= 0 || h <= 0) return;
	hline(p, x, x + w - 1, y, col);
	if (h > 1) hline(p, x, x + w - 1, y + h - 1, col);
	for (int i = y + 1; i < y + h - 1; i++) {
		put(p, x, i, col);
		if (w > 1) put(p, x + w - 1, i, col);
	}
}

void FN(graphics_g2d_Gdx2DPixmap, drawCircle)(JNIEnv *env, jclass c, jlong ptr, jint cx, jint cy, jint r, jint col) {
	pixmap *p = PM(ptr);
	int x = r, y = 0, err = 1 - r;
	while (x >= y) { /* midpoint circle; each octant point once */
		int pts[8][2] = { { x, y }, { y, x }, { -y, x }, { -x, y }, { -x, -y }, { -y, -x }, { y, -x }, { x, -y } };
		for (int i = 0; i < 8; i++) {
			int dup = 0;
			for (int j = 0; j < i; j++) dup |= pts[j][0] == pts[i][0] && pts[j][1] == pts[i][1];
			if (!dup) put(p, cx + pts[i][0], cy + pts[i][1], col);
		}
		y++;
		if (err < 0) err += 2 * y + 1;
		else { x--; err += 2 * (y - x) + 1; }
	}
}

void FN(graphics_g2d_Gdx2DPixmap, fillRect)(JNIEnv *env, jclass c, jlong ptr, jint x, jint y, jint w, jint h, jint col) {
	pixmap *p = PM(ptr);
	int x0 = x < 0 ? 0 : x, y0 = y < 0 ? 0 : y, x1 = x + w > p->width ? p->width : x + w, y1 = y + h > p->height ? p->height : y + h;
	for (int j = y0; j < y1; j++)
		for (int i = x0; i < x1; i++) put(p, i, j, col);
}

void FN(graphics_g2d_Gdx2DPixmap, fillCircle)(JNIEnv *env, jclass c, jlong ptr, jint cx, jint cy, jint r, jint col) {
	for (int dy = -r; dy <= r; dy++) {
		int dx = (int)sqrt((double)r * r - (double)dy * dy);
		hline(PM(ptr), cx - dx, cx + dx, cy + dy, col);
	}
}

void FN(graphics_g2d_Gdx2DPixmap, fillTriangle)(JNIEnv *env, jclass c, jlong ptr, jint x1, jint y1, jint x2, jint y2, jint x3, jint y3, jint col) {
	pixmap *p = PM(ptr);
	int minx = x1 < x2 ? x1 : x2, maxx = x1 > x2 ? x1 : x2, miny = y1 < y2 ? y1 : y2, maxy = y1 > y2 ? y1 : y2;
	minx = minx < x3 ? minx : x3; maxx = maxx > x3 ? maxx : x3; miny = miny < y3 ? miny : y3; maxy = maxy > y3 ? maxy : y3;
	if (minx < 0) minx = 0;
	if (miny < 0) miny = 0;
	if (maxx >= p->width) maxx = p->width - 1;
	if (maxy >= p->height) maxy = p->height - 1;
	long area = (long)(x2 - x1) * (y3 - y1) - (long)(y2 - y1) * (x3 - x1);
	if (area == 0) { line(p, x1, y1, x2, y2, col); line(p, x2, y2, x3, y3, col); return; }
	for (int y = miny; y <= maxy; y++) /* pixels on or inside all three edges */
		for (int x = minx; x <= maxx; x++) {
			long e1 = (long)(x2 - x1) * (y - y1) - (long)(y2 - y1) * (x - x1);
			long e2 = (long)(x3 - x2) * (y - y2) - (long)(y3 - y2) * (x - x2);
			long e3 = (long)(x1 - x3) * (y - y3) - (long)(y1 - y3) * (x - x3);
			if (area > 0 ? e1 >= 0 && e2 >= 0 && e3 >= 0 : e1 <= 0 && e2 <= 0 && e3 <= 0) put(p, x, y, col);
		}
}

/* bilinear sample of src at (u, v) in pixel units, clamped to the source rectangle */
static uint32_t sample_linear(const pixmap *s, float u, float v, int sx, int sy, int sw, int sh) {
	float fx = u - 0.5f, fy = v - 0.5f;
	int x0 = (int)floorf(fx), y0 = (int)floorf(fy);
	float ax = fx - x0, ay = fy - y0, acc[4] = { 0 };
	for (int k = 0; k < 4; k++) {
		int x = x0 + (k & 1), y = y0 + (k >> 1);
		x = x < sx ? sx : x >= sx + sw ? sx + sw - 1 : x;
		y = y < sy ? sy : y >= sy + sh ? sy + sh - 1 : y;
		x = x < 0 ? 0 : x >= s->width ? s->width - 1 : x;
		y = y < 0 ? 0 : y >= s->height ? s->height - 1 : y;
		uint32_t c = get_rgba(s, x, y);
		float wgt = ((k & 1) ? ax : 1 - ax) * ((k >> 1) ? ay : 1 - ay);
		for (int i = 0; i < 4; i++) acc[i] += wgt * (c >> (24 - 8 * i) & 255);
	}
	uint32_t out = 0;
	for (int i = 0; i < 4; i++) out |= (uint32_t)(acc[i] + 0.5f) << (24 - 8 * i);
	return out;
}

void FN(graphics_g2d_Gdx2DPixmap, drawPixmap)(JNIEnv *env, jclass c, jlong src, jlong dst, jint sx, jint sy, jint sw, jint sh, jint dx, jint dy, jint dw, jint dh) {
	pixmap *s = PM(src), *d = PM(dst);
	if (sw <= 0 || sh <= 0 || dw <= 0 || dh <= 0) return;
	for (int j = 0; j < dh; j++) {
		int y = dy + j;
		if (y < 0 || y >= d->height) continue;
		for (int i = 0; i < dw; i++) {
			int x = dx + i;
			if (x < 0 || x >= d->width) continue;
			uint32_t col;
			if ((sw == dw && sh == dh) || !scale) {
				int u = sx + (int)((long)i * sw / dw), v = sy + (int)((long)j * sh / dh);
				if (u < 0 || v < 0 || u >= s->width || v >= s->height) continue;
				col = get_rgba(s, u, v);
			} else
				col = sample_linear(s, sx + (i + 0.5f) * sw / dw, sy + (j + 0.5f) * sh / dh, sx, sy, sw, sh);
			put(d, x, y, col);
		}
	}
}

void FN(graphics_g2d_Gdx2DPixmap, setBlend)(JNIEnv *env, jclass c, jint b) { blend = b; }
void FN(graphics_g2d_Gdx2DPixmap, setScale)(JNIEnv *env, jclass c, jint s) { scale = s; }
jstring FN(graphics_g2d_Gdx2DPixmap, getFailureReason)(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, failure ? failure : ""); }
