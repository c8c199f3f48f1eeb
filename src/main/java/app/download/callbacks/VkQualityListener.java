/*
 * Reads a video lookup reply, collects the available mp4 sizes, and then either offers them in a
 * picker or downloads one directly. The files object of the first entry in response.items is
 * checked from 240p up to 1080p, and two parallel lists of URLs and labels are filled in that
 * order. With showDialog set, a quality dialog is built on DownloadVideosMain's shared fields and
 * one option per size is added through addQualityOption. Otherwise the first collected URL is
 * downloaded. Any exception while parsing or building the dialog shows the failure state.
 */
package app.download.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidnetworking.error.ANError;
import com.download.allvideoshamel.R;
import com.download.allvideoshamel.webservices.DownloadVideosMain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import download.DownloadHelper;

public final class VkQualityListener implements com.androidnetworking.interfaces.JSONObjectRequestListener {
    /**
     * True shows the quality picker. False downloads the lowest size present without asking,
     * because sizes are collected from smallest to largest.
     */
    public final boolean showDialog;

    public VkQualityListener(boolean showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        System.out.println("reccccc VVKK " + response);
        try {
            JSONArray j = response.getJSONObject("response").getJSONArray("items");
            JSONObject oo = j.getJSONObject(0).getJSONObject("files");
            // urlss and vv are parallel lists, so index i of each describes the same size. For
            // example, when 240p is absent, 360p sits at index 0 in both.
            ArrayList urlss = new ArrayList();
            ArrayList vv = new ArrayList();
            // optString gives "" for an absent quality key, so a missing size is skipped like an
            // empty one.
            if (!oo.optString("mp4_240").isEmpty()) {
                urlss.add(oo.optString("mp4_240"));
                vv.add("240p");
            }
            if (!oo.optString("mp4_360").isEmpty()) {
                urlss.add(oo.optString("mp4_360"));
                vv.add("360p");
            }
            if (!oo.optString("mp4_480").isEmpty()) {
                urlss.add(oo.optString("mp4_480"));
                vv.add("480p");
            }
            if (!oo.optString("mp4_720").isEmpty()) {
                urlss.add(oo.optString("mp4_720"));
                vv.add("720p");
            }
            if (!oo.optString("mp4_1080").isEmpty()) {
                urlss.add(oo.optString("mp4_1080"));
                vv.add("1080p");
            }
            // On the direct path an empty list makes get(0) throw, and the catch shows the failure
            // state. The direct file name has no underscore between size and time, giving VK_240p
            // followed directly by the milliseconds.
            if (showDialog) {
                // DownloadVideosMain.context must be an Activity here, or the cast throws into the
                // catch. A finishing activity gets no dialog, and the progress is left as it is.
                if (!((Activity) DownloadVideosMain.context).isFinishing()) {
                    DownloadVideosMain.qualityDialog = new Dialog(DownloadVideosMain.context);
                    DownloadVideosMain.dismissProgress();
                    LayoutInflater inflater;
                    DownloadVideosMain.windowManager = (WindowManager) DownloadVideosMain.context.getSystemService(Context.WINDOW_SERVICE);
                    inflater = (LayoutInflater) DownloadVideosMain.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    DownloadVideosMain.dialogView = inflater.inflate(R.layout.dialog_quality_ytd, null);
                    DownloadVideosMain.qualityDialog.setContentView(DownloadVideosMain.dialogView);
                    DownloadVideosMain.qualityLayout = (LinearLayout) DownloadVideosMain.dialogView.findViewById(R.id.linlayout_dialog);
                    DownloadVideosMain.dialogImage = (ImageView) DownloadVideosMain.dialogView.findViewById(R.id.img_dialog);
                    // Both view fields are assigned twice, and the values from these lookups
                    // through the dialog are the ones kept.
                    DownloadVideosMain.qualityLayout = (LinearLayout) DownloadVideosMain.qualityDialog.findViewById(R.id.linlayout_dialog);
                    DownloadVideosMain.dialogImage = (ImageView) DownloadVideosMain.qualityDialog.findViewById(R.id.img_dialog);
                    // Wrap content is used when the metrics lookup fails. Otherwise the width is
                    // half the screen, for example 1080 px gives 540.
                    int deviceWidth = WindowManager.LayoutParams.WRAP_CONTENT;
                    try {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((Activity) DownloadVideosMain.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        deviceWidth = displayMetrics.widthPixels / 2;
                    } catch (Exception e) {
                    }

                    // The window takes no focus, does not block touches outside it, may extend
                    // past the screen edges and is told about touches outside it.
                    int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
                    // Android O and later use TYPE_APPLICATION_OVERLAY and older versions use
                    // TYPE_PHONE. Both branches place the window at the top centre, 100 px down.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DownloadVideosMain.layoutParams = new WindowManager.LayoutParams(deviceWidth,
                                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                flags, PixelFormat.TRANSLUCENT);
                        DownloadVideosMain.layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        DownloadVideosMain.layoutParams.x = 0;
                        DownloadVideosMain.layoutParams.y = 100;
                    } else {
                        DownloadVideosMain.layoutParams = new WindowManager.LayoutParams(deviceWidth,
                                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                                flags, PixelFormat.TRANSLUCENT);
                        DownloadVideosMain.layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        DownloadVideosMain.layoutParams.x = 0;
                        DownloadVideosMain.layoutParams.y = 100;
                    }
                    // Each option gets its size label and a name of the form VK_<size>_<millis>,
                    // such as VK_720p_ followed by the current milliseconds.
                    for (int ii = 0; ii < urlss.size(); ii++) {
                        DownloadVideosMain.addQualityOption((String) vv.get(ii), (String) urlss.get(ii),
                                "VK_" + (String) vv.get(ii) + "_" + System.currentTimeMillis());
                    }
                    // The close image uses the shared QualityDialogCloseListener instance.
                    DownloadVideosMain.dialogImage.setOnClickListener(QualityDialogCloseListener.INSTANCE);
                    // The window is switched to the overlay type and given the layout params built
                    // above before it is shown.
                    DownloadVideosMain.qualityDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    DownloadVideosMain.qualityDialog.getWindow().setAttributes(DownloadVideosMain.layoutParams);
                    DownloadVideosMain.qualityDialog.show();
                    DownloadVideosMain.qualityDialog.show();
                }
            } else {
                // Without the picker, the first URL found is used, named by its own size.
                DownloadHelper.startDownload(DownloadVideosMain.context, (String) urlss.get(0),
                        "VK_" + vv.get(0) + System.currentTimeMillis(), ".mp4");
                // The progress is closed only after the download has been handed off.
                DownloadVideosMain.dismissProgress();
            }
        } catch (Exception e) {
            // This catch covers missing keys, an empty items array, a context that is not an
            // Activity and an empty list on the direct path.
            e.printStackTrace();
            DownloadVideosMain.showFailure();
        }
    }

    @Override
    public void onError(ANError another) {
        // Logs, closes the progress and tells the user.
        System.out.println("reccccc VVKK error " + another);
        DownloadVideosMain.showFailure();
    }
}
