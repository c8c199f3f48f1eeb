/*
 * Binds a list of UserUser records to rows inflated from the bulk downloader profile row layout.
 * Each row gets a profile picture loaded with Glide, the full name, the username and two badges.
 * The adapter keeps the list reference it was given, so the row count always follows that list's
 * current size. A click on a row goes to an OptionClickListener of type 0, which uses this
 * adapter's context to open the profile screen for that user.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.bulkdownloader.UserUser;

import java.util.List;

// Adapter for the bulk downloader user list
public final class BulkUserAdapter extends RecyclerView.Adapter {

    /**
     * Read by reference on every bind and count, so whoever changes this list must notify the
     * adapter to keep rows in step.
     */
    public final List<UserUser> users;
    /**
     * Used both for Glide loads and, through OptionClickListener, to start the profile activity.
     */
    public final Context context;

    public BulkUserAdapter(List<UserUser> users, Context context) {
        this.users = users;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup vG,  int vT) {
        View v= LayoutInflater.from(vG.getContext()).inflate(R.layout.profile_row_bulk_downloader_layout,vG,false);

        return new SearchResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder,  int position) {
        SearchResultViewHolder searchResultViewHolder=(SearchResultViewHolder) holder;

         UserUser user=users.get(position);

        Glide.with(context).load(user.profile_pic_url).into(searchResultViewHolder.profileImage);
        searchResultViewHolder.nameText.setText(user.fullName);
        searchResultViewHolder.detailText.setText(user.username);

        // Set verified badge visibility
        if(!user.is_verified){
            searchResultViewHolder.approvedIcon.setVisibility(View.GONE);
        }else{
            searchResultViewHolder.approvedIcon.setVisibility(View.VISIBLE);
        }

        // Set private badge visibility
        if(!user.is_private){
            searchResultViewHolder.privateIcon.setVisibility(View.GONE);
        }else{
            searchResultViewHolder.privateIcon.setVisibility(View.VISIBLE);
        }

        // Open selected user's profile in bulk downloader
        searchResultViewHolder.rowLayout.setOnClickListener(new OptionClickListener(this, user, 0));

    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
