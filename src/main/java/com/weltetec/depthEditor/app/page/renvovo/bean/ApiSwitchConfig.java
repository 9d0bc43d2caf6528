package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * The enhance service's switch reply, as parsed from JSON. EnhanceNoticeManager keeps it; no
 * field of it is read.
 */
public class ApiSwitchConfig {
}
