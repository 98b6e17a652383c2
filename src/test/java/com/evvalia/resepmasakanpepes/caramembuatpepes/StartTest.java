/*
 * Robolectric tests of app start. The splash shows the app name, requests an interstitial and
 * hands over to the menu after its wait, and each bottom item of the menu swaps in its fragment.
 * Bringing the process to the foreground requests an app-open ad. Ad requests are checked through
 * the lines the ad classes log under the tag "Ads".
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.evvalia.resepmasakanpepes.caramembuatpepes.config.Pengaturan;
import com.evvalia.resepmasakanpepes.caramembuatpepes.fragment.CategoryFragment;
import com.evvalia.resepmasakanpepes.caramembuatpepes.fragment.FavoriteFragment;
import com.evvalia.resepmasakanpepes.caramembuatpepes.fragment.HomeFragment;
import com.evvalia.resepmasakanpepes.caramembuatpepes.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * AdRequest.noFill logs the format, unit id and keywords separated by spaces, so the trailing
     * space stops one unit id from matching a longer one that begins with it.
     */
    private static boolean requested(String format, String adUnitId) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.startsWith(format + " " + adUnitId + " ")) return true;
        }
        return false;
    }

    @Test
    public void splashPreloadsAnInterstitialThenOpensTheMenuAfterItsTime() {
        MainActivity splash = Ui.start(MainActivity.class, null);
        assertTrue(Ui.shows(splash.getWindow().getDecorView(), splash.getString(R.string.app_name)));
        assertTrue(requested("InterstitialAd", Pengaturan.INTER));

        // Nothing has started at 2900 ms; the next 100 ms reach 3000 ms, by which time the menu
        // has been started.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Ui.started(splash, MenuActivity.class);
        // The splash finishes itself as it hands over.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuShowsHomeFirstAndEachBottomItemItsFragment() {
        MenuActivity menu = Ui.openMenu();
        // Before any item is chosen, the container holds the home fragment.
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
        assertTrue(Ui.tab(menu, R.id.menu_search) instanceof SearchFragment);
        assertTrue(Ui.tab(menu, R.id.menu_favorite) instanceof FavoriteFragment);
        assertTrue(Ui.tab(menu, R.id.menu_category) instanceof CategoryFragment);
        assertTrue(Ui.tab(menu, R.id.menu_home) instanceof HomeFragment);
    }

    @Test
    public void appOpenAdIsRequestedWhenTheAppComesToTheForeground() {
        // Android creates this initializer at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // With the initializer set up, starting the splash is enough for the app-open request to
        // be logged with the OPENADS unit id.
        Ui.start(MainActivity.class, null);
        assertTrue(requested("AppOpenAd", Pengaturan.OPENADS));
    }
}
