precision mediump float;
uniform sampler2D texture0;
varying vec2 uv0;
void main() {
    gl_FragColor = texture2D(texture0, uv0);
}
