/* Stand-in for the auto image slider library (com.github.smarteist:autoimageslider), not the real one. */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * A page slider that shows which of its adapter's pages is current with a row of dots. As a
 * Runnable it is its own auto-cycle step: each run turns to the next page (wrapping to the first)
 * and posts the next step after {@link #scrollTimeInMillis} ms, from {@link #startAutoCycle} until
 * the view is detached.
 */
public class SliderView extends FrameLayout implements Runnable {
    /** Handler of the auto cycle. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Time between two page turns, in ms. */
    public long scrollTimeInMillis = 2500L;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SliderViewAdapter sliderAdapter;
    private int currentPagePosition;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.sliderAdapter = adapter;
        this.currentPagePosition = 0;
        invalidate();
    }

    public SliderViewAdapter getSliderAdapter() {
        return sliderAdapter;
    }

    /** Pages change without animation here, so the animation is not kept. */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    /** Pages change without animation here, so the animation is not kept. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public int getCurrentPagePosition() {
        return currentPagePosition;
    }

    /** Starts the auto cycle: one pending step, scrollTimeInMillis ms from now. */
    public void startAutoCycle() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, scrollTimeInMillis);
    }

    /** One auto-cycle step: next page, then the next step after scrollTimeInMillis ms. */
    @Override
    public void run() {
        int count = sliderAdapter == null ? 0 : sliderAdapter.getCount();
        if (count > 0) {
            currentPagePosition = (currentPagePosition + 1) % count;
            invalidate();
        }
        handler.postDelayed(this, scrollTimeInMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = sliderAdapter == null ? 0 : sliderAdapter.getCount();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float gap = 12 * density;
        float startX = getWidth() / 2f - gap * (count - 1) / 2f;
        float y = getHeight() - 3 * radius;
        // Only the dots are drawn; the real slider also shows each page's view from the adapter.
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == currentPagePosition ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * gap, y, radius, dotPaint);
        }
    }
}
