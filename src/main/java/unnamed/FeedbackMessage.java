package unnamed;

/**
 * One message of the feedback conversation. type 0 is written by the user, type 1 is a reply;
 * a reply not read yet is highlighted. time is the text shown, timestamp the same moment in
 * milliseconds.
 */
public final class FeedbackMessage {
    public int type;
    public String text;
    public String time;
    public boolean read;
    public long timestamp;
}
