/*
 * Binds each DownloadItem to a UserStoryViewHolder: the name goes in the username field, the
 * full-name field is cleared, and Glide loads the profile picture only when a URL is present. A
 * row click hands that user's bucketId to the fragment's loadFacebookStories. Filtering is done by
 * a UserTrayFilter that receives this adapter. Binding reads from items, while allItems keeps the
 * list given at construction.
 */
package fbadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.UserStoryViewHolder;
import app.filter.UserTrayFilter;

import com.bumptech.glide.Glide;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.fragments.DownloadMainFragment;

import fbmodels.DownloadItem;

import java.util.ArrayList;

/**
 * Lists the Facebook users that have stories (picture and name) and can be filtered by name;
 * tapping a user loads that user's stories into the Home tab.
 */
public final class FbStoryUserAdapter extends RecyclerView.Adapter<UserStoryViewHolder> implements Filterable {
    public final Context context;
    public final DownloadMainFragment fragment;
    /** The rows shown; the filter swaps in a filtered list. */
    public ArrayList<DownloadItem> items;
    public final ArrayList<DownloadItem> allItems;

    public FbStoryUserAdapter(Context context, ArrayList<DownloadItem> users, DownloadMainFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        // Both fields start as the same list object, not copies, so until items is replaced they
        // hold the same rows, and changes to the caller's list show in both.
        this.items = users;
        this.allItems = users;
    }

    @Override
    public UserStoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserStoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_userlist_placeholder, parent, false));
    }

    @Override
    public void onBindViewHolder(UserStoryViewHolder holder, int position) {
        final DownloadItem user = items.get(position);
        holder.usernameText.setText(user.name);
        // Cleared on every bind because holders are recycled and these rows carry no full name.
        holder.fullNameText.setText("");
        if (user.profilePicUrl != null && !user.profilePicUrl.isEmpty()) {
            Glide.with(context).load(user.profilePicUrl).dontAnimate().into(holder.storyImage);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bucketId is passed; the fragment does the loading itself.
                fragment.loadFacebookStories(user.bucketId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter in mode 0, tied to this adapter.
        return new UserTrayFilter(this, 0);
    }
}
