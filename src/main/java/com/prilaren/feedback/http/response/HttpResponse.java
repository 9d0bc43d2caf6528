package com.prilaren.feedback.http.response;

/** The feedback service's reply envelope: a result code (0 is success) and the data string. */
public class HttpResponse {
    public int resultCode;
    public String data;
}
