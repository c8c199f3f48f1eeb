/*
 * A Kotlin no-argument function that filters the fragment's story users list with an empty query
 * and returns Unit. Any exception, including a null storyUsersListAdapter, is caught and printed,
 * so invoke returns Unit in every case.
 */
package app.raltabex;

import app.download.ui.UserTrayAdapter;
import com.download.allvideoshamel.fragments.DownloadMainFragment;

public final class StoryFilterTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DownloadMainFragment fragment;

    public StoryFilterTask(DownloadMainFragment fragment) {
        // The 0 given to Lambda is the function's arity, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    // Clears the filter of the story users list.
    @Override
    public final Object invoke() {
        try {
            UserTrayAdapter userTrayAdapter = this.fragment.storyUsersListAdapter;
            userTrayAdapter.getFilter().filter("");
            return kotlin.Unit.INSTANCE;
        } catch (Exception e) {
            e.printStackTrace();
            return kotlin.Unit.INSTANCE;
        }
    }
}
