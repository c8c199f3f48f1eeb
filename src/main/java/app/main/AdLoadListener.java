/*
 * Ad listener that keeps the parent's failure handling and also writes each failed load and its
 * error to the error log.
 */
package app.main;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadListener extends AdListener {
  @Override public final void onAdFailedToLoad(LoadAdError it) {
    super.onAdFailedToLoad(it);
    Log.e("adload", "adload faild " + it);
  }
}
