/*
 * A mode-selected callback that either sets a graph node's lock and retain flags or applies a
 * removal polling response to server tasks. Mode 0 locks the node and sets it retained, modes 2
 * and above clear its retained flag, and mode 1 treats the argument as a query result. For mode 1,
 * each non-cancelled removal task in the task store is matched by task id against the response's
 * results and moved to a new state through RemovalProcessor.
 */
package com.weltetec.depthEditor.app.page.cyriLix;

import android.text.TextUtils;
import android.util.Log;

import app.progress.RemovalProcessor;
import app.progress.ServerTaskStore;
import app.render.graph.GraphNode;
import com.weltetec.depthEditor.app.serviceManager.network.response.ComfyUiClientResponse;
import com.weltetec.depthEditor.app.serviceManager.network.response.ComfyUiQueryResultResponse;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.RemovalServerTask;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask;
import pool.Consumer;

import kotlin.collections.CollectionsKt;

public final class RemovalQueryConsumer implements Consumer {
    public final int mode;

    public RemovalQueryConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0: {
                GraphNode node = (GraphNode) t;
                node.setLocked(true);
                node.setRetained(true);
                break;
            }
            case 1: {
                ComfyUiQueryResultResponse response = (ComfyUiQueryResultResponse) t;
                // Iterates over a copy of the store, so the loop is unaffected if the task list
                // changes during the updates.
                for (ServerTask task : CollectionsKt.toList(ServerTaskStore.tasks)) {
                    if (task instanceof RemovalServerTask && !task.isCancel()) {
                        if (response != null) {
                            // An empty result map leaves every task as it is. A task whose id has
                            // no entry is also skipped: a poll that returns only task a leaves
                            // task b untouched.
                            if (!response.getResults().isEmpty()) {
                                ComfyUiClientResponse result = response.getResults().get(task.getTaskId());
                                if (result != null) {
                                    Log.e("===server", "task:" + task.getTaskId() + "--轮询结果:" + result.getResultCode());
                                    // Code 100 with a non-empty result URL stores the URL and
                                    // passes 4 to updateTaskState. Code -112 changes nothing, and any
                                    // other code fails the task with -5.
                                    if (result.getResultCode() == 100 && result.getData() != null && !TextUtils.isEmpty(result.getData().getResultUrl())) {
                                        task.setDownloadUrl(result.getData().getResultUrl());
                                        RemovalProcessor.updateTaskState(task, 4);
                                    } else if (result.getResultCode() != -112) {
                                        RemovalProcessor.updateTaskState(task, -5);
                                    }
                                }
                            }
                        } else {
                            // A null response fails every non-cancelled removal task with -5.
                            RemovalProcessor.updateTaskState(task, -5);
                        }
                    }
                }
                break;
            }
            case 2: {
                GraphNode node2 = (GraphNode) t;
                node2.setRetained(false);
                break;
            }
            default: {
                GraphNode node3 = (GraphNode) t;
                node3.setRetained(false);
                break;
            }
        }
    }
}
