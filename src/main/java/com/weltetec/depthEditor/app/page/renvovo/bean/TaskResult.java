package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * One task's entry in a task result reply (a map from task id to its result).
 */
public class TaskResult {
}
