precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float sharpness;
uniform vec2 texelSize;

// Adds the difference between the pixel and the mean of its four neighbours, scaled by sharpness.
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 left = texture2D(inputImageTexture, textureCoordinate - vec2(texelSize.x, 0.0)).rgb;
    vec3 right = texture2D(inputImageTexture, textureCoordinate + vec2(texelSize.x, 0.0)).rgb;
    vec3 top = texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texelSize.y)).rgb;
    vec3 bottom = texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texelSize.y)).rgb;
    vec3 detail = color.rgb - (left + right + top + bottom) * 0.25;
    gl_FragColor = vec4(clamp(color.rgb + detail * sharpness * 4.0, 0.0, 1.0), color.a);
}
