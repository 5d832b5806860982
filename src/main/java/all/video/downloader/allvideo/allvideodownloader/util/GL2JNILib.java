/*
 * Exposes six string getters implemented in a native library named keys, which the static block
 * loads when the class is first used.
 */
package all.video.downloader.allvideo.allvideodownloader.util;

public class GL2JNILib {

    static {
        System.loadLibrary("keys");
    }

    public static native String getIG();

    public static native String getConfigURL();

    public static native String getApiKey();

    public static native String getJavaScript();

    public static native String getJavaScript1();

    public static native String getJavaScript2();
}
