/*
 * Captures Map<String, TaskResult> as a runtime type so the parser can build that generic map.
 */
package app.enhance.remote;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskResult;

import java.util.Map;

class AigcTaskResultTypeRef extends TypeReference<Map<String, TaskResult>> {
    public AigcTaskResultTypeRef() {}
}
