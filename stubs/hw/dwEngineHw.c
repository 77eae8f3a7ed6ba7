/*
 * Stand-in for the native handwriting engine dwEngineHw that com.symerex.hw.WWHandWrite binds to,
 * which can't be had. It recognizes by stroke count only.
 *
 * Dictionary (assets/hscndict.bin, handed to hwInit as bytes, of which it keeps its own table):
 * UTF-8 text, one entry a line: the character, one space, its stroke count in decimal, '\n'.
 * Example: "春 9\n".
 *
 * Points: x,y short pairs; the pair -1,0 ends a stroke and -1,-1 ends the input. The result gets
 * the dictionary's characters whose stroke count equals the number of strokes drawn, then those
 * one stroke off, two off and so on, each group in dictionary order, up to the wanted number, and
 * a terminating 0. The return value is the number of candidates.
 */
#include <jni.h>
#include <stdlib.h>

#define MAX_WORDS 4096

static jchar words[MAX_WORDS];
static int strokes[MAX_WORDS];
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
		while (p < end && *p++ != '\n')
			;
		words[wordCount] = c;
		strokes[wordCount] = n;
		wordCount++;
	}
	(*env)->ReleaseByteArrayElements(env, dict, bytes, JNI_ABORT);
	return wordCount > 0 ? 0 : -1;
}

static jint recognize(JNIEnv *env, jshortArray buffer, jcharArray result, jint wanted)
{
	jsize len = (*env)->GetArrayLength(env, buffer);
	jsize room = (*env)->GetArrayLength(env, result) - 1;
	jshort *pt = (*env)->GetShortArrayElements(env, buffer, NULL);
	jchar *out = (*env)->GetCharArrayElements(env, result, NULL);
	int drawn = 0;
	int found = 0;
	int i, d;

	for (i = 0; i + 1 < len && !(pt[i] == -1 && pt[i + 1] == -1); i += 2)
		if (pt[i] == -1 && pt[i + 1] == 0)
			drawn++;
	if (wanted > room)
		wanted = room;
	for (d = 0; d < 64 && found < wanted; d++)
		for (i = 0; i < wordCount && found < wanted; i++)
			if (abs(strokes[i] - drawn) == d)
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
