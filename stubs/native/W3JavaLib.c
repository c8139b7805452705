/*
 * Stand-in for the native library W3JavaLib that AlnoVel/CW3JavaLib loads (a licence-device and
 * dial-up library). It holds only the functions the program calls:
 *   getUserCode  - always refuses: no licence device is present, so it answers a non-positive
 *                  code and the licence check in SelviTor/CLoginDlg stays in force;
 *   inetConnect  - the network is always up (no dial-up), so it answers connected;
 *   inetHangup   - nothing to hang up.
 */
#include <jni.h>

JNIEXPORT jlong JNICALL Java_AlnoVel_CW3JavaLib_getUserCode(JNIEnv *env, jclass cls)
{
	/* 装置なし */
	return -1;
}

JNIEXPORT jboolean JNICALL Java_AlnoVel_CW3JavaLib_inetConnect(JNIEnv *env, jclass cls)
{
	return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_AlnoVel_CW3JavaLib_inetHangup(JNIEnv *env, jclass cls)
{
	return 0;
}
