/*
 * Shows story trays in a RecyclerView, one row per ModelUsrTray, with filtering through
 * UserTrayFilter. A row's username, full name and picture are filled only when the tray has media.
 * The tray's user is tried first, and its owner is the fallback for username and picture. Each
 * field has its own try, so one failure leaves the others set. Tapping a filled row reaches the
 * story listener through ItemClickListener in mode 1.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.UserTrayFilter;
import app.story.UserStoryListener;

import com.bumptech.glide.Glide;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.storymodels.ModelUsrTray;

import java.util.ArrayList;

public final class UserTrayAdapter extends RecyclerView.Adapter
        implements Filterable {

    //Declare Variables
    public final Context context;
    /**
     * The list shown and counted; it may be null, which getItemCount treats as empty.
     */
    public ArrayList<ModelUsrTray> items;
   /**
    * Set to the same list object passed in, not a copy, so later changes to that list show here
    * too.
    */
   public final ArrayList<ModelUsrTray> allItems;
    public UserStoryListener storyListener;

    public UserTrayAdapter(Context context, ArrayList<ModelUsrTray> movieItemList, UserStoryListener storyListener2) {
        this.context = context;

        this.items = movieItemList;
        this.storyListener = storyListener2;
        allItems = movieItemList;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {

        try {
            // Trays with no media show an empty row that opens nothing.
            if (this.items.get(position).getMedia_count() > 0) {
                try {
                    // Joining with an empty string turns a null username into the text "null"
                    // instead of throwing. Only a null tray or user throws, and that sends the
                    // code to the owner fallback.
                    String text = "" + this.items.get(position).getUser().getUsername();
                    UserStoryViewHolder _this = (UserStoryViewHolder) holder;
                    _this.usernameText.setText(text);
                } catch (Exception e) {
                    System.out.println("errorisnnnnnn: " + e.getMessage());
                    try {
                        String text2 = "" + this.items.get(position).getOwner().getUsername();
                        UserStoryViewHolder _this2 = (UserStoryViewHolder) holder;
                        _this2.usernameText.setText(text2);
                    } catch (Exception e2) {
                        System.out.println("errorisnnnnnn: " + e2.getMessage());
                    }
                }
                try {
                    String text3 = "" + this.items.get(position).getUser().getFull_name();
                    UserStoryViewHolder _this3 = (UserStoryViewHolder) holder;
                    _this3.fullNameText.setText(text3);
                } catch (Exception e3) {
                    System.out.println("errorisnnnnnn: " + e3.getMessage());
                }
                try {
                    String text4 = "" + this.items.get(position).getUser().getProfile_pic_url();
                    UserStoryViewHolder _this4 = (UserStoryViewHolder) holder;
                    // skipMemoryCache makes Glide reload the picture instead of reusing its
                    // in-memory copy.
                    Glide.with(this.context).load(text4).skipMemoryCache(true).into(_this4.storyImage);
                } catch (Exception e4) {
                    System.out.println("errorisnnnnnn: " + e4.getMessage());
                    try {
                        String text5 = "" + this.items.get(position).getOwner().getProfile_pic_url();
                        UserStoryViewHolder _this5 = (UserStoryViewHolder) holder;
                        Glide.with(this.context).load(text5).skipMemoryCache(true).into(_this5.storyImage);
                    } catch (Exception e5) {
                        System.out.println("errorisnnnnnn: " + e5.getMessage());
                    }
                }
                ((UserStoryViewHolder) holder).itemLayout.setOnClickListener(new ItemClickListener(this, position, 1));
                try {
                    String text6 = this.items.get(position).getUser().getProfile_pic_url();
                    Glide.with(this.context).load(text6).skipMemoryCache(true).into(((UserStoryViewHolder) holder).storyImage);
                } catch (Exception e6) {
                    System.out.println("errorisnnnnnn: " + e6.getMessage());
                }

                return;
            }
            // Holders are recycled, so text, image and click must be cleared here. Without that,
            // an empty tray's row would show the previous tray's data and open it.
            UserStoryViewHolder empty = (UserStoryViewHolder) holder;
            empty.usernameText.setText("");
            empty.fullNameText.setText("");
            Glide.with(this.context).clear(empty.storyImage);
            empty.itemLayout.setOnClickListener(null);
        } catch (Exception e7) {
            System.out.println("errorisnnnnnn: " + e7.getMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        return new UserStoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_userlist_placeholder, parent, false));
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so the adapter works before any data arrives.
        return items == null ? 0 : this.items.size();
    }



    @Override
    public Filter getFilter() {

        // Each call builds a new filter from this adapter and the value 1.
        return new UserTrayFilter(this, 1);
    }
}
