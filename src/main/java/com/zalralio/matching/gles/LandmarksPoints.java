package com.zalralio.matching.gles;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws the tracked face landmarks as points over the small camera window of CameraClipFrameRect.
 */
public class LandmarksPoints {

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    gl_PointSize = 6.0;\n" +
            "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "void main() {\n" +
            "    gl_FragColor = vec4(1.0, 0.2, 0.2, 1.0);\n" +
            "}\n";

    private int program;
    private int aPositionLoc;
    private float[] points = new float[0];
    private FloatBuffer buffer;

    /**
     * @param landmarks x,y pairs in camera pixels
     * @param width     camera frame width
     * @param height    camera frame height
     * @param windowWidth  window width as a part of the viewport's width
     * @param windowHeight window height as a part of the viewport's height
     * @param mirror    whether the picture is mirrored left to right
     */
    public void refresh(float[] landmarks, int width, int height, float windowWidth, float windowHeight, boolean mirror) {
        if (points.length != landmarks.length) {
            points = new float[landmarks.length];
        }
        // The camera frame lies sideways in a portrait picture: camera y runs along the screen's x.
        for (int i = 0; i + 1 < landmarks.length; i += 2) {
            float x = landmarks[i + 1] / height;
            float y = landmarks[i] / width;
            if (mirror) {
                x = 1.0f - x;
            }
            points[i] = -1.0f + 2.0f * windowWidth * x;
            points[i + 1] = -1.0f + 2.0f * windowHeight * (1.0f - y);
        }
        buffer = GlUtil.createFloatBuffer(points);
    }

    public void draw() {
        if (buffer == null || points.length < 2) {
            return;
        }
        if (program == 0) {
            program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
            aPositionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        }
        GLES20.glUseProgram(program);
        GLES20.glEnableVertexAttribArray(aPositionLoc);
        GLES20.glVertexAttribPointer(aPositionLoc, 2, GLES20.GL_FLOAT, false, 8, buffer);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, points.length / 2);
        GLES20.glDisableVertexAttribArray(aPositionLoc);
        GLES20.glUseProgram(0);
    }
}
