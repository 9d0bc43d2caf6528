precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float opacity;

// The colour layer (second input) is overlay-blended onto the image where its alpha covers it,
// scaled by opacity.
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 color = texture2D(inputImageTexture2, textureCoordinate);
    vec3 overlay = mix(2.0 * base.rgb * color.rgb,
                       1.0 - 2.0 * (1.0 - base.rgb) * (1.0 - color.rgb),
                       step(0.5, base.rgb));
    gl_FragColor = vec4(mix(base.rgb, overlay, color.a * opacity), base.a);
}
