/* RuntimeKey's native library: hands out the key that the build gives as RUNTIME_KEY. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_daltetia_supports_system_RuntimeKey_keyGet(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, RUNTIME_KEY);
}
