/*
 * Binds static native methods to the dwEngineHw library, which the static block loads when the
 * class first initializes, before any native call can run.
 */
package com.symerex.hw;

public class WWHandWrite {

    //手写识别引擎
    static {
        System.loadLibrary("dwEngineHw");
    }

    //初始化
    public static native int hwInit(byte[] spath, int size);

    //单字识别函数
    public static native int hwRecognize(short[] buffer, char[] result,
                                                    int textSize, int count);

    //多字识别
    public static native int hwRecognizeMulti(short[] buffer, char[] result);
}
