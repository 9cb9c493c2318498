package com.zalralio.matching.gles;

import java.nio.FloatBuffer;

/**
 * Draws a texture over the whole viewport.
 */
public class FullFrameRect {

    private static final FloatBuffer FULL_RECTANGLE = GlUtil.createFloatBuffer(new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f});
    private static final FloatBuffer FULL_RECTANGLE_TEX = GlUtil.createFloatBuffer(new float[]{
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f});

    private Texture2dProgram program;

    public FullFrameRect(Texture2dProgram program) {
        this.program = program;
    }

    /**
     * @param doEglCleanup whether the GL context is still current, so the program can be deleted
     */
    public void release(boolean doEglCleanup) {
        if (program != null) {
            if (doEglCleanup) {
                program.release();
            }
            program = null;
        }
    }

    public int createTextureObject() {
        return program.createTextureObject();
    }

    public void drawFrame(int textureId, float[] texMatrix) {
        program.draw(GlUtil.IDENTITY_MATRIX, FULL_RECTANGLE, 4, texMatrix, FULL_RECTANGLE_TEX, textureId);
    }
}
