/*
 * Stand-in for libgzlib.so, the app's own native library, which is not part of this project.
 * It keeps the JNI contract of com.calbedex.gzapp.GZlib (syncCall, asyncCall, setObject) and
 * hands every call to the Java class gzlib.StandIn (stubs/gzlib/java), which does the work.
 */
#include <jni.h>

static jclass standIn(JNIEnv *env) {
    return (*env)->FindClass(env, "gzlib/StandIn");
}

JNIEXPORT jstring JNICALL Java_com_calbedex_gzapp_GZlib_syncCall(JNIEnv *env, jclass cls, jstring fun, jstring p1, jstring p2) {
    jclass c = standIn(env);
    jmethodID m = (*env)->GetStaticMethodID(env, c, "syncCall",
        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, c, m, fun, p1, p2);
}

JNIEXPORT void JNICALL Java_com_calbedex_gzapp_GZlib_asyncCall(JNIEnv *env, jclass cls, jstring fun, jstring p1, jstring p2, jobject listener) {
    jclass c = standIn(env);
    jmethodID m = (*env)->GetStaticMethodID(env, c, "asyncCall",
        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/calbedex/gzapp/GZlib$ResultListener;)V");
    (*env)->CallStaticVoidMethod(env, c, m, fun, p1, p2, listener);
}

JNIEXPORT void JNICALL Java_com_calbedex_gzapp_GZlib_setObject(JNIEnv *env, jclass cls, jstring name, jobject obj) {
    jclass c = standIn(env);
    jmethodID m = (*env)->GetStaticMethodID(env, c, "setObject", "(Ljava/lang/String;Ljava/lang/Object;)V");
    (*env)->CallStaticVoidMethod(env, c, m, name, obj);
}
