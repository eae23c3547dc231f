package com.zalrodor.ro.qrj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

// The start, not a test: it opens BrxActivity under Robolectric (the Android host here) through
// the launcher intent, with the stand-ins from stubs/, and prints what the main screen shows.
// It asserts nothing. Run it with: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
	
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Inputs that other parts of the program write.
		context.getSharedPreferences("s", Context.MODE_PRIVATE).edit()
				.putString("Title", "BRX").putString("uuu", "https://example.com/brx").commit();
		// The package's launch intent, as a home-screen tap would send it, is given to the screen.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(BrxActivity.class, launcher).setup().get();
		// Real time lets the title polling read BRX; the idle then runs what it posted.
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
		View drawer = activity.findViewById(R.id._nav_view);
		// Prints three lines: the title, the points and the drawer's three labels.
		System.out.println("title: " + ((TextView) activity.findViewById(R.id.textview1)).getText());
		System.out.println("points: " + ((TextView) activity.findViewById(R.id.textview3)).getText());
		System.out.println("drawer: " + ((TextView) drawer.findViewById(R.id.textview5)).getText()
				+ " | " + ((TextView) drawer.findViewById(R.id.textview2)).getText()
				+ " | " + ((TextView) drawer.findViewById(R.id.textview1)).getText());
	}
}
