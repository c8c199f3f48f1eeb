package app.bottombar;

import android.graphics.Rect;
import android.os.Bundle;

import app.contracts.Transformer;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import me.ibrahimsn.lib.SmoothBottomBar;

import reflect.PrimitiveTypes;
import reflect.Reflection;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import app.util.StringUtils;

import kotlin.text.StringsKt;

import androidx.customview.widget.ExploreByTouchHelper;

/**
 * Exposes each bar item to accessibility services as a virtual view.
 */
public final class BottomBarAccessibility extends ExploreByTouchHelper {
	public final SmoothBottomBar bar;
	public final List items;
	public final Transformer onItemClick;

	public BottomBarAccessibility(SmoothBottomBar host, List bottomBarItems, Transformer onItemClick) {
		super(host);
		Intrinsics.checkNotNullParameter(host, "host");
		Intrinsics.checkNotNullParameter(bottomBarItems, "bottomBarItems");
		this.bar = host;
		this.items = bottomBarItems;
		this.onItemClick = onItemClick;
	}

	/**
	 * Maps a pointer position to the item index by dividing by the item width.
	 */
	@Override
	public final int getVirtualViewAt(float x, float y) {
		// Example: width 1000 with 3 items gives slot 333, so x=700 maps to 2; the few pixels
		// past the last full slot (x=999) still belong to the last item. No items (or a bar
		// narrower than its item count) means no virtual view.
		if (this.items.isEmpty() || this.bar.getWidth() / this.items.size() == 0) {
			return ExploreByTouchHelper.INVALID_ID;
		}
		return Math.min((int) (x / (this.bar.getWidth() / this.items.size())), this.items.size() - 1);
	}

	@Override
	public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
		if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
			onItemClick.transform(virtualViewId);
			return true;
		}
		return false;
	}

	@Override
	public final void getVisibleVirtualViews(List virtualViewIds) {
		int count = this.items.size();
		// Ids are the list positions 0..size-1, the same indexes items.get uses below.
		for (int i = 0; i < count; i++) {
			virtualViewIds.add(i);
		}
	}

	/**
	 * Fills class name, description, click action, selected state and full-height bounds of one item.
	 */
	@Override
	public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
		Class jClass = ((PrimitiveTypes) Reflection.createKotlinClass(BottomBarItem.class)).jClass;
		Intrinsics.checkNotNullParameter(jClass, "jClass");

		// Simple name of BottomBarItem, used as the node's class name
		String str = null;
		// Anonymous classes leave the name null. BottomBarItem is neither local nor an array, so
		// the else-if branch supplies its simple name unless simpleNames maps it.
		if (!jClass.isAnonymousClass()) {
			// Array classes start from "Array", combined with the component name only when the
			// component is primitive.
			str = "Array";
			if (jClass.isLocalClass()) {
				String simpleName = jClass.getSimpleName();
				Method enclosingMethod = jClass.getEnclosingMethod();
				if (enclosingMethod != null) {
					simpleName = StringsKt.substringAfter(simpleName, enclosingMethod.getName() + '$', simpleName);
				} else {
					Constructor enclosingConstructor = jClass.getEnclosingConstructor();
					if (enclosingConstructor != null) {
						simpleName = StringsKt.substringAfter(simpleName, enclosingConstructor.getName() + '$', simpleName);
					} else {
						int index = StringsKt.indexOf(simpleName, '$', 0, false);
						if (index != -1) {
							simpleName = simpleName.substring(index + 1, simpleName.length());
							Intrinsics.checkNotNullExpressionValue(simpleName, "this as java.lang.String…ing(startIndex, endIndex)");
						}
					}
				}
				str = simpleName;
			} else if (!jClass.isArray()) {
				String mapped = PrimitiveTypes.simpleNames.get(jClass.getName());
				str = (mapped == null) ? jClass.getSimpleName() : mapped;
			} else {
				Class componentType = jClass.getComponentType();
				if (componentType.isPrimitive()) {
					String primitiveName = PrimitiveTypes.simpleNames.get(componentType.getName());
					if (primitiveName != null) {
						str = StringUtils.concat(primitiveName, str);
					}
				}
			}
		}

		node.setClassName(str);

		node.setContentDescription(((BottomBarItem) items.get(virtualViewId)).contentDescription);
		node.setClickable(true);
		node.unwrap().setFocusable(true);
		node.setScreenReaderFocusable(true);
		node.addAction(AccessibilityActionCompat.ACTION_CLICK);
		// Selected only for the bar's active index.
		node.unwrap().setSelected(this.bar.getItemActiveIndex() == virtualViewId);
		Rect rect = new Rect();
		// Same integer width as getVirtualViewAt, so bounds match hit testing; with width 1000 and
		// 3 items, id 1 spans 333..666 over the full bar height.
		int itemWidth = this.bar.getWidth() / this.items.size();
		rect.left = virtualViewId * itemWidth;
		rect.top = 0;
		rect.right = rect.left + itemWidth;
		rect.bottom = this.bar.getHeight();
		node.setBoundsInParent(rect);
	}

}
