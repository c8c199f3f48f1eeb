package com.download.allvideoshamel.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.download.allvideoshamel.R;

import app.base.BaseActivity;
import android.widget.Toast;
import app.ui.ActivityClickListener;
import app.ui.FullImageLoadListener;

/**
 * Shows one saved image full screen. The path comes in the "myimgfile" extra.
 */
public class FullImageActivity extends BaseActivity {
    /** The screen's views, looked up once. */
    public static final class Binding {
        public final ImageView imageViewFullScreen;
        public final Button backButton;

        Binding(FullImageActivity activity) {
            imageViewFullScreen = activity.findViewById(R.id.imageViewFullScreen);
            backButton = activity.findViewById(R.id.fullImageBack);
        }
    }

    public Binding binding;
    public String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        binding = new Binding(this);
        binding.backButton.setOnClickListener(new ActivityClickListener(this, 1));

        imagePath = getIntent().getStringExtra("myimgfile");
        if (imagePath == null) {
            Toast.makeText(this, getString(R.string.somth_video_wrong), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Decoded off the main thread; FullImageLoadListener puts the bitmap on screen or toasts.
        com.bumptech.glide.AppHelpers.glide(this).asBitmap().load(imagePath)
                .listener(new FullImageLoadListener(this)).submit();
    }
}
