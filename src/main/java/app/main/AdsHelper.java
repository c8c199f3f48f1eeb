/*
 * Keeps ad unit ids and loaded ads in static fields shared by the whole process, with helpers that
 * load or show each kind of ad. initAdIds must run before the loaders, because every load reads
 * its id from these fields. Loads are asynchronous: interstitial and rewarded results arrive in
 * separate callback classes, and banners report to BannerAdListener, which toggles their
 * container. Most helpers catch exceptions, so an ad failure does not reach the caller.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.SliderAnimations;

import app.download.ui.BannerSliderAdapter;
import app.story.ToastUtil;

import com.download.allvideoshamel.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.smarteist.autoimageslider.SliderView;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Loads and shows AdMob banner, interstitial, rewarded and native ads.
 */
public abstract class AdsHelper {
	public static String interstitialAdId;
	public static String bannerAdUnitId;
	public static InterstitialAd interstitialAd = null;
	public static String rewardedAdId;
	public static String rewardedAdIdAlt;
	public static String settingsBannerAdId;
	public static String nativeAdId;
	public static String bannerAdId;
	/**
	 * Set on a successful load and cleared on a failed one by RewardedLoadCallback; it stays null
	 * until a load succeeds.
	 */
	public static RewardedAd rewardedAd;
	public static int interstitialShowCount = 0;
	/**
	 * Counts banners added in this process; loadBanner stops adding them once the count reaches 5.
	 */
	public static int bannerLoadCount = 0;

	public static void loadInterstitial(Context context) {
		AdRequest adRequest = (new AdRequest.Builder()).build();
		InterstitialLoadCallback loadCallback = new InterstitialLoadCallback();
		InterstitialAd.load(context, interstitialAdId, adRequest, loadCallback);
	}

	/**
	 * Reads the ad unit ids from resources once.
	 */
	public static void initAdIds(Activity activity) {
		// The resources are read only while the interstitial id is unset, so later calls keep the
		// ids already read.
		if (interstitialAdId == null || interstitialAdId.equals("")) {
			nativeAdId = activity.getResources().getString(R.string.AdmobNativeID);
			rewardedAdId = activity.getResources().getString(R.string.AdmobRewardID);
			rewardedAdIdAlt = activity.getResources().getString(R.string.AdmobRewardID);
			interstitialAdId = activity.getResources().getString(R.string.AdmobInterstitial);
			settingsBannerAdId = activity.getResources().getString(R.string.AdmobBanner);
			bannerAdUnitId = activity.getResources().getString(R.string.AdmobBanner);
			bannerAdId = activity.getResources().getString(R.string.AdmobBanner);
			activity.getResources().getString(R.string.AdmobAppId);
		}
	}

	/**
	 * Adds a banner to the container for the first five calls, then hides the container.
	 */
	public static void loadBanner(Activity activity, ViewGroup container) {
		// Example: the sixth call finds the count at 5 and hides the container instead of adding a
		// view. The count is static, so it spans all activities.
		if (bannerLoadCount < 5) {
			bannerLoadCount++;
			com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(bannerAdUnitId);

			AdRequest adRequest = (new AdRequest.Builder()).build();
			adView.loadAd(adRequest);
			// The listener shows the container when this banner loads and hides it if loading
			// fails.
			adView.setAdListener(new BannerAdListener(container));
			container.addView(adView);
		} else {
			container.setVisibility(View.GONE);
		}

	}

	/**
	 * Shows the loaded interstitial, if any, and starts loading the next one.
	 */
	public static void showInterstitial(Context context, FullScreenContentCallback fullScreenContentCallback) {

		try {
			if (interstitialAd != null) {
				// The context must be an Activity; any other type makes the cast throw, and the
				// catch below absorbs it without showing anything.
				interstitialAd.show((Activity) context);
				interstitialShowCount++;
				interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
			} else {
				Log.d("TAG", "The interstitial ad wasn't ready yet.");
			}

			// A new load starts whether or not an ad was shown, so a later call can find a fresh
			// ad.
			loadInterstitial(context);
		} catch (Exception e) {
		}


	}

	public static void setupSlider(Context context, SliderView sliderView, int theme) {

		try {

			BannerSliderAdapter sliderAdapter = new BannerSliderAdapter(context, theme);

			sliderView.setSliderAdapter(sliderAdapter);

			sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
			sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);

			sliderView.startAutoCycle();
		} catch (Exception e) {
			// Any failure while building or starting the slider hides it.
			e.printStackTrace();
			sliderView.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads a rewarded ad unless in-app ads are switched off in the preferences.
	 */
	public static void loadRewarded(Activity activity, final FullScreenContentCallback callback) {
		try {
			SharedPreferences prefs = activity.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE);

			// Ads load only when the stored inappads value equals the default, so a missing key
			// counts as enabled; any other stored value skips the load.
			String inAppAds = prefs.getString("inappads", "nnn");
			if (inAppAds != null && inAppAds.equals("nnn")) {
				System.out.println("ads working");
				AdRequest adRequest = (new AdRequest.Builder()).build();

				// No load is started for an activity that is finishing.
				if (!activity.isFinishing()) {
					// picks one of the two rewarded ad ids at random
					int choice = ToastUtil.randomNumber(2);
					// A result of 0 keeps rewardedAdId; any other result takes rewardedAdIdAlt.
					String id = rewardedAdId;
					if (choice != 0) {
						id = rewardedAdIdAlt;
					}

					RewardedLoadCallback loadCallback = new RewardedLoadCallback(callback);
					RewardedAd.load(activity, id, adRequest, loadCallback);
				}
			}
		} catch (Exception e) {
			//
		}

	}

	public static void loadNative(Context context, FrameLayout container) {

		try {

			AdLoader.Builder builder = new AdLoader.Builder(context, nativeAdId);


			// OnNativeAdLoadedListener implementation.

			builder.forNativeAd(new CallbackWrapper(context, container, 0));


			// Native video ads start muted; these options reach the loader through
			// withNativeAdOptions.
			VideoOptions videoOpzzz = new VideoOptions.Builder()
					.setStartMuted(true)
					.build();

			NativeAdOptions ____adOptions = new NativeAdOptions.Builder()
					.setVideoOptions(videoOpzzz)
					.build();

			builder.withNativeAdOptions(____adOptions);

			// Load events go to AdLoadListener, and the loaded native ad goes to the
			// CallbackWrapper registered above, which holds the target container.
			AdLoader adLoader = builder.withAdListener(new AdLoadListener()).build();

			adLoader.loadAd(new AdRequest.Builder().build());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
