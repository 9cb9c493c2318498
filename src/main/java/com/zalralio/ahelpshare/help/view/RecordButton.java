/*
 * Draws a round record button whose size and colours come from XML attributes, with defaults
 * filled in when they are unset. onMeasure sizes the view as a square twice the outer radius, and
 * onDraw paints either two concentric circles when idle or a grey disc with a centred label when
 * recording. changeRecordStyle flips the isInRecordState flag and forces a redraw, and
 * isInRecording reports that flag.
 */
package com.zalralio.ahelpshare.help.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zalralio.R;
import com.zalralio.utils.DensityUtil;

/**
 * 录音按钮
 */
public class RecordButton extends View {
    private String TAG = RecordButton.class.getSimpleName();

    /**
     * Both radii are passed through DensityUtil.dip2px before use, and the defaults written in
     * onMeasure and onDraw overwrite these fields for good.
     */
    private int radio = 0;
    private int contentRadio = 0;
    private String color = "";
    private String contentColor = "";
    private Paint paint;

    private boolean isInRecordState = false; //默认是停止录制的状态

    public RecordButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecordButtonStyle);
        int num = typedArray.getIndexCount();
        for (int i = 0; i < num; i ++){
            int index = typedArray.getIndex(i);
            // The cases match raw positions 0 to 3, so they depend on the order of attributes in
            // the RecordButtonStyle styleable.
            switch (index){
                case 0:
                    radio = typedArray.getInt(index,0);
                    break;
                case 1:
                    contentRadio = typedArray.getInt(index,0);
                    break;
                case 2:
                    color = typedArray.getString(index);
                    break;
                case 3:
                    contentColor = typedArray.getString(index);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();

        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored; a zero radius becomes 50, so the side is twice
        // dip2px(50).
        if(radio == 0){
            radio = 50;
        }
        int realRadio = DensityUtil.dip2px(getContext(),radio);
        //设置宽高
        setMeasuredDimension(realRadio*2,realRadio*2);
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radii of 10 or less become 50, and an inner radius that is zero or not smaller than the
        // outer one becomes outer minus 10, so the defaults give 50 and 40.
        if(radio == 0 || radio <= 10){
            radio = 50;
        }
        if(contentRadio == 0 || contentRadio >= radio){
            contentRadio = radio - 10;
        }

        int realRadio = DensityUtil.dip2px(getContext(),radio);
        int realcontentRadio = DensityUtil.dip2px(getContext(), contentRadio);

        if(!isInRecordState){
            //开始时的state
            if(color.equals("") ){
                color = "#ff0000";
            }
            paint.setColor(Color.parseColor(color));
            canvas.drawCircle(realRadio,realRadio,realRadio,paint);

            if(contentColor.equals("") ){
                contentColor = "#FC4253";
            }
            paint.setColor(Color.parseColor(contentColor));
            // Adding the gap between the radii moves the inner centre to (realRadio, realRadio),
            // concentric with the outer circle.
            int padding = realRadio-realcontentRadio;
            canvas.drawCircle(realcontentRadio + padding,realcontentRadio + padding,realcontentRadio,paint);
        }else{
            //开始录制时的state
            paint.setColor(Color.parseColor("#454545"));
            canvas.drawCircle(realRadio,realRadio,realRadio,paint);

            paint.setColor(Color.parseColor("#FC4253"));
            paint.setTextSize(50);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float top = fontMetrics.top;
            float bottom = fontMetrics.bottom;
            // top is negative and bottom positive, so subtracting their half-sum from half the
            // width puts the middle of the text box at the view's centre.
            int baseLineY = (int) (getWidth() / 2 - top/2 - bottom/2);
            canvas.drawText("结束",realRadio,baseLineY,paint);
        }

    }

    /**
     * 改变录制状态
     */
    public void changeRecordStyle(){
        isInRecordState = !isInRecordState;
        invalidate(); //强制重画
    }

    public boolean isInRecording(){
        return isInRecordState;
    }
}
