/*
 * Join options: exactly the shared ZHUMUMeetingOptions fields, adding none.
 */
package com.fenratia.zhumu;

public class ZHUMUJoinMeetingOptions extends ZHUMUMeetingOptions {
}
