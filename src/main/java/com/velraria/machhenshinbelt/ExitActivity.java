/*
 * Closes itself on creation: onCreate runs the back handler, which finishes this activity and
 * moves its task to the back.
 */
package com.velraria.machhenshinbelt;

import android.app.Activity;
import android.os.Bundle;

public class ExitActivity extends Activity {

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
    	moveTaskToBack(true);
    	finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onBackPressed();
	}
}
