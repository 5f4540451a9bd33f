/*
 * Plain stand-in for the meeting engine's native assistant-IPC library, which cannot be had here.
 * It backs the native methods of ZoomAssistantIPCServer and ZoomAssistantIPCMessageUI: init gives
 * a handle, and the calls succeed while that handle is the running server's. No assistant process
 * answers, so nothing is sent anywhere.
 */
#include <stdint.h>
#include <stdlib.h>
#include <jni.h>
#include "com_belrozo_videobox_sip_server_ZoomAssistantIPCServer.h"
#include "com_belrozo_videobox_sip_server_ZoomAssistantIPCMessageUI.h"
#include "com_belrozo_videobox_sip_server_ZoomAssistantIPCStandIn.h"

#define MAX_HANDLERS 16

struct server {
    int port;
    int heartbeats;
    int handler_count;
    jlong handlers[MAX_HANDLERS];
};

static struct server *running;

static int valid(jlong handle) {
    return running != NULL && handle == (jlong)(intptr_t)running;
}

JNIEXPORT jlong JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_nativeInit(JNIEnv *env, jclass cls, jint port) {
    if (port <= 0 || running != NULL) {
        return 0;
    }
    running = calloc(1, sizeof(struct server));
    running->port = port;
    return (jlong)(intptr_t)running;
}

JNIEXPORT void JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_nativeUninit(JNIEnv *env, jclass cls) {
    free(running);
    running = NULL;
}

JNIEXPORT void JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_addMessageHandlerImpl(JNIEnv *env, jobject obj, jlong handle, jlong handler) {
    if (!valid(handle) || running->handler_count == MAX_HANDLERS) {
        return;
    }
    for (int i = 0; i < running->handler_count; i++) {
        if (running->handlers[i] == handler) {
            return;
        }
    }
    running->handlers[running->handler_count++] = handler;
}

JNIEXPORT void JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_removeMessageHandlerImpl(JNIEnv *env, jobject obj, jlong handle, jlong handler) {
    if (!valid(handle)) {
        return;
    }
    for (int i = 0; i < running->handler_count; i++) {
        if (running->handlers[i] == handler) {
            running->handlers[i] = running->handlers[--running->handler_count];
            return;
        }
    }
}

JNIEXPORT void JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_heartBeatImpl(JNIEnv *env, jobject obj, jlong handle) {
    if (valid(handle)) {
        running->heartbeats++;
    }
}

JNIEXPORT void JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_sendAppStopMessageImpl(JNIEnv *env, jobject obj, jlong handle) {
}

JNIEXPORT jboolean JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_sendSIPRegistrarRequestMessageImpl(JNIEnv *env, jobject obj, jlong handle,
        jstring userName, jstring passwd, jint port, jstring localAddr, jstring proxyIP, jstring transport,
        jstring displayName, jstring authorizeUser, jstring realm, jint expiry) {
    return valid(handle) && userName != NULL && proxyIP != NULL && port > 0;
}

JNIEXPORT jboolean JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_sendSIPUnRegistrarRequestMessageImpl(JNIEnv *env, jobject obj, jlong handle) {
    return valid(handle);
}

JNIEXPORT jboolean JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_sendSIPResposeCallRequestMessageImpl(JNIEnv *env, jobject obj, jlong handle,
        jstring callId, jint statusCode, jint enableAudioMute) {
    return valid(handle) && callId != NULL;
}

JNIEXPORT jboolean JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_sendSIPCallPeerRequestMessageImpl(JNIEnv *env, jobject obj, jlong handle, jstring peer) {
    return valid(handle) && peer != NULL;
}

JNIEXPORT jboolean JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_sendSIPMuteCallRequestMessageImpl(JNIEnv *env, jobject obj, jlong handle,
        jstring callId, jboolean mute) {
    return valid(handle) && callId != NULL;
}

JNIEXPORT jboolean JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_sendSIPDTMFRequestMessageImpl(JNIEnv *env, jobject obj, jlong handle,
        jstring callId, jstring digits) {
    return valid(handle) && callId != NULL && digits != NULL;
}

JNIEXPORT jboolean JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_sendCECLoadRequestMessageImpl(JNIEnv *env, jobject obj, jlong handle) {
    return valid(handle);
}

JNIEXPORT jboolean JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_sendCECUnloadRequestMessageImpl(JNIEnv *env, jobject obj, jlong handle) {
    return valid(handle);
}

JNIEXPORT jboolean JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_sendCECPowerOnRequestMessageImpl(JNIEnv *env, jobject obj, jlong handle) {
    return valid(handle);
}

JNIEXPORT jboolean JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCServer_sendCECStandByRequestMessageImpl(JNIEnv *env, jobject obj, jlong handle) {
    return valid(handle);
}

JNIEXPORT jlong JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCMessageUI_nativeInit(JNIEnv *env, jobject obj) {
    return (jlong)(intptr_t)malloc(1);
}

JNIEXPORT void JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCMessageUI_nativeUninit(JNIEnv *env, jobject obj, jlong handle) {
    free((void *)(intptr_t)handle);
}

JNIEXPORT jint JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCStandIn_heartBeatCount(JNIEnv *env, jclass cls) {
    return running != NULL ? running->heartbeats : 0;
}

JNIEXPORT jint JNICALL Java_com_belrozo_videobox_sip_server_ZoomAssistantIPCStandIn_messageHandlerCount(JNIEnv *env, jclass cls) {
    return running != NULL ? running->handler_count : 0;
}
