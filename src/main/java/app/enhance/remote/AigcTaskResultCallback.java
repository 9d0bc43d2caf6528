/*
 * Turns the HTTP reply of a task-result request into a callback value, parsing the body into a map
 * of string keys to TaskResult through AigcTaskResultTypeRef. Its token-expiry retry has the same
 * shape as the request TaskPollWorker starts for tasks whose enhanceType is MAGIC_ENHANCE, so a
 * retried query goes back into that request path.
 */
package app.enhance.remote;

import tracking.ByteBufferEncoder;

import com.weltetec.depthEditor.app.page.melmemex.MelmeMexCallback;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskResultResponse;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import api.ApiResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Same contract as TaskResultCallback: null on any failure, otherwise a TaskResultResponse
 * wrapping the parsed map. Parse exceptions are not caught. Token expiry retries the same id list
 * through MelmeMexCallback.
 */
public final class AigcTaskResultCallback implements Callback {
    /**
     * Called once for each outcome here, except on token expiry, where it is passed on to the
     * retry instead.
     */
    public final pool.Consumer callback;
    public final List taskIds;

    public AigcTaskResultCallback(pool.Consumer consumer, List list) {
        this.callback = consumer;
        this.taskIds = list;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.callback.accept(null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx status or a missing body counts as failure, and any body is closed first so
        // the connection is released.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) response.body().close();
            this.callback.accept(null);
            return;
        }
        ApiResponse apiResponse = ByteBufferEncoder.parseResponseByType(response.body().string(), null, new AigcTaskResultTypeRef(), 0);
        if (apiResponse == null) {
            this.callback.accept(null);
            return;
        }
        if (apiResponse.isTokenExpired()) {
            TokenManager.clearToken();
            pool.Consumer consumer = this.callback;
            TokenManager.fetchServerTime(new MelmeMexCallback(consumer, this.taskIds));
        } else if (!apiResponse.isSuccess() || apiResponse.data == null) {
            this.callback.accept(null);
        } else {
            TaskResultResponse taskResultResponse = new TaskResultResponse();
            taskResultResponse.results = (Map) apiResponse.data;
            this.callback.accept(taskResultResponse);
        }
    }
}
