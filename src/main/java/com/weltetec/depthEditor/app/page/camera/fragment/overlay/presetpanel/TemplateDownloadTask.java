/*
 * Chooses by the constructor's action between doing nothing (0), reading static values (1 and 2),
 * and, for any other value, requesting downloads of Christmas promotion assets missing from the
 * app files folder. Group two files are logged with their existence and path and use
 * ConfigResourceDownloadCallback. Group one files use ConfigTemplateDownloadCallback, and both
 * callbacks are built with 1. ChristmasPromo.downloadState is then set to 3.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel;

import android.util.Log;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.camera.fragment.top.floatview.CameraFloatView;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils;
import com.weltetec.depthEditor.app.page.home.ConfigResourceDownloadCallback;
import com.weltetec.depthEditor.app.page.home.ConfigTemplateDownloadCallback;
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromo;

import download2.DownloadHelper;
import app.newresource.NewResourceConfigManager;
import common.ResourceUrlHelper;

import java.io.File;
import java.util.ArrayList;

public final class TemplateDownloadTask implements Runnable {
    public final int action;

    public TemplateDownloadTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                break;
            case 1: {
                int initialState = CameraFloatView.initialState;
                break;
            }
            case 2: {
                // Reading the object field initializes NewResourceConfigManager if needed; the
                // reference itself is unused.
                NewResourceConfigManager instance = NewResourceConfigManager.INSTANCE;
                return;
            }
            default: {
                ChristmasPromo instance = ChristmasPromo.INSTANCE;
                String path = App.context.getFilesDir().getPath();
                // Group two is handled before group one, so its requests are issued first.
                for (String name : ChristmasPromo.getAssetGroupTwo()) {
                    // The target is the files folder path, a separator and the asset name, and the
                    // name doubles as the download key and the URL lookup key.
                    File file = new File(CameraUtils.concat(path, File.separator, name));
                    Log.d("ConfigTemplateManager",
                            "downloadResources: " + file.exists() + "  " + file.getPath() + " ");
                    if (!file.exists()) {
                        DownloadHelper.getInstance().download(name, ResourceUrlHelper.getUrl(name), file.getPath(), new ConfigResourceDownloadCallback(1));
                    }
                }
                for (String name : ChristmasPromo.getAssetGroupOne()) {
                    File file = new File(CameraUtils.concat(path, File.separator, name));
                    if (!file.exists()) {
                        DownloadHelper.getInstance().download(name, ResourceUrlHelper.getUrl(name), file.getPath(), new ConfigTemplateDownloadCallback(1));
                    }
                }
                // Set after both loops have run, whether or not any download was requested.
                ChristmasPromo.downloadState = 3;
                return;
            }
        }
    }
}
