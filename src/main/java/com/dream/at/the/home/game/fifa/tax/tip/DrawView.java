package com.dream.at.the.home.game.fifa.tax.tip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The pitch behind the squad board: grass, touch lines, halfway line, centre circle and both
 * penalty areas. The forwards' goal is at the top.
 */
public class DrawView extends View {
    Paint paint = new Paint();

    public DrawView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.rgb(46, 125, 50));

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        canvas.drawRect(0, 0, w, h, paint);
        canvas.drawLine(0, h / 2, w, h / 2, paint);
        canvas.drawCircle(w / 2, h / 2, w / 8, paint);
        canvas.drawRect(w / 5, 0, w * 4 / 5, h / 8, paint);
        canvas.drawRect(w / 5, h * 7 / 8, w * 4 / 5, h, paint);
    }
}
