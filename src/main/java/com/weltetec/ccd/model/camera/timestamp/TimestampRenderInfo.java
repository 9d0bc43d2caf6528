package com.weltetec.ccd.model.camera.timestamp;

/**
 * Created by the frame renderer's ccd pass when it builds its layer cache; no caller reads a
 * member of it, so it holds none.
 */
public final class TimestampRenderInfo {
}
