/*
 * Custom view that draws a white stroked circle at its centre and the label "CF" at a fixed spot.
 * onDraw delegates each frame to the player method, which sizes the circle from the current width.
 */
package com.dream.at.the.home.game.fifa.tax.tip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class player extends View {

    Paint paint = new Paint();


    public player(Context context) {
        super(context);
    }

    public player(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public player(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        player(canvas);
    }

    void player(Canvas canvas){
        int cx, cy, w, h, r;
        cx=this.getWidth();
        cy=this.getHeight();
        // Radius is an eighth of the width, e.g. 40 px for a 320 px wide view; r ends with the
        // same value after both lines.
        w = r = this.getWidth()/8;
        h = r = this.getWidth()/8;

        // Center Round
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        canvas.drawCircle(cx/2, cy/2, r, paint);

        // Center Name
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        canvas.drawText("CF", 0, 2, 80, 150, paint);
    }

}
