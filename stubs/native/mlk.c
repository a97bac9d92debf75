/* Stand-in for libMLK, the app's own native library (not in the sources).
 * DeepApplication loads it with System.loadLibrary("MLK") and calls its JNI entry point;
 * this one lets the app start and decodes nothing. Built by gcc from pom.xml. */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_ralvanix_network_DeepApplication_Ioi00OooIii00Oo(JNIEnv *env, jobject thiz) {
    (void) env;
    (void) thiz;
}
