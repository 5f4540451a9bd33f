/*
 * Wraps the SDK's in-meeting service behind the ZHUMUInMeetingService interface and relays its
 * events to the caller. Each public method looks the service up again through
 * ZoomSDK.getInstance(), so nothing is cached, and a service that becomes available later is used
 * without re-creating this object. addListener saves one listener and registers this object with
 * the service. The SDK then calls the InMeetingServiceListener methods here, and each of them
 * hands its arguments on unchanged if a listener is set. User-info lookups are copied into
 * ZHUMUInMeetingUserInfo snapshots by the private converter at the end. addListener must run while
 * the service exists, or no events arrive.
 */
package com.fenratia.zhumu;

import android.app.Activity;

import com.belrozo.videobox.util.E2EMeetingExternalSessionKey;

import java.util.List;
import java.util.Map;

import us.zoom.sdk.EnumComponentType;
import us.zoom.sdk.InMeetingAnnotationController;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingLiveStreamController;
import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.InMeetingRemoteController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.InMeetingWebinarController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;

/**
 * Adapter that forwards every call to the in-meeting service obtained from ZoomSDK and relays that
 * service's callbacks to one ZHUMUInMeetingServiceListener. When the service is unavailable, each
 * method returns a fixed fallback instead of calling through: null for controllers, objects, error
 * codes, the topic, the URL and the user list, false for checks, 0 for numbers and IDs, an empty
 * string for email text, and an empty array for the key.
 */
public class ZHUMUInMeetingServiceImpl implements ZHUMUInMeetingService, InMeetingServiceListener {
    /**
     * Holds at most one listener: a later addListener replaces it instead of adding to it, and
     * null turns every event callback below into a no-op. The field is package-private, so
     * same-package code can also read or change it without going through addListener or
     * removeListener.
     */
    ZHUMUInMeetingServiceListener zmInMeetingServiceListener;

    @Override
    public void addListener(ZHUMUInMeetingServiceListener listener) {
        // The listener is stored even when the service is missing, but then this object is not
        // registered with the SDK. In that case no events arrive until a later addListener call
        // finds the service.
        this.zmInMeetingServiceListener = listener;
        InMeetingService sdk = getInMeetingService();
        if (sdk != null) {
            // Registers this adapter, not the caller's listener, so SDK events pass through the
            // forwarding methods below. Swapping listeners later only changes the field; the SDK
            // registration stays as it was.
            sdk.addListener(this);
        }
    }
    /**
     * 第一步
     * 需要先拿到SDK
     */

    private InMeetingService getInMeetingService() {
        // Called afresh by every method, so each result reflects the service ZoomSDK holds at that
        // moment. A null here is what makes a method return its fallback value.
        ZoomSDK sdk = ZoomSDK.getInstance();
        return sdk.getInMeetingService();
    }
    /**
     * 移除监听
     * */
    @Override
    public void removeListener(ZHUMUInMeetingServiceListener listener) {
        // Only the stored listener is cleared; removing an older one keeps the newer one.
        if (this.zmInMeetingServiceListener != listener) {
            return;
        }
        // The field is cleared before unregistering, so any event the SDK delivers in between is
        // dropped by the null checks rather than sent to the removed listener.
        this.zmInMeetingServiceListener = null;
        InMeetingService sdk = getInMeetingService();
        if (sdk != null) {
            // If the service is gone at this point, this object is not unregistered. With the
            // field now null, though, its callbacks forward nothing.
            sdk.removeListener(this);
        }
    }

    /**
     * 获取音频控制器
     * */
    @Override
    public InMeetingAudioController getInMeetingAudioController() {
        // Controllers are handed out as the SDK's own objects, not wrapped. A null result can mean
        // either that there is no service or that the SDK itself returned null, so callers must
        // check before use.
        InMeetingService sdk = getInMeetingService();
        if (sdk != null) {
            return sdk.getInMeetingAudioController();
        }
        return null;
    }

    /**
     * 获取视频控制器
     * */
    @Override
    public InMeetingVideoController getInMeetingVideoController() {
        InMeetingService sdk = getInMeetingService();
        if (sdk != null) {
            return sdk.getInMeetingVideoController();
        }
        return null;
    }

