package files;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.download.allvideoshamel.R;

import java.io.File;
import java.util.Locale;

/**
 * Opens a saved file in another app.
 */
public final class FileActions {
    private FileActions() {
    }

    /** The MIME type for the file's extension, or any type when the extension is unknown. */
    public static String mimeTypeOf(String path) {
        int dot = path.lastIndexOf('.');
        if (dot >= 0 && dot < path.length() - 1) {
            String type = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }

    /** A content:// address of the file that other apps may read (the manifest's FileProvider). */
    public static Uri uriOf(Context context, File file) {
        // The authority must equal the manifest's provider, package name + ".provider".
        // getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Starts a viewer for the file at path. With chooser true the user always picks the app;
     * otherwise the default viewer opens it. No path, a missing file or no viewer shows a toast.
     */
    public static void open(Activity activity, String path, boolean chooser) {
        // Existence is checked before building a content address, so a stale path only shows the
        // toast.
        if (path == null || !new File(path).exists()) {
            Toast.makeText(activity, activity.getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriOf(activity, file), mimeTypeOf(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(chooser ? Intent.createChooser(intent, file.getName()) : intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        }
    }
}
