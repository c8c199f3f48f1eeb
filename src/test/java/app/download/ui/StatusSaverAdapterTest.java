/*
 * Robolectric tests of the main screen's statuses menu entry, with files placed under the emulated
 * external storage by status(). With no files the menu only shows a "none" toast. With files, a
 * dialog lists them in a RecyclerView, where image rows hide the play button, and clicking a row
 * opens the image or video viewer with the file's path. Clicking a row's layout saves the status,
 * which then appears in the view pager's second tab.
 */
package app.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.FullImageActivity;
import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.activities.VideoPlayActivity;

import app.raltabex.StatusSaverGalleryFragment;
import host.FromSplash;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** The main menu's "WhatsApp statuses" lists WhatsApp's statuses folders with StatusSaverAdapter. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverAdapterTest {
    /**
     * Makes the folder if needed; the assertion fails if the file already exists.
     */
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
        // This menu call runs before any status file exists, so the empty-list toast is expected.
        assertEquals(main.getString(R.string.statuses_none), ShadowToast.getTextOfLatestToast());

        File photo = status(MainActivity.STATUS_FOLDERS[0], "photo.jpg");
        // Also created in the first folder, yet the count below stays 2, so the list must leave
        // this file out.
        status(MainActivity.STATUS_FOLDERS[0], ".nomedia");
        File clip = status(MainActivity.STATUS_FOLDERS[1], "clip.mp4");
        FromSplash.menu(main, R.id.menu_statuses);
        // The list is taken as the first child of the dialog's content view.
        RecyclerView list = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        // findViewHolderForAdapterPosition only returns holders that are laid out, so the list is
        // measured and laid out at a fixed 1080x1920 first; without this the holders would be
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Two rows: photo.jpg and clip.mp4, without .nomedia.
        assertEquals(2, list.getAdapter().getItemCount());
        // The photo, in the first folder, is expected at position 0 and the clip, in the second,
        // at position 1.
        StatusViewHolder first = (StatusViewHolder) list.findViewHolderForAdapterPosition(0);
        StatusViewHolder second = (StatusViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("photo.jpg", first.nameText.getText().toString());
        // Image rows hide the play button and its label as INVISIBLE, while the video row shows
        // it.
        assertEquals(View.INVISIBLE, first.playButton.getVisibility());
        assertEquals(View.INVISIBLE, first.itemView.findViewById(R.id.playButtonLabel).getVisibility());
        assertEquals("clip.mp4", second.nameText.getText().toString());
        assertEquals(View.VISIBLE, second.playButton.getVisibility());

        first.mainImage.performClick();
        // getNextStartedActivity removes the intent it returns, so the next call yields the video
        // intent.
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), image.getStringExtra("myimgfile"));
        second.mainImage.performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), video.getStringExtra("videourl"));
    }

    @Test
    public void titledDialogsRowSavesTheStatusForTheStatusTab() throws Exception {
        MainActivity main = FromSplash.main();
        File clip = status(MainActivity.STATUS_FOLDERS[0], "clip.mp4");
        // Gives the clip known contents so the saved copy can be checked byte for byte at the end.
        FileUtils.writeStringToFile(clip, "video", StandardCharsets.UTF_8);
        FromSplash.menu(main, R.id.menu_statuses);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's title view is looked up by the AppCompat title id.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.title);
        assertEquals(main.getString(R.string.menu_statuses), title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        RecyclerView list = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ((StatusViewHolder) list.findViewHolderForAdapterPosition(0)).clickLayout.performClick();
        // A row-layout click saves the file and confirms it with this toast.
        assertEquals(main.getString(R.string.status_saved), ShadowToast.getTextOfLatestToast());

        // Position 1 of the pager adapter is expected to be the saved-statuses tab; loadFiles
        // reads its folder again.
        StatusSaverGalleryFragment tab = (StatusSaverGalleryFragment) main.binding.viewPager.getAdapter()
                .instantiateItem(main.binding.viewPager, 1);
        tab.loadFiles();
        assertEquals(1, tab.files.size());
        // One file whose text is "video" shows that the clip's contents were copied into the tab's
        // folder.
        assertEquals("video", FileUtils.readFileToString(new File(tab.files.get(0).getPath()), StandardCharsets.UTF_8));
    }
}
