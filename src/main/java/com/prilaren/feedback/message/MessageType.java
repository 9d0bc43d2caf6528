package com.prilaren.feedback.message;

/** What a chat message shows, and so which holder draws it. */
public final class MessageType {
    /** Plain text, from the user or from the service. */
    public static final int TEXT = 0;
    /** A picture. */
    public static final int IMAGE = 1;
    /** The list of questions that the user can pick from. */
    public static final int OPTION = 2;
    /** "Did this solve your problem?", with yes and no. */
    public static final int ASK = 3;
    /** A line of notice between messages. */
    public static final int TIP = 4;

    private MessageType() {
    }
}
