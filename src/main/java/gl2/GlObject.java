/*
 * Contract for a GL object with a target, id, params and label, which may be linked to a
 * framebuffer as its render target; hasRenderTarget tests that link.
 */
package gl2;

public interface GlObject {
    int getTarget();
    int getBindingTarget();
    int id();
    boolean isInitialized();
    boolean applyParams(TextureParams params);
    void setLabel(String label);
    Object getTag();
    void destroy();
    void setRenderTarget(Framebuffer fb);
    Framebuffer getRenderTarget();

    default boolean hasRenderTarget() {
        return getRenderTarget() != null;
    }
}
