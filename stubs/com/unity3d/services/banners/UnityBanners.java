// Stand-in for Unity Ads banners, which are not rebuilt here: there is no banner to load, so
// every load ends in onUnityBannerError on the main thread. Only a test's own call to
// setTestBannerAvailable makes loads give a plain view instead.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class UnityBanners {
	
	private static IUnityBannerListener bannerListener;
	private static boolean bannerAvailable;
	
	public static void setTestBannerAvailable(boolean available) {
		bannerAvailable = available;
	}
	
	public static void setBannerListener(IUnityBannerListener listener) {
		bannerListener = listener;
	}
	
	public static void loadBanner(final Activity activity, final String placementId) {
		final IUnityBannerListener listener = bannerListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (bannerAvailable) {
					// The loaded banner is an empty View, not an ad view.
					listener.onUnityBannerLoaded(placementId, new View(activity));
				}
				else {
					listener.onUnityBannerError(placementId);
				}
			}
		});
	}
}
