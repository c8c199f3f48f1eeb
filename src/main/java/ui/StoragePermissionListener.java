package ui;

import permission.PermissionRequester;

import android.content.DialogInterface;

public final class StoragePermissionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FileListAdapter activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both branches issue the same request, so the mode value does not change behaviour.
        switch (mode) {
            case 0:
                // Request code 123 must match the code checked where the permission result is
                // handled.
                PermissionRequester.requestPermissions(activity.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                break;
            default:
                PermissionRequester.requestPermissions(activity.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                break;
        }
    }

    public StoragePermissionListener(FileListAdapter activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
