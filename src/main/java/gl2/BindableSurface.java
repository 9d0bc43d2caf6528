package gl2;

/**
 * ShaderProgram.render calls bind2 before draw and unbind after it.
 */
public interface BindableSurface {
    void bind2();
    // Some callers name bind2 as bind; this forwards to it.
    default void bind() { bind2(); }
    void unbind();
    int getWidth();
    int getHeight();
}
