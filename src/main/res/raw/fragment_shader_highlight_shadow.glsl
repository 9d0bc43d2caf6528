precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float opacity;

// The highlight/shadow layer (second input) lightens or darkens the image by soft light where
// its alpha covers it, scaled by opacity.
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 layer = texture2D(inputImageTexture2, textureCoordinate);
    vec3 soft = mix(2.0 * base.rgb * layer.rgb + base.rgb * base.rgb * (1.0 - 2.0 * layer.rgb),
                    sqrt(base.rgb) * (2.0 * layer.rgb - 1.0) + 2.0 * base.rgb * (1.0 - layer.rgb),
                    step(0.5, layer.rgb));
    gl_FragColor = vec4(mix(base.rgb, soft, layer.a * opacity), base.a);
}
