package com.evvalia.resepmasakanpepes.caramembuatpepes.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evvalia.resepmasakanpepes.caramembuatpepes.fragment.IngredientsFragment;

/**
 * Pages of the recipe detail: one per tab. The one tab, "Bahan & Cara Memasak", is the ingredient
 * list with the cooking steps below it.
 */
public class AdapterTab extends FragmentStatePagerAdapter {
    private int numOfTabs;

    public AdapterTab(FragmentManager fm, int numOfTabs) {
        // Only the page on screen is resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position gets the same fragment, so a count above one would repeat the page.
        return new IngredientsFragment();
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
