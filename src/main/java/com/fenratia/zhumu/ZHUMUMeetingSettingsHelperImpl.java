/*
 * Empty implementation of ZHUMUMeetingSettingsHelper that declares no members of its own.
 */
package com.fenratia.zhumu;

public class ZHUMUMeetingSettingsHelperImpl implements ZHUMUMeetingSettingsHelper {
}
