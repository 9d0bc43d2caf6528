/*
 * Jackson type token for Project. load uses it after the external project.json has been copied
 * into the internal projects directory.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.ccd.model.Project;

class BackupProjectTypeReference extends TypeReference<Project> {
    public BackupProjectTypeReference() {
    }
}
