package json;

import com.fasterxml.jackson.databind.ObjectMapper;

import util2.JsonUtils;

/**
 * The JSON mapper of project files, the app's shared one.
 */
public final class PrjFileJsonUtil {
    public static final ObjectMapper objectMapper = JsonUtils.objectMapper;

    private PrjFileJsonUtil() {
    }
}
