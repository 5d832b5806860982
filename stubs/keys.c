/*
 * Stand-in for the app's native "keys" library (util.GL2JNILib). The real library hides the app's
 * own strings; none of them is here. Each function returns the Java system property named beside
 * it, or "" when it is unset, so a run or a test points these values at this machine.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

#define KEY(method, name) \
    JNIEXPORT jstring JNICALL \
    Java_all_video_downloader_allvideo_allvideodownloader_util_GL2JNILib_##method(JNIEnv *env, jclass cls) { \
        return property(env, name); \
    }

KEY(getIG, "keys.ig")
KEY(getConfigURL, "keys.configUrl")
KEY(getApiKey, "keys.apiKey")
KEY(getJavaScript, "keys.javaScript")
KEY(getJavaScript1, "keys.javaScript1")
KEY(getJavaScript2, "keys.javaScript2")
