/*
 * Hosts the four main tabs in a single frame container and swaps a new fragment into it whenever a
 * bottom-navigation item is chosen. onCreate first shows the interstitial, then wires the
 * listener, and last loads Home directly. Home is loaded by hand because setting a listener does
 * not itself select an item, so nothing else would fill the container.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evvalia.resepmasakanpepes.caramembuatpepes.fragment.CategoryFragment;
import com.evvalia.resepmasakanpepes.caramembuatpepes.fragment.FavoriteFragment;
import com.evvalia.resepmasakanpepes.caramembuatpepes.fragment.HomeFragment;
import com.evvalia.resepmasakanpepes.caramembuatpepes.fragment.SearchFragment;

/**
 * Main screen after the splash: Home, Search, Favorite and Category, switched from the bottom
 * navigation bar.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // Shows the interstitial that the splash preloaded.
        MainActivity.Iklaninter();

        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Each tap builds a new fragment instance, so a tab keeps no state between switches.
        // Returning true marks the tapped item as selected. Any id other than search, favorite or
        // category falls to the default, and the home item is among them.
        navigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_search:
                    return loadFragment(new SearchFragment());
                case R.id.menu_favorite:
                    return loadFragment(new FavoriteFragment());
                case R.id.menu_category:
                    return loadFragment(new CategoryFragment());
                default:
                    return loadFragment(new HomeFragment());
            }
        });

        // Without this call the container stays empty until the first tap.
        loadFragment(new HomeFragment());
    }

    /**
     * replace removes whatever fragment the container held, so only one tab's fragment is attached
     * at a time. The method always returns true so that the listener can return its result
     * directly.
     */
    private boolean loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
        return true;
    }
}
