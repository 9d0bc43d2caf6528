package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * The body of a token request to the enhance service.
 */
public class TokenRequest {
    public String appid;
    public String authKey;
}
