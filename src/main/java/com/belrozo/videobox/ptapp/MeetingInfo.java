/*
 * Holds the settings and details of one meeting as a plain mutable bean: each private field is
 * read and written through its own getter and setter with no validation, so values are only as
 * consistent as the caller keeps them. The meeting type is the one field stored in a different
 * form than it is exposed: an int code kept in type is translated to and from the MeetingType enum
 * by getType and setType. The four list fields are package-private, so code in this package can
 * reach them directly as well as through their accessors, and the list getters hand back the
 * stored list itself.
 */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;

/**
 * 存储meeting info
 */
public class MeetingInfo {
  /**
   * Exposed values of the meeting type; setType stores them as codes 0 to 3 in this declaration
   * order, and getType reads them back.
   */
  public enum MeetingType {
    PRESCHEDULE,
    INSTANT,
    SCHEDULE,
    REPEAT
  }

  private String id;
  /**
   * Numeric meeting number kept separately from the String id; neither setter derives one from the
   * other.
   */
  private long meetingNumber;
  private String topic;
  private String password;
  /**
   * startTime and repeatEndTime are longs and duration is an int; the class stores them as given
   * and does no unit conversion or range check.
   */
  private long startTime;
  private int duration;
  /**
   * Raw code behind getType and setType; a new instance holds 0, so getType reports PRESCHEDULE
   * until setType is called.
   */
  private int type;
  private String joinMeetingUrl;
  private int meetingStatus;
  private boolean canJoinBeforeHost;
  private int repeatType;
  private long repeatEndTime;
  private String inviteEmailContent;
  private String inviteEmailSubject;
  private String inviteEmailContentWithTime;

  private String meetingHostName;
  private String callinNumber;
  private boolean PSTNEnabled;
  private String h323Gateway;
  private boolean isAudioOnlyMeeting;
  /**
   * Package-private, like alterHost and the two country code lists, so classes in this package can
   * read or replace it without going through the accessors; null until set.
   */
  ArrayList<TSPCallInInfo> tspCallinInfo;
  private String defaultcallInCountry;
  private boolean isShareOnlyMeeting;
  private boolean isWebinar;
  ArrayList<AlterHost> alterHost;
  private String assistantId;
  private int extendMeetingType;
  private long originalMeetingNumber;
  private int progressingMeetingCount;
  private int meetingWaitStatus;

  private String meetingHostID;
  private String meetingHostEmail;

  private AvailableDialinCountry availableDialinCountry;

  private boolean PSTNNeedConfirm1;

  private String webinarRegUrl;

  private boolean hostVideoOff;
  private boolean attendeeVideoOff;
  private boolean voipOff;
  private boolean telephonyOff;
  private int supportCallOutType;
  private boolean isH323Enabled;

  ArrayList<CountryCode> callinCountryCodes;
  ArrayList<CountryCode> calloutCountryCodes;
  private boolean isSelfTelephonyOn;

  private boolean isEnableAutoRecordingLocal;
  private boolean isEnableAutoRecordingCloud;
  /**
   * Explicit false matches the field default; only setEnableAutoRecordingMtgLevelFirst writes it.
   */
  private boolean isEnableAutoRecordingMtgLevelFirst = false;
  private String otherTeleConfInfo;
  private boolean isCnMeeting;
  private String timeZoneId;
  private boolean usePmiAsMeetingID;
  private boolean isOnlySignJoin;
  private boolean isOnlySpecifiedDomainsJoin;
  private String specialDomains;

  private String googleCalendarUrl;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public long getMeetingNumber() {
    return meetingNumber;
  }

  public void setMeetingNumber(long meetingNumber) {
    this.meetingNumber = meetingNumber;
  }

  public String getTopic() {
    return topic;
  }

