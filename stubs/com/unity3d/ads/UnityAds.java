// Stand-in for the Unity Ads service, which is not rebuilt here: it has no ad to show, so no
// placement is ever ready. Only a test's own call to setTestAd makes one placement ready, with
// the state its ad ends in; showing it then tells the listeners on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
	
	public enum FinishState { ERROR, SKIPPED, COMPLETED }
	
	public enum UnityAdsError { }
	
	private static final List<IUnityAdsListener> listeners = new ArrayList<>();
	private static String readyPlacement;
	private static FinishState finishState;
	
	/**
	 * Never calls onUnityAdsReady, which Unity Ads sends to listeners when a placement becomes
	 * ready.
	 */
	public static void setTestAd(String placementId, FinishState state) {
		readyPlacement = placementId;
		finishState = state;
	}
	
	public static void addListener(IUnityAdsListener listener) {
		listeners.add(listener);
	}
	
	public static void initialize(Activity activity, String gameId, boolean testMode, boolean enablePerPlacementLoad) {
	}
	
	public static boolean isReady(String placementId) {
		return placementId.equals(readyPlacement);
	}
	
	public static void show(Activity activity, final String placementId) {
		final FinishState state = finishState;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
					listener.onUnityAdsStart(placementId);
					listener.onUnityAdsFinish(placementId, state);
				}
			}
		});
	}
}
