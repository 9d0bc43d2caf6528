/*
 * Runs one app-level action chosen by the integer given to the constructor. Action 2 sends a close
 * event through PageNavigator. Action 4 copies the overlay files listed in
 * CopyOverlayStep.koloroFileNames into the tune overlay scenes folder. Actions 0, 1 and 3 do
 * nothing, and any other value ends the process.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu;

import android.text.TextUtils;

import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;
import util2.FileUtils2;
import promo.CopyOverlayStep;

import java.util.Map;

public final class AppLifecycleTask implements Runnable {
    public final int action;

    public AppLifecycleTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
            case 1:
                break;
            case 2:
                PageNavigator.dispatchCloseEvent();
                break;
            case 4:
                // Each key is a source file name under the lens resource folder, and its value is
                // the destination name under the scenes folder.
                for (Map.Entry item : CopyOverlayStep.koloroFileNames.entrySet()) {
                    String srcPath = App.context.getFilesDir() + "/lens/koloroOverlayFilterRes/" + (String) item.getKey();
                    String dstPath = App.context.getFilesDir() + "/tune/overlay/res/Scenes/" + (String) item.getValue();
                    if (!TextUtils.isEmpty(dstPath)) {
                        FileUtils2.copyFileByPath(srcPath, dstPath);
                    }
                }
                // falls through
            case 3:
                return;
            default:
                // This kills the app's own process; System.exit runs only if killProcess returns.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                return;
        }
    }
}
