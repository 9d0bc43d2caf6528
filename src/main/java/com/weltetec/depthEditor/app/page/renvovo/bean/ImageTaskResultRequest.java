package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * The body of a task result query to the enhance service: the server ids of the tasks asked
 * about, comma-separated.
 */
public class ImageTaskResultRequest {
    public String taskIds;
}
