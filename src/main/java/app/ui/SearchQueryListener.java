/*
 * Handles searches on the Instagram bulk downloader search screen: a submitted query is logged
 * with a fixed label and passed to loadSearchData, while text changes are ignored.
 */
package app.ui;

import com.download.allvideoshamel.activities.InstagramBulkDownloaderSearch;

public final class SearchQueryListener implements br.com.mauker.materialsearchview.MaterialSearchView.OnQueryTextListener {
    public final InstagramBulkDownloaderSearch activity;
    @Override
    public final boolean onQueryTextChange(String query) {
        // Typing alone starts no search; only a submit loads data.
        return false;
    }
    @Override
    public final boolean onQueryTextSubmit(String query) {
        com.google.android.datatransport.runtime.LogHelpers.printValue("hvjksdhfhdkd bb ", query, System.out);
        this.activity.loadSearchData(query);
        return false;
    }
    public SearchQueryListener(InstagramBulkDownloaderSearch bulkDownloaderSearch) {
        this.activity = bulkDownloaderSearch;
    }
}
