/*
 * Base activity that can show a debug-drawer trigger. When it is created, it dismisses any
 * DebugFragment restored under the "DebugFragment" tag, so a drawer left open does not come back
 * after recreation. After creation it checks the app flag, the absence of Espresso and a private
 * debug preference. If all allow it, it attaches a ClickDispatcher to the view whose id a subclass
 * returns from getDebugViewId, then makes that view visible.
 */
package co.zenrivel.zenrivel.ui.activities;

import adapters.ClickDispatcher;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import co.zenrivel.zenrivel.debug.AbstractModule;
import co.zenrivel.zenrivel.debug.ApplicationModule;
import co.zenrivel.zenrivel.debug.DebugFragment;
import co.zenrivel.zenrivel.debug.NetworkModule;
import co.zenrivel.zenrivel.utils.AppUtils;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public abstract class DebugDrawerActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The tag must match the one used when the fragment was shown, or the lookup returns null
		// and nothing is dismissed.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("DebugFragment");
		DebugFragment debugFragment = null;
		if (fragment instanceof DebugFragment) {
			debugFragment = (DebugFragment) fragment;
		}
		if (debugFragment != null) {
			debugFragment.dismiss();
		}
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		AppUtils appUtils = AppUtils.INSTANCE;
		// The drawer stays off when the flag is disabled or when running under Espresso, so UI
		// tests never see the extra view.
		if (!AppUtils.isFlagEnabled() || (appUtils.isEspressoAvailable())) {
			return;
		}
		Collection modules = (Collection) CollectionsKt.listOf(new AbstractModule[]{
				new ApplicationModule(),
				new NetworkModule()
		});
		if (modules.isEmpty()) {
			return;
		}

		// The preference defaults to true, so the drawer is enabled unless false has been stored
		// under ENABLE_DEBUG_DRAWER_KEY.
		if (getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("ENABLE_DEBUG_DRAWER_KEY", true)) {
			Integer debugViewId = getDebugViewId();
			if (debugViewId != null) {
				View view = findViewById(debugViewId.intValue());
				if (view != null) {
					view.setOnClickListener(new ClickDispatcher(this, 5));
					view.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Subclasses override this to name their trigger view; the default null means no view is
	 * wired.
	 */
	public Integer getDebugViewId() {
		return null;
	}

	public static final int DEFAULT_ID = 0;
}
