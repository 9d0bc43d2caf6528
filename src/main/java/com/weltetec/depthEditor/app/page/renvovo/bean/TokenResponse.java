package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * The enhance service's token reply.
 */
public class TokenResponse {
    public String token;
}
