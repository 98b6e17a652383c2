package com.evvalia.resepmasakanpepes.caramembuatpepes.adapter;

import android.app.Activity;

import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataCategory;

import java.util.List;

/**
 * Category cells for Home's horizontal strip; taps come from HomeFragment's touch listener, so no
 * listener is given here.
 */
public class AdapterRecyclerCategory extends AdapterListCategory {

    public AdapterRecyclerCategory(List<DataCategory> myDataSet, Activity activity) {
        // The null listener leaves the cells without click handlers.
        super(activity, myDataSet, null);
    }
}
