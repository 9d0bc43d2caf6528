/*
 * Jackson type token so the camera config JSON array parses into a List of CcdCamera.
 */
package app.config;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.ccd.model.CcdCamera;

import java.util.List;

class CcdCameraListType extends TypeReference<List<CcdCamera>> {
   public CcdCameraListType() {
   }
}
