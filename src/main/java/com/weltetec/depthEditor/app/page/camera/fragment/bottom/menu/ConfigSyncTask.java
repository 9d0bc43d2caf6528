/*
 * Keeps two JSON configurations in step with their files, selected by the constructor's action.
 * Action 2 reloads CameraRecipeManager.recipes from its config file. Actions 0 and 1 do nothing.
 * Any other value writes ServerTaskStore.tasks as JSON to its config path, creating the file and
 * its parent folders first if they are missing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeListType;
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager;
import com.tencent.mmkv.MMKV;

import util.CommonUtils;
import util2.JsonUtils;
import app.progress.ServerTaskStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class ConfigSyncTask implements Runnable {
    public final int action;

    public ConfigSyncTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
            case 1:
                break;
            case 2: {
                CameraRecipeManager inst = CameraRecipeManager.INSTANCE;
                String configPath = CameraRecipeManager.configPath;
                if (!new File(configPath).exists()) {
                    break;
                }
                String fromFileString = CommonUtils.readStringFromFile(configPath);
                // A missing, null or empty file leaves the current recipes untouched.
                if (fromFileString != null && fromFileString.length() != 0) {
                    // The shared static list is refilled in place, so any other holder of the same
                    // reference sees the new recipes.
                    ArrayList list = CameraRecipeManager.recipes;
                    ArrayList parsed;
                    try {
                        // Parsing into a fresh list before clearing means a parse failure leaves
                        // the old contents intact.
                        parsed = new ArrayList(JsonUtils.fromJsonType(fromFileString, new CameraRecipeListType()));
                    } catch (IOException e) {
                        // an unreadable file keeps the current recipes
                        e.printStackTrace();
                        break;
                    }
                    list.clear();
                    list.addAll(parsed);
                }
                break;
            }
            default: {
                MMKV prefs = ServerTaskStore.sp;
                ObjectMapper mapper = JsonUtils.mapper;
                String json = JsonUtils.toJson(ServerTaskStore.tasks);
                // An empty or null serialization skips the write, so the file keeps its last
                // content.
                if (json != null && json.length() != 0) {
                    try {
                        String path = ServerTaskStore.configPath;
                        if (!new File(path).exists()) {
                            CommonUtils.createFileWithParents(path);
                        }
                        CommonUtils.writeStringToFile(path, json);
                    } catch (Exception e) {
                    }
                }
                return;
            }
        }
    }
}
