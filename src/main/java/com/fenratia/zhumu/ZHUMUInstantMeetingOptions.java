/*
 * Instant-meeting options: exactly the shared ZHUMUMeetingOptions fields, adding none.
 */
package com.fenratia.zhumu;

public class ZHUMUInstantMeetingOptions extends ZHUMUMeetingOptions {
}
