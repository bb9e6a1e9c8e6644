/* Stand-in for unity2cpp, the engine's native build of the game: each native method that the
   project calls writes its own name to Android's log (tag unity2cpp) and does nothing else. */
#include <jni.h>

static void logName(JNIEnv *env, const char *name) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "unity2cpp"), (*env)->NewStringUTF(env, name));
}

JNIEXPORT void JNICALL Java_com_prirevel_game_GameApp_C(JNIEnv *env, jobject self, jobject app) {
    logName(env, "C");
}

JNIEXPORT void JNICALL Java_com_prirevel_game_GameActivity_rbg(JNIEnv *env, jobject self, jobject activity) {
    logName(env, "rbg");
}

JNIEXPORT void JNICALL Java_com_prirevel_game_GameActivity_TripodDeactivate(JNIEnv *env, jobject self) {
    logName(env, "TripodDeactivate");
}

JNIEXPORT void JNICALL Java_com_prirevel_game_GameActivity_UFOControllableDeactivate(JNIEnv *env, jobject self) {
    logName(env, "UFOControllableDeactivate");
}
