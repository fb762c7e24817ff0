/*
 * Helpers for OpenGL ES 2.0: one copies a float array into a native-order direct buffer, the other
 * compiles a vertex and a fragment shader and links them into a program. Compile and link errors
 * are logged rather than thrown.
 */
package unnamed;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class BufferUtils {
    public static FloatBuffer toFloatBuffer(float[] values) {
        // Four bytes per float, in a direct buffer in native byte order so GL can read it.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        // Rewinds the buffer, because put leaves the position past the last value.
        buffer.position(0);
        return buffer;
    }

    public static int createProgram(String vertexSource, String fragmentSource, int[] shaders) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        // shaders needs room for at least two entries; both shader handles are handed back through
        // it.
        shaders[0] = vertexShader;
        shaders[1] = fragmentShader;
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A failed link still returns the program handle; only the log shows the failure.
        if (status[0] != GLES20.GL_TRUE) {
            Log.e("BufferUtils", GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A zero status means compilation failed, but the handle is returned anyway.
        if (status[0] == 0) {
            Log.e("BufferUtils", GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}
