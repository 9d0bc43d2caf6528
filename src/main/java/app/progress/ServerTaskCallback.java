/*
 * Consumer whose behaviour is chosen by the type code given at construction. Type 1 calls
 * setRetained(false) on a GraphNode. Type 0 applies an AI-detect polling response to each
 * non-cancelled DetectServerTask in ServerTaskStore, moving a task to state 4 with a download URL
 * or to state -5. Any other type casts its argument to LoadProgress and does nothing with it.
 */
package app.progress;

import android.util.Log;

import app.render.graph.GraphNode;

import task.loader.LoadProgress;

import com.weltetec.depthEditor.app.serviceManager.network.response.AIDetectQueryResultResponse;
import com.weltetec.depthEditor.app.serviceManager.network.response.AIDetectResponse;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask;

import kotlin.collections.CollectionsKt;

public final class ServerTaskCallback
implements pool.Consumer
{
    public final int type;

    public ServerTaskCallback(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            case 1: {
                ((GraphNode)object).setRetained(false);
                return;
            }
            case 0: {
                AIDetectQueryResultResponse response = (AIDetectQueryResultResponse)object;
                // Loops over a list copy made by toList, so the store itself is not walked while
                // task states are updated.
                for (ServerTask task : CollectionsKt.toList(ServerTaskStore.tasks)) {
                    if (!(task instanceof DetectServerTask) || task.isCancel()) continue;
                    // A null response sends every non-cancelled detect task to state -5.
                    if (response == null) {
                        RemovalProcessor.INSTANCE.getClass();
                        RemovalProcessor.updateTaskState(task, -5);
                        continue;
                    }
                    // Tasks whose id has no entry in the results map are left in their current
                    // state.
                    if (response.getResults().isEmpty()) continue;
                    AIDetectResponse result = response.getResults().get(task.getTaskId());
                    if (result == null) continue;
                    // Every result found is logged at error level, whatever its code.
                    String message = "task:" + task.getTaskId() + "--\u8f6e\u8be2\u7ed3\u679c:" + result.getResultCode();
                    Log.e("===server", message);
                    // Success needs code 100 and non-null data; the first data entry becomes the
                    // task's download URL.
                    if (result.getResultCode() == 100 && result.getData() != null) {
                        task.setDownloadUrl(result.getData().get(0));
                        RemovalProcessor.INSTANCE.getClass();
                        RemovalProcessor.updateTaskState(task, 4);
                        continue;
                    }
                    // Code -112 leaves the task unchanged; any other code, or 100 without data,
                    // sets state -5.
                    if (result.getResultCode() == -112) continue;
                    RemovalProcessor.INSTANCE.getClass();
                    RemovalProcessor.updateTaskState(task, -5);
                }
                return;
            }
            default: {
                LoadProgress progress = (LoadProgress)object;
                return;
            }
        }
    }
}
