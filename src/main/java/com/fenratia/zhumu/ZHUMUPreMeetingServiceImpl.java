/*
 * Adapts the SDK's pre-meeting service to this package's interface: each scheduling call fetches
 * the service from ZoomSDK again and forwards to it, returning null (or an error code for listing)
 * when none is available. The object also registers itself as the SDK's listener and relays each
 * result callback to the one stored listener, so addListener must run before any result can be
 * delivered.
 */
package com.fenratia.zhumu;

import java.util.List;

import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.PreMeetingServiceListener;
import us.zoom.sdk.ZoomSDK;

public class ZHUMUPreMeetingServiceImpl implements ZHUMUPreMeetingService,
		PreMeetingServiceListener {
	/**
	 * Single slot: a second addListener replaces the first, and this object stays registered with
	 * the SDK as the relay.
	 */
	ZHUMUPreMeetingServiceListener zhumuPreMeetingServiceListener;

	@Override
	public void addListener(ZHUMUPreMeetingServiceListener listener) {
		zhumuPreMeetingServiceListener = listener;
		PreMeetingService ms = getPreMeetingService();
		if(ms != null){
			// Registers this adapter, not the caller's listener, so the SDK's callbacks reach the
			// caller through the on* methods below.
			ms.addListener(this);
		}
	}

	@Override
	public void removeListener(ZHUMUPreMeetingServiceListener listener) {
		// Only the stored listener is cleared; removing an older one keeps the newer one.
		if (zhumuPreMeetingServiceListener != listener) {
			return;
		}
		zhumuPreMeetingServiceListener = null;
		PreMeetingService ms = getPreMeetingService();
		if(ms != null){
			ms.removeListener(this);
		}
	}
	
	@Override
	public MeetingItem createScheduleMeetingItem() {
		PreMeetingService ms = getPreMeetingService();
		if(ms != null){
			return ms.createScheduleMeetingItem();
		}
		return null;
	}

	@Override
	public PreMeetingService.ScheduleOrEditMeetingError scheduleMeeting(MeetingItem meetingItem) {
		PreMeetingService ms = getPreMeetingService();
		if(ms != null){
			return ms.scheduleMeeting(meetingItem);
		}
		return null;
	}

	@Override
	public PreMeetingService.ScheduleOrEditMeetingError editMeeting(MeetingItem meetingItem) {
		PreMeetingService ms = getPreMeetingService();
		if(ms != null){
			return ms.editMeeting(meetingItem);
		}
		return null;
	}

	@Override
	public MobileRTCSDKError deleteMeeting(long uniqueId) {
		PreMeetingService ms = getPreMeetingService();
		if(ms != null){
			return ms.deleteMeeting(uniqueId);
		}
		return null;
	}

	@Override
	public MobileRTCSDKError listMeeting() {
		PreMeetingService ms = getPreMeetingService();
		if(ms != null){
			return ms.listMeeting();
		}
		// Unlike the other calls, listing reports a missing service with SDKERR_OTHER_ERROR rather
		// than null.
		return MobileRTCSDKError.SDKERR_OTHER_ERROR;
	}

	@Override
	public MeetingItem getMeetingItemByUniqueId(long uniqueId) {
		PreMeetingService ms = getPreMeetingService();
		if(ms != null){
			return ms.getMeetingItemByUniqueId(uniqueId);
		}
		return null;
	}


	@Override
	public void onListMeeting(int errorCode, List<Long> arrMeetingUniqueId) {
		// Callbacks that arrive while no listener is stored are dropped.
		if (zhumuPreMeetingServiceListener != null) {
			zhumuPreMeetingServiceListener.onListMeeting(errorCode,arrMeetingUniqueId);
		}
	}

	@Override
	public void onScheduleMeeting(int errorCode, long uniqueId) {
		if (zhumuPreMeetingServiceListener != null) {
			zhumuPreMeetingServiceListener.onScheduleMeeting(errorCode,uniqueId);
		}

	}

	@Override
	public void onUpdateMeeting(int errorCode, long uniqueId) {
		if (zhumuPreMeetingServiceListener != null) {
			zhumuPreMeetingServiceListener.onUpdateMeeting(errorCode,uniqueId);
		}

	}

	@Override
	public void onDeleteMeeting(int errorCode) {
		if (zhumuPreMeetingServiceListener != null) {
			zhumuPreMeetingServiceListener.onDeleteMeeting(errorCode);
		}
	}
	
	/**
	 * Looked up on every call instead of cached, so each method uses the service the SDK currently
	 * offers and may get null.
	 */
	private PreMeetingService getPreMeetingService(){
		return ZoomSDK.getInstance().getPreMeetingService();
	}
}
