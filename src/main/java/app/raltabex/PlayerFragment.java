/*
 * Builds an audio list from the InstaStory audios folder under the public Downloads directory and
 * holds the MediaPlayer and Handler used for playback. onCreateView looks up three required views,
 * then lists the folder and sorts it newest first. It fills songInfos with .mp3, .m4a and .wav
 * files and attaches a MediaListAdapter, whose PlaybackController is built with this fragment. A
 * SeekBarUpdateThread is started for the view's lifetime. onDestroyView cancels refreshTask and
 * releases the player, which other classes may have set.
 */
package app.raltabex;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.MediaListAdapter;
import app.player.PlaybackController;
import viewbinding.MergedViewBinding;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.models.SongInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class PlayerFragment extends Fragment {



    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment;
     * onDestroyView removes refreshTask from it.
     */
    public final Handler handler = new Handler();

    public ArrayList<SongInfo> songInfos;

    /**
     * Stays null until another class assigns it; onDestroyView stops, resets, releases and clears
     * it.
     */
    public MediaPlayer mediaPlayer;

    public MediaListAdapter songAdapter;
    public static final int START = 0;

    public androidx.emoji2.text.AudioTabTask refreshTask;
    public MergedViewBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_audiogallery, container, false);

        // i always holds the ID of the view being looked up, so the exception at the end names the
        // first one missing.
        int i = R.id.noresultfound;
        TextView noresultfound = (TextView) com.bumptech.glide.AppHelpers.findChildViewById(inflate, R.id.noresultfound);
        if (noresultfound != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.AppHelpers.findChildViewById(inflate, R.id.recyclerView);
            if (recyclerView != null) {
                i = R.id.seekBar;
                SeekBar seekBar = (SeekBar) com.bumptech.glide.AppHelpers.findChildViewById(inflate, R.id.seekBar);
                if (seekBar != null) {
                    binding =new MergedViewBinding((LinearLayout) inflate, noresultfound, recyclerView, seekBar, 11);

                    songInfos = new ArrayList<>();

                    androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(requireActivity());
                    // listFiles returns null when the folder is missing or unreadable, which
                    // selects the UiTask branch below.
                    String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            + "/InstaStory/audios/";
                    final File directory = new File(dir);
                    File[] files = directory.listFiles();


                    androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(((RecyclerView) binding.secondView).getContext(), linearLayoutManager.getOrientation());
                    ((RecyclerView) binding.secondView).setLayoutManager(linearLayoutManager);
                    ((RecyclerView) binding.secondView).addItemDecoration(dividerItemDecoration);

                    // Sorting is skipped for zero or one file; LASTMODIFIED_REVERSE puts the most
                    // recently modified file first.
                    if (files != null && files.length > 1)
                        Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

                    if (files != null) {
                        for (File aFile : files) {

                            // Suffixes are matched case-sensitively, so "a.mp3" is listed but
                            // "a.MP3" is skipped.
                            if (aFile.getName().endsWith(".mp3") || aFile.getName().endsWith(".m4a") || aFile.getName().endsWith(".wav")) {
                                Uri uuuu = Uri.parse(aFile.getAbsolutePath());

                                // The file name fills both text fields, and the absolute path,
                                // parsed and turned back into a string, becomes the song's
                                // location.
                                SongInfo ssssong = new SongInfo(aFile.getName(), aFile.getName(), uuuu.toString());
                                songInfos.add(ssssong);
                            }
                        }

                        songAdapter = new MediaListAdapter(requireActivity(), songInfos);
                        ((RecyclerView) binding.secondView).setAdapter(songAdapter);

                        songAdapter.playbackController = new PlaybackController(this,8);
                    } else {
                        // When there is no directory listing, a UI-thread task runs in place of
                        // the adapter setup, and songAdapter stays null.
                        requireActivity().runOnUiThread(new androidx.activity.UiTask(this, 6));
                    }

                    (new SeekBarUpdateThread(this)).start();
                    return binding.getRoot();
                }
            }
        }
        // Reached only when one of the three lookups returned null; getResourceName(i) names that
        // view in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The waiting play task is removed first, and the player is released even where stop
        // throws, so nothing runs against the destroyed view.
        this.handler.removeCallbacks(refreshTask);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer=null;
        }

    }

}
