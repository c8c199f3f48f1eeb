/* Stand-in for SmoothBottomBar (com.github.ibrahimsn98:SmoothBottomBar), not the real library. */
package me.ibrahimsn.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import app.bottombar.BottomBarAccessibility;
import app.bottombar.BottomBarItem;
import app.bottombar.ItemSelectCallback;

/**
 * A bottom bar of equal slots, one per {@link BottomBarItem}; the active item is drawn on a
 * rounded indicator. Tapping an item makes it active and tells the {@link ItemSelectCallback};
 * {@link #setItemActiveIndex(int)} moves the active item without telling it. Accessibility services see each
 * item as a virtual view through {@link BottomBarAccessibility}.
 */
public class SmoothBottomBar extends View {
    private final List<BottomBarItem> items = new ArrayList<>();
    private final BottomBarAccessibility accessibility;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemActiveIndex;
    private ItemSelectCallback onItemSelectedListener;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Colours and text size are fixed here, and the bar's styling attributes (such as its menu
        // and colours) are not read from attrs, unlike the library, which takes them from the
        // layout.
        setBackgroundColor(Color.WHITE);
        indicatorPaint.setColor(0xFFE0E0E0);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        accessibility = new BottomBarAccessibility(this, items, index -> {
            onClickAction(((Number) index).intValue());
            return kotlin.Unit.INSTANCE;
        });
        ViewCompat.setAccessibilityDelegate(this, accessibility);
        setClickable(true);
    }

    /** Replaces the bar's items; the first one becomes active. */
    public void setItems(List<BottomBarItem> newItems) {
        items.clear();
        items.addAll(newItems);
        itemActiveIndex = 0;
        layoutItems();
        invalidate();
        accessibility.invalidateRoot();
    }

    public List<BottomBarItem> getItems() {
        return items;
    }

    public int getItemActiveIndex() {
        return itemActiveIndex;
    }

    /** Makes the item at index active (indexes outside the items are ignored). */
    public void setItemActiveIndex(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        // The active item changes at once in this stub, while the library animates the indicator
        // sliding over to the new item.
        itemActiveIndex = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).alpha = i == index ? 255 : 0;
        }
        invalidate();
        accessibility.invalidateRoot();
    }

    public void setOnItemSelectedListener(ItemSelectCallback listener) {
        this.onItemSelectedListener = listener;
    }

    /** A tap (or an accessibility click) on the item at index. */
    private void onClickAction(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        setItemActiveIndex(index);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.select(index);
        }
        accessibility.invalidateVirtualView(index);
        accessibility.sendEventForVirtualView(index, AccessibilityEvent.TYPE_VIEW_CLICKED);
    }

    private void layoutItems() {
        if (items.isEmpty()) {
            return;
        }
        float slot = (float) getWidth() / items.size();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).rect = new RectF(i * slot, 0, (i + 1) * slot, getHeight());
            items.get(i).alpha = i == itemActiveIndex ? 255 : 0;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutItems();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = getHeight() / 8f;
        for (int i = 0; i < items.size(); i++) {
            BottomBarItem item = items.get(i);
            RectF r = item.rect;
            if (i == itemActiveIndex) {
                canvas.drawRoundRect(new RectF(r.left + inset, r.top + inset, r.right - inset, r.bottom - inset),
                        inset * 2, inset * 2, indicatorPaint);
            }
            if (item.icon != null) {
                int size = (int) (getHeight() / 3f);
                int left = (int) (r.centerX() - size / 2f);
                int top = (int) (r.top + inset * 1.5f);
                item.icon.setBounds(left, top, left + size, top + size);
                item.icon.draw(canvas);
            }
            if (item.title != null) {
                float y = item.icon != null ? r.bottom - inset * 1.5f
                        : r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(item.title, r.centerX(), y, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty() || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = Math.min((int) (event.getX() / ((float) getWidth() / items.size())), items.size() - 1);
            onClickAction(index);
            performClick();
        }
        return true;
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        return accessibility.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }
}
