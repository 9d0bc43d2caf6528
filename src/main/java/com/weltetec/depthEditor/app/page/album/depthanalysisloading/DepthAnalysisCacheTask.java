/*
 * Runs one of two persistence jobs chosen by taskType: value 2 serializes
 * CameraRecipeManager.recipes to JSON and writes it to that manager's config path, while any value
 * other than 0, 1 or 2 reloads ServerTaskStore.tasks from the JSON stored at ServerTaskStore's
 * config path. Values 0 and 1 do nothing. The shared state lives in those two managers, so the
 * task only moves data between them and disk.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading;

import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask;
import com.tencent.mmkv.MMKV;

import app.context.JsonUtils;
import app.dispatch6.CommonUtils;
import app.progress.ServerTaskStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DepthAnalysisCacheTask implements Runnable {
    public final int taskType;

    public DepthAnalysisCacheTask(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
            case 1:
                break;
            case 2:
                // Write the recipes as JSON to the config file
                String json = JsonUtils.INSTANCE.toJson(CameraRecipeManager.recipes);
                // A null or empty JSON string skips the write and leaves any earlier config file
                // as it is.
                if (json != null && !json.isEmpty()) {
                    try {
                        File file = new File(CameraRecipeManager.configPath);
                        if (!file.exists()) {
                            CommonUtils.createFileWithParents(CameraRecipeManager.configPath);
                        }
                        CommonUtils.writeStringAtomically(CameraRecipeManager.configPath, json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // Reload the stored server tasks from the config file
                MMKV mmkv = ServerTaskStore.sp;
                if (new File(ServerTaskStore.configPath).exists()) {
                    String read = CommonUtils.readStringFromFile(ServerTaskStore.configPath);
                    if (read != null && !read.isEmpty()) {
                        ArrayList arrayList = ServerTaskStore.tasks;
                        // The list is cleared before parsing, so if fromJsonList returns null the
                        // tasks end up empty instead of keeping their old entries; a missing or
                        // empty file leaves them untouched.
                        arrayList.clear();
                        List j = (List) JsonUtils.INSTANCE.fromJsonList(read, ServerTask.class);
                        if (j != null) {
                            arrayList.addAll(j);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
