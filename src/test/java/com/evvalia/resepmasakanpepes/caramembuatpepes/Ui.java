package com.evvalia.resepmasakanpepes.caramembuatpepes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Drives the app as its user does: starts activities as the app starts them and clicks real views.
 */
final class Ui {

    /**
     * setup() runs create, start and resume and makes the activity visible; idling then runs what
     * those steps posted.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The intent that the activity started last, checked to name the expected screen. */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        // Each call takes the intent off the queue, so a second call gives the next started
        // intent, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Starts the screen that the activity has just asked for. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return start(expected, started(from, expected));
    }

    /** The splash, its wait, then the menu it opens. */
    static MenuActivity openMenu() {
        MainActivity splash = start(MainActivity.class, null);
        // Three seconds covers the splash's wait before it opens the menu.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return follow(splash, MenuActivity.class);
    }

    /** Selects a bottom navigation item and returns the fragment it shows. */
    static Fragment tab(MenuActivity menu, int item) {
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(item);
        ShadowLooper.idleMainLooper();
        return menu.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    static View row(View list, int position) {
        // Gives a NullPointerException for a position that has no laid-out row.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(View view) {
        // Listeners run inside performClick; idling runs what they post, such as fragment changes
        // and list updates.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Whether a TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        // The search runs depth first and needs an exact match, not a substring.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The first column of the first row of a query on the app's database, as text. */
    static String db(String sql, String... args) {
        Cursor cursor = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args);
        // Gives null when no row comes back. An UPDATE passed here runs when moveToFirst steps the
        // cursor, and gives null.
        return cursor.moveToFirst() ? cursor.getString(0) : null;
    }

    static String favorite(String recipeId) {
        // The favourite flag is stored per recipe and read back as text.
        return db("SELECT recipe_favorite FROM tb_recipe WHERE recipe_id = ?", recipeId);
    }
}
