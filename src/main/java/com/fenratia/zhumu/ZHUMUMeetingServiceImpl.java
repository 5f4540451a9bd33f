/*
 * Bridges the ZHUMU meeting API to ZoomSDK's MeetingService. Each call first checks that the
 * ZHUMUSdk it was built with is initialised; when it is not, calls return an invalid-status error,
 * IDLE or 0, or do nothing. It converts ZHUMU parameter and option objects into the engine's own
 * types. It registers itself with the engine as the single listener and fans each status change
 * out to its own listener list.
 */
package com.fenratia.zhumu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.InstantMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingError;
import us.zoom.sdk.MeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.StartMeetingParamsWithoutLogin;
import us.zoom.sdk.ZoomSDK;

/**
 * Adapter that forwards meeting calls to ZoomSDK's MeetingService and relays each status change to
 * every added ZHUMUMeetingServiceListener until it is removed.
 */
public class ZHUMUMeetingServiceImpl implements ZHUMUMeetingService, MeetingServiceListener {
    private final ZHUMUSdk mSdk;
    /**
     * Kept in insertion order, and status changes are delivered in that same order.
     */
    private final List<ZHUMUMeetingServiceListener> mListeners = new ArrayList<>();

    public ZHUMUMeetingServiceImpl(ZHUMUSdk sdk) {
        mSdk = sdk;
    }

    @Override
    public void addListener(ZHUMUMeetingServiceListener listener) {
        // Null and duplicate listeners are ignored. Each listener appears once, so it is notified
        // once per change.
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        // A listener added before the SDK is initialised is still stored, but this adapter is
        // hooked to the engine only when a later addListener call finds the SDK initialised.
        MeetingService ms = getMeetingService();
        if (ms != null) {
            ms.addListener(this);
        }
    }

    @Override
    public void removeListener(ZHUMUMeetingServiceListener listener) {
        // Only removes the listener from the local list; the adapter stays registered with the
        // engine. Removing a null or unknown listener does nothing.
        mListeners.remove(listener);
    }

    @Override
    public int joinMeetingWithParams(Context context, JoinMeetingParams params) {
        MeetingService ms = getMeetingService();
        // When the SDK is not initialised, returns MEETING_ERROR_INVALID_STATUS without calling
        // the engine.
        return ms != null ? ms.joinMeetingWithParams(context, params) : MeetingError.MEETING_ERROR_INVALID_STATUS;
    }

    @Override
    public int startMeeting(Context context, String userId, String zoomToken, int userType,
            String meetingNo, String displayName, ZHUMUStartMeetingOptions options) {
        // Wraps the flat arguments so that both start paths share the conversion below.
        ZHUMUStartMeetingParamsWithoutLogin params = new ZHUMUStartMeetingParamsWithoutLogin();
        params.userId = userId;
        params.zoomToken = zoomToken;
        params.userType = userType;
        params.meetingNo = meetingNo;
        params.displayName = displayName;
        return startMeetingWithParams(context, params, options);
    }

    @Override
    public int startMeetingWithParams(Context context, ZHUMUStartMeetingParamsWithoutLogin params,
            ZHUMUStartMeetingOptions options) {
        MeetingService ms = getMeetingService();
        if (ms == null) {
            return MeetingError.MEETING_ERROR_INVALID_STATUS;
        }
        // params must not be null, because its five fields are read directly. A null options still
        // yields a StartMeetingOptions with the engine's default values.
        StartMeetingParamsWithoutLogin sdkParams = new StartMeetingParamsWithoutLogin();
        sdkParams.userId = params.userId;
        sdkParams.zoomToken = params.zoomToken;
        sdkParams.userType = params.userType;
        sdkParams.displayName = params.displayName;
        sdkParams.meetingNo = params.meetingNo;
        return ms.startMeetingWithParams(context, sdkParams, copyOptions(options, new StartMeetingOptions()));
    }

    @Override
    public int startInstantMeeting(Context context, ZHUMUInstantMeetingOptions options) {
        MeetingService ms = getMeetingService();
        // A null options is passed on as a default InstantMeetingOptions, because copyOptions
        // skips the copy.
        return ms != null ? ms.startInstantMeeting(context, copyOptions(options, new InstantMeetingOptions()))
                : MeetingError.MEETING_ERROR_INVALID_STATUS;
    }

    @Override
    public ZHUMUMeetingStatus getMeetingStatus() {
        MeetingService ms = getMeetingService();
        MeetingStatus status = ms != null ? ms.getMeetingStatus() : MeetingStatus.MEETING_STATUS_IDLE;
        // Maps the engine status by constant name, for example MEETING_STATUS_INMEETING to
        // ZHUMUMeetingStatus.MEETING_STATUS_INMEETING. An uninitialised SDK reports IDLE. Any
        // engine status name missing from the enum makes valueOf throw IllegalArgumentException.
        return ZHUMUMeetingStatus.valueOf(status.name());
    }

    @Override
    public long getCurrentRtcMeetingNumber() {
        MeetingService ms = getMeetingService();
        // Returns 0 when the SDK is not initialised.
        return ms != null ? ms.getCurrentRtcMeetingNumber() : 0;
    }

    @Override
    public void returnToMeeting(Context context) {
        MeetingService ms = getMeetingService();
        // Does nothing when the SDK is not initialised; the same holds for leaveCurrentMeeting.
        if (ms != null) {
            ms.returnToMeeting(context);
        }
    }

    @Override
    public void leaveCurrentMeeting(boolean end) {
        MeetingService ms = getMeetingService();
        if (ms != null) {
            ms.leaveCurrentMeeting(end);
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        // Iterates over a snapshot of the list, so a listener can add or remove listeners during
        // this callback without a ConcurrentModificationException. Any change made this way takes
        // effect from the next status change.
        for (ZHUMUMeetingServiceListener listener : new ArrayList<>(mListeners)) {
            listener.onMeetingStatusChanged(meetingStatus, errorCode, internalErrorCode);
        }
    }

    /**
     * Copies the six shared fields into any engine options subtype and returns the same object, so
     * the call can be written inline. When from is null, the target keeps its own defaults.
     */
    private static <T extends MeetingOptions> T copyOptions(ZHUMUMeetingOptions from, T to) {
        if (from != null) {
            to.no_driving_mode = from.no_driving_mode;
            to.no_invite = from.no_invite;
            to.no_disconnect_audio = from.no_disconnect_audio;
            to.no_audio = from.no_audio;
            to.no_video = from.no_video;
            to.invite_options = from.invite_options;
        }
        return to;
    }

    private MeetingService getMeetingService() {
        // Every engine call goes through this check. When the SDK is not initialised it returns
        // null, and each caller falls back to its own result.
        return mSdk.isInitialized() ? ZoomSDK.getInstance().getMeetingService() : null;
    }
}
