/*
 * Reads a JSON asset of frame-art settings and binds it to a String-keyed BelneLiaConfig map
 * through the shared Jackson mapper. It then posts the outcome to main-thread runnables that
 * receive the loader. The read and the parse run on the thread that calls loadAsync, and
 * MainThread.handler runs the posted steps in posting order. LoaderHolder gives lazy access to one
 * shared instance.
 */
package com.weltetec.frame.res.art;

import core.BundleJsonParser;

import util.MainThread;

import android.util.Log;


import util.CommonUtils;
import app.dispatch6.TaskRunnable4;

import app.dispatch.DispatchRunnable;

import torlaRex.PageTaskRunnable;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import executor.factory.NamedThreadFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PhotoFrameArtConfigLoader {
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(4));
    public final HashMap<String, BelneLiaConfig> configs = new HashMap<>();
    public boolean loaded;

    // Parses the art frame config asset and reports the result on the main thread.
    public static void loadAsync(PhotoFrameArtConfigLoader loader) {
        // Set by the inner catch so that the failure post happens outside both try blocks.
        boolean failed = false;
        try {
            try {
                String json = CommonUtils.readStringFromFile("module_frame/photo_frame_art_frame_config.json");
                BelneLiaConfigMapTypeRef typeRef = new BelneLiaConfigMapTypeRef();

                ObjectMapper objectMapper = BundleJsonParser.mapper;
                // Unknown JSON keys are skipped instead of failing the parse, and the setting also
                // stays on the shared mapper for its other users.
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                Map<String, BelneLiaConfig> map = objectMapper.readValue(json, typeRef);
                // On success this post comes before the closing post below, so the handler runs
                // the map step first.
                MainThread.handler.post(new TaskRunnable4(26, loader, map));
            } catch (Exception e) {
                Log.e("PhotoFrameBelneLiaCo", "loadAsync: ", e);
                failed = true;
            }
        } catch (Throwable e) {
            MainThread.handler.post(new DispatchRunnable(loader, 24));
            throw e;
        }
        if (failed) {
            MainThread.handler.post(new PageTaskRunnable(loader, 24));
            return;
        }
        // The closing step of every path marks the loader loaded (PageTaskRunnable kind 24).
        MainThread.handler.post(new PageTaskRunnable(loader, 24));
    }

    public static final class LoaderHolder {
        public static final PhotoFrameArtConfigLoader instance = new PhotoFrameArtConfigLoader();
    }
}
