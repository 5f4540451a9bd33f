/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

/** One per in-meeting service; the project only hands it on. */
public class InMeetingAnnotationController {
}
