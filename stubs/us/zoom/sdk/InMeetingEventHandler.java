/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

/** What an in-meeting event hands the listener to answer it with. */
public interface InMeetingEventHandler {
}
