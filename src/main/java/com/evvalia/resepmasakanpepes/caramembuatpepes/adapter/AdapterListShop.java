/*
 * Renders each shopping-list item by its name in the platform one-line row.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataShopList;

import java.util.List;

/**
 * One row per shopping item, showing its name.
 */
public class AdapterListShop extends ArrayAdapter<DataShopList> {

    public AdapterListShop(Context context, List<DataShopList> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View inView, ViewGroup parent) {
        // The base class first fills the row with the item's toString(). Setting shop_name here
        // replaces that text, so the row shows only the name.
        TextView view = (TextView) super.getView(position, inView, parent);
        view.setText(getItem(position).getShop_name());
        return view;
    }
}
