package com.prilaren.feedback.http.response;

/** How many feedback replies the user has not read yet. */
public class UnreadResponse {
    public int unreadCount;
}
