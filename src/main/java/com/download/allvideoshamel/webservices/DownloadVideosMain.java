package com.download.allvideoshamel.webservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.TikTokDownloadWebview;
import com.download.allvideoshamel.extraFeatures.TikTokWebview;
import com.download.allvideoshamel.tiktok_methods.CloudBypassWebviewActivity;
import com.download.allvideoshamel.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.download.allvideoshamel.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.download.allvideoshamel.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

import app.download.callbacks.DownloadDialogListener;
import app.download.callbacks.DownloadResultCallback;
import app.download.callbacks.HostStreamDownloader;
import app.download.callbacks.VideoFetchThread;
import app.raltabex.ActionClickListener;
import app.story.ToastUtil;
import app.ui.DialogActionListener;
import app.ui.DialogDismissListener;
import screens.DownloadScreen;

/**
 * The app's link resolver. It keeps one shared state for the link being resolved: the context,
 * the running page fetch, the resolver's current dialog (progress, picker or quality dialog) and
 * the quality dialog's views. The site listeners (SiteResponseListener, VkQualityListener, the
 * choice listeners) read and close these.
 */
public final class DownloadVideosMain {
    /** The context of the link being resolved; downloads, dialogs and messages use it. */
    public static Context context;
    /** The page fetch started by DownloadDialogListener modes 0/1; at most one runs. */
    public static VideoFetchThread fetchThread;
    /** The resolver's current dialog: the progress, a picker, or the quality dialog once it has rows. */
    public static Dialog dialog;
    /** True once the current dialog is dismissed (or when there is none). */
    public static boolean isDismissed = true;
    /** VK's quality dialog and its views: the inflated content, the rows' layout and the close image. */
    public static Dialog qualityDialog;
    public static View dialogView;
    public static LinearLayout qualityLayout;
    public static ImageView dialogImage;
    /** The window manager and window parameters the quality dialog is shown with. */
    public static WindowManager windowManager;
    public static WindowManager.LayoutParams layoutParams;
    /** A view floating over other windows and the manager it was added to; null when none is shown. */
    public static WindowManager viewManager;
    public static View floatingView;

    private DownloadVideosMain() {
    }

    /** The web-view screens that download a TikTok link: the TikTok page, its downloader page, methods 1-7. */
    public static final Class<?>[] TIKTOK_SCREENS = {TikTokWebview.class, TikTokDownloadWebview.class,
            TikTokDownloadCloudBypassWebview.class, TikTokDownloadCloudBypassWebview_method_2.class,
            TikTokDownloadCloudBypassWebview_method_3.class, TikTokDownloadCloudBypassWebview_method_4.class,
            TikTokDownloadCloudBypassWebview_method_5.class, TikTokDownloadCloudBypassWebview_method_6.class,
            TikTokDownloadCloudBypassWebview_method_7.class};
    /** The web-view screens that download a Facebook link: methods 1-2. */
    public static final Class<?>[] FACEBOOK_SCREENS = {FacebookDownloadCloudBypassWebview_method_1.class,
            FacebookDownloadCloudBypassWebview_method_2.class};

    /**
     * Asks how to fetch the link: a TikTok or Facebook link in one of its web-view screens
     * (showScreens); any other link by its page's video (DownloadDialogListener 0), its story media
     * (1), or the check endpoint (2); the close button is DialogDismissListener 2.
     */
    public static Dialog start(Context ctx, String url) {
        // Set first, because the site listeners, showProgress and showFailure all use this
        // context.
        context = ctx;
        // This is a substring test, so a link with tiktok.com anywhere in it goes to the TikTok
        // screens. TikTok is checked before Facebook.
        if (url.contains("tiktok.com")) {
            return showScreens(ctx, url, TIKTOK_SCREENS);
        }
        if (url.contains("facebook.com") || url.contains("fb.watch")) {
            return showScreens(ctx, url, FACEBOOK_SCREENS);
        }
        Dialog methods = new Dialog(ctx);
        View content = LayoutInflater.from(ctx).inflate(R.layout.dialog_download_method, null);
        methods.setContentView(content);
        content.findViewById(R.id.btn_download_video).setOnClickListener(new DownloadDialogListener(methods, url, ctx, 0));
        content.findViewById(R.id.btn_download_story).setOnClickListener(new DownloadDialogListener(methods, url, ctx, 1));
        content.findViewById(R.id.btn_download_other).setOnClickListener(new DownloadDialogListener(methods, url, ctx, 2));
        content.findViewById(R.id.btn_download_close).setOnClickListener(new DialogDismissListener(methods, 2));
        // Registered before show, so isDismissed is false while the dialog is up.
        useDialog(methods);
        methods.show();
        return methods;
    }

