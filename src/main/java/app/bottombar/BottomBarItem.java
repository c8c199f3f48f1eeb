/*
 * Data holder for one tab, where every field, including the mutable rect and alpha, takes part in
 * equals, hashCode and toString.
 */
package app.bottombar;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

/**
 * One tab of the bottom bar: title, accessibility description, icon, drawing bounds and alpha.
 */
public final class BottomBarItem {
	public String title;
	public String contentDescription;
	public final Drawable icon;
	public RectF rect;
	public int alpha;

	public BottomBarItem(String title, String contentDescription, Drawable icon) {
		this.title = title;
		this.contentDescription = contentDescription;
		this.icon = icon;
		// Each item starts with its own empty rect and an alpha of 0.
		this.rect = new RectF();
		this.alpha = 0;
	}

	@Override
	public final String toString() {
		return "BottomBarItem(title=" + this.title + ", contentDescription=" + this.contentDescription + ", icon=" + this.icon + ", rect=" + this.rect + ", alpha=" + this.alpha + ")";
	}

	public final void setTitle(String title) {
		// Rejects a null title by throwing, although the constructor accepts null.
		Intrinsics.checkNotNullParameter(title, "<set-?>");
		this.title = title;
	}

	@Override
	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof BottomBarItem) {
				BottomBarItem other = (BottomBarItem) o;
				if (Intrinsics.areEqual(title, other.title) && Intrinsics.areEqual(contentDescription, other.contentDescription)
						&& Intrinsics.areEqual(icon, other.icon) && Intrinsics.areEqual(rect, other.rect) && alpha == other.alpha) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// This works out to title*31^4 + description*31^3 + icon*31^2 + rect*31 + alpha, with null
		// fields as 0 and int overflow wrapping; all-null fields with alpha 5 hash to 5. Changing
		// rect or alpha changes the hash.
		int result = (title != null ? title.hashCode() : 0) * 31;
		result = (result + (contentDescription != null ? contentDescription.hashCode() : 0)) * 31;
		result = (result + (icon != null ? icon.hashCode() : 0)) * 31;
		return (result + (rect != null ? rect.hashCode() : 0)) * 31 + alpha;
	}
}
