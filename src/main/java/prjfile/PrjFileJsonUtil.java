package prjfile;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/** The JSON mapper of project files; fields that a file has and a class lacks are skipped. */
public final class PrjFileJsonUtil {
    public static final ObjectMapper mapper =
            new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private PrjFileJsonUtil() {
    }
}
