/*
 * Shows the banner's container when an ad loads and hides it when loading fails; every other event
 * only calls the superclass. The container is fixed at construction and is the same view that
 * AdsHelper.loadBanner adds the banner to.
 */
package app.main;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {

	public final ViewGroup container;

	@Override
	public final void onAdClicked() {
		super.onAdClicked();
	}

	@Override
	public final void onAdClosed() {
		super.onAdClosed();
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError error) {
		super.onAdFailedToLoad(error);
		// A failure while changing visibility only prints a stack trace.
		try {
			container.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onAdImpression() {
		super.onAdImpression();
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		try {
			container.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onAdOpened() {
		super.onAdOpened();
	}

	public BannerAdListener(ViewGroup container) {
		super();
		this.container = container;
	}
}
