/*
 * Filters the story lists as the user types, in two steps. performFiltering builds a fresh list of
 * matches from the owner adapter's allItems, and publishResults puts that list into the adapter's
 * items and redraws. The adapter's full list is only read, so each new query searches everything
 * again. The kind field decides which adapter type owner is cast to in both steps.
 */
package app.filter;

import android.widget.Filter;

import app.download.ui.UserTrayAdapter;

import com.download.allvideoshamel.models.storymodels.ModelTrayUser;
import com.download.allvideoshamel.models.storymodels.ModelUsrTray;

import fbadapters.FbStoryUserAdapter;
import fbmodels.DownloadItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Live search filter of the story lists. Kind 0 filters the Facebook story users of a
 * fbadapters.FbStoryUserAdapter by name; any other kind filters the Instagram trays of a
 * UserTrayAdapter by username or full name (user, else owner). Matching ignores case; an empty
 * query gives the whole list back.
 */
public final class UserTrayFilter extends Filter {
    /**
     * Cast by kind in both methods: with kind 0 it must be a FbStoryUserAdapter, with any other
     * kind a UserTrayAdapter, or the cast throws.
     */
    public final Object owner;
    public final int kind;

    public UserTrayFilter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null query counts as empty. The query is trimmed and lower-cased in the root locale,
        // so "  Ann " becomes "ann" and matches "Joanna".
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        FilterResults results = new FilterResults();
        switch (kind) {
            case 0: {
                FbStoryUserAdapter adapter = (FbStoryUserAdapter) owner;
                ArrayList<DownloadItem> found = new ArrayList<>();
                for (DownloadItem user : adapter.allItems) {
                    if (query.isEmpty() || matches(user.name, query)) {
                        found.add(user);
                    }
                }
                results.values = found;
                results.count = found.size();
                return results;
            }
            default: {
                UserTrayAdapter adapter = (UserTrayAdapter) owner;
                ArrayList<ModelUsrTray> found = new ArrayList<>();
                // A null full list gives an empty result with count 0.
                if (adapter.allItems != null) {
                    for (ModelUsrTray tray : adapter.allItems) {
                        // A tray with neither user nor owner is kept only when the query is empty.
                        ModelTrayUser user = tray.getUser() != null ? tray.getUser() : tray.getOwner();
                        if (query.isEmpty() || (user != null
                                && (matches(user.getUsername(), query) || matches(user.getFull_name(), query)))) {
                            found.add(tray);
                        }
                    }
                }
                results.values = found;
                results.count = found.size();
                return results;
            }
        }
    }

    /**
     * Substring test on the lower-cased text; a null name never matches.
     */
    private static boolean matches(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        switch (kind) {
            case 0: {
                FbStoryUserAdapter adapter = (FbStoryUserAdapter) owner;
                // The adapter now shows the new list; allItems is not changed.
                adapter.items = (ArrayList<DownloadItem>) results.values;
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                UserTrayAdapter adapter = (UserTrayAdapter) owner;
                adapter.items = (ArrayList<ModelUsrTray>) results.values;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
