package ui;

import permission.PermissionRequester;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class FragmentStoragePermissionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FileFragment fragment;

    public FragmentStoragePermissionListener(FileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both modes request the same permission with request code 123, so the mode has no effect
        // on behaviour.
        switch (mode) {
            case 0:
                Fragment fragment = this.fragment;
                // requireActivity throws if the fragment is no longer attached when the dialog
                // button is pressed.
                PermissionRequester.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                break;
            default:
                Fragment fragment2 = this.fragment;
                PermissionRequester.requestPermissions(fragment2.requireActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                break;
        }
    }
}
