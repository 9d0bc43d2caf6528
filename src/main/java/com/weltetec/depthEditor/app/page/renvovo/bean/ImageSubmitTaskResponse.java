package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * The reply to an enhance task submission: the server's task id, how many tasks wait before it,
 * and the free uses left. A reply that only carries resultCode -10006 or -10007 means the server
 * has no GPU for the task.
 */
public class ImageSubmitTaskResponse {
    public String taskId;
    public int waitCount;
    public int freeRemain;
    public int resultCode;

    public boolean gpuReject() {
        return resultCode == -10006 || resultCode == -10007;
    }
}
