package com.dorvotia.game.tips;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

public class CheckRoot extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(R.layout.checkroot);

		// get string from intent
		String name = getIntent().getExtras().getString("name");
		TextView result = (TextView) findViewById(R.id.result);
		// The name fills the format argument of both result strings; the check runs only once, in
		// onCreate.
		result.setText(getString(isRooted() ? R.string.rooted : R.string.not_rooted, name));
	}

	// Rooted: a build signed with test-keys, or an su binary in the usual places
	public static boolean isRooted() {
		// Build.TAGS can be null, hence the null check before contains.
		if (Build.TAGS != null && Build.TAGS.contains("test-keys"))
			return true;
		for (String su : new String[] { "/system/bin/su", "/system/xbin/su", "/sbin/su" })
			if (new File(su).exists())
				return true;
		return false;
	}
}