  public void setTopic(String topic) {
    this.topic = topic;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public int getDuration() {
    return duration;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  /**
   * Maps the stored code to the enum: 0 PRESCHEDULE, 1 INSTANT, 2 SCHEDULE, 3 REPEAT. Any other
   * int, such as a negative value or 7, falls through to SCHEDULE, so the round trip through
   * setType is exact only for codes 0 to 3.
   */
  public MeetingType getType() {
    if(this.type == 0) {
      return MeetingType.PRESCHEDULE;
    }else if(this.type == 1) {
      return MeetingType.INSTANT;
    }else if(this.type == 2) {
      return MeetingType.SCHEDULE;
    }else if(this.type == 3) {
      return MeetingType.REPEAT;
    }else {
      return MeetingType.SCHEDULE;
    }
  }

  /**
   * Inverse of getType: each constant gets its code 0 to 3. The default branch is not reached by
   * the four declared constants; a null argument makes the enum switch throw NullPointerException
   * before any code is stored, leaving the previous type in place.
   */
  public void setType(MeetingType meetingType) {
    switch (meetingType) {
      case PRESCHEDULE:
        this.type = 0;
        break;
      case INSTANT:
        this.type = 1;
        break;
      case SCHEDULE:
        this.type = 2;
        break;
      case REPEAT:
        this.type = 3;
        break;
      default:
        this.type = 2;
        break;
    }
  }

  public String getInviteEmailContent() {
    return inviteEmailContent;
  }

  public void setInviteEmailContent(String inviteEmailContent) {
    this.inviteEmailContent = inviteEmailContent;
  }

  public String getInviteEmailSubject() {
    return inviteEmailSubject;
  }

  public void setInviteEmailSubject(String inviteEmailSubject) {
    this.inviteEmailSubject = inviteEmailSubject;
  }

  /**
   * Stored separately from inviteEmailContent; neither setter fills or derives the other.
   */
  public void setInviteEmailContentWithTime(String inviteEmailContentWithTime) {
    this.inviteEmailContentWithTime = inviteEmailContentWithTime;
  }

  public String getInviteEmailContentWithTime() {
    return inviteEmailContentWithTime;
  }

  public int getMeetingStatus() {
    return meetingStatus;
  }

  public void setMeetingStatus(int meetingStatus) {
    this.meetingStatus = meetingStatus;
  }

  public boolean getCanJoinBeforeHost() {
    return canJoinBeforeHost;
  }

  public void setCanJoinBeforeHost(boolean canJoinBeforeHost) {
    this.canJoinBeforeHost = canJoinBeforeHost;
  }

  public int getRepeatType() {
    return repeatType;
  }

  public void setRepeatType(int repeatType) {
    this.repeatType = repeatType;
  }

  public long getRepeatEndTime() {
    return repeatEndTime;
  }

  /**
   * Updates only the repeat end; startTime, duration and repeatType are left as they were.
   */
  public void setRepeatEndTime(long endTime) {
    this.repeatEndTime = endTime;
  }

  public String getJoinMeetingUrl() {
    return joinMeetingUrl;
  }

  public void setJoinMeetingUrl(String joinMeetingUrl) {
    this.joinMeetingUrl = joinMeetingUrl;
  }

  public String getMeetingHostName() {
    return meetingHostName;
  }

  public void setMeetingHostName(String meetingHostName) {
    this.meetingHostName = meetingHostName;
  }

  public String getCallinNumber() {
    return callinNumber;
  }

  public void setCallinNumber(String callinNumber) {
    this.callinNumber = callinNumber;
  }

  public boolean getPSTNEnabled() {
    return PSTNEnabled;
  }

  /**
   * The parameter is named differently from the field, so assigning PSTNEnabled without this is
   * unambiguous.
   */
  public void setPSTNEnabled(boolean enabled) {
    PSTNEnabled = enabled;
  }

  public String getH323Gateway() {
    return h323Gateway;
  }

  public void setH323Gateway(String h323Gateway) {
    this.h323Gateway = h323Gateway;
  }

  public boolean isAudioOnlyMeeting() {
    return isAudioOnlyMeeting;
  }

  public void setAudioOnlyMeeting(boolean audioOnlyMeeting) {
    isAudioOnlyMeeting = audioOnlyMeeting;
  }

  public boolean getIsShareOnlyMeeting() {
    return isShareOnlyMeeting;
  }

  public void setShareOnlyMeeting(boolean shareOnlyMeeting) {
    isShareOnlyMeeting = shareOnlyMeeting;
  }

  public boolean isWebinar() {
    return isWebinar;
  }

  public void setWebinar(boolean bWebinar) {
    isWebinar = bWebinar;
  }

  public String getAssistantId() {
    return assistantId;
  }

  public void setAssistantId(String assistantId) {
    this.assistantId = assistantId;
  }

  public int getExtendMeetingType() {
    return extendMeetingType;
  }

  public void setExtendMeetingType(int type) {
    this.extendMeetingType = type;
  }

  public String getMeetingHostID() {
    return meetingHostID;
  }

  public void setMeetingHostID(String id) {
    this.meetingHostID = id;
  }

  public String getMeetingHostEmail() {
    return meetingHostEmail;
  }

  public void setMeetingHostEmail(String email) {
    this.meetingHostEmail = email;
  }

  public boolean getPSTNNeedConfirm1() {
    return PSTNNeedConfirm1;
  }

  public void setPSTNNeedConfirm1(boolean PSTNNeedConfirm1) {
    this.PSTNNeedConfirm1 = PSTNNeedConfirm1;
  }

  public String getWebinarRegUrl() {
    return webinarRegUrl;
  }

  public void setWebinarRegUrl(String url) {
    webinarRegUrl = url;
  }

  public boolean getHostVideoOff() {
    return hostVideoOff;
  }

  public void setHostVideoOff(boolean videoOff) {
    hostVideoOff = videoOff;
  }

  public boolean getAttendeeVideoOff() {
    return attendeeVideoOff;
  }

  public void setAttendeeVideoOff(boolean videoOff) {
    attendeeVideoOff = videoOff;
  }

  public boolean getVoipOff() {
    return voipOff;
  }

  public void setVoipOff(boolean voipoff) {
    voipOff = voipoff;
  }

  public boolean getTelephonyOff() {
    return telephonyOff;
  }

  public void setTelephonyOff(boolean telephonyOff) {
    this.telephonyOff = telephonyOff;
  }

  /**
   * Alter Host
   */
  public ArrayList<AlterHost> getAlterHostList() {
    // Returns the stored list object itself, not a copy, so changes made by the caller show up in
    // this instance; null until setAlterHost is called. The same holds for the other list getters.
    return this.alterHost;
  }

  /**
   * Setter name lacks the List suffix of its getter; it stores the reference given, so later
   * changes to that list by the caller are seen here.
   */
  public void setAlterHost(ArrayList<AlterHost> alterHost) {
    this.alterHost = alterHost;
  }

  public int getSupportCallOutType() {
    return supportCallOutType;
  }

  public void setSupportCallOutType(int type) {
    this.supportCallOutType = type;
  }

  public boolean getIsH323Enabled() {
    return isH323Enabled;
  }

  public void setH323Enabled(boolean h323Enabled) {
    this.isH323Enabled = h323Enabled;
  }

  /**
   * Callout getter and setter sit around the callin pair; each pair reads and writes only its own
   * list, so setting callin codes leaves calloutCountryCodes untouched.
   */
  public ArrayList<CountryCode> getCalloutCountryCodesList() {
    return calloutCountryCodes;
  }

  public void setCallinCountryCodes(ArrayList<CountryCode> callinCountryCodes) {
    this.callinCountryCodes = callinCountryCodes;
  }

  public ArrayList<CountryCode> getCallinCountryCodesList() {
    return callinCountryCodes;
  }

  public void setCalloutCountryCodes(ArrayList<CountryCode> calloutCountryCodes) {
    this.calloutCountryCodes = calloutCountryCodes;
  }

  public String getOtherTeleConfInfo() {
    return otherTeleConfInfo;
  }

  public void setOtherTeleConfInfo(String otherTeleConfInfo) {
    this.otherTeleConfInfo = otherTeleConfInfo;
  }

  public boolean getIsSelfTelephonyOn() {
    return isSelfTelephonyOn;
  }

  public void setIsSelfTelephonyOn(boolean isSelfTelephonyOn) {
    this.isSelfTelephonyOn = isSelfTelephonyOn;
  }

  public long getOriginalMeetingNumber() {
    return originalMeetingNumber;
  }

  /**
   * Kept apart from meetingNumber; setting one does not change the other.
   */
  public void setOriginalMeetingNumber(long num) {
    originalMeetingNumber = num;
  }

  public boolean getIsCnMeeting() {
    return isCnMeeting;
  }

  public void setIsCnMeeting(boolean isCnMeeting) {
    this.isCnMeeting = isCnMeeting;
  }

  /**
   * Stored as a String and not checked, so startTime is not reinterpreted when it changes.
   */
  public String getTimeZoneId() {
    return timeZoneId;
  }

  public void setTimeZoneId(String timeZoneId) {
    this.timeZoneId = timeZoneId;
  }

  public boolean getUsePmiAsMeetingID() {
    return usePmiAsMeetingID;
  }

  public void setUsePmiAsMeetingID(boolean usePmiAsMeetingID) {
    this.usePmiAsMeetingID = usePmiAsMeetingID;
  }

  public String getDefaultcallInCountry() {
    return defaultcallInCountry;
  }

  public void setDefaultcallInCountry(String defaultcallInCountry) {
    this.defaultcallInCountry = defaultcallInCountry;
  }

  public boolean getIsOnlySignJoin() {
    return isOnlySignJoin;
  }

  public void setIsOnlySignJoin(boolean isOnlySignJoin) {
    this.isOnlySignJoin = isOnlySignJoin;
  }

  public boolean getIsOnlySpecifiedDomainsJoin() {
    return isOnlySpecifiedDomainsJoin;
  }

  public void setIsOnlySpecifiedDomainsJoin(boolean isOnlySpecifiedDomainsJoin) {
    this.isOnlySpecifiedDomainsJoin = isOnlySpecifiedDomainsJoin;
  }

  /**
   * A single String, stored as given; the class does not split it or check it against
   * isOnlySpecifiedDomainsJoin.
   */
  public String getSpecialDomains() {
    return specialDomains;
  }

  public void setSpecialDomains(String specialDomains) {
    this.specialDomains = specialDomains;
  }

  public int getProgressingMeetingCount() {
    return progressingMeetingCount;
  }

  public void setProgressingMeetingCount(int count) {
    this.progressingMeetingCount = count;
  }

  public int getMeetingWaitStatus() {
    return meetingWaitStatus;
  }

  public void setMeetingWaitStatus(int status) {
    this.meetingWaitStatus = status;
  }

  /**
   * Returns the list stored by setTspCallinInfo, or null if none was set.
   */
  public ArrayList<TSPCallInInfo> getTspCallinInfoList() {
    return tspCallinInfo;
  }

  public void setTspCallinInfo(ArrayList<TSPCallInInfo> tspCallinInfo) {
    this.tspCallinInfo = tspCallinInfo;
  }

  public AvailableDialinCountry getAvailableDialinCountry() {
    return availableDialinCountry;
  }

  public void setAvailableDialinCountry(AvailableDialinCountry availableDialinCountry) {
    this.availableDialinCountry = availableDialinCountry;
  }

  public String getGoogleCalendarUrl() {
    return googleCalendarUrl;
  }

  public void setGoogleCalendarUrl(String googleCalendarUrl) {
    this.googleCalendarUrl = googleCalendarUrl;
  }

  /**
   * Local and cloud auto-recording are separate flags; enabling one does not change the other.
   */
  public boolean isEnableAutoRecordingLocal() {
    return isEnableAutoRecordingLocal;
  }

  public boolean isEnableAutoRecordingCloud() {
    return isEnableAutoRecordingCloud;
  }

  public void setEnableAutoRecordingLocal(boolean enable) {
    this.isEnableAutoRecordingLocal = enable;
  }

  public void setEnableAutoRecordingCloud(boolean enable) {
    this.isEnableAutoRecordingCloud = enable;
  }

  /**
   * Writes the meeting-level flag independently of the local and cloud flags.
   */
  public void setEnableAutoRecordingMtgLevelFirst(boolean value) {
    this.isEnableAutoRecordingMtgLevelFirst = value;
  }
}
