/*
 * Parses project-file JSON into a PrjFileModel with one shared Jackson mapper that ignores unknown
 * fields. On any parse failure it logs the error and the input, then returns null.
 */
package app.prjfile.save;

import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class JsonUtil {
    public static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    public static Object parsePrjFile(final String json) {
        OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            return OBJECT_MAPPER.readValue(json, PrjFileModel.class);
        } catch (Exception e) {
            Log.e(" json反序列化错误", e.toString() + "\n" + json);
        }
        return null;
    }

}
