package app.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.FullImageActivity;
import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.activities.VideoPlayActivity;

import host.FromSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Issue 8: the main menu's "WhatsApp statuses" lists WhatsApp's statuses folders with StatusSaverAdapter. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverAdapterTest {
    static File status(String folder, String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File f = new File(dir, name);
        assertTrue(f.createNewFile());
        return f;
    }

    @Test
    public void menuListsStatusesAndOpensImageOrVideo() throws Exception {
        MainActivity main = FromSplash.main();
        FromSplash.menu(main, R.id.menu_statuses);
        assertEquals(main.getString(R.string.statuses_none), ShadowToast.getTextOfLatestToast());

        File photo = status(MainActivity.STATUS_FOLDERS[0], "photo.jpg");
        status(MainActivity.STATUS_FOLDERS[0], ".nomedia");
        File clip = status(MainActivity.STATUS_FOLDERS[1], "clip.mp4");
        FromSplash.menu(main, R.id.menu_statuses);
        RecyclerView list = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        StatusViewHolder first = (StatusViewHolder) list.findViewHolderForAdapterPosition(0);
        StatusViewHolder second = (StatusViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("photo.jpg", first.nameText.getText().toString());
        assertEquals(View.INVISIBLE, first.playButton.getVisibility());
        assertEquals("clip.mp4", second.nameText.getText().toString());
        assertEquals(View.VISIBLE, second.playButton.getVisibility());

        first.mainImage.performClick();
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), image.getStringExtra("myimgfile"));
        second.clickLayout.performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), video.getStringExtra("videourl"));
    }
}
