package com.fenratia.zhumu;

/**
 * The meeting settings that ZHUMUSdk.getMeetingSettingsHelper() hands out.
 */
public interface ZHUMUMeetingSettingsHelper {
}
