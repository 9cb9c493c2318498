package com.zalralio.matching.gles;

import java.nio.FloatBuffer;

/**
 * Draws the camera texture into a small window in the lower left corner of the viewport.
 */
public class CameraClipFrameRect {

    private static final FloatBuffer TEX = GlUtil.createFloatBuffer(new float[]{
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f});

    private final FloatBuffer rect;
    private Texture2dProgram program;

    /**
     * @param width  width of the window as a part of the viewport's width (0..1)
     * @param height height of the window as a part of the viewport's height (0..1)
     */
    public CameraClipFrameRect(float width, float height) {
        float right = -1.0f + 2.0f * width;
        float top = -1.0f + 2.0f * height;
        rect = GlUtil.createFloatBuffer(new float[]{
                -1.0f, -1.0f,
                right, -1.0f,
                -1.0f, top,
                right, top});
    }

    public void drawFrame(int textureId, float[] texMatrix) {
        if (program == null) {
            program = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT);
        }
        program.draw(GlUtil.IDENTITY_MATRIX, rect, 4, texMatrix, TEX, textureId);
    }
}
