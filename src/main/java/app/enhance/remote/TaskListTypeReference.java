package app.enhance.remote;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;

import java.util.ArrayList;

/**
 * Keeps the ArrayList<BelleDor> element type at runtime so the JSON list parses into tasks.
 */
class TaskListTypeReference extends TypeReference<ArrayList<BelleDor>> {
  public TaskListTypeReference() {}
}