    /**
     * 获取共享控制器
     * */
    @Override
    public InMeetingShareController getInMeetingShareController() {
        InMeetingService sdk = getInMeetingService();
        if (sdk != null) {
            return sdk.getInMeetingShareController();
        }
        return null;
    }

    /**
     *
     *获取聊天界面控制
     * */
    @Override
    public InMeetingChatController getInMeetingChatController() {
        InMeetingService sdk = getInMeetingService();
        if (sdk != null) {
            return sdk.getInMeetingChatController();
        }
        return null;
    }

    /**
     * 获取注解控制器
     */
    @Override
    public InMeetingAnnotationController getInMeetingAnnotationController() {
        InMeetingService sdk = getInMeetingService();
        if(sdk!= null){
            return sdk.getInMeetingAnnotationController();
        }
        return null;
    }

    /**
     * 获取录像控制器
     */
    @Override
    public InMeetingCloudRecordController getInMeetingCloudRecordController() {
        InMeetingService sdk = getInMeetingService();
        if(sdk!= null){
            return sdk.getInMeetingCloudRecordController();
        }
        return null;
    }

    /**
     * 获取QA控制器
     */
    @Override
    public InMeetingQAController getInMeetingQAController() {
        InMeetingService sdk = getInMeetingService();
        if (sdk != null){
            return  sdk.getInMeetingQAController();
        }
        return null;
    }

    /**
     * 获取 WR控制器
     * */
    @Override
    public InMeetingWaitingRoomController getInMeetingWaitingRoomController() {
        InMeetingService sdk = getInMeetingService();
        if (sdk != null){
            return  sdk.getInMeetingWaitingRoomController();
        }
        return null;
    }

