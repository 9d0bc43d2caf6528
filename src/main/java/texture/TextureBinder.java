package texture;

public final class TextureBinder {
    private TextureBinder() {
    }

    /** Makes program current and binds texture to target on the given unit (GL_TEXTURE0 + n). */
    public static void bindTexture(int program, int unit, int target, int texture) {
        render.TextureBinder.bindTexture(program, unit, target, texture);
    }

    public static void bind(int program, int unit, int target, int texture) {
        render.TextureBinder.bindTexture(program, unit, target, texture);
    }
}
