/*
 * Shows a list of Node records as follower rows, each with a profile picture, full name, username
 * and verified and private badges. Every bind attaches four new listeners. Two are
 * FollowerButtonListener instances, types 0 and 1, on the row and the follow button, and they also
 * receive the holder. The other two are NodeClickListener instances, types 0 and 1, on the name
 * and the picture. openProfile is public and starts the bulk downloader profile screen for a node.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.BulkDownloaderProfileActivity;
import com.download.allvideoshamel.models.instafollowers.Node;

import java.util.List;

public final class FollowersAdapter extends RecyclerView.Adapter {

     public final Context context;
     /**
      * Kept by reference; the caller must notify the adapter after changing it.
      */
     public final List<Node> nodes;
     public boolean isExpanded=false;

    public FollowersAdapter( List<Node> nodes,  Context context) {
        this.nodes = nodes;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup vG,  int vT) {
        View v= LayoutInflater.from(vG.getContext()).inflate(R.layout.instragram_followers_row_layout,vG,false);

        return new FollowerViewHolder(v);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder,  int position) {
        FollowerViewHolder searchResultViewHolder=(FollowerViewHolder) holder;

         // position must lie within nodes, or get throws IndexOutOfBoundsException.
         Node node=nodes.get(position);

        Glide.with(context).load(node.getProfilePicURL()).into(searchResultViewHolder.profileImage);
        searchResultViewHolder.fullNameText.setText(node.getFullName());
        searchResultViewHolder.usernameText.setText(node.getUsername());

        // Both badge states are set each time because recycled holders keep the visibility from
        // their previous row.
        if(!node.getIsVerified()){
            searchResultViewHolder.verifiedIcon.setVisibility(View.GONE);
        }else{
            searchResultViewHolder.verifiedIcon.setVisibility(View.VISIBLE);
        }


        if(!node.getIsPrivate()){
            searchResultViewHolder.privateIcon.setVisibility(View.GONE);
        }else{
            searchResultViewHolder.privateIcon.setVisibility(View.VISIBLE);
        }

        // Handle clicking on the whole row to open the profile
        searchResultViewHolder.rowLayout.setOnClickListener(new FollowerButtonListener(this, node, searchResultViewHolder, 0));

        // Handle clicking on the download profile button
        searchResultViewHolder.followButton.setOnClickListener(new FollowerButtonListener(this, node, searchResultViewHolder, 1));

        searchResultViewHolder.fullNameText.setOnClickListener(new NodeClickListener(this, node, 0));
        searchResultViewHolder.profileImage.setOnClickListener(new NodeClickListener(this, node, 1));



    }

    public void openProfile(Node node){
        // Uses the same extra keys, username and pkId, as OptionClickListener type 0, so both
        // routes hand the profile screen the same inputs.
        context.startActivity(new Intent(context, BulkDownloaderProfileActivity.class).putExtra("username",node.getUsername()).putExtra("pkId",node.getID()));
    }

    @Override
    public int getItemCount() {
        // nodes must be non-null; unlike StoryAdapter, there is no null guard here.
        return nodes.size();
    }
}
