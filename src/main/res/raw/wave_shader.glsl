precision mediump float;
uniform sampler2D texture0;
uniform sampler2D texture1;
uniform vec2 size;
uniform float time;
uniform vec3 point;
varying vec2 uv0;
varying vec2 uv1;
void main() {
    vec2 d = 1.0 / size;
    float previous = texture2D(texture0, uv0).r - 0.5;
    float around = texture2D(texture1, uv1 + vec2(d.x, 0.0)).r + texture2D(texture1, uv1 - vec2(d.x, 0.0)).r
            + texture2D(texture1, uv1 + vec2(0.0, d.y)).r + texture2D(texture1, uv1 - vec2(0.0, d.y)).r - 2.0;
    float height = (around * 0.5 - previous) * 0.98;
    if (point.z > 0.0 && distance(uv1 * size, point.xy) < 8.0) {
        height += 0.3;
    }
    gl_FragColor = vec4(height + 0.5, 0.0, 0.0, 1.0);
}
