/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

public class InMeetingChatMessage {
    private final String content;

    public InMeetingChatMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
