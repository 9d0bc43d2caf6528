/*
 * Captures Map<String, TaskResult> as a runtime type for the parser in TaskResultCallback.
 */
package app.enhance.remote;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskResult;

import java.util.Map;

class TaskResultTypeRef extends TypeReference<Map<String, TaskResult>> {
    public TaskResultTypeRef() {}
}
