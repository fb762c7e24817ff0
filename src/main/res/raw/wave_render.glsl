precision mediump float;
uniform sampler2D texture0;
uniform sampler2D texture1;
uniform vec2 size;
varying vec2 uv0;
varying vec2 uv1;
void main() {
    vec2 d = 1.0 / size;
    float dx = texture2D(texture0, uv0 + vec2(d.x, 0.0)).r - texture2D(texture0, uv0 - vec2(d.x, 0.0)).r;
    float dy = texture2D(texture0, uv0 + vec2(0.0, d.y)).r - texture2D(texture0, uv0 - vec2(0.0, d.y)).r;
    gl_FragColor = texture2D(texture1, uv1 + vec2(dx, dy) * 0.05);
}
