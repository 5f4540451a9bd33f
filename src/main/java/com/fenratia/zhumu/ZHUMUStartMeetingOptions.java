/*
 * Meeting options for starting a meeting, adding nothing to ZHUMUMeetingOptions.
 */
package com.fenratia.zhumu;

public class ZHUMUStartMeetingOptions extends ZHUMUMeetingOptions {
}
