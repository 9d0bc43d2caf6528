/*
 * Defines only the two shaders; the quad, textureMatrix vertex stage and draw come from
 * ShaderFilter.
 */
package app.filter5;

/**
 * Soft-light blend of inputImageTexture2 over inputImageTexture, on ShaderFilter's quad and
 * vertex shader.
 */
public final class SoftLightFilter extends ShaderFilter {
    public SoftLightFilter() {
        // The result is c = base * (base + 2 * blend * (1 - base)). At base 0.5, a blend of 0.5
        // keeps 0.5, a blend of 1 gives 0.75 and a blend of 0 gives 0.25. The blend's alpha sets
        // how much of c replaces base.
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                "precision highp float;\nvarying vec2 textureCoordinate;uniform sampler2D inputImageTexture;uniform sampler2D inputImageTexture2;void main()\n{\n    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n    vec4 blend = texture2D(inputImageTexture2, textureCoordinate);\n    vec3 c = base.rgb * (base.rgb + 2.0 * blend.rgb * (1.0 - base.rgb));\n    gl_FragColor = vec4(mix(base.rgb, c, blend.a), base.a);\n}");
    }
}
