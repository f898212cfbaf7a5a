/*
 * Shows a two-button screen with a banner ad and prepares an interstitial ad. Either button, and
 * closing the interstitial, opens CheckRoot with the "name" extra this activity received. The name
 * field is set at the end of onCreate and read later by the click handler and the ad listener, so
 * both pass on the value from the launching intent.
 */
package com.dorvotia.game.tips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AppOrGame extends Activity implements View.OnClickListener {
	InterstitialAd mInterstitialAd;
	public String name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(R.layout.apporgame);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Prepare an Interstitial Ad Listener
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_admob));
		// After the interstitial closes, a new one is requested first so one is loading for a
		// later showing, and then navigation continues.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				// Upon closing the AdMob ad ...
				requestNewInterstitial();
				Intent in = new Intent(AppOrGame.this, CheckRoot.class);
				in.putExtra("name", name);
				startActivity(in);
			}
		});
		requestNewInterstitial();

		Button game = (Button) findViewById(R.id.game);
		game.setOnClickListener(this);

		Button app = (Button) findViewById(R.id.app);
		app.setOnClickListener(this);

		// get string from intent
		name = getIntent().getExtras().getString("name");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.game: {
			Intent in = new Intent(this, CheckRoot.class);
			in.putExtra("name", name);
			startActivity(in);
			break;
		}
		case R.id.app: {
			Intent in = new Intent(this, CheckRoot.class);
			in.putExtra("name", name);
			startActivity(in);
			break;
		}
		default:
			break;
		}

	}

	// Request Ad Admob
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
}
