/*
 * Carries one integer version value as a public field, with no behaviour.
 */
package com.weltetec.depthEditor.app.serviceManager.config.bean;

public class AppConfigVersion {
    public int version;
}
