/*
 * Adapts callbacks for a main activity. A permission-request result arrives as a map and goes to
 * onPermissionsResult, and aUx forwards its result and list to onPurchasesUpdated. aux handles a
 * list of existing purchases itself, setting a static purchased flag in ToastUtil and the
 * visibility of the subscription fab.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.Purchase;
import com.download.allvideoshamel.activities.MainActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ui2.MainActivityBinding;
import co3mK.CoB_2;
import co3mK.CoYr4_2;
import co3mK.coVde_2;
import app.story.ToastUtil;
import app.util.StringUtils;

public final class PurchaseUpdateListener implements ActivityResultCallback, CoB_2, coVde_2 {
    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        MainActivity.onPermissionsResult(this.activity, (Map) obj);
    }

    @Override
    public final void aUx(CoYr4_2 result, List list) {
        MainActivity.onPurchasesUpdated(this.activity, result, list);
    }

    @Override
    public final void aux(CoYr4_2 billingResult1, List purchases) {
        MainActivity mainActivity = this.activity;
        // The Kotlin checks throw NullPointerException naming the parameter when the activity,
        // result or list is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult1, "billingResult1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchases, "purchases");
        System.out.println("mypurchase 6.5 = ");
        // With at least one purchase, the flag is set, the fab is hidden and each purchase is
        // passed in list order to handleitemAlreadyPuchase; the preferences are not written on
        // this path.
        if (purchases.size() > 0) {
            ToastUtil.isPurchased = true;
            MainActivityBinding mainActivityBinding = mainActivity.binding;
            if (mainActivityBinding != null) {
                mainActivityBinding.subscriptionFab.setVisibility(View.GONE);
                Iterator it = purchases.iterator();
                while (it.hasNext()) {
                    mainActivity.handleitemAlreadyPuchase((Purchase) it.next());
                }
                return;
            }
            // A binding that is still null raises Kotlin's uninitialized-property exception, and
            // the throw after it is never reached because that call always throws.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // With no purchases the flag is cleared, the "inappads" preference set to "nnn" and the
        // fab shown, so the user can subscribe.
        ToastUtil.isPurchased = false;
        MainActivityBinding mainActivityBinding2 = mainActivity.binding;
        if (mainActivityBinding2 != null) {
            mainActivityBinding2.subscriptionFab.setVisibility(View.VISIBLE);
            String stringPlus = StringUtils.concat("mypurchase 4 = ", billingResult1.aux);
            System.out.println(stringPlus);
            // Mode 0 opens the preferences privately, and apply writes the change asynchronously
            // without blocking the callback.
            SharedPreferences.Editor edit = mainActivity.getSharedPreferences("whatsapp_pref", 0).edit();
            edit.putString("inappads", "nnn");
            edit.apply();
            if (!purchases.isEmpty()) {
                String stringPlus2 = "mypurchase 9 nnndd= " + ((Purchase) purchases.get(0)).aux();
                System.out.println(stringPlus2);
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
