package app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common base of the app's list row holders; holds the row view.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        // RecyclerView.ViewHolder rejects a null itemView with IllegalArgumentException.
        super(itemView);
    }
}
