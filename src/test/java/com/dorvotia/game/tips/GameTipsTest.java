/*
 * Robolectric tests that walk the chain of screens. The package manager is filled with packages,
 * each activity is built from an intent that carries a name and a package, and helpers check which
 * screen each activity starts next. No ad ever shows here, so the tests fire the registered ad
 * listener directly.
 */
package com.dorvotia.game.tips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTipsTest {
	/**
	 * Packages added through install here are what the Select screen can list.
	 */
	ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

	void install(String label, String pkg, int flags, boolean icon) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		p.applicationInfo.flags = flags;
		p.applicationInfo.nonLocalizedLabel = label;
		pm.installPackage(p);
		if (icon)
			pm.setApplicationIcon(pkg, new ColorDrawable());
	}

	static <T extends Activity> T start(Class<T> screen, String name) {
		// Every screen gets the same package extra, and Confirm shows it beside the name.
		Intent in = new Intent().putExtra("name", name).putExtra("package", "a.chess");
		return Robolectric.buildActivity(screen, in).setup().get();
	}

	static Intent next(Activity from, Class<?> screen, String name) {
		// Takes the next started intent not yet checked, so repeated calls check successive starts
		// in order.
		Intent in = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), in.getComponent().getClassName());
		assertEquals(name, in.getStringExtra("name"));
		return in;
	}

	static void closeAd(InterstitialAd ad) {
		// Reads the private field that setAdListener filled and fires onAdClosed, as if the user
		// had closed an ad.
		ReflectionHelpers.<AdListener>getField(ad, "listener").onAdClosed();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void selectListsUserAppsAndOpensConfirm() {
		install("Chess\nPro", "a.chess", 0, true);
		install("Maps", "b.maps", 0, true);
		install("Settings", "c.settings", ApplicationInfo.FLAG_SYSTEM, true);
		install("Blank", "d.blank", 0, false);
		pm.setApplicationIcon("com.dorvotia.game.tips", new ColorDrawable());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dorvotia.game.tips");
		assertEquals(Select.class.getName(), launch.getComponent().getClassName());
		Select s = Robolectric.buildActivity(Select.class, launch).setup().get();
		LinearLayout linear = (LinearLayout) s.findViewById(R.id.linear);
		// Of the four installed packages, only Chess and Maps are expected as rows, so the
		// system-flagged one and the one without an icon are left out.
		assertEquals(2, linear.getChildCount());
		assertEquals("Maps\nb.maps", ((TextView) linear.getChildAt(1)).getText().toString());
		linear.getChildAt(0).performClick();
		// The newline in the label becomes a space in the forwarded name, so "Chess\nPro" arrives
		// as "Chess Pro".
		assertEquals("a.chess", next(s, Confirm.class, "Chess Pro").getStringExtra("package"));
		closeAd(s.mInterstitialAd);
		// A second start of Confirm is expected after the ad closes, on top of the one from the
		// click.
		assertEquals("a.chess", next(s, Confirm.class, "Chess Pro").getStringExtra("package"));
	}

	@Test
	public void confirmShowsAppAndOpensAppOrGame() {
		Confirm c = start(Confirm.class, "Chess");
		assertEquals("Chess\na.chess", text(c, R.id.text));
		c.findViewById(R.id.next).performClick();
		next(c, AppOrGame.class, "Chess");
	}

	@Test
	public void appOrGameButtonsAndAdOpenCheckRoot() {
		AppOrGame a = start(AppOrGame.class, "Chess");
		a.findViewById(R.id.game).performClick();
		next(a, CheckRoot.class, "Chess");
		a.findViewById(R.id.app).performClick();
		next(a, CheckRoot.class, "Chess");
		closeAd(a.mInterstitialAd);
		next(a, CheckRoot.class, "Chess");
	}

	@Test
	public void checkRootShowsResultWithName() {
		CheckRoot c = start(CheckRoot.class, "Chess");
		// Expects not rooted on the first launch, which relies on default build tags without
		// test-keys and on no su file at the checked paths.
		assertEquals(c.getString(R.string.not_rooted, "Chess"), text(c, R.id.result));
		// Adding test-keys to the build tags makes isRooted return true on the next launch.
		ShadowBuild.setTags("test-keys");
		c = start(CheckRoot.class, "Chess");
		assertEquals(c.getString(R.string.rooted, "Chess"), text(c, R.id.result));
	}
}
