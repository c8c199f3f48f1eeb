package com.bumptech.glide;

/**
 * The configuration a ToastUtil request manager may be built with (app.story.ToastUtil's second
 * constructor). The app's own type, not part of the Glide library, despite the package.
 */
public final class RequestManagerConfig {
}
