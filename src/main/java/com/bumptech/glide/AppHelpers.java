package com.bumptech.glide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.main.AppGlideManager;

/**
 * The app's own small static helpers used by its view bindings, Glide calls and stream/string code
 * (not part of the Glide library, despite the package).
 */
public final class AppHelpers {

    private AppHelpers() {
    }

    /**
     * Looks up the view with the given id among the children of root (and their descendants), as
     * generated view bindings do; root itself is not matched. Returns null when root is not a
     * ViewGroup or no child holds the id.
     */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The app's typed Glide entry: the request manager Glide keeps for this context, which the
     * app's generated module (GeneratedAppGlideModuleImpl) builds as an AppGlideManager.
     */
    public static AppGlideManager glide(Context context) {
        return (AppGlideManager) Glide.with(context);
    }

    /**
     * Throws IllegalArgumentException when the condition is false.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    /**
     * Throws IllegalArgumentException when the object is null.
     */
    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }
}
