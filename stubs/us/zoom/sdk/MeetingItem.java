/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

/** A scheduled meeting of the stand-in's PreMeetingService. */
public class MeetingItem {
    private String meetingTopic;
    private int durationInMinutes;
    long meetingUniqueId;
    long meetingNumber;

    public String getMeetingTopic() {
        return meetingTopic;
    }

    public void setMeetingTopic(String meetingTopic) {
        this.meetingTopic = meetingTopic;
    }

    public int getDurationInMinutes() {
        return durationInMinutes;
    }

    public void setDurationInMinutes(int durationInMinutes) {
        this.durationInMinutes = durationInMinutes;
    }

    public long getMeetingUniqueId() {
        return meetingUniqueId;
    }

    public long getMeetingNumber() {
        return meetingNumber;
    }

    MeetingItem copy() {
        MeetingItem copy = new MeetingItem();
        copy.meetingTopic = meetingTopic;
        copy.durationInMinutes = durationInMinutes;
        copy.meetingUniqueId = meetingUniqueId;
        copy.meetingNumber = meetingNumber;
        return copy;
    }
}
