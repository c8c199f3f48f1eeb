package androidx.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.services.MyFirebaseMessagingService;

import app.raltabex.InstaStoryFragment;
import app.raltabex.PlayerFragment;
import app.raltabex.StatusSaverGalleryFragment;

/**
 * The app's own small UI-thread tasks (not part of AndroidX, despite the package); number picks
 * the body:
 * 6 - PlayerFragment found no audio folder: show its no-result text;
 * 8 - InstaStoryFragment found no image folder: show its no-result text;
 * 9 - StatusSaverGalleryFragment found no saved-status folder: show its no-result text;
 * 10 - a "rate2" push message: open this app's store page so the user can rate it.
 */
public final class UiTask implements Runnable {
    public final Object owner;
    public final int number;

    public UiTask(Object owner, int number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public final void run() {
        // The owner must be the type the number expects. A mismatch throws ClassCastException.
        switch (this.number) {
            // Numbers 6, 8 and 9 need the fragment's binding to be non-null, so they must run only
            // while its view exists.
            case 6:
                ((PlayerFragment) this.owner).binding.getRoot().findViewById(R.id.noresultfound).setVisibility(View.VISIBLE);
                return;
            case 8:
                ((InstaStoryFragment) this.owner).binding.noResultText.setVisibility(View.VISIBLE);
                return;
            case 9:
                ((StatusSaverGalleryFragment) this.owner).binding.noResultText.setVisibility(View.VISIBLE);
                return;
            case 10: {
                // The service is its own Context. An activity started from outside an activity
                // needs FLAG_ACTIVITY_NEW_TASK, which both intents set.
                Context context = (MyFirebaseMessagingService) this.owner;
                try {
                    // The market: scheme needs a store app. Without one, startActivity throws
                    // ActivityNotFoundException, and the catch opens the web page instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName()))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    // No store app: the same page in a browser.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown task number " + this.number);
        }
    }
}
