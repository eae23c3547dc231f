/*
 * Runs a reward screen where watching ads raises a point counter kept as the "co" string in the
 * "s" preferences, and four prize images unlock once that counter passes fixed thresholds.
 * onCreate binds views and click handlers in initialize, then initializeLogic starts the Unity Ads
 * and IronSource SDKs, resets per-launch preference values, shows the stored points and starts
 * tasks on the shared _timer. _showRewardedAd tries an ad source in the order Unity rewarded
 * video, IronSource rewarded video, then an IronSource interstitial, and the ad callbacks that
 * grant a reward add one point and refresh pointsText. A Firebase child listener on "ADS" copies
 * link and title values into the same preferences, which the drawer links read. Every timer task
 * shown hands its work to the UI thread through runOnUiThread before touching views or finishing.
 */
package com.zalrodor.ro.qrj;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.iid.InstanceIdResult;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.sdsmdg.tastytoast.TastyToast;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity whose lifecycle drives everything: onCreate builds the layout and wiring, onBackPressed
 * asks before exiting, and onDestroy stops the polling task and the database listener.
 */
public class BrxActivity extends AppCompatActivity {
	
	/**
	 * One Timer thread shared by the delayed banner load, the 300 ms update poll, the delayed
	 * finish when offline and the banner retries, so its tasks run one after another and a slow
	 * task delays the rest.
	 */
	private Timer _timer = new Timer();
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private String startss = "";
	private double startValue = 0;
	private double goldLevel = 0;
	private double krLevel = 0;
	private double vnLevel = 0;
	private double rewardLevel = 0;
	private HashMap<String, Object> map = new HashMap<>();
	private String yesNoFlag = "";
	private String lite = "";
	private String starrfa = "";
	private String fname = "";
	private String savePath = "";
	private String MASSEGE = "";
	private String BG_COLOR = "";
	private String BORDER_COLOR = "";
	
	private LinearLayout _drawer_banner;
	private TimerTask opTask;
	private TimerTask scheduledTask;
	private TimerTask updateCheckTask;
	/**
	 * Counts banner reloads that followed a load error; onUnityBannerError stops scheduling
	 * retries once it reaches 5. It is incremented only after a reload call that did not throw.
	 */
	private double bannerRetryCount = 0;
	private String sectionTitle = "";
	private String offerText = "";
	/**
	 * Spinner created by each _showRewardedAd call and dismissed by whichever ad callback ends the
	 * attempt; it is null before the first call, and each dismiss sits in a try block that also
	 * absorbs that case.
	 */
	private ProgressDialog loadingDialog;
	/**
	 * Shared by every onBackPressed call, which sets its title and both buttons again before
	 * creating a new dialog.
	 */
	private AlertDialog.Builder exitDialogBuilder;
	private String adsType = "";
	private Boolean testMode = true;
	private String placementVideo = "video";
	/**
	 * Unity placement checked with isReady and shown by _showRewardedAd, both in its first branch
	 * and in both interstitial failure fallbacks.
	 */
	private String placementRewardedVideo = "rewardedVideo";
	private String unityGameID = "YOUR_UNITY_GAME_ID";
	private TimerTask delayedTask;
	private TimerTask zt;
	/**
	 * Single Intent reused by every link, the store redirect and the offline redirect; each use
	 * sets the action and data, or the class, right before startActivity.
	 */
	private Intent launchIntent = new Intent();
	/**
	 * Single animator reused by _bounce for every view it animates.
	 */
	private ObjectAnimator rotateAnimator = new ObjectAnimator();
	
	private DrawerLayout _drawer;
	private Toolbar _toolbar;
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private ImageView infoImage;
	private LinearLayout bannerLayout;
	private Button menuButton;
	private Button earnPointButton;
	private LinearLayout linear1;
	private LinearLayout linear130;
	private LinearLayout linear131;
	private LinearLayout linear14;
	private LinearLayout linear17;
	private LinearLayout linear19;
	private LinearLayout linear4;
	private LinearLayout linear21;
	private LinearLayout linear5556;
	private LinearLayout linear5557;
	private LinearLayout linear5558;
	private LinearLayout linear5559;
	private LinearLayout linear5560;
	private LinearLayout pointsBox;
	private LinearLayout linear5562;
	private LinearLayout linear5563;
	private ImageView imageview1;
	private ImageView shareImage;
	private ImageView firstPrizeImage;
	private ImageView secondPrizeImage;
	private ImageView thirdPrizeImage;
	private ImageView fourthPrizeImage;
	private TextView titleText;
	private TextView siteLink;
	private TextView pointsText;
	private TextView textview4;
	private TextView textview6;
	private TextView labelText;
	private CollapsingToolbarLayout collapsingToolbar;
	
	private LinearLayout _drawer_linear1;
	private LinearLayout _drawer_linear14;
	private LinearLayout _drawer_linear2;
	private LinearLayout _drawer_linear3;
	private LinearLayout _drawer_moreApps;
	private LinearLayout _drawer_linear5;
	private LinearLayout _drawer_linear6;
	private LinearLayout _drawer_linear12;
	private LinearLayout _drawer_linear112;
	private ImageView _drawer_imageview4;
	private ImageView _drawer_imageview1;
	private TextView _drawer_appNameText;
	private LinearLayout _drawer_linear9;
	private TextView _drawer_textview4;
	private LinearLayout _drawer_linear10;
	private LinearLayout _drawer_linear15;
	private ImageView _drawer_imageview2;
	private TextView _drawer_moreAppsText;
	private LinearLayout _drawer_linear16;
	private TextView _drawer_rateText;
	private RatingBar _drawer_ratingBar;
	private ImageView _drawer_telegramIcon;
	private LinearLayout _drawer_linear38;
	private ImageView _drawer_youtubeIcon;
	private LinearLayout _drawer_linear39;
	private ImageView _drawer_instagramIcon;
	
