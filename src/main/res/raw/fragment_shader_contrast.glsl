precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float opacity;

// The contrast layer (second input) replaces the image where its alpha covers it, scaled by
// opacity.
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 layer = texture2D(inputImageTexture2, textureCoordinate);
    gl_FragColor = vec4(mix(base.rgb, layer.rgb, layer.a * opacity), base.a);
}
