/*
 * Covers two tabs of MainActivity's pager: the audio player at position 3 and the saved status
 * gallery at position 1. Each test writes small files into the folders the tabs read, with
 * modification times pushed back to fix their order. It then builds a new MainActivity, switches
 * to the tab and reads rows after forcing a layout pass. Playback is checked through
 * ShadowMediaPlayer, dialogs through ShadowDialog and messages through ShadowToast. The main
 * looper is idled for set times because playback only starts once it runs.
 */
package app.raltabex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.download.ui.SongViewHolder;
import app.download.ui.UserViewHolder;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The audio tab (3) and the status saver gallery tab (1) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTabsTest {
    /**
     * Prefix of the content URIs the tabs hand out; a file's canonical path is appended to it to
     * build the expected EXTRA_STREAM value.
     */
    static final String SHARED = "content://com.download.allvideoshamel.provider/root";
    /**
     * Holds the pager of the activity built by the latest openTab call, used to move away from a
     * tab and back to it.
     */
    ViewPager pager;

    /** The folders as the tabs name them (Robolectric gives the two roots different paths). */
    static File audio(String name, int age) throws Exception {
        return file(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory/audios"), name, age);
    }

    static File status(String name, int age) throws Exception {
        return file(new File(Environment.getExternalStorageDirectory(), "Download/AIO_Status_Saver"), name, age);
    }

    /**
     * Creates the folder if needed and writes three bytes so the file has content. Its time is a
     * fixed base minus age minutes: age 3 gives base minus 180,000 ms, so a larger age means an
     * older file.
     */
    static File file(File d, String name, int age) throws Exception {
        d.mkdirs();
        File f = new File(d, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        f.setLastModified(1_700_000_000_000L - age * 60_000L);
        return f;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Each call builds a fresh MainActivity. After switching without animation and idling,
     * instantiateItem returns the fragment for that position, whose view the tests then read.
     */
    Fragment openTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = main.binding.viewPager;
        pager.setCurrentItem(tab, false);
        idle(10);
        return (Fragment) pager.getAdapter().instantiateItem(pager, tab);
    }

    /**
     * Measuring and laying out at 1080 by 4000 pixels makes the RecyclerView bind its rows;
     * without a layout pass findViewHolderForAdapterPosition finds no holder. It is repeated
     * before every lookup because taps and deletions change the rows.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i);
    }

    /**
     * Joins the row's song name and its play button label, for example "a.mp3 Stop" while that
     * song plays.
     */
    static String text(RecyclerView list, int i) {
        return ((SongViewHolder) row(list, i)).songName.getText() + " " + ((SongViewHolder) row(list, i)).playButton.getText();
    }

    /**
     * Clicks the given button of the newest AlertDialog and idles, then returns the dialog so its
     * message and showing state can be checked.
     */
    static AlertDialog answer(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        idle(10);
        return dialog;
    }

    /**
     * Registers the path with ShadowMediaPlayer as media lasting 9000 ms that prepares with no
     * delay. The unplayable test leaves its file unregistered.
     */
    static void playable(File f) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(9000, 0));
    }

    @Test
    public void audioTabListsAudioNewestFirst() throws Exception {
        // Ages 3, 1 and 2 give the order new, mid, old. notes.txt is not audio, and UPPER.MP3 is
        // left out as well, so the upper-case extension is not matched, leaving three rows.
        audio("old.wav", 3);
        audio("new.mp3", 1);
        audio("mid.m4a", 2);
        audio("notes.txt", 0);
        audio("UPPER.MP3", 0);
        PlayerFragment tab = (PlayerFragment) openTab(3);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("new.mp3 Play", text(list, 0));
        assertEquals("mid.m4a Play", text(list, 1));
        assertEquals("old.wav Play", text(list, 2));
        assertEquals("new.mp3", ((SongViewHolder) row(list, 0)).artistName.getText().toString());
    }

    @Test
    public void missingFoldersShowNoResultText() throws Exception {
        PlayerFragment audio = (PlayerFragment) openTab(3);
        assertEquals(View.VISIBLE, audio.getView().findViewById(R.id.noresultfound).getVisibility());
        StatusSaverGalleryFragment status = (StatusSaverGalleryFragment) openTab(1);
        assertEquals(View.VISIBLE, status.getView().findViewById(R.id.noresultfound).getVisibility());
        status("a.jpg", 1);
        new StatusSaverListener(status).onRefresh(); // pull to refresh: the file is listed, the text goes
        assertEquals(View.GONE, status.getView().findViewById(R.id.noresultfound).getVisibility());
    }

    @Test
    public void playStopsOthersAndStopReleases() throws Exception {
        File a = audio("a.mp3", 1), b = audio("b.mp3", 2);
        playable(a);
        playable(b);
        PlayerFragment tab = (PlayerFragment) openTab(3);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        java.util.List<MediaPlayer> made = new java.util.ArrayList<>();
        // Records every MediaPlayer created from here on, to count how many players the taps make.
        ShadowMediaPlayer.setCreateListener((p, s) -> made.add(p));
        ((SongViewHolder) row(list, 0)).playButton.performClick();
        ((SongViewHolder) row(list, 0)).playButton.performClick(); // a quick second tap
        // Nothing plays until the looper runs, and two taps before that still yield a single
        // player in the STARTED state.
        assertNull(tab.mediaPlayer);
        idle(100);
        MediaPlayer first = tab.mediaPlayer;
        assertEquals(java.util.List.of(first), made);
        assertEquals(State.STARTED, shadowOf(first).getState());
        assertEquals(DataSource.toDataSource(a.getAbsolutePath()), shadowOf(first).getDataSource());
        assertEquals("a.mp3 Stop", text(list, 0));
        Thread.sleep(1200); // the seek bar thread posts twice a second
        idle(10);
        // The seek bar's maximum takes the registered 9000 ms duration.
        assertEquals(9000, ((SeekBar) tab.getView().findViewById(R.id.seekBar)).getMax());

        ((SongViewHolder) row(list, 1)).playButton.performClick();
        assertEquals(State.END, shadowOf(first).getState());
        idle(100);
        assertEquals(State.STARTED, shadowOf(tab.mediaPlayer).getState());
        assertEquals("a.mp3 Play", text(list, 0));
        assertEquals("b.mp3 Stop", text(list, 1));

        MediaPlayer second = tab.mediaPlayer;
        ((SongViewHolder) row(list, 1)).playButton.performClick();
        assertEquals(State.END, shadowOf(second).getState());
        assertNull(tab.mediaPlayer);
        assertEquals("b.mp3 Play", text(list, 1));

        ((SongViewHolder) row(list, 0)).playButton.performClick();
        idle(100);
        MediaPlayer third = tab.mediaPlayer;
        pager.setCurrentItem(0, false); // the tab leaves the pager: onDestroyView
        idle(10);
        assertEquals(State.END, shadowOf(third).getState());

        pager.setCurrentItem(3, false);
        idle(10);
        // Coming back recreates the tab's view, so the list is looked up again.
        list = tab.getView().findViewById(R.id.recyclerView);
        ((SongViewHolder) row(list, 0)).playButton.performClick();
        pager.setCurrentItem(0, false); // left before the play starts
        idle(200);
        // Because the tab was left before the play ran, no fourth player is ever made and
        // mediaPlayer stays null.
        assertEquals(3, made.size());
        assertNull(tab.mediaPlayer);
    }

    @Test
    public void unplayableSongStaysOnPlayWithToast() throws Exception {
        audio("broken.mp3", 1);
        PlayerFragment tab = (PlayerFragment) openTab(3);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        ((SongViewHolder) row(list, 0)).playButton.performClick();
        idle(100);
        assertNull(tab.mediaPlayer);
        assertEquals("broken.mp3 Play", text(list, 0));
        assertEquals(tab.getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioDeleteAsksYesNo() throws Exception {
        File a = audio("a.mp3", 1), b = audio("b.mp3", 2);
        PlayerFragment tab = (PlayerFragment) openTab(3);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        ((SongViewHolder) row(list, 1)).deleteButton.performClick();
        AlertDialog dialog = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(tab.getString(R.string.are_sure_del),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(dialog.isShowing());
        assertTrue(b.exists());
        ((SongViewHolder) row(list, 1)).deleteButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("a.mp3 Play", text(list, 0));
    }

    @Test
    public void statusTabListsLabelledNewestFirstAndRefreshes() throws Exception {
        status("old.jpg", 2);
        status("new.mp4", 1);
        StatusSaverGalleryFragment tab = (StatusSaverGalleryFragment) openTab(1);
        RecyclerView list = tab.getView().findViewById(R.id.recststuslist);
        // new.mp4 (age 1) comes before old.jpg (age 2). Each image's content description carries
        // its row position, and only the video row shows a play button.
        UserViewHolder first = (UserViewHolder) row(list, 0), second = (UserViewHolder) row(list, 1);
        assertEquals("Saved status 0", first.mainImage.getContentDescription());
        assertEquals(View.VISIBLE, first.playButton.getVisibility());
        assertEquals("Saved status 1", second.mainImage.getContentDescription());
        assertEquals(View.GONE, second.playButton.getVisibility());
        assertTrue(tab.files.get(0).getPath().endsWith("new.mp4"));

        status("newest.jpg", 0);
        SwipeRefreshLayout refresh = tab.getView().findViewById(R.id.swiperefreshlayout);
        refresh.setRefreshing(true);
        // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
        // read by reflection to run the tab's refresh the way a pull would. This depends on that
        // internal field name.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The refresh clears the spinner and reloads the folder, putting newest.jpg (age 0) first
        // among three rows.
        assertFalse(refresh.isRefreshing());
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(tab.files.get(0).getPath().endsWith("newest.jpg"));
    }

    @Test
    public void statusDeleteRepostAndShare() throws Exception {
        File a = status("a.jpg", 1), b = status("b.mp4", 2);
        StatusSaverGalleryFragment tab = (StatusSaverGalleryFragment) openTab(1);
        RecyclerView list = tab.getView().findViewById(R.id.recststuslist);

        ((UserViewHolder) row(list, 1)).repostButton.performClick();
        Intent repost = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(Uri.parse(SHARED + b.getCanonicalPath()), repost.getParcelableExtra(Intent.EXTRA_STREAM));
        ((UserViewHolder) row(list, 0)).shareButton.performClick();
        Intent chooser = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(SHARED + a.getCanonicalPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/jpeg", share.getType());

        ((UserViewHolder) row(list, 0)).deleteButton.performClick();
        assertFalse(answer(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertTrue(a.exists());
        ((UserViewHolder) row(list, 0)).deleteButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(tab.getString(R.string.file_del), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((UserViewHolder) row(list, 0)).playButton.getVisibility()); // b.mp4 moved up
        assertEquals(View.GONE, tab.getView().findViewById(R.id.noresultfound).getVisibility());
        ((UserViewHolder) row(list, 0)).deleteButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.noresultfound).getVisibility());
    }
}
