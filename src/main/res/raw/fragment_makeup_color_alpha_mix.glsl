precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float opacity;

// The colour layer (second input) covers the image by its own alpha, scaled by opacity.
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 color = texture2D(inputImageTexture2, textureCoordinate);
    gl_FragColor = vec4(mix(base.rgb, color.rgb, color.a * opacity), base.a);
}
