package app.raltabex;

import android.view.View;

import app.download.ui.InstaStoryAdapter;

/**
 * UI-thread steps of the video gallery's load: 1 shows the listed videos in the grid, 0 shows the
 * no-result text because the folder is missing or unreadable.
 */
public final class VideoListTask implements Runnable {
    public final VideoGalleryFragment fragment;
    public final int task;

    public VideoListTask(VideoGalleryFragment fragment, int task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (task) {
            case 1:
                fragment.binding.noResultText.setVisibility(
                        fragment.videos.isEmpty() ? View.VISIBLE : View.GONE);
                fragment.binding.imageList.setAdapter(new InstaStoryAdapter(fragment.requireActivity(),
                        fragment.videos, new VideoGalleryCallback(fragment)));
                break;
            default:
                fragment.binding.noResultText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
