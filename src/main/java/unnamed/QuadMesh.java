/*
 * Draws a textured rectangle. setViewportSize sets a pixel projection, setCrop and bindTexture
 * prepare the two texture units, and setDrawRect picks the rectangle. draw then uploads the
 * uniforms and vertex attributes before issuing the draw call. The caller must have made program
 * current, because uniforms are set on the current program.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A unit quad drawn into a pixel rectangle of the viewport. Each vertex holds a position and two
 * texture coordinates (attributes position, texCoord0, texCoord1); the program gets the uniforms
 * matrix (unit quad to clip space), crop0 and crop1 (texture window as left, top, right, bottom)
 * and the samplers texture0 and texture1.
 */
public final class QuadMesh {
    public int program;
    public float[] matrix;
    public float[] vertices;
    public short[] indices;
    public FloatBuffer vertexBuffer;
    public ShortBuffer indexBuffer;
    private final float[][] crops = {{0.0F, 0.0F, 1.0F, 1.0F}, {0.0F, 0.0F, 1.0F, 1.0F}};
    private final float[] projection = new float[16];
    private final float[] rect = new float[4];

    public final void setViewportSize(int width, int height) {
        // Origin at bottom-left, one unit per pixel: with a 1080 by 1920 viewport, x 0..1080 and y
        // 0..1920 map to clip space -1..1.
        Matrix.orthoM(projection, 0, 0.0F, width, 0.0F, height, -1.0F, 1.0F);
    }

    public final void setCrop(int unit, PrefsHelper crop) {
        // No crop means the whole texture, 0 to 1 on both axes; unit selects row 0 or 1 of crops,
        // so only units 0 and 1 are valid.
        float[] window = crop == null ? new float[]{0.0F, 0.0F, 1.0F, 1.0F} : (float[]) crop.texCoords;
        System.arraycopy(window, 0, crops[unit], 0, 4);
    }

    public final void bindTexture(int unit, int texture) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Unit 1 binds GL_TEXTURE1 and points sampler texture1 at it.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "texture" + unit), unit);
    }

    public final void setDrawRect(float x, float y, float width, float height) {
        rect[0] = x;
        rect[1] = y;
        rect[2] = width;
        rect[3] = height;
    }

    public final void draw() {
        float[] model = new float[16];
        Matrix.setIdentityM(model, 0);
        // The scale applies to the unit quad first, then the translation: rect 10, 20, 100, 50
        // sends corner (1, 1) to pixel (110, 70).
        Matrix.translateM(model, 0, rect[0], rect[1], 0.0F);
        Matrix.scaleM(model, 0, rect[2], rect[3], 1.0F);
        Matrix.multiplyMM(matrix, 0, projection, 0, model, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "matrix"), 1, false, matrix, 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "crop0"), 1, crops[0], 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "crop1"), 1, crops[1], 0);
        String[] attributes = {"position", "texCoord0", "texCoord1"};
        int[] locations = new int[3];
        for (int i = 0; i < 3; i++) {
            locations[i] = GLES20.glGetAttribLocation(program, attributes[i]);
            // Attributes the program lacks have location -1 and are skipped, both here and when
            // disabling.
            if (locations[i] >= 0) {
                // Each vertex is six floats (24 bytes) and attribute i starts at float i*2, so
                // position, texCoord0 and texCoord1 are consecutive pairs.
                vertexBuffer.position(i * 2);
                GLES20.glVertexAttribPointer(locations[i], 2, GLES20.GL_FLOAT, false, 24, vertexBuffer);
                GLES20.glEnableVertexAttribArray(locations[i]);
            }
        }
        indexBuffer.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, indices.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        for (int location : locations) {
            if (location >= 0) {
                GLES20.glDisableVertexAttribArray(location);
            }
        }
        // The position is reset to 0 so that the next draw starts reading from the first vertex.
        vertexBuffer.position(0);
    }
}
