// Stand-in for the PageIndicatorView library's com.rd.PageIndicatorView2: a plain row of dots,
// one per page (the library's default count, 3), the selected page's dot drawn darker.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private final int count = 3;
    private int selection;

    public PageIndicatorView2(Context context) {
        super(context);
    }

    /**
     * Unlike the library, which reads piv_ attributes such as count, radius and colours from
     * attrs, this stub ignores them and always draws three 4dp dots.
     */
    public PageIndicatorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - count * radius * 4) / 2 + radius * 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? 0xFF616161 : 0xFFBDBDBD);
            canvas.drawCircle(x + i * radius * 4, y, radius, paint);
        }
    }
}