	/**
	 * Preferences file "s": holds the "co" point counter, link values copied from Firebase, the
	 * "Title" and "Update yes/no" values read by the poll, the shared text "uuu" and flags reset
	 * in initializeLogic.
	 */
	private SharedPreferences settingsPrefs;
	/**
	 * Ad counters "ADS_VIW", "ADS_NAMBER", "ADS_CLICK" and "st"; initializeLogic resets them to
	 * "0" on every launch.
	 */
	private SharedPreferences statsPrefs;
	private SharedPreferences urlt;
	private SharedPreferences ioPrefs;
	/**
	 * Holds "Bb", which the rewarded video callbacks set to "1".
	 */
	private SharedPreferences flagPrefs;
	
	/**
	 * Firebase node "ADS"; _ADS_child_listener is attached to it in initialize and removed in
	 * onDestroy.
	 */
	private DatabaseReference ADS = _firebase.getReference("ADS");
	
	private ChildEventListener _ADS_child_listener;
	
	private OnCompleteListener cl_onCompleteListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brx);
		// initialize must run first, because initializeLogic writes into pointsText,
		// collapsingToolbar and the drawer texts that it binds.
		initialize(savedInstanceState);
		FirebaseApp.initializeApp(this);
		
		initializeLogic();
	}
	
	/**
	 * Looks up every view of the content layout and of the drawer panel, opens the five preference
	 * files and registers the click handlers and the Firebase child listener. Preference values
	 * are not read here yet; the handlers read them at click time.
	 */
	private void initialize(Bundle savedInstanceState) {
		
		_app_bar = findViewById(R.id._app_bar);
		
		_coordinator = findViewById(R.id._coordinator);
		
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The toolbar navigation icon goes through onBackPressed, so it asks for exit confirmation
		// just like the back key.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		_drawer = findViewById(R.id._drawer);
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(
				BrxActivity.this, _drawer, _toolbar,
				R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		// Calling syncState after adding the toggle as a listener makes the toolbar icon match the
		// drawer's current open or closed state.
		_toggle.syncState();
		
		LinearLayout _nav_view = findViewById(R.id._nav_view);
		
		collapsingToolbar = findViewById(R.id.collapsingtoolbar2);
		linear1 = findViewById(R.id.linear1);
		linear130 = findViewById(R.id.linear130);
		imageview1 = findViewById(R.id.imageview1);
		menuButton = findViewById(R.id.button8);
		linear17 = findViewById(R.id.linear17);
		linear14 = findViewById(R.id.linear14);
		titleText = findViewById(R.id.textview1);
		shareImage = findViewById(R.id.imageview3);
		linear19 = findViewById(R.id.linear19);
		linear5562 = findViewById(R.id.linear5562);
		linear5556 = findViewById(R.id.linear5556);
		linear4 = findViewById(R.id.linear4);
		linear21 = findViewById(R.id.linear21);
		linear5563 = findViewById(R.id.linear5563);
		bannerLayout = findViewById(R.id.bannerrr);
		textview6 = findViewById(R.id.textview6);
		pointsBox = findViewById(R.id.linear5561);
		pointsText = findViewById(R.id.textview3);
		textview4 = findViewById(R.id.textview4);
		linear5557 = findViewById(R.id.linear5557);
		linear5558 = findViewById(R.id.linear5558);
		firstPrizeImage = findViewById(R.id.imageview7);
		linear5559 = findViewById(R.id.linear5559);
		thirdPrizeImage = findViewById(R.id.imageview9);
		secondPrizeImage = findViewById(R.id.imageview8);
		linear5560 = findViewById(R.id.linear5560);
		fourthPrizeImage = findViewById(R.id.imageview10);
		earnPointButton = findViewById(R.id.button10);
		siteLink = findViewById(R.id.textview2);
		linear131 = findViewById(R.id.linear131);
		labelText = findViewById(R.id.iiiii);
		infoImage = findViewById(R.id.b1);
		
		// Drawer views are looked up inside _nav_view because the content layout reuses ids such
		// as linear1, textview4 and imageview1; a plain findViewById could return the content view
		// instead.
		_drawer_linear1 = _nav_view.findViewById(R.id.linear1);
		_drawer_linear14 = _nav_view.findViewById(R.id.linear14);
		_drawer_linear2 = _nav_view.findViewById(R.id.linear2);
		_drawer_linear3 = _nav_view.findViewById(R.id.linear3);
		_drawer_moreApps = _nav_view.findViewById(R.id.linear8);
		_drawer_banner = _nav_view.findViewById(R.id.banner);
		_drawer_linear5 = _nav_view.findViewById(R.id.linear5);
		_drawer_linear6 = _nav_view.findViewById(R.id.linear6);
		_drawer_linear12 = _nav_view.findViewById(R.id.linear12);
		_drawer_linear112 = _nav_view.findViewById(R.id.linear112);
		_drawer_imageview4 = _nav_view.findViewById(R.id.imageview4);
		_drawer_imageview1 = _nav_view.findViewById(R.id.imageview1);
		_drawer_appNameText = _nav_view.findViewById(R.id.textview5);
		_drawer_linear9 = _nav_view.findViewById(R.id.linear9);
		_drawer_textview4 = _nav_view.findViewById(R.id.textview4);
		_drawer_linear10 = _nav_view.findViewById(R.id.linear10);
		_drawer_linear15 = _nav_view.findViewById(R.id.linear15);
		_drawer_imageview2 = _nav_view.findViewById(R.id.imageview2);
		_drawer_moreAppsText = _nav_view.findViewById(R.id.textview2);
		_drawer_linear16 = _nav_view.findViewById(R.id.linear16);
		_drawer_rateText = _nav_view.findViewById(R.id.textview1);
		_drawer_ratingBar = _nav_view.findViewById(R.id.ratingbar1);
		_drawer_telegramIcon = _nav_view.findViewById(R.id.imageview55);
		_drawer_linear38 = _nav_view.findViewById(R.id.linear38);
		_drawer_youtubeIcon = _nav_view.findViewById(R.id.imageview66);
		_drawer_linear39 = _nav_view.findViewById(R.id.linear39);
		_drawer_instagramIcon = _nav_view.findViewById(R.id.imageview77);
		settingsPrefs = getSharedPreferences("s", Activity.MODE_PRIVATE);
		statsPrefs = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		urlt = getSharedPreferences("urlt", Activity.MODE_PRIVATE);
		ioPrefs = getSharedPreferences("io", Activity.MODE_PRIVATE);
		exitDialogBuilder = new AlertDialog.Builder(this);
		flagPrefs = getSharedPreferences("ii", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			
			}
		});
		
		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_drawer.openDrawer(GravityCompat.START);
			}
		});
		
		shareImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shares the text stored under "uuu" through the system chooser; an empty string
				// is sent if nothing was stored.
				Intent openApp = new Intent(Intent.ACTION_SEND);
				openApp.setType("text/plain");
				openApp.putExtra(Intent.EXTRA_TEXT, settingsPrefs.getString("uuu", ""));
				startActivity(Intent.createChooser(openApp, "شارك التطبيق مع الأصدقاء"));
			}
		});
		
		firstPrizeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This first prize unlocks when the counter exceeds 34; "34" shows the locked
				// dialog, while "35" opens the share dialog. The parse relies on initializeLogic
				// having replaced an empty "co" with "0".
				if (34 < Double.parseDouble(settingsPrefs.getString("co", ""))) {
					// A new dialog is inflated from dialog_mm on every tap; its button repeats the
					// share action of shareImage.
					final AlertDialog unlockedDialog = new AlertDialog.Builder(BrxActivity.this).create();
					final View unlockedView = getLayoutInflater().inflate(R.layout.dialog_mm, null);
					unlockedDialog.setView(unlockedView);
					Button shareButton = unlockedView.findViewById(R.id.but);
					shareButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							Intent openApp = new Intent(Intent.ACTION_SEND);
							openApp.setType("text/plain");
							openApp.putExtra(Intent.EXTRA_TEXT, settingsPrefs.getString("uuu", ""));
							startActivity(Intent.createChooser(openApp, "شارك التطبيق مع الأصدقاء"));
						}
					});
					unlockedDialog.show();
				}
				else {
					// Locked dialog from dialog_sss; its only wired button dismisses it.
					final AlertDialog lockedDialog = new AlertDialog.Builder(BrxActivity.this).create();
					final View lockedView = getLayoutInflater().inflate(R.layout.dialog_sss, null);
					lockedDialog.setView(lockedView);
					Button closeButton = lockedView.findViewById(R.id.button1);
					closeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							lockedDialog.dismiss();
						}
					});
					lockedDialog.show();
				}
			}
		});
		
		thirdPrizeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same pattern with a threshold of 94, so "94" is still locked and "95" unlocks.
				if (94 < Double.parseDouble(settingsPrefs.getString("co", ""))) {
					final AlertDialog unlockedDialog = new AlertDialog.Builder(BrxActivity.this).create();
					final View unlockedView = getLayoutInflater().inflate(R.layout.dialog_mm, null);
					unlockedDialog.setView(unlockedView);
					Button shareButton = unlockedView.findViewById(R.id.but);
					shareButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							Intent openApp = new Intent(Intent.ACTION_SEND);
							openApp.setType("text/plain");
							openApp.putExtra(Intent.EXTRA_TEXT, settingsPrefs.getString("uuu", ""));
							startActivity(Intent.createChooser(openApp, "شارك التطبيق مع الأصدقاء"));
						}
					});
					unlockedDialog.show();
				}
				else {
					final AlertDialog lockedDialog = new AlertDialog.Builder(BrxActivity.this).create();
					final View lockedView = getLayoutInflater().inflate(R.layout.dialog_sss, null);
					lockedDialog.setView(lockedView);
					Button closeButton = lockedView.findViewById(R.id.button1);
					closeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							lockedDialog.dismiss();
						}
					});
					lockedDialog.show();
				}
			}
		});
		
		secondPrizeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same pattern with a threshold of 64, so this image unlocks between the first
				// prize at 35 and the third at 95.
				if (64 < Double.parseDouble(settingsPrefs.getString("co", ""))) {
					final AlertDialog unlockedDialog = new AlertDialog.Builder(BrxActivity.this).create();
					final View unlockedView = getLayoutInflater().inflate(R.layout.dialog_mm, null);
					unlockedDialog.setView(unlockedView);
					Button shareButton = unlockedView.findViewById(R.id.but);
					shareButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							Intent openApp = new Intent(Intent.ACTION_SEND);
							openApp.setType("text/plain");
							openApp.putExtra(Intent.EXTRA_TEXT, settingsPrefs.getString("uuu", ""));
							startActivity(Intent.createChooser(openApp, "شارك التطبيق مع الأصدقاء"));
						}
					});
					unlockedDialog.show();
				}
				else {
					final AlertDialog lockedDialog = new AlertDialog.Builder(BrxActivity.this).create();
					final View lockedView = getLayoutInflater().inflate(R.layout.dialog_sss, null);
					lockedDialog.setView(lockedView);
					Button closeButton = lockedView.findViewById(R.id.button1);
					closeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							lockedDialog.dismiss();
						}
					});
					lockedDialog.show();
				}
			}
		});
		
		fourthPrizeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Highest threshold of the four: "124" is locked and "125" unlocks.
				if (124 < Double.parseDouble(settingsPrefs.getString("co", ""))) {
					final AlertDialog unlockedDialog = new AlertDialog.Builder(BrxActivity.this).create();
					final View unlockedView = getLayoutInflater().inflate(R.layout.dialog_mm, null);
					unlockedDialog.setView(unlockedView);
					Button shareButton = unlockedView.findViewById(R.id.but);
					shareButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							Intent openApp = new Intent(Intent.ACTION_SEND);
							openApp.setType("text/plain");
							openApp.putExtra(Intent.EXTRA_TEXT, settingsPrefs.getString("uuu", ""));
							startActivity(Intent.createChooser(openApp, "شارك التطبيق مع الأصدقاء"));
						}
					});
					unlockedDialog.show();
				}
				else {
					final AlertDialog lockedDialog = new AlertDialog.Builder(BrxActivity.this).create();
					final View lockedView = getLayoutInflater().inflate(R.layout.dialog_sss, null);
					lockedDialog.setView(lockedView);
					Button closeButton = lockedView.findViewById(R.id.button1);
					closeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							lockedDialog.dismiss();
						}
					});
					lockedDialog.show();
				}
			}
		});
		
		earnPointButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each tap builds a fresh dialog; its watch button starts _showRewardedAd and
				// leaves this dialog open.
				final AlertDialog earnPointDialog = new AlertDialog.Builder(BrxActivity.this).create();
				final View earnPointView = getLayoutInflater().inflate(R.layout.dialog_custom, null);
				earnPointDialog.setView(earnPointView);
				Button watchButton = earnPointView.findViewById(R.id.buu);
				watchButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						_showRewardedAd();
					}
				});
				earnPointDialog.show();
			}
		});
		
		siteLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens a fixed web page with ACTION_VIEW, so the system picks the browser.
				launchIntent.setAction(Intent.ACTION_VIEW);
				launchIntent.setData(Uri.parse("https://sites.google.com/view/example-site"));
				startActivity(launchIntent);
			}
		});
		
		infoImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			
			}
		});
		
		cl_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> _param1) {
				
			}
		};
		
		// onChildAdded fires once for each existing child of "ADS" when the listener is attached
		// and again for each child added later. Each present key is written into settingsPrefs
		// with commit, which writes synchronously on the calling thread.
		_ADS_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// ALL_APP_URL is stored as "app" only when non-empty, so an empty database value
				// keeps the last saved link; the other three keys are copied even when empty.
				if (_childValue.containsKey("ALL_APP_URL") && !_childValue.get("ALL_APP_URL").toString().equals("")) {
					settingsPrefs.edit().putString("app", _childValue.get("ALL_APP_URL").toString()).commit();
				}
				if (_childValue.containsKey("youtube_url")) {
					settingsPrefs.edit().putString("youtube_url", _childValue.get("youtube_url").toString()).commit();
				}
				if (_childValue.containsKey("START_AND_TITLE")) {
					settingsPrefs.edit().putString("START_AND_TITLE", _childValue.get("START_AND_TITLE").toString()).commit();
				}
				if (_childValue.containsKey("START_AND_TITLE_ENGLSH")) {
					settingsPrefs.edit().putString("START_AND_TITLE_ENGLSH", _childValue.get("START_AND_TITLE_ENGLSH").toString()).commit();
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				
			}
		};
		ADS.addChildEventListener(_ADS_child_listener);
		
		_drawer_moreApps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the link saved as "app" by the ADS listener.
				launchIntent.setAction(Intent.ACTION_VIEW);
				launchIntent.setData(Uri.parse(settingsPrefs.getString("app", "")));
				startActivity(launchIntent);
			}
		});
		
		_drawer_ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar _ratingBar, float _rating, boolean _fromUser) {
				if (_rating == 1) {
					TastyToast.makeText(getApplicationContext(), "انا اسف لان التطبيق لم يعجبك", 1, 3);
				}
				if (_rating == 2) {
					TastyToast.makeText(getApplicationContext(), "انا اسف لان التطبيق لم يعجبك", 1, 3);
				}
				if (_rating == 3) {
					TastyToast.makeText(getApplicationContext(), "انا اسف لان التطبيق لم يعجبك", 1, 3);
				}
				if (_rating == 4) {
					launchIntent.setAction(Intent.ACTION_VIEW);
					launchIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zalrodor.ro.pa"));
					startActivity(launchIntent);
					TastyToast.makeText(getApplicationContext(), "انا سعيد لان التطبيق اعجبك", 1, 1);
				}
				if (_rating == 5) {
					launchIntent.setAction(Intent.ACTION_VIEW);
					launchIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zalrodor.ro.pa"));
					startActivity(launchIntent);
					TastyToast.makeText(getApplicationContext(), "انا سعيد لان التطبيق اعجبك", 1, 1);
				}
				if (_rating == 3.5) {
					launchIntent.setAction(Intent.ACTION_VIEW);
					launchIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zalrodor.ro.pa"));
					startActivity(launchIntent);
					TastyToast.makeText(getApplicationContext(), "انا سعيد لان التطبيق اعجبك", 1, 1);
				}
				if (_rating == 4.5) {
					launchIntent.setAction(Intent.ACTION_VIEW);
					launchIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zalrodor.ro.pa"));
					startActivity(launchIntent);
					TastyToast.makeText(getApplicationContext(), "انا سعيد لان التطبيق اعجبك", 1, 1);
				}
			}
		});
		
		_drawer_telegramIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each social icon reads its URL at click time, so a value the ADS listener writes
				// later takes effect without reopening the drawer.
				launchIntent.setAction(Intent.ACTION_VIEW);
				launchIntent.setData(Uri.parse(settingsPrefs.getString("telegram_url", "")));
				startActivity(launchIntent);
			}
		});
		
		_drawer_youtubeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setAction(Intent.ACTION_VIEW);
				launchIntent.setData(Uri.parse(settingsPrefs.getString("youtube_url", "")));
				startActivity(launchIntent);
			}
		});
		
		_drawer_instagramIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				launchIntent.setAction(Intent.ACTION_VIEW);
				launchIntent.setData(Uri.parse(settingsPrefs.getString("insta_url", "")));
				startActivity(launchIntent);
			}
		});
	}
	
	/**
	 * Starts the ad SDKs, resets per-launch preference values, renders the point count and starts
	 * the timers, then redirects to NeeActivity when no network is active. Values such as "s1" to
	 * "s4", "gl", "kr", "vn", "re" and the statsPrefs counters are reset on every launch, while
	 * "co" keeps its stored value.
	 */
	private void initializeLogic() {
		// The listener is added before initialize so the finish event that grants a point reaches
		// UnityAdsListener.
		UnityAds.addListener(new UnityAdsListener());
		UnityAds.initialize(BrxActivity.this, unityGameID, false, false);
		UnityBanners.setBannerListener(new UnityBannerListener());
		scheduledTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_unityBanner();
					}
				});
			}
		};
		// The banner load waits 2500 ms and then runs on the UI thread; a load error leads to the
		// retries in onUnityBannerError.
		_timer.schedule(scheduledTask, 2500);
		settingsPrefs.edit().putString("s1", "off").commit();
		settingsPrefs.edit().putString("s2", "off").commit();
		settingsPrefs.edit().putString("s3", "off").commit();
		settingsPrefs.edit().putString("s4", "off").commit();
		// IronSource is initialised for four ad units; the rewarded video listener is set just
		// below, before any show call from _showRewardedAd.
		IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY",
				IronSource.AD_UNIT.OFFERWALL,
				IronSource.AD_UNIT.INTERSTITIAL,
				IronSource.AD_UNIT.REWARDED_VIDEO,
				IronSource.AD_UNIT.BANNER);
		_hideActionBar();
		_setBackground(collapsingToolbar, 0, 0, "#000000", true);
		// On the first launch this turns an empty "co" into "0", which keeps every later
		// Double.parseDouble of "co" from failing on an empty string.
		if (settingsPrefs.getString("co", "").equals("")) {
			settingsPrefs.edit().putString("co", "0").commit();
		}
		pointsText.setText(settingsPrefs.getString("co", ""));
		statsPrefs.edit().putString("ADS_VIW", "0").commit();
		statsPrefs.edit().putString("ADS_NAMBER", "0").commit();
		statsPrefs.edit().putString("ADS_CLICK", "0").commit();
		// Only onRewardedVideoAdClosed adds a point; rewarded, clicked, ended and closed each set
		// "Bb" to "1", and a failed show just dismisses the spinner.
		IronSource.setRewardedVideoListener(new RewardedVideoListener() {
			/**
			 * Invoked when the RewardedVideo ad view has opened.
			 */
			@Override
			public void onRewardedVideoAdOpened() {
				
			}
			
			/**
			 * Invoked when the RewardedVideo ad view is about to be closed.
			 */
			@Override
			public void onRewardedVideoAdClosed() {
				flagPrefs.edit().putString("Bb", "1").commit();
				try{ loadingDialog.dismiss(); }catch(Exception e){e.printStackTrace();}
				// "co" is the reward counter kept as a whole-number string. It is parsed as a
				// double, incremented and cast to long, so "7" becomes "8" rather than "8.0". It
				// holds "0" from initializeLogic when nothing was stored before.
				settingsPrefs.edit().putString("co", String.valueOf((long)(Double.parseDouble(settingsPrefs.getString("co", ""))+1))).commit();
				pointsText.setText(settingsPrefs.getString("co", ""));
			}
			
			/**
			 * Invoked when there is a change in the ad availability status.
			 */
			@Override
			public void onRewardedVideoAvailabilityChanged(boolean available) {
				
			}
			
			/**
			 * Invoked when the user completed the video and should be rewarded.
			 */
			@Override
			public void onRewardedVideoAdRewarded(Placement placement) {
				flagPrefs.edit().putString("Bb", "1").commit();
			}
			
			/**
			 * Invoked when RewardedVideo call to show a rewarded video has failed
			 * IronSourceError contains the reason for the failure.
			 */
			@Override
			public void onRewardedVideoAdShowFailed(IronSourceError error) {
				try{ loadingDialog.dismiss(); }catch(Exception e){e.printStackTrace();}
			}
			
			/**
			 * Invoked when the video ad was clicked.
			 */
			@Override
			public void onRewardedVideoAdClicked(Placement placement) {
				flagPrefs.edit().putString("Bb", "1").commit();
			}
			
			
			/**
			 * Invoked when the video ad starts playing.
			 */
			@Override
			public void onRewardedVideoAdStarted() {
				
			}
			
			/**
			 * Invoked when the video ad finishes playing.
			 */
			@Override
			public void onRewardedVideoAdEnded() {
				flagPrefs.edit().putString("Bb", "1").commit();
			}
		});
		settingsPrefs.edit().putString("gl", "1").commit();
		settingsPrefs.edit().putString("kr", "1").commit();
		settingsPrefs.edit().putString("vn", "1").commit();
		settingsPrefs.edit().putString("re", "1").commit();
		statsPrefs.edit().putString("st", "0").commit();
		settingsPrefs.edit().putString("b5", "START").commit();
		settingsPrefs.edit().putString("nog", "1").commit();
		_setBackground(pointsBox, 50, 0, "#FFFFFF", true);
		updateCheckTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// cancel() is true only for the first tick that stops the polling, so a
						// tick already handed to the UI thread does not start the activity again.
						if (!settingsPrefs.getString("Update yes/no", "").equals("") && updateCheckTask.cancel()) {
							launchIntent.setAction(Intent.ACTION_VIEW);
							launchIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zalrodor.ro.pa"));
							startActivity(launchIntent);
							finish();
						}
						try {
							titleText.setText(settingsPrefs.getString("Title", ""));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		};
		// Every 300 ms, starting after 10 ms, this polls preferences from the timer thread and
		// hands the work to the UI thread. When "Update yes/no" becomes non-empty, polling stops,
		// the app's store page is opened and this activity finishes. Until then, or until this
		// activity is destroyed, the title is refreshed from "Title".
		_timer.scheduleAtFixedRate(updateCheckTask, 10, 300);
		
		// getActiveNetworkInfo returns null when no network is active, which counts as offline
		// along with a disconnected network. The check runs after the timers start, and finish is
		// posted through a 10 ms timer task rather than called directly.
		final ConnectivityManager mConnectivity = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo general = mConnectivity.getActiveNetworkInfo();
		if(general == null || !general.isConnected()){
			launchIntent.setClass(getApplicationContext(), NeeActivity.class);startActivity(launchIntent);
			scheduledTask = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					});
				}
			};
			_timer.schedule(scheduledTask, 10);
		}
		// "nog" is set to "1" above and incremented here, so it reads "2" after every launch; the
		// long cast keeps it as "2" rather than "2.0".
		settingsPrefs.edit().putString("nog", String.valueOf((long)(Double.parseDouble(settingsPrefs.getString("nog", ""))+1))).commit();
		lite = "0";
		// getDisplayLanguage returns the language name in the device locale, so an Arabic locale
		// yields its own name and gets the bundled bold font; any other locale gets English drawer
		// labels instead.
		if (Locale.getDefault().getDisplayLanguage().equals("العربية")) {
			_drawer_moreAppsText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/tttt.ttf"), Typeface.BOLD);
			_drawer_rateText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/tttt.ttf"), Typeface.BOLD);
			_drawer_appNameText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/tttt.ttf"), Typeface.BOLD);
		}
		else {
			_drawer_moreAppsText.setText("More of our apps");
			_drawer_rateText.setText("Rate the app please");
			_drawer_appNameText.setText("FIRE BLACK - BRX");
		}
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			
			default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		exitDialogBuilder.setTitle("هل تريد الخروج من التطبيق ؟ ");
		exitDialogBuilder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
			});
		exitDialogBuilder.setNegativeButton("لا", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		AlertDialog exitDialog = exitDialogBuilder.create();
		exitDialog.show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		updateCheckTask.cancel();
		ADS.removeEventListener(_ADS_child_listener);
	}
	
	/**
	 * Paints the view with a solid rounded GradientDrawable; with _ripple true it wraps that in a
	 * RippleDrawable and makes the view clickable so the ripple shows on touch. _radius and
	 * _shadow are truncated to int pixels, so 50.7 gives 50, and _color must be a string
	 * Color.parseColor accepts, such as "#FFFFFF".
	 */
	public void _setBackground(final View _view, final double _radius, final double _shadow, final String _color, final boolean _ripple) {
		if (_ripple) {
			android.graphics.drawable.GradientDrawable gradient = new android.graphics.drawable.GradientDrawable();
			gradient.setColor(Color.parseColor(_color));
			gradient.setCornerRadius((int)_radius);
			_view.setElevation((int)_shadow);
			// One empty state set matches every state, so the ripple colour is white whatever
			// state the view is in.
			android.content.res.ColorStateList rippleColor = new android.content.res.ColorStateList(
			new int[][]{new int[]{ }},
			new int[]{ Color.parseColor("#ffffff") });
			android.graphics.drawable.RippleDrawable ripple = new android.graphics.drawable.RippleDrawable(rippleColor, gradient, null);
			_view.setClickable(true);
			_view.setBackground(ripple);
		}
		else {
			android.graphics.drawable.GradientDrawable gradient = new android.graphics.drawable.GradientDrawable();
			gradient.setColor(Color.parseColor(_color));
			gradient.setCornerRadius((int)_radius);
			_view.setBackground(gradient);
			_view.setElevation((int)_shadow);
		}
	}
	
	
	public void _hideActionBar() {
		// Any exception from getting or hiding the action bar is ignored, leaving the bar as it
		// was.
		try {getSupportActionBar().hide();}catch(Exception e){}
		
		
	}
	
	
	/**
	 * The "#" is stripped and then added back, so "FFFFFF" and "#FFFFFF" both parse; a stroke
	 * width of 0 draws no visible border.
	 */
	public void _setBgCorners(final View _view, final double _corners, final String _color) {
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.parseColor("#" + _color.replace("#", "")));
		
		// set corner radius
		background.setCornerRadius((int)_corners);
		
		// set border
		background.setStroke(0, Color.WHITE);
		_view.setBackground(background);
	}
	
	
	/**
	 * Reuses the single rotateAnimator, so a call on a second view while the first animation runs
	 * retargets and restarts it. The view rotates from 90 degrees back to 0 over 1000 ms with a
	 * bouncing ease.
	 */
	public void _bounce(final View _view) {
		rotateAnimator.setTarget(_view);
		rotateAnimator.setPropertyName("rotation");
		rotateAnimator.setFloatValues(90,0);
		rotateAnimator.setDuration(1000);
		rotateAnimator.setInterpolator(new BounceInterpolator());
		rotateAnimator.start();
	}
	
	
	/**
	 * Shows a non-cancellable spinner, then tries Unity rewarded video, then IronSource rewarded
	 * video, and otherwise loads an IronSource interstitial whose listener shows it or falls back.
	 * The point itself is granted later by the close or finish callbacks, not here.
	 */
	public void _showRewardedAd() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("LOADING °°°");
		loadingDialog.setCancelable(false);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.show();
		if (UnityAds.isReady(placementRewardedVideo)) {
			UnityAds.show(BrxActivity.this, placementRewardedVideo);
			// For Unity the spinner is dismissed right after show; for IronSource rewarded video
			// it stays up until onRewardedVideoAdClosed or onRewardedVideoAdShowFailed dismisses
			// it.
			try{ loadingDialog.dismiss(); }catch(Exception e){e.printStackTrace();}
		}
		else {
			if (IronSource.isRewardedVideoAvailable()) {
				IronSource.showRewardedVideo("DefaultRewardedVideo");
			}
			else {
				// The listener is set before loadInterstitial, so the ready callback shows the ad
				// as soon as it loads. A load or show failure retries Unity and then IronSource
				// rewarded video and dismisses the spinner in every branch; only
				// onInterstitialAdClosed grants a point.
				IronSource.setInterstitialListener(new InterstitialListener() {
					
					/**
					 * Invoked when IronSource has Interstitial ad ready to be shown
					 * after calling loadInterstitial.
					 */
					@Override
					public void onInterstitialAdReady() {
						IronSource.showInterstitial("DefaultInterstitial");
					}
					/**
					 * Invoked when loading an interstitial ad has failed
					 */
					@Override
					public void onInterstitialAdLoadFailed(IronSourceError error) {
						if (UnityAds.isReady(placementRewardedVideo)) {
							UnityAds.show(BrxActivity.this, placementRewardedVideo);
							try{ loadingDialog.dismiss(); }catch(Exception e){e.printStackTrace();}
						}
						else {
							if (IronSource.isRewardedVideoAvailable()) {
								IronSource.showRewardedVideo("DefaultRewardedVideo");
								try{ loadingDialog.dismiss(); }catch(Exception e){e.printStackTrace();}
							}
							else {
								try{ loadingDialog.dismiss(); }catch(Exception e){e.printStackTrace();}
							}
						}
					}
					/**
					 * Invoked when the interstitial ad opens
					 */
					@Override
					public void onInterstitialAdOpened() {
					}
					/**
					 * Invoked when the interstitial ad closes and the user goes back to your activity.
					 */
					@Override
					public void onInterstitialAdClosed() {
						try{ loadingDialog.dismiss(); }catch(Exception e){e.printStackTrace();}
						// Closing the interstitial grants the same single point as a finished
						// rewarded video, so "3" becomes "4".
						settingsPrefs.edit().putString("co", String.valueOf((long)(Double.parseDouble(settingsPrefs.getString("co", ""))+1))).commit();
						pointsText.setText(settingsPrefs.getString("co", ""));
					}
					/**
					 * Invoked when Interstitial Ad is shown
					 */
					@Override
					public void onInterstitialAdShowSucceeded() {
						
					}
					/**
					 * Invoked when Interstitial Ad failed to be shown
					 */
					@Override
					public void onInterstitialAdShowFailed(IronSourceError error) {
						if (UnityAds.isReady(placementRewardedVideo)) {
							UnityAds.show(BrxActivity.this, placementRewardedVideo);
							try{ loadingDialog.dismiss(); }catch(Exception e){e.printStackTrace();}
						}
						else {
							if (IronSource.isRewardedVideoAvailable()) {
								IronSource.showRewardedVideo("DefaultRewardedVideo");
								try{ loadingDialog.dismiss(); }catch(Exception e){e.printStackTrace();}
							}
							else {
								try{ loadingDialog.dismiss(); }catch(Exception e){e.printStackTrace();}
							}
						}
					}
					/**
					 * Invoked when end user clicked on the interstitial ad
					 */
					@Override
					public void onInterstitialAdClicked() {
					}
				});
				IronSource.loadInterstitial();
			}
		}
		// This network check runs after the ad request has been made; when offline it opens
		// NeeActivity and finishes this activity 10 ms later through _timer.
		final ConnectivityManager mConnectivity = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo general = mConnectivity.getActiveNetworkInfo();
		if (!(general == null || !general.isConnected())) {
		}
		else {
			launchIntent.setClass(getApplicationContext(), NeeActivity.class);
			startActivity(launchIntent);
			scheduledTask = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					});
				}
			};
			_timer.schedule(scheduledTask, 10);
		}
	}
	
	
	/**
	 * Both gradient stops hold the same colour value, so the fill looks solid; it gets 50 px
	 * corners and 10 px elevation. setBackgroundDrawable is the older name for setBackground.
	 */
	public void _gradient(final View _v) {
		GradientDrawable gradient = new GradientDrawable(
		GradientDrawable.Orientation.RIGHT_LEFT,    new int[]{ 0x5B000A45,0x5B000A45}); 
		gradient.setCornerRadius(50); 
		_v.setElevation(10);
		_v.setBackgroundDrawable(gradient);
		
	}
	
	
	/**
	 * Requests the "Banner" placement; the loaded view arrives through UnityBannerListener, which
	 * places it in bannerLayout.
	 */
	public void _unityBanner() {
		UnityBanners.loadBanner(BrxActivity.this, "Banner");
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so the toast does not hold a reference to this activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the current density; 16 dp at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reflects the current orientation, so width and height swap when the device rotates.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	/**
	 * Only onUnityAdsFinish acts: a COMPLETED finish of any placement dismisses the spinner and
	 * adds one point, while the SKIPPED and ERROR branches do nothing.
	 */
	private class UnityAdsListener implements IUnityAdsListener {
		@Override
		public void onUnityAdsReady(String _placement) {
			
		}
		
		@Override
		public void onUnityAdsStart(String _placement) {
			
		}
		
		@Override
		public void onUnityAdsFinish(String _placement, UnityAds.FinishState _result) {
			if (_result.equals(UnityAds.FinishState.COMPLETED)) {
				try{ loadingDialog.dismiss(); }catch(Exception e){e.printStackTrace();}
				settingsPrefs.edit().putString("co", String.valueOf((long)(Double.parseDouble(settingsPrefs.getString("co", ""))+1))).commit();
				pointsText.setText(settingsPrefs.getString("co", ""));
			}
			else {
				if (_result.equals(UnityAds.FinishState.SKIPPED)) {
					
				}
			}
			if (_result.equals(UnityAds.FinishState.ERROR)) {
				
			}
		}
		
		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError _error, String _message) {
			
		}
	}
	/**
	 * Places a loaded banner in bannerLayout and retries failed loads; the other callbacks are
	 * empty.
	 */
	private class UnityBannerListener implements IUnityBannerListener {
		@Override
		public void onUnityBannerLoaded(String _placement, View _view) {
			// Removing first means addView never receives a view already inside bannerLayout,
			// which would throw.
			bannerLayout.removeView(_view);
			bannerLayout.addView(_view);
		}
		
		@Override
		public void onUnityBannerUnloaded(String _placement) {
			
		}
		
		@Override
		public void onUnityBannerShow(String _placement) {
			
		}
		
		@Override
		public void onUnityBannerClick(String _placement) {
			
		}
		
		@Override
		public void onUnityBannerHide(String _placement) {
			
		}
		
		@Override
		public void onUnityBannerError(String _placement) {
			
			// bannerRetryCount starts at 0, so errors seen at counts 0 to 4 each schedule a reload
			// 1500 ms later; once five reloads have run, the count is 5 and later errors are
			// ignored.
			if (bannerRetryCount < 5) {
				// This reuses the scheduledTask field. Any earlier task held there is no longer
				// reachable from it, but it stays scheduled on _timer.
				scheduledTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									_unityBanner();
									bannerRetryCount++;
								}
								catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
				};
				_timer.schedule(scheduledTask, 1500);
			}
			else {
				
			}
		}
	}
}