    /**
     * 获取远程控制的 InMeetingRemoteController
     */
    @Override
    public InMeetingRemoteController getInMeetingRemoteController() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
          return sdk.getInMeetingRemoteController();
        }
        return null;
    }

    /**
     * 获取直播控制器
     */
    @Override
    public InMeetingLiveStreamController getInMeetingLiveStreamController() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.getInMeetingLiveStreamController();
        }
        return null;
    }
    /**
     * 获取网络研讨会控制器
     */
    @Override
    public InMeetingWebinarController getInMeetingWebinarController() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.getInMeetingWebinarController();
        }
        return null;
    }

    /**
     * 会议是否已连接
     * */
    @Override
    public boolean isMeetingConnected() {
        // false here also stands for "no service", so a caller cannot tell a disconnected meeting
        // from an unavailable SDK.
        InMeetingService sdk = getInMeetingService();
        if (sdk != null){
            return  sdk.isMeetingConnected();
        }
        return false;
    }

    /**
     *会议是否被锁
     * */
    @Override
    public boolean isMeetingLocked() {
        InMeetingService sdk = getInMeetingService();
        if (sdk != null){
            return  sdk.isMeetingLocked();
        }
        return false;
    }

    /**
     * 锁定或解锁会议
     * */
    @Override
    public MobileRTCSDKError lockMeeting(boolean lockMeeting) {
        InMeetingService sdk = getInMeetingService();
        if (sdk != null){
            // The SDK's error code is returned as is. A null result means the lock was never
            // attempted, which differs from any error value the SDK returns.
            return  sdk.lockMeeting(lockMeeting);
        }
        return null;
    }
    /**
     * 获取会议中用户个数
     */

    @Override
    public int getInMeetingUserCount() {
        InMeetingService sdk = getInMeetingService();
        if(sdk!= null){
            // A count of 0 is ambiguous: it is both the fallback and a possible answer from the
            // SDK.
            return sdk.getInMeetingUserCount();
        }
        return 0;
    }

    /**
     * 根据用户id 修改用户名
     * */
    @Override
    public MobileRTCSDKError changeName(String name, long userId) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // The name and user ID go to the SDK unchanged; no empty-name or null check happens
            // here.
            return sdk.changeName(name, userId);
        }
        return null;
    }

    /**
     * 获取会议中所有用户的id
     * */
    @Override
    public List<Long> getInMeetingUserList() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // The list comes straight from the SDK. The null fallback is not the same as an empty
            // list, so callers must handle both.
            return  sdk.getInMeetingUserList();
        }
        return null;
    }

    /**
     * 获取本人的用户id
     * */
    @Override
    public long getMyUserID() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // The fallback 0 cannot be told apart from an ID of 0 returned by the service.
            return  sdk.getMyUserID();
        }
        return 0;
    }

    /**
     *获取userinfo Object
     * */
    @Override
    public ZHUMUInMeetingUserInfo getMyUserInfo() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // The SDK's user object is copied into a new ZHUMUInMeetingUserInfo, so each call
            // gives a fresh snapshot that does not follow later changes. If the SDK returns null,
            // the converter returns null too.
            return CmmUserToInMeetingUserInfo(sdk.getMyUserInfo());
        }
        return  null;
    }

    /**
     *根据用户id 来获取 UserInfo Object
     * */
    @Override
    public ZHUMUInMeetingUserInfo getUserInfoById(long userid) {
        InMeetingService sdk = getInMeetingService();
        if (sdk != null){
            // Uses the same conversion as getMyUserInfo. An unknown userid yields null through the
            // converter, and the same null comes back when the service is missing.
            return CmmUserToInMeetingUserInfo(sdk.getUserInfoById(userid));
        }
        return null;
    }

    /**
     * 根据用户id 来更改会议中的主持人
     * */
    @Override
    public MobileRTCSDKError makeHost(long userId) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.makeHost(userId);
        }
        return null;
    }

    /**
     *根据用户id 来指定会议中联合主持人
     * */
    @Override
    public MobileRTCSDKError assignCohost(long userId) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // Passed through without calling canbeCohost first, so any refusal comes back only as
            // the SDK's error code.
            return sdk.assignCohost(userId);
        }
        return null;
    }
    /**
     * 根据用户id 判断能否成为联合主持人
     * */
    @Override
    public boolean canbeCohost(long userId) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.canbeCohost(userId);
        }
        return false;
    }

    /**
     * 根据用户id 撤销联合主持人
     * */
    @Override
    public MobileRTCSDKError revokeCohost(long userId) {
        InMeetingService sdk = getInMeetingService();
        if (sdk != null){
            return  sdk.revokeCohost(userId);
        }
        return null;
    }
    /**
     * 根据用户id 将某人移出会议
     * */

    @Override
    public MobileRTCSDKError removeUser(long userId) {
        InMeetingService sdk = getInMeetingService();
        if (sdk != null){
            // The user ID is forwarded without checking that it is in getInMeetingUserList; the
            // SDK's error code reports the outcome.
            return sdk.removeUser(userId);
        }
        return null;
    }

    /**
     * 播放和关闭入会提示音 true是播放，false是关闭
     * */
    @Override
    public MobileRTCSDKError setPlayChimeOnOff(boolean playChime) {
        InMeetingService sdk = getInMeetingService();
        if (sdk != null){
            return sdk.setPlayChimeOnOff(playChime);
        }
        return null;
    }
    /**
     * 是否播放入会提示音
     * */
    @Override
    public boolean isPlayChimeOn() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.isPlayChimeOn();
        }
        return false;
    }

    /**
     * 获取正在进行内容分享的userid
     * */
    @Override
    public long activeShareUserID() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return  sdk.activeShareUserID();
        }
        return 0;
    }

    /**
     * 判断两个用户是否是同一个userid
     * */

    @Override
    public boolean isSameUser(long userId1, long userId2) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // The SDK decides, not a comparison of the two numbers here. Without a service the
            // answer is false even when both IDs are equal, for example 5 and 5.
            return sdk.isSameUser(userId1,userId2);
        }
        return false;
    }

    /**
     * 根据userid判断是否是主持人
     * */
    @Override
    public boolean isHostUser(long userId) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.isHostUser(userId);
        }
        return false;
    }


    /**
     * 根据userid判断是否是本人
     * */
    @Override
    public boolean isMyself(long userId) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // Without a service this returns false even for the caller's own ID.
            return sdk.isMyself(userId);
        }
        return false;
    }

    /**
     * 举手
     * */
    @Override
    public MobileRTCSDKError raiseMyHand() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.raiseMyHand();
        }
        return null;
    }

    /**
     * 根据userid 放下举手
     * */
    @Override
    public MobileRTCSDKError lowerHand(long userId) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.lowerHand(userId);
        }
        return null;
    }

    /**
     * 判断当前是否是主持人
     * */
    @Override
    public boolean isMeetingHost() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.isMeetingHost();
        }
        return false;
    }

    /**
     * 离开当前会议
     * */
    @Override
    public void leaveCurrentMeeting(boolean end) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // The end flag is passed through unchanged. When no service is present, the call does
            // nothing and reports nothing.
            sdk.leaveCurrentMeeting(end);
        }
    }

    /**
     * 获取会议ID
     * */
    @Override
    public String getCurrentMeetingID() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.getCurrentMeetingID();
        }
        return null;
    }

    /**
     * 获取会议number
     * */
    @Override
    public long getCurrentMeetingNumber() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // A number rather than the string from getCurrentMeetingID, and its 0 fallback is a
            // plain value rather than null.
            return sdk.getCurrentMeetingNumber();
        }
        return 0;
    }

    /**
     * 获取会议话题
     * */
    @Override
    public String getCurrentMeetingTopic() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.getCurrentMeetingTopic();
        }
        return null;
    }

    /**
     * 获取当前会议的url
     * */
    @Override
    public String getCurrentMeetingUrl() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.getCurrentMeetingUrl();
        }
        return null;
    }

    /**
     * 获取邀请邮件标题
     * */
    @Override
    public String getCurrentMeetingInviteEmailSubject() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // The empty-string fallback lets the subject be placed directly into text, but it
            // looks the same as an empty subject from the SDK.
            return sdk.getCurrentMeetingInviteEmailSubject();
        }
        return "";
    }


    /**
     * 获取邀请邮件内容
     * */
    @Override
    public String getCurrentMeetingInviteEmailContent() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.getCurrentMeetingInviteEmailContent();
        }
        return "";
    }


    /**
     * 获取E2E会议安全密钥
     * */
    @Override
    public byte[] getE2EMeetingSecureKey() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.getE2EMeetingSecureKey();
        }
        // A new zero-length array is made on each fallback, so no two callers share one result.
        // Length 0 is the only sign that no key was obtained.
        return new byte[0];
    }

    /**
     * 提交外部会话密钥
     * */
    @Override
    public boolean handleE2EMeetingExternalSessionKeyReady(Map<EnumComponentType, E2EMeetingExternalSessionKey> externalKeyMap, boolean enforce) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // The map and the enforce flag pass through as given; no entries are checked or copied
            // here.
            return sdk.handleE2EMeetingExternalSessionKeyReady(externalKeyMap,enforce);
        }
        return false;
    }

    /**
     * 判断是否是外部会议
     * */
    @Override
    public boolean isExternalMeeting() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.isExternalMeeting();
        }
        return false;
    }
    /**
     * 判断是否是内部会议
     * */
    @Override
    public boolean isInternalMeeting() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.isInternalMeeting();
        }
        return false;
    }


    /**
     * 判断当前会议是否是failover已转移的状况
     * */
    @Override
    public boolean isFailoverMeeting() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.isFailoverMeeting();
        }
        return false;
    }

    /**
     * 获取消息传递类型的网络连接状态
     * */
    @Override
    public int querySessionNetworkStatus(EnumComponentType componentType, boolean forSend) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // The component type and the send/receive direction both reach the SDK unchanged. The
            // 0 fallback may coincide with a real status value.
            return sdk.querySessionNetworkStatus(componentType,forSend);
        }
        return 0;
    }

    /**
     * 通过给定的主持人密钥申请主持人
     * */
    @Override
    public boolean claimHostWithHostKey(String hostKey) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // The host key is forwarded without any local check. false covers both a refused claim
            // and a missing service.
            return sdk.claimHostWithHostKey(hostKey);
        }
        return false;
    }


    /**
     * 判断当前会议是否是网络研讨会
     * */
    @Override
    public boolean isWebinarMeeting() {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            return sdk.isWebinarMeeting();
        }
        return false;
    }

    /**
     * 显示会议参与者用户界面
     * */
    @Override
    public void showZhuMuParticipantsUI(Activity activity, int requestCode) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // The SDK's participants screen is started with the given activity and request code.
            // Without a service nothing opens, and the caller gets no signal.
            sdk.showZoomParticipantsUI(activity,requestCode);
        }
    }

    /**
     * 显示QA界面
     * */
    @Override
    public void showZhuMuQAUI(Activity activity, int requestCode) {
        InMeetingService sdk = getInMeetingService();
        if(sdk != null){
            // Works like showZhuMuParticipantsUI, but opens the SDK's Q&A screen.
            sdk.showZoomQAUI(activity,requestCode);
        }
    }


    /**
     * The InMeetingEventHandler is passed along so that the listener, not this adapter, answers
     * the SDK's request for a password or display name. With no listener the prompt goes
     * unanswered here.
     */
    @Override
    public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler inMeetingEventHandler) {
        if(zmInMeetingServiceListener != null){
            zmInMeetingServiceListener.onMeetingNeedPasswordOrDisplayName(needPassword,needDisplayName,inMeetingEventHandler);
        }
    }

    @Override
    public void onWebinarNeedRegister() {
        if(zmInMeetingServiceListener != null){
            // Nothing is returned or stored here; with no listener set, the registration notice is
            // dropped.
            zmInMeetingServiceListener.onWebinarNeedRegister();
        }
    }

    @Override
    public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {
        if(zmInMeetingServiceListener != null){
            zmInMeetingServiceListener.onJoinWebinarNeedUserNameAndEmail(inMeetingEventHandler);
        }
    }

    @Override
    public void onMeetingNeedColseOtherMeeting(InMeetingEventHandler inMeetingEventHandler) {
        if(zmInMeetingServiceListener != null){
            // The handler is forwarded so the listener decides how to answer the request about the
            // other meeting.
            zmInMeetingServiceListener.onMeetingNeedColseOtherMeeting(inMeetingEventHandler);
        }
    }

    @Override
    public void onMeetingFail(int errorCode, int internalErrorCode) {
        if(zmInMeetingServiceListener != null){
            // Both codes are forwarded raw, with no mapping or interpretation.
            zmInMeetingServiceListener.onMeetingFail(errorCode,internalErrorCode);
        }
    }

    @Override
    public void onMeetingLeaveComplete(long result) {
        if(zmInMeetingServiceListener != null){
            // The result is forwarded as the same long the SDK gave, without conversion.
            zmInMeetingServiceListener.onMeetingLeaveComplete(result);
        }
    }

    @Override
    public void onMeetingUserJoin(List<Long> userList) {
        if(zmInMeetingServiceListener != null){
            // The same list object the SDK supplied reaches the listener, not a copy.
            zmInMeetingServiceListener.onMeetingUserJoin(userList);
        }
    }

    @Override
    public void onMeetingUserLeave(List<Long> userList) {
        if(zmInMeetingServiceListener != null){
            zmInMeetingServiceListener.onMeetingUserLeave(userList);
        }
    }

    @Override
    public void onMeetingUserUpdated(long userId) {
        if(zmInMeetingServiceListener != null){
            // Only the user ID is passed on. A listener that needs details can call
            // getUserInfoById, which builds a fresh snapshot.
            zmInMeetingServiceListener.onMeetingUserUpdated(userId);
        }
    }

    @Override
    public void onMeetingHostChanged(long userId) {
        if(zmInMeetingServiceListener != null){
            zmInMeetingServiceListener.onMeetingHostChanged(userId);
        }
    }

    @Override
    public void onMeetingCoHostChanged(long userId) {
        if(zmInMeetingServiceListener != null){
            zmInMeetingServiceListener.onMeetingCoHostChanged(userId);
        }
    }

    @Override
    public void onSpotlightVideoChanged(boolean on) {
        if(zmInMeetingServiceListener != null){
            zmInMeetingServiceListener.onSpotlightVideoChanged(on);
        }
    }

    @Override
    public void onUserVideoStatusChanged(long userId) {
        if(zmInMeetingServiceListener != null){
            zmInMeetingServiceListener.onUserVideoStatusChanged(userId);
        }
    }

    @Override
    public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {
        if(zmInMeetingServiceListener != null){
            // The SDK's microphone error enum is passed through as is, so listeners work with the
            // SDK type directly.
            zmInMeetingServiceListener.onMicrophoneStatusError(mobileRTCMicrophoneError);
        }
    }

    @Override
    public void onUserAudioStatusChanged(long userId) {
        if(zmInMeetingServiceListener != null){
            zmInMeetingServiceListener.onUserAudioStatusChanged(userId);
        }
    }

    @Override
    public void onUserAudioTypeChanged(long userId) {
        if(zmInMeetingServiceListener != null){
            zmInMeetingServiceListener.onUserAudioTypeChanged(userId);
        }
    }

    @Override
    public void onMyAudioSourceTypeChanged(int type) {
        if(zmInMeetingServiceListener != null){
            // The type is a raw int from the SDK, forwarded without conversion.
            zmInMeetingServiceListener.onMyAudioSourceTypeChanged(type);
        }
    }

    @Override
    public void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand) {
        if(zmInMeetingServiceListener != null){
            zmInMeetingServiceListener.onLowOrRaiseHandStatusChanged(userId,isRaiseHand);
        }
    }

    @Override
    public void onMeetingSecureKeyNotification(byte[] key) {
        if(zmInMeetingServiceListener != null){
            // The key bytes are handed on as the same array object the SDK delivered.
            zmInMeetingServiceListener.onMeetingSecureKeyNotification(key);
        }
    }

    @Override
    public void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage) {
        if(zmInMeetingServiceListener != null){
            // The SDK's chat message object reaches the listener unchanged, without conversion
            // into a package type.
            zmInMeetingServiceListener.onChatMessageReceived(inMeetingChatMessage);
        }
    }

    /**
     * Copies the ID, name, email, avatar path and the video and audio flags. Raised hand, waiting
     * room, role and webinar status are not copied, so they keep the defaults set by
     * ZHUMUInMeetingUserInfo: false, USERROLE_NONE and isAllowTalk false. The inner setters used
     * below are package-private, so this class can call them only because it shares the package.
     */
    private     ZHUMUInMeetingUserInfo CmmUserToInMeetingUserInfo(InMeetingUserInfo cmmUserInfo){
        // SDK 对未知用户返回 null
        if(cmmUserInfo == null){
            return null;
        }
        ZHUMUInMeetingUserInfo zhumuInMeetingUserInfo = new ZHUMUInMeetingUserInfo();
        zhumuInMeetingUserInfo.setUserId(cmmUserInfo.getUserId());
        zhumuInMeetingUserInfo.setUserName(cmmUserInfo.getUserName());
        zhumuInMeetingUserInfo.setEmail(cmmUserInfo.getEmail());
        zhumuInMeetingUserInfo.setAvatarPath(cmmUserInfo.getAvatarPath());
        // When the SDK gives no video status, the nested object keeps its all-false values instead
        // of becoming null, so getVideoStatus() on the returned object is not null.
        InMeetingUserInfo.VideoStatus videoStatus = cmmUserInfo.getVideoStatus();
        if(videoStatus != null){
            zhumuInMeetingUserInfo.getVideoStatus().setSending(videoStatus.isSending());
            zhumuInMeetingUserInfo.getVideoStatus().setReceiving(videoStatus.isReceiving());
            zhumuInMeetingUserInfo.getVideoStatus().setSource(videoStatus.isSource());
        }
        // The same holds for audio. With no SDK audio status, audioType stays 0, which equals
        // Audio_Type_VoIP, so such a user reads as VoIP, not muted and not talking.
        InMeetingUserInfo.AudioStatus audioStatus = cmmUserInfo.getAudioStatus();
        if(audioStatus != null){
            zhumuInMeetingUserInfo.getAudioStatus().setMuted(audioStatus.isMuted());
            zhumuInMeetingUserInfo.getAudioStatus().setTalking(audioStatus.isTalking());
            // The SDK's audio type is copied as a raw long; it is not mapped onto the Audio_Type_
            // constants.
            zhumuInMeetingUserInfo.getAudioStatus().setAudioType(audioStatus.getAudioType());
        }
        return zhumuInMeetingUserInfo;
    }

}
