/*
 * Jackson type token for Project, used when project.json is read from the internal projects
 * directory.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.ccd.model.Project;

class ProjectTypeReference extends TypeReference<Project> {
    public ProjectTypeReference() {
    }
}
