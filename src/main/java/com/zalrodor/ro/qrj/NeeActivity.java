/*
 * Shows only the nee layout; BrxActivity opens it when no network is available.
 */
package com.zalrodor.ro.qrj;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NeeActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nee);
	}
}
