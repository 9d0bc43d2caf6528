package com.weltetec.depthEditor.app.page.renvovo.bean;

import java.util.Map;

/**
 * A task result reply: each queried task id with its result.
 */
public class TaskResultResponse {
    public Map<String, Object> results;
}
