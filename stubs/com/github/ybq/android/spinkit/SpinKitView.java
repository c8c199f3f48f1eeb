// Stand-in for SpinKitView from the android-spinkit library (not the real one): a plain
// indeterminate ProgressBar, so layouts and bindings holding a SpinKitView work here.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
