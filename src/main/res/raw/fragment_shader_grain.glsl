precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float grainAmount;
uniform float grainHighlights;
uniform float grainSize;
uniform float grainRoughness;
uniform vec2 textureSize;

float hash(vec2 p) {
    return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);
}

float valueNoise(vec2 p) {
    vec2 i = floor(p);
    vec2 f = fract(p);
    f = f * f * (3.0 - 2.0 * f);
    return mix(mix(hash(i), hash(i + vec2(1.0, 0.0)), f.x),
               mix(hash(i + vec2(0.0, 1.0)), hash(i + vec2(1.0, 1.0)), f.x), f.y);
}

// Adds film grain: size sets the grain cell (1 to 4 pixels), roughness mixes smooth noise with
// per-cell noise, and highlights keeps the grain in bright areas (at 0 it fades toward white).
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec2 p = textureCoordinate * textureSize / (1.0 + grainSize * 3.0);
    float n = mix(valueNoise(p), hash(floor(p)), grainRoughness) - 0.5;
    float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    float mask = mix(1.0 - luma, 1.0, grainHighlights);
    gl_FragColor = vec4(clamp(color.rgb + n * grainAmount * 0.5 * mask, 0.0, 1.0), color.a);
}
