package com.download.allvideoshamel.activities;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.download.allvideoshamel.R;

import app.base.BaseActivity;
import android.widget.Toast;

/**
 * Plays one saved video. The file path (or a content/file URI string) comes in the "videourl" extra.
 */
public class VideoPlayActivity extends BaseActivity {
    public VideoView videoView;
    public String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        // The height is WRAP_CONTENT and the view is centred, so the video keeps its proportions
        // inside the black root.
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        videoUrl = getIntent().getStringExtra("videourl");
        // A missing or empty extra shows the error toast and closes the screen before any player
        // is set up.
        if (videoUrl == null || videoUrl.isEmpty()) {
            Toast.makeText(this, getString(R.string.somth_video_wrong), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Returning true marks the error handled, so VideoView shows no error dialog of its own.
        videoView.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(this, getString(R.string.somth_video_wrong), Toast.LENGTH_SHORT).show();
            return true;
        });
        if (videoUrl.contains("://")) {
            videoView.setVideoURI(Uri.parse(videoUrl));
        } else {
            videoView.setVideoPath(videoUrl);
        }
        // Called before the video is prepared: VideoView keeps the request and plays once
        // preparation ends.
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Stops playback and releases the player when the screen goes away.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
