/*
 * Handles a dialog button by asking for write access to external storage through the
 * FileListAdapter's context, whichever mode it was built with.
 */
package ui;

import android.Manifest;
import permission.PermissionRequester;

import android.content.DialogInterface;

public final class StoragePermissionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FileListAdapter activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                // Both branches make the same call with FileListAdapter's request code; the mode
                // field changes nothing here.
                PermissionRequester.requestPermissions(activity.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FileListAdapter.PERMISSION_REQUEST_CODE);
                break;
            default:
                PermissionRequester.requestPermissions(activity.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FileListAdapter.PERMISSION_REQUEST_CODE);
                break;
        }
    }

    public StoragePermissionListener(FileListAdapter activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
