/*
 * Robolectric tests that start BrxActivity and check what it does through the preferences file
 * "s", its views, dialogs, toasts and the intents it starts. Each test seeds preferences with
 * commit(), starts the activity, and then clicks views, runs the main looper or writes children
 * under the Firebase reference "ADS" before reading back the effect. Ad outcomes come from static
 * switches on UnityAds, UnityBanners and IronSource, which a test sets before acting and noTestAds
 * turns off afterwards. Tests that depend on the activity's own timers sleep in real time with
 * waitFor or runFor before running the queued UI work.
 */
package com.zalrodor.ro.qrj;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.database.FirebaseDatabase;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.UnityBanners;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrxActivityTest {
	
	/**
	 * The activity reads this same application's preferences, so a value committed to s before
	 * start() or before a click is what the activity sees.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences s = context.getSharedPreferences("s", Context.MODE_PRIVATE);
	
	@After
	public void noTestAds() {
		// These switches are static, so without this reset an ad turned on in one test would still
		// be ready in the next. With all of them off, no Unity placement is ready, no banner or
		// interstitial loads and no rewarded video is available.
		UnityAds.setTestAd(null, null);
		UnityBanners.setTestBannerAvailable(false);
		IronSource.setTestAdsAvailable(false, false);
	}
	
	private BrxActivity start() {
		// setup() runs create, start, post-create, resume and visible, so the returned activity is
		// on screen with its views inflated.
		return Robolectric.buildActivity(BrxActivity.class).setup().get();
	}
	
	// Lets the screen's real timers run for a while, then runs what they handed to the UI thread.
	private void waitFor(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private static View screen(BrxActivity activity) {
		return activity.getWindow().getDecorView();
	}
	
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
	
	private static void click(View root, int id) {
		root.findViewById(id).performClick();
		// Idling after the click runs the work the click posted to the main looper, such as ad
		// callbacks, before the caller checks dialogs or counters.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private View drawer(BrxActivity activity) {
		// Drawer lookups start from this view because ids such as textview1 and textview2 also
		// exist on the main screen, and a search from the decor view could return the main
		// screen's view.
		return activity.findViewById(R.id._nav_view);
	}
	
	private Intent nextStarted(BrxActivity activity) {
		// getNextStartedActivity removes the intent it returns and gives null when none is left,
		// so each call checks one start, and null shows that nothing else was started.
		return shadowOf(activity).getNextStartedActivity();
	}
	
	private void assertSharesApp(BrxActivity activity) {
		// The activity wraps an ACTION_SEND in a chooser, and the text it shares is the address
		// the test stored under "uuu".
		Intent chooser = nextStarted(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("https://example.com/brx", share.getStringExtra(Intent.EXTRA_TEXT));
	}
	
	private void assertViews(BrxActivity activity, String address) {
		Intent view = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(address, view.getDataString());
	}
	
	private void networkOff() {
		// With no active network info the activity treats the device as offline and opens
		// NeeActivity.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
	
	@Test
	public void startShowsCounterAndResetsKeys() {
		// Each seeded value differs from what start() should leave, so the checks below show a
		// reset: s1 "on" becomes "off", gl "4" becomes "1" and nog "9" becomes "2". co "7" is only
		// displayed.
		s.edit().putString("co", "7").putString("s1", "on").putString("nog", "9").putString("gl", "4").commit();
		BrxActivity activity = start();
		assertEquals("7", text(screen(activity), R.id.textview3));
		assertFalse(activity.getSupportActionBar().isShowing());
		for (String key : new String[] {"s1", "s2", "s3", "s4"}) {
			assertEquals("off", s.getString(key, ""));
		}
		for (String key : new String[] {"gl", "kr", "vn", "re"}) {
			assertEquals("1", s.getString(key, ""));
		}
		assertEquals("START", s.getString("b5", ""));
		assertEquals("2", s.getString("nog", ""));
		SharedPreferences sh = context.getSharedPreferences("sh", Context.MODE_PRIVATE);
		for (String key : new String[] {"st", "ADS_VIW", "ADS_NAMBER", "ADS_CLICK"}) {
			assertEquals("0", sh.getString(key, ""));
		}
		assertEquals("FIRE BLACK - BRX", text(drawer(activity), R.id.textview5));
		assertEquals("More of our apps", text(drawer(activity), R.id.textview2));
		assertEquals("Rate the app please", text(drawer(activity), R.id.textview1));
		// The English labels keep a normal style, unlike the bold style the Arabic test expects.
		assertEquals(Typeface.NORMAL, ((TextView) drawer(activity).findViewById(R.id.textview2)).getTypeface().getStyle());
	}
	
	@Test
	public void freshInstallCountsFromZero() {
		BrxActivity activity = start();
		// With no "co" stored, start() writes "0" and shows it.
		assertEquals("0", s.getString("co", ""));
		assertEquals("0", text(screen(activity), R.id.textview3));
		click(screen(activity), R.id.imageview7);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
	}
	
	@Test
	@Config(qualifiers = "ar")
	public void arabicLocaleKeepsArabicLabelsInBundledFont() {
		BrxActivity activity = start();
		TextView moreApps = (TextView) drawer(activity).findViewById(R.id.textview2);
		assertEquals("المزيد من تطبيقاتنا", moreApps.getText().toString());
		assertEquals("قيم التطبيق من فضلك", text(drawer(activity), R.id.textview1));
		assertEquals(Typeface.BOLD, moreApps.getTypeface().getStyle());
	}
	
	@Test
	public void menuButtonOpensDrawer() {
		BrxActivity activity = start();
		DrawerLayout layout = activity.findViewById(R.id._drawer);
		// isDrawerVisible is false while no part of the drawer shows. isDrawerOpen at the end is
		// true only once the slide has finished.
		assertFalse(layout.isDrawerVisible(GravityCompat.START));
		click(screen(activity), R.id.button8);
		// Robolectric draws no frames by itself: the drawer slides open as the screen is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		screen(activity).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(layout.isDrawerOpen(GravityCompat.START));
	}
	
	@Test
	public void shareImageSharesAppText() {
		s.edit().putString("uuu", "https://example.com/brx").commit();
		BrxActivity activity = start();
		click(screen(activity), R.id.imageview3);
		assertSharesApp(activity);
	}
	
	@Test
	public void rewardItemsUnlockOnlyAboveTheirThreshold() {
		s.edit().putString("uuu", "https://example.com/brx").commit();
		BrxActivity activity = start();
		int[] items = {R.id.imageview7, R.id.imageview8, R.id.imageview9, R.id.imageview10};
		// Each item unlocks only above its threshold: imageview7 at 34 points gives the not-enough
		// dialog and at 35 the unlocked one, and the same holds, 30 points apart, for the other
		// three.
		int[] thresholds = {34, 64, 94, 124};
		for (int i = 0; i < items.length; i++) {
			// The count changes after start() and the same activity is clicked again, so the
			// activity must read "co" at each click rather than once at start.
			s.edit().putString("co", String.valueOf(thresholds[i])).commit();
			click(screen(activity), items[i]);
			Dialog notEnough = ShadowDialog.getLatestDialog();
			assertNull(notEnough.findViewById(R.id.but));
			click(notEnough.getWindow().getDecorView(), R.id.button1);
			assertFalse(notEnough.isShowing());
			
			s.edit().putString("co", String.valueOf(thresholds[i] + 1)).commit();
			click(screen(activity), items[i]);
			Dialog unlocked = ShadowDialog.getLatestDialog();
			assertNull(unlocked.findViewById(R.id.button1));
			// The unlocked dialog's "but" shares the app, and assertSharesApp also takes that
			// chooser off the queue before the next item.
			click(unlocked.getWindow().getDecorView(), R.id.but);
			assertSharesApp(activity);
		}
	}
	
	// Opens the earn-a-point dialog, presses its button and returns the loading dialog.
	private Dialog earnPoint(BrxActivity activity) {
		click(screen(activity), R.id.button10);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.buu);
		return ShadowDialog.getLatestDialog();
	}
	
	@Test
	public void unityAdAddsPointOnlyWhenCompleted() {
		s.edit().putString("co", "3").commit();
		BrxActivity activity = start();
		// Only the placement "rewardedVideo" becomes ready. With COMPLETED, the click's idle runs
		// the ad's start and finish, the loading dialog closes, and 3 becomes 4 both in "co" and
		// on screen.
		UnityAds.setTestAd("rewardedVideo", UnityAds.FinishState.COMPLETED);
		assertFalse(earnPoint(activity).isShowing());
		assertEquals("4", s.getString("co", ""));
		assertEquals("4", text(screen(activity), R.id.textview3));
		
		// A skipped ad ends the same way but earns nothing, so "co" stays 4.
		UnityAds.setTestAd("rewardedVideo", UnityAds.FinishState.SKIPPED);
		earnPoint(activity);
		assertEquals("4", s.getString("co", ""));
	}
	
	@Test
	public void ironSourceRewardedVideoAddsPointWhenClosed() {
		s.edit().putString("co", "3").commit();
		BrxActivity activity = start();
		// Only the rewarded video is available and no Unity placement is ready, so the click's
		// idle runs the video's whole callback sequence, which ends with close.
		IronSource.setTestAdsAvailable(true, false);
		assertFalse(earnPoint(activity).isShowing());
		assertEquals("4", s.getString("co", ""));
		assertEquals("4", text(screen(activity), R.id.textview3));
		
		// The video is gone by the time it is shown: the show fails and the loading closes.
		click(screen(activity), R.id.button10);
		// performClick without idling leaves the posted show queued. Turning the video off before
		// idle() makes the show fail when it runs, so the loading dialog closes and no point is
		// added.
		ShadowDialog.getLatestDialog().findViewById(R.id.buu).performClick();
		IronSource.setTestAdsAvailable(false, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("4", s.getString("co", ""));
	}
	
	@Test
	public void interstitialAddsPointWhenClosed() {
		s.edit().putString("co", "3").commit();
		BrxActivity activity = start();
		// With no rewarded video but an interstitial available, the point comes through the
		// interstitial's load, show and close.
		IronSource.setTestAdsAvailable(false, true);
		assertFalse(earnPoint(activity).isShowing());
		assertEquals("4", s.getString("co", ""));
		assertEquals("4", text(screen(activity), R.id.textview3));
	}
	
	@Test
	public void failedInterstitialLoadClosesLoadingWithoutPoint() {
		s.edit().putString("co", "3").commit();
		BrxActivity activity = start();
		// With every ad off, the interstitial load fails: the loading dialog closes, co stays 3
		// and the activity stays open.
		assertFalse(earnPoint(activity).isShowing());
		assertEquals("3", s.getString("co", ""));
		assertFalse(activity.isFinishing());
	}
	
	@Test
	public void earnPointWithoutNetworkOpensNoNetworkScreen() throws InterruptedException {
		BrxActivity activity = start();
		// The network is turned off after start(), so the startup check passes and only the
		// earn-a-point path sees the device offline.
		networkOff();
		earnPoint(activity);
		assertEquals(NeeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		waitFor(100);
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void siteLinkOpensSite() {
		BrxActivity activity = start();
		// This is the main screen's textview2, not the drawer label with the same id.
		click(screen(activity), R.id.textview2);
		assertViews(activity, "https://sites.google.com/view/example-site");
	}
	
	private static HashMap<String, Object> remoteSettings(String appUrl, String youtubeUrl) {
		// Builds one child of "ADS" with the four fields the activity copies into "s", where
		// ALL_APP_URL is stored under "app".
		HashMap<String, Object> settings = new HashMap<>();
		settings.put("ALL_APP_URL", appUrl);
		settings.put("youtube_url", youtubeUrl);
		settings.put("START_AND_TITLE", "عنوان");
		settings.put("START_AND_TITLE_ENGLSH", "Title");
		return settings;
	}
	
	@Test
	public void remoteSettingsAreCopiedAndEmptyAppAddressIsSkipped() {
		// start() registers the activity's listener on "ADS", and setValue here calls it before
		// returning, so the copies can be read at once without idling.
		start();
		FirebaseDatabase.getInstance().getReference("ADS").child("remote1").setValue(remoteSettings("https://apps.example/more", "https://youtube.example/1"));
		assertEquals("https://apps.example/more", s.getString("app", ""));
		assertEquals("https://youtube.example/1", s.getString("youtube_url", ""));
		assertEquals("عنوان", s.getString("START_AND_TITLE", ""));
		assertEquals("Title", s.getString("START_AND_TITLE_ENGLSH", ""));
		
		// The second child has an empty ALL_APP_URL: "app" keeps the first address, while
		// youtube_url still takes the new one.
		FirebaseDatabase.getInstance().getReference("ADS").child("remote2").setValue(remoteSettings("", "https://youtube.example/2"));
		assertEquals("https://apps.example/more", s.getString("app", ""));
		assertEquals("https://youtube.example/2", s.getString("youtube_url", ""));
	}
	
	@Test
	public void drawerLinksOpenStoredAddresses() {
		// The Telegram and Instagram addresses come straight from preferences; the app-list and
		// YouTube addresses come from the child written below.
		s.edit().putString("telegram_url", "https://t.example/brx").putString("insta_url", "https://insta.example/brx").commit();
		BrxActivity activity = start();
		FirebaseDatabase.getInstance().getReference("ADS").child("links").setValue(remoteSettings("https://apps.example/all", "https://youtube.example/brx"));
		click(drawer(activity), R.id.linear8);
		assertViews(activity, "https://apps.example/all");
		click(drawer(activity), R.id.imageview55);
		assertViews(activity, "https://t.example/brx");
		click(drawer(activity), R.id.imageview66);
		assertViews(activity, "https://youtube.example/brx");
		click(drawer(activity), R.id.imageview77);
		assertViews(activity, "https://insta.example/brx");
	}
	
	@Test
	public void ratingApologisesUpToThreeAndOpensStoreFromThreeAndAHalf() {
		BrxActivity activity = start();
		RatingBar rating = (RatingBar) drawer(activity).findViewById(R.id.ratingbar1);
		for (float stars : new float[] {1, 2, 3}) {
			// setRating calls the change listener only when the value changes, and each value in
			// this test differs from the one before it.
			rating.setRating(stars);
			assertEquals("انا اسف لان التطبيق لم يعجبك", ShadowToast.getTextOfLatestToast());
			assertNull(nextStarted(activity));
		}
		for (float stars : new float[] {3.5f, 4, 4.5f, 5}) {
			rating.setRating(stars);
			assertViews(activity, "https://play.google.com/store/apps/details?id=com.zalrodor.ro.pa");
			assertEquals("انا سعيد لان التطبيق اعجبك", ShadowToast.getTextOfLatestToast());
		}
		// 2.5 falls between the two groups above and should give neither a toast nor a start, so
		// the toast count is taken first.
		int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
		rating.setRating(2.5f);
		assertNull(nextStarted(activity));
		assertEquals(toasts, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
	}
	
	@Test
	public void backAsksBeforeClosing() throws InterruptedException {
		s.edit().putString("Title", "Hello").commit();
		ActivityController<BrxActivity> controller = Robolectric.buildActivity(BrxActivity.class).setup();
		BrxActivity activity = controller.get();
		activity.onBackPressed();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button keeps the activity open; the positive one below finishes it.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		
		activity.onBackPressed();
		exit = (AlertDialog) ShadowDialog.getLatestDialog();
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		
		// Once the closed screen is destroyed, its title polling stops.
		controller.pause().stop().destroy();
		// 400 ms is the wait after which titleFollowsStoredTitle sees a new title, so a title
		// still "Hello" here shows that polling stopped with the destroy.
		waitFor(100);
		s.edit().putString("Title", "Later").commit();
		waitFor(400);
		assertEquals("Hello", text(screen(activity), R.id.textview1));
	}
	
	// Runs the UI thread for a while, so that each timer tick is handled soon after it fires.
	private void runFor(long millis) throws InterruptedException {
		// The loop can overrun the end by up to one 50 ms wait plus the idle, so the timings below
		// are approximate.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			waitFor(50);
		}
	}
	
	@Test
	public void bannerIsRetriedFiveTimesAtMost() throws InterruptedException {
		// The first load, at 2.5 s, fails; a banner that becomes available then comes with a retry.
		BrxActivity first = start();
		// 3.2 s passes the first load at 2.5 s, which fails because no banner is available.
		runFor(3200);
		assertEquals(0, ((ViewGroup) first.findViewById(R.id.bannerrr)).getChildCount());
		UnityBanners.setTestBannerAvailable(true);
		// Enabling banners at about 3.2 s and running to 5 s covers the retry at 2.5 + 1.5 = 4 s,
		// which now loads.
		runFor(1800);
		assertTrue(((ViewGroup) first.findViewById(R.id.bannerrr)).getChildCount() > 0);
		
		// The fifth retry comes at 2.5 s + 5 x 1.5 s; a sixth would come at 11.5 s.
		UnityBanners.setTestBannerAvailable(false);
		BrxActivity second = start();
		// With banners off, 11 s passes every retry up to 10 s. The 2 s with banners on that
		// follow would include a sixth retry at 11.5 s, so an empty container shows there is none.
		runFor(11000);
		UnityBanners.setTestBannerAvailable(true);
		runFor(2000);
		assertEquals(0, ((ViewGroup) second.findViewById(R.id.bannerrr)).getChildCount());
	}
	
	@Test
	public void titleFollowsStoredTitle() throws InterruptedException {
		s.edit().putString("Title", "Hello").commit();
		BrxActivity activity = start();
		// The first 100 ms lets the first poll show the stored title; within 400 ms more, the
		// changed title appears.
		waitFor(100);
		assertEquals("Hello", text(screen(activity), R.id.textview1));
		s.edit().putString("Title", "Later").commit();
		waitFor(400);
		assertEquals("Later", text(screen(activity), R.id.textview1));
	}
	
	@Test
	public void updateFlagStopsPollingAndClosesScreen() throws InterruptedException {
		// "yes" under "Update yes/no" makes the first poll open the store page and finish the
		// activity.
		s.edit().putString("Title", "Hello").putString("Update yes/no", "yes").commit();
		BrxActivity activity = start();
		waitFor(100);
		assertViews(activity, "https://play.google.com/store/apps/details?id=com.zalrodor.ro.pa");
		assertTrue(activity.isFinishing());
		s.edit().putString("Title", "Later").commit();
		// 700 ms is longer than the 400 ms in which titleFollowsStoredTitle sees a change, so the
		// unchanged title and the absence of a second start show that polling stopped.
		waitFor(700);
		assertEquals("Hello", text(screen(activity), R.id.textview1));
		assertNull(nextStarted(activity));
	}
	
	@Test
	public void noNetworkAtStartOpensNoNetworkScreen() throws InterruptedException {
		// The network is off before start(), so the startup check itself opens NeeActivity.
		networkOff();
		BrxActivity activity = start();
		assertEquals(NeeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		waitFor(100);
		assertTrue(activity.isFinishing());
	}
}
