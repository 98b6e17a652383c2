/*
 * Renders each cooking step as "number. text" in the platform one-line row, relying on
 * ArrayAdapter to inflate and reuse the rows.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataInstruction;

import java.util.List;

/**
 * One row per cooking step: its number, then its text.
 */
public class AdapterListInstruction extends ArrayAdapter<DataInstruction> {

    public AdapterListInstruction(Context context, List<DataInstruction> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View inView, ViewGroup parent) {
        // super.getView inflates or reuses the row and fills it with the item's toString(), which
        // the next line overwrites. For example, number "1" with text "Hancurkan tahu dengan
        // garpu" gives "1. Hancurkan tahu dengan garpu".
        TextView view = (TextView) super.getView(position, inView, parent);
        view.setText(getItem(position).getNumber() + ". " + getItem(position).getText());
        return view;
    }
}
