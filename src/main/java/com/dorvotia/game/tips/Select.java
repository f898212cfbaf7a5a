/*
 * Lists the user-installed apps, other than this one, as tappable rows with an icon, label and
 * package name, and loads a banner ad and an interstitial ad. installedApps builds a flat
 * label/package array that onCreate walks two entries at a time to build TextViews. Tapping a row
 * parses the label and package back out of the row's text, stores them in the name and packagename
 * fields and opens Confirm with both as extras. Closing the interstitial also opens Confirm with
 * those fields.
 */
package com.dorvotia.game.tips;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Select extends Activity {
	InterstitialAd mInterstitialAd;
	public String name;
	public String packagename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(R.layout.select);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Prepare an Interstitial Ad Listener
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_admob));
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				// Upon closing the AdMob ad ...
				requestNewInterstitial();
				Intent in = new Intent(Select.this, Confirm.class);
				in.putExtra("name", name);
				in.putExtra("package", packagename);
				startActivity(in);
			}
		});
		requestNewInterstitial();

		String[] apps = installedApps();
		LinearLayout linear = (LinearLayout) findViewById(R.id.linear);

		// Clears any views already in the container so the list holds only the rows built below.
		if (linear.getChildCount() > 0)
			linear.removeAllViews();
		// apps holds name/package pairs, so step through two entries at a time
		for (int s = 0; s < apps.length; s += 2) {

			String appPackage = apps[s + 1];
			if (!appPackage.equals(getApplicationContext().getPackageName())) {
				TextView newTV = new TextView(Select.this);
				// Newlines in a label are replaced because AppClickListener splits the row text on
				// "\n" and expects the label in part 0 and the package in part 1.
				if (apps[s].contains("\n"))
					apps[s] = apps[s].replace("\n", " ");
				newTV.setText(apps[s] + "\n" + apps[s + 1]);
				newTV.setTextColor(Color.BLACK);
				newTV.setPadding(5, 5, 5, 10);

				// Make Image Icon
				// ===========================================================================================
				try {
					// The row is added only if the icon lookup succeeds, so a
					// NameNotFoundException leaves that app out of the list.
					Drawable image = getPackageManager().getApplicationIcon(apps[s + 1]);
					image.setBounds(0, 0, 70, 70);
					newTV.setCompoundDrawables(image, null, null, null);
					newTV.setCompoundDrawablePadding(20);
					newTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					linear.addView(newTV);

					newTV.setOnClickListener(new AppClickListener());
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public String[] installedApps() {
		List<PackageInfo> packList = getPackageManager().getInstalledPackages(0);
		// Sized for two slots per package, while system packages (FLAG_SYSTEM set) are skipped, so
		// unfilled slots stay null at the end. For example, 3 packages with 1 system package gives
		// length 6, with 4 slots filled and 2 null.
		String[] arr = new String[packList.size() * 2];
		int i = 0;
		for (int j = 0; j < packList.size(); j++) {
			PackageInfo packageInfo = packList.get(j);
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				String appName = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
				String appPackage = packageInfo.packageName;
				arr[i] = appName;
				i++;
				arr[i] = appPackage;
				i++;
			}
		}
		List<String> list = new ArrayList<String>();
		// Drops the trailing null slots so the returned array holds only filled entries, shrinking
		// 6 to 4 in the example above.
		for (String s : arr) {
			if (s != null && s.length() > 0) {
				list.add(s);
			}
		}
		arr = list.toArray(new String[list.size()]);
		return arr;
	}

	// Request Ad Admob
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	public class AppClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Row text is "label\npackage", so the split yields the label and then the package
			// name.
			String text = String.valueOf(((TextView) v).getText());
			String[] lines = text.split("\n");
			name = lines[0];
			packagename = lines[1];
			Intent in = new Intent(Select.this, Confirm.class);
			in.putExtra("name", name);
			in.putExtra("package", packagename);
			startActivity(in);
		}

	}
}
