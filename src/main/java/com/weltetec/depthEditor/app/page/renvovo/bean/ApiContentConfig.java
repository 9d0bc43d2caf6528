package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * The enhance service's notice text, one entry a language; en is the fallback.
 */
public class ApiContentConfig {
    public ApiContentItem en;
    public ApiContentItem zh_CN;
    public ApiContentItem zh_TW;
    public ApiContentItem de;
    public ApiContentItem pt;
    public ApiContentItem es;
    public ApiContentItem ko;
    public ApiContentItem fr;
    public ApiContentItem ru;
    public ApiContentItem it;
    public ApiContentItem ja;
}
