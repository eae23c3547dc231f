// Stand-in for the IronSource ad service, which is not rebuilt here: it has no ad to show, so
// no rewarded video is available and every interstitial load fails. Only a test's own call to
// setTestAdsAvailable makes ads available; their callbacks then come on the main thread in a
// real ad's order, and a rewarded video that is no longer available when it is shown fails to show.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
	
	public enum AD_UNIT { OFFERWALL, INTERSTITIAL, REWARDED_VIDEO, BANNER }
	
	private static boolean rewardedVideoAvailable;
	private static boolean interstitialAvailable;
	private static RewardedVideoListener rewardedVideoListener;
	private static InterstitialListener interstitialListener;
	
	public static void setTestAdsAvailable(boolean rewardedVideo, boolean interstitial) {
		rewardedVideoAvailable = rewardedVideo;
		interstitialAvailable = interstitial;
	}
	
	public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
	}
	
	public static void setRewardedVideoListener(RewardedVideoListener listener) {
		rewardedVideoListener = listener;
	}
	
	/**
	 * Availability changes never reach onRewardedVideoAvailabilityChanged here; the real SDK
	 * reports them to the listener.
	 */
	public static boolean isRewardedVideoAvailable() {
		return rewardedVideoAvailable;
	}
	
	public static void showRewardedVideo(String placementName) {
		final RewardedVideoListener listener = rewardedVideoListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (rewardedVideoAvailable) {
					listener.onRewardedVideoAdOpened();
					listener.onRewardedVideoAdStarted();
					listener.onRewardedVideoAdEnded();
					listener.onRewardedVideoAdRewarded(new Placement());
					listener.onRewardedVideoAdClosed();
				}
				else {
					listener.onRewardedVideoAdShowFailed(new IronSourceError());
				}
			}
		});
	}
	
	public static void setInterstitialListener(InterstitialListener listener) {
		interstitialListener = listener;
	}
	
	public static void loadInterstitial() {
		final InterstitialListener listener = interstitialListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (interstitialAvailable) {
					listener.onInterstitialAdReady();
				}
				else {
					listener.onInterstitialAdLoadFailed(new IronSourceError());
				}
			}
		});
	}
	
	public static void showInterstitial(String placementName) {
		final InterstitialListener listener = interstitialListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Shows even when no interstitial is ready; IronSource reports a show failure
				// then.
				listener.onInterstitialAdOpened();
				listener.onInterstitialAdShowSucceeded();
				listener.onInterstitialAdClosed();
			}
		});
	}
}
