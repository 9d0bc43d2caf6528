package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * Bus message that a pro-card query has answered; the enhance introduce page refreshes on it. It
 * carries nothing: the page reads the card state itself.
 */
public class ProCardQueryEvent {
}
