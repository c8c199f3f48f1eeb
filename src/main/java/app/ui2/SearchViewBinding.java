/*
 * Stores a RecyclerView, a MaterialSearchView and a TextView taken from a caller; the LinearLayout
 * root passed in is not kept.
 */
package app.ui2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.mauker.materialsearchview.MaterialSearchView;

public final class SearchViewBinding {
    public final RecyclerView recyclerView;
    public final MaterialSearchView searchView;
    public final TextView emptyText;

    public SearchViewBinding(LinearLayout rootView, RecyclerView recyclerView, MaterialSearchView searchView,
                            TextView emptyText) {
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.emptyText = emptyText;
    }
}
