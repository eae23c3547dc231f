// Stand-in for the TastyToast library, which no registry here serves: the message is shown as
// a plain toast of the given length; the type only chose the original's art.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
	
	public static Toast makeText(Context context, String msg, int length, int type) {
		Toast toast = Toast.makeText(context, msg, length);
		toast.show();
		return toast;
	}
}
