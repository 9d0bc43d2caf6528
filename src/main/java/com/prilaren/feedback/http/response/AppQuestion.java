package com.prilaren.feedback.http.response;

/** One of the common questions that the auto reply offers the user to pick. */
public class AppQuestion {
    public long id;
    public String question;
}
