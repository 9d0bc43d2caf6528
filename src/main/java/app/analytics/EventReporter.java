/*
 * Forwards named analytics events to the shared RecordManager, combining a non-empty scope with
 * the name, and queues the recording work on the manager's executor so callers do not wait on it.
 */
package app.analytics;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils;

import recorder.EventRecorder;
import recorder.RecordManager;
import recorder.VersionRecorder;

public final class EventReporter {

    /**
     * False by default, so nothing is reported until it is set.
     */
    public static boolean trackingEnabled;
    public static boolean debugMode = false;


    /**
     * 统计事件
     *
     * @param scope     事件作用域
     * @param eventName 事件名称
     */
    public static void reportEvent(String scope, String eventName) {
        // Events are dropped unless trackingEnabled is true.
        if (!trackingEnabled) {
            return;
        }

        if (!TextUtils.isEmpty(scope)) {
            eventName = CameraUtils.concatThree(scope, "_", eventName);
        }
        // Recording alone queues a VersionRecorder, and being started as well also queues an
        // EventRecorder; an empty final name queues neither.
        RecordManager recordManager = RecordManager.InstanceHolder.instance;
        if (recordManager.recording && !TextUtils.isEmpty("CN") &&
                !TextUtils.isEmpty(eventName)) {
            recordManager.executor.execute(new VersionRecorder(recordManager, eventName));
        }
        if (recordManager.recording && recordManager.started && !TextUtils.isEmpty("CN") &&
                !TextUtils.isEmpty(eventName)) {
            recordManager.executor.execute(new EventRecorder(recordManager, eventName));
        }
    }
}
