/*
 * Draws a timer ring around an image: a filled red dot, a grey ring, and a white arc that grows
 * clockwise from the top. startDraw starts a background thread that advances curPostion over
 * mCostTime. On each tick the thread calls postInvalidate so that onDraw repaints with the new
 * sweep, and it notifies the StopDraw callback once the sweep reaches 360 degrees. setVisibility
 * clears isVisible for GONE or INVISIBLE, which ends that loop early.
 */
package com.zalralio.amessage.weight.aserbao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CircleRedImageView extends AppCompatImageView {

    /**
     * Radii are in pixels, not dp: the grey ring and the white arc share the 35 circle, and the
     * red dot of 28 sits inside it.
     */
    private int secondRadiu = 35;
    private int mFirstRadius=28;
    private float mCostTime=1000*60;//最大计时时间
    private float curPostion=0;
    private int mSleepTime=50;
    private boolean  isVisible=true;
    private StopDraw mStopDraw;
    private Thread mThread;
    /**
     * Each call resets curPostion to 0 and starts a new thread, and the loop ends only when the
     * sweep passes 360 or the view is hidden.
     */
    public void startDraw(){
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                curPostion=0;
                while (curPostion<=360 && isVisible) {
                    // Each tick adds mSleepTime*360/mCostTime degrees: 50*360/60000 = 0.3, so 1200
                    // ticks of 50 ms fill the circle in about 60 s.
                    curPostion+= mSleepTime*360/mCostTime;
                    try {
                        Thread.sleep(mSleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // postInvalidate is used instead of invalidate because this runs off the UI
                    // thread.
                    postInvalidate();
                    // The callback runs on this worker thread, so an implementation that touches
                    // views has to post that work to the UI thread.
                    if (curPostion >= 360 && mStopDraw != null) {
                        mStopDraw.stopDraw();
                    }
                }
            }
        });
        mThread.start();

    }
    public void setStopDraw(StopDraw stopDraw){
        this.mStopDraw = stopDraw;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(0xFFFF0000);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawCircle(getWidth()/2,getHeight()/2,mFirstRadius,paint);

        paint.setColor(0xFF888888);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        canvas.drawCircle(getWidth()/2,getHeight()/2,secondRadiu,paint);
        // This is the bounding box of the 35 circle, so the arc is laid exactly over the grey
        // ring.
        RectF f = new RectF(getWidth()/2-secondRadiu, getHeight()/2-secondRadiu, getWidth()/2+secondRadiu, getHeight()/2 + secondRadiu);
        paint.setColor(0xFFFFFFFF);
        // A start angle of -90 is twelve o'clock, and the sweep of curPostion degrees runs
        // clockwise.
        canvas.drawArc(f,-90, curPostion, false, paint);
        // The image drawable is drawn after the ring, so it paints over the ring where they
        // overlap.
        super.onDraw(canvas);
    }

    public CircleRedImageView(Context context) {
        this(context,null);
    }

    public CircleRedImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleRedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public interface StopDraw{
        void stopDraw();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        switch (visibility){
            case GONE:
            case INVISIBLE:
                // Clearing the flag makes the startDraw loop exit at its next check; setting
                // VISIBLE again does not restart it, so another startDraw call is needed.
                isVisible = false;
                break;
            case VISIBLE:
                isVisible=true;
                break;
        }
    }
}
