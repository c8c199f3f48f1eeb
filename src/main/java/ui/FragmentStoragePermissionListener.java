/*
 * Handles a dialog button by asking for write access to external storage on behalf of the
 * fragment's host activity.
 */
package ui;

import android.Manifest;
import permission.PermissionRequester;

import android.content.DialogInterface;


public final class FragmentStoragePermissionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FileFragment fragment;

    public FragmentStoragePermissionListener(FileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both modes make the same request, so the mode has no effect on behaviour.
        switch (mode) {
            case 0:
                // requireActivity ties the request to the activity the fragment is attached to;
                // the request code is FileListAdapter's, the same one StoragePermissionListener
                // uses, so either path reports results under one code.
                PermissionRequester.requestPermissions(fragment.requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FileListAdapter.PERMISSION_REQUEST_CODE);
                break;
            default:
                PermissionRequester.requestPermissions(fragment.requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FileListAdapter.PERMISSION_REQUEST_CODE);
                break;
        }
    }
}
