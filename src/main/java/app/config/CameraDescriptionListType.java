/*
 * Jackson type token that keeps the full List<CameraDescription> type, so a JSON array parses into
 * description objects and not maps.
 */
package app.config;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.ccd.model.camera.CameraDescription;

import java.util.List;

class CameraDescriptionListType extends TypeReference<List<CameraDescription>> {
   public CameraDescriptionListType() {
   }
}
