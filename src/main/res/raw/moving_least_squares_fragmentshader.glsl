precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform int RealStep;
uniform vec2 startPoint[18];
uniform vec2 endPoint[18];
uniform float intensity[18];
uniform float radius[18];
uniform float texWidth;
uniform float texHeight;

// Each control point pulls the pixels within its radius from startPoint towards endPoint
// (points in pixels), with a smooth fall-off and the point's intensity.
void main() {
    vec2 size = vec2(texWidth, texHeight);
    vec2 pos = textureCoordinate * size;
    vec2 offset = vec2(0.0);
    for (int i = 0; i < 18; i++) {
        if (i >= RealStep) {
            break;
        }
        float dist = distance(pos, endPoint[i]);
        if (radius[i] > 0.0 && dist < radius[i]) {
            float weight = 1.0 - dist / radius[i];
            weight = weight * weight * intensity[i];
            offset += (startPoint[i] - endPoint[i]) * weight;
        }
    }
    gl_FragColor = texture2D(inputImageTexture, clamp((pos + offset) / size, 0.0, 1.0));
}
