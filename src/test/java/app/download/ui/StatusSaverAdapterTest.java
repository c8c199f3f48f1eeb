package app.download.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.activities.FullImageActivity;
import com.download.allvideoshamel.activities.VideoPlayActivity;
import com.download.allvideoshamel.models.WAStoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Issue 8: no screen of the first commit opens StatusSaverAdapter, so it is driven through a
 * RecyclerView's own calls (set adapter, layout, tap the bound rows).
 */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverAdapterTest {
    @Test
    public void listsStatusesAndOpensImageOrVideo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new StatusSaverAdapter(activity, new ArrayList<>(Arrays.asList(
                new WAStoryModel("photo.jpg", Uri.parse("file:///sdcard/WhatsApp/.Statuses/photo.jpg")),
                new WAStoryModel("clip.mp4", Uri.parse("content://statuses/clip.mp4"))))));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StatusViewHolder photo = (StatusViewHolder) list.findViewHolderForAdapterPosition(0);
        StatusViewHolder clip = (StatusViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("photo.jpg", photo.nameText.getText().toString());
        assertEquals(View.INVISIBLE, photo.playButton.getVisibility());
        assertEquals("clip.mp4", clip.nameText.getText().toString());
        assertEquals(View.VISIBLE, clip.playButton.getVisibility());

        photo.mainImage.performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("/sdcard/WhatsApp/.Statuses/photo.jpg", image.getStringExtra("myimgfile"));
        clip.clickLayout.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("content://statuses/clip.mp4", video.getStringExtra("videourl"));
    }
}
