/*
 * Holds the four strings CUtil.test supplies when it starts a fetch: the local, backup and remote
 * file names, plus the CDN URL resolved for the remote name, stored here as remoteContent.
 */
package com.prilaren.deviceinfo.config;

import app.deviceinfo.net.ConfigLoader;

public final class ConfigLoadCallback implements ConfigLoader.LoadListener {
    public final String fileName;
    public final String backupName;
    public final String remoteName;
    public final String remoteContent;

    public ConfigLoadCallback(String fileName, String backupName, String remoteName, String remoteContent) {
        this.fileName = fileName;
        this.backupName = backupName;
        this.remoteName = remoteName;
        this.remoteContent = remoteContent;
    }
}
