package Uptb;

import androidx.appcompat.widget.SearchView;

/**
 * Search-box text listener (onQueryTextSubmit / onQueryTextChange); it is AppCompat's
 * SearchView.OnQueryTextListener, so a handler can be set on a SearchView directly.
 */
public interface auXde_2 extends SearchView.OnQueryTextListener {
}
