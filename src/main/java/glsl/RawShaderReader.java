package glsl;

import egl.GlResources;

/** Shader sources kept as raw resources. */
public final class RawShaderReader {

    private RawShaderReader() {
    }

    public static String read(int resId) {
        return GlResources.readRawText(resId);
    }
}
