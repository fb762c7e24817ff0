attribute vec2 position;
attribute vec2 texCoord0;
attribute vec2 texCoord1;
uniform mat4 matrix;
uniform vec4 crop0;
uniform vec4 crop1;
varying vec2 uv0;
varying vec2 uv1;
void main() {
    gl_Position = matrix * vec4(position, 0.0, 1.0);
    uv0 = mix(crop0.xy, crop0.zw, texCoord0);
    uv1 = mix(crop1.xy, crop1.zw, texCoord1);
}
