/*
 * Wraps a row view in BaseViewHolder, adding no fields or behavior.
 */
package app.download.ui;

import android.view.View;

import app.base.BaseViewHolder;

public final class LoadingViewHolder extends BaseViewHolder {
    public LoadingViewHolder(View v) {
        super(v);
    }
}
