/*
 * Stand-in for the native handwriting engine dwEngineHw that com.symerex.hw.WWHandWrite binds to,
 * which can't be had. It recognizes by stroke count and the direction of the first stroke.
 *
 * Dictionary (assets/hscndict.bin, handed to hwInit as bytes, of which it keeps its own table):
 * UTF-8 text, one entry a line: the character, one space, its stroke count in decimal, one space,
 * one letter for its first stroke, '\n': h 横, s 竖, p 撇, d 点, z 折. Example: "春 9 h\n".
 *
 * Points: x,y short pairs (y grows downwards); the pair -1,0 ends a stroke and -1,-1 ends the
 * input. The first stroke runs from its first point to its last point before the first -1,0; its
 * middle point is point (n-1)/2 of its n points. If the halves before and after the middle turn
 * by more than 60 degrees it is z; else, with dx,dy from its first to its last point:
 * |dx| >= 2*|dy| and dx > 0 is h, |dy| >= 2*|dx| and dy > 0 is s, dy > 0 and dx < 0 is p,
 * dy > 0 and dx > 0 is d, and anything else matches no entry. The result gets the dictionary's
 * characters whose stroke count equals the number of strokes drawn and whose first stroke is the
 * one drawn, then the others of that stroke count, then those one stroke off, two off and so on,
 * each group in dictionary order, up to the wanted number, and a terminating 0. The return value
 * is the number of candidates.
 */
#include <jni.h>
#include <stdlib.h>

#define MAX_WORDS 4096

static jchar words[MAX_WORDS];
static int strokes[MAX_WORDS];
static char firsts[MAX_WORDS];
static int wordCount;

/* size is not used: the app passes 0, and the array's own length is the dictionary's */
JNIEXPORT jint JNICALL Java_com_symerex_hw_WWHandWrite_hwInit(JNIEnv *env, jclass cls,
		jbyteArray dict, jint size)
{
	jsize len = (*env)->GetArrayLength(env, dict);
	jbyte *bytes = (*env)->GetByteArrayElements(env, dict, NULL);
	unsigned char *p = (unsigned char *) bytes;
	unsigned char *end = p + len;

	wordCount = 0;
	while (p < end && wordCount < MAX_WORDS) {
		jchar c;
		int n = 0;
		if (p[0] < 0x80) {
			c = p[0];
			p += 1;
		} else if (p[0] < 0xE0 && p + 1 < end) {
			c = ((p[0] & 0x1F) << 6) | (p[1] & 0x3F);
			p += 2;
		} else if (p + 2 < end) {
			c = ((p[0] & 0x0F) << 12) | ((p[1] & 0x3F) << 6) | (p[2] & 0x3F);
			p += 3;
		} else {
			break;
		}
		while (p < end && *p == ' ')
			p++;
		while (p < end && *p >= '0' && *p <= '9')
			n = n * 10 + (*p++ - '0');
		while (p < end && *p == ' ')
			p++;
		firsts[wordCount] = p < end ? *p : 0;
		while (p < end && *p++ != '\n')
			;
		words[wordCount] = c;
		strokes[wordCount] = n;
		wordCount++;
	}
	(*env)->ReleaseByteArrayElements(env, dict, bytes, JNI_ABORT);
	return wordCount > 0 ? 0 : -1;
}

/* the letter of the first stroke's direction, 0 for none */
static char firstStroke(jshort *pt, jsize len)
{
	int n = 0;
	int m, dx, dy;
	double ax, ay, bx, by, dot;

	while (2 * n + 1 < len && pt[2 * n] != -1)
		n++;
	if (n == 0)
		return 0;
	m = (n - 1) / 2;
	ax = pt[2 * m] - pt[0];
	ay = pt[2 * m + 1] - pt[1];
	bx = pt[2 * n - 2] - pt[2 * m];
	by = pt[2 * n - 1] - pt[2 * m + 1];
	dot = ax * bx + ay * by;
	if (dot < 0 || 4 * dot * dot < (ax * ax + ay * ay) * (bx * bx + by * by))
		return 'z';
	dx = pt[2 * n - 2] - pt[0];
	dy = pt[2 * n - 1] - pt[1];
	if (abs(dx) >= 2 * abs(dy) && dx > 0)
		return 'h';
	if (abs(dy) >= 2 * abs(dx) && dy > 0)
		return 's';
	if (dy > 0 && dx < 0)
		return 'p';
	if (dy > 0 && dx > 0)
		return 'd';
	return 0;
}

static jint recognize(JNIEnv *env, jshortArray buffer, jcharArray result, jint wanted)
{
	jsize len = (*env)->GetArrayLength(env, buffer);
	jsize room = (*env)->GetArrayLength(env, result) - 1;
	jshort *pt = (*env)->GetShortArrayElements(env, buffer, NULL);
	jchar *out = (*env)->GetCharArrayElements(env, result, NULL);
	char first = firstStroke(pt, len);
	int drawn = 0;
	int found = 0;
	int i, r;

	for (i = 0; i + 1 < len && !(pt[i] == -1 && pt[i + 1] == -1); i += 2)
		if (pt[i] == -1 && pt[i + 1] == 0)
			drawn++;
	if (wanted > room)
		wanted = room;
	/* rank 0: same count and first stroke, then 1 + the distance in stroke count */
	for (r = 0; r < 65 && found < wanted; r++)
		for (i = 0; i < wordCount && found < wanted; i++)
			if ((strokes[i] == drawn && firsts[i] == first ? 0 : abs(strokes[i] - drawn) + 1) == r)
				out[found++] = words[i];
	out[found] = 0;
	(*env)->ReleaseShortArrayElements(env, buffer, pt, JNI_ABORT);
	(*env)->ReleaseCharArrayElements(env, result, out, 0);
	return found;
}

/* textSize is the number of candidates wanted; count is not used */
JNIEXPORT jint JNICALL Java_com_symerex_hw_WWHandWrite_hwRecognize(JNIEnv *env, jclass cls,
		jshortArray buffer, jcharArray result, jint textSize, jint count)
{
	return recognize(env, buffer, result, textSize);
}

/* fills as many candidates as the result holds */
JNIEXPORT jint JNICALL Java_com_symerex_hw_WWHandWrite_hwRecognizeMulti(JNIEnv *env, jclass cls,
		jshortArray buffer, jcharArray result)
{
	return recognize(env, buffer, result, (*env)->GetArrayLength(env, result) - 1);
}