    /** Offers the web-view screens as methods 1, 2, ...; the picked one opens with the link (extra "link"). */
    public static Dialog showScreens(Context ctx, String url, Class<?>[] screens) {
        CharSequence[] labels = new CharSequence[screens.length];
        for (int i = 0; i < screens.length; i++) {
            // Labels count from 1, so screens[0] is shown as method 1.
            labels[i] = ctx.getString(R.string.download_method, i + 1);
        }
        // which is the picked row, and it is the same index into screens.
        return showChoices(ctx, labels, (d, which) -> ctx.startActivity(
                new Intent(ctx, screens[which]).putExtra(CloudBypassWebviewActivity.EXTRA_LINK, url)));
    }

    /**
     * Resolves an Uptostream link through ToastUtil.loadStreamSource; its streams come back to a
     * DownloadResultCallback (one stream downloads, several open a picker).
     */
    public static void resolveStream(Activity activity, String url) {
        // The context must be set before showProgress, which reads it.
        context = activity;
        showProgress();
        ToastUtil.Companion.loadStreamSource(activity, url,
                new DownloadResultCallback(new HostStreamDownloader(new DownloadScreen(activity), "Uptostream"), 0));
    }

    /** Shows a progress dialog while a link resolves (only over a live activity). */
    public static void showProgress() {
        // A non-Activity context or a finishing activity cannot host a dialog. Nothing is shown,
        // and dialog keeps its previous value.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(context.getString(R.string.resolving_link));
        // The progress is not cancelable; it closes through dismissProgress when resolution ends.
        progress.setCancelable(false);
        useDialog(progress);
        progress.show();
    }

    /** Makes d the resolver's current dialog; isDismissed follows it. */
    public static void useDialog(Dialog d) {
        dialog = d;
        isDismissed = false;
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                // When a replaced dialog closes later, this check keeps it from marking the newer
                // dialog as dismissed.
                if (dialog == di) {
                    isDismissed = true;
                }
            }
        });
    }

    /** Closes the current dialog (the progress while resolving) unless it is already closed. */
    public static void dismissProgress() {
        // This guard makes a repeated call do nothing.
        if (dialog != null && !isDismissed) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // A dialog whose window is gone cannot be dismissed; it is closed anyway.
                e.printStackTrace();
            }
        }
        // Set even when there was no dialog or dismiss threw, so the state always reads closed.
        isDismissed = true;
    }

    /** The link could not be resolved: closes the progress and tells the user. */
    public static void showFailure() {
        dismissProgress();
        // context is null until a resolution has started; in that case only the progress closes.
        if (context != null) {
            Toast.makeText(context, R.string.somth_video_wrong, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds one row to the quality dialog: its label, and a click that downloads url as name_label
     * (.mp3 for "audio/mp4", else .mp4) and closes the dialog (ActionClickListener 1). The quality
     * dialog becomes the resolver's current dialog.
     */
    public static void addQualityOption(String label, String url, String name) {
        // Uses the shared context, and qualityLayout must already hold the quality dialog's rows
        // layout.
        Button row = new Button(context);
        row.setText(label);
        row.setOnClickListener(new ActionClickListener(label, url, name, 1));
        qualityLayout.addView(row);
        // Only the first row switches the current dialog. Later rows leave dialog and isDismissed
        // untouched.
        if (dialog != qualityDialog) {
            useDialog(qualityDialog);
        }
    }

    /** A list picker: the pick goes to listener, Cancel closes it (DialogActionListener 12). */
    public static Dialog showChoices(Context ctx, CharSequence[] labels, DialogInterface.OnClickListener listener) {
        AlertDialog picker = new AlertDialog.Builder(ctx)
                .setTitle(R.string.choose)
                .setItems(labels, listener)
                .setNegativeButton(R.string.cancel_option, DialogActionListener.VIDEOS_ACTION_1)
                .create();
        // The picker replaces the method dialog as the current dialog.
        useDialog(picker);
        picker.show();
        return picker;
    }

    /** The user stopped the resolution: the fetch is interrupted and the resolver's dialogs close. */
    public static void onDialogAction() {
        // Only a fetch that is still running is interrupted.
        if (fetchThread != null && fetchThread.isAlive()) {
            fetchThread.interrupt();
        }
        // Both dialogs close, because the quality dialog becomes the current one only after its
        // first row is added.
        dismissProgress();
        if (qualityDialog != null && qualityDialog.isShowing()) {
            qualityDialog.dismiss();
        }
        removeFloatingView();
    }

    /** A resolver dialog was closed by its close button: the floating view goes and the state follows. */
    public static void onDialogDismissed() {
        removeFloatingView();
        // isDismissed changes only when the current dialog is gone or no longer showing; an open
        // dialog keeps its state.
        if (dialog == null || !dialog.isShowing()) {
            isDismissed = true;
        }
    }

    private static void removeFloatingView() {
        if (viewManager != null && floatingView != null) {
            try {
                // Removing a view that is no longer attached throws; the error is printed and
                // ignored.
                viewManager.removeView(floatingView);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Cleared even if removal failed, so a later call does not retry the same view.
        viewManager = null;
        floatingView = null;
    }
}
