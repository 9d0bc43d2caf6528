package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * The enhance service's time reply: its current time stamp in milliseconds, as text.
 */
public class SysTimeResponse {
    public String timestamp;
}
