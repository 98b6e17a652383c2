/*
 * Lists categories as checkable rows in a BaseAdapter, drawing each row from its DataCategory's
 * check flag. A tap flips that flag on the DataCategory and records the result in a boolean array
 * indexed by position, which getSelectedFlags hands out. The array starts as a copy of each item's
 * flag at construction and stays the same array object for the adapter's life.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.evvalia.resepmasakanpepes.caramembuatpepes.R;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataCategory;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearchCategory extends BaseAdapter {
    private Context context;
    private List<DataCategory> items = new ArrayList<>();
    private boolean[] isSelected;

    /**
     * The array's length is fixed here at list.size(). items is the caller's own list, so if the
     * list later grows, a tap on a position past that length throws
     * ArrayIndexOutOfBoundsException.
     */
    public AdapterSearchCategory(Context context, List<DataCategory> list) {
        this.context = context;
        this.items = list;
        this.isSelected = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            isSelected[i] = list.get(i).isCheck();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View inView, ViewGroup parent) {
        final ViewHolder holder;
        // A holder is inflated and cached in the view's tag only for a new row; recycled rows
        // reuse it.
        if (inView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            inView = mInflater.inflate(R.layout.item_search_category, null);
            holder = new ViewHolder();

            holder.relativeLayout = inView.findViewById(R.id.row_relative_layout);
            holder.checkedTextView = inView.findViewById(R.id.row_list_checkedtextview);
            holder.checkedImage = inView.findViewById(R.id.row_list_checkbox_image);

            inView.setTag(holder);
        } else {
            holder = (ViewHolder) inView.getTag();
        }

        final DataCategory data = items.get(position);
        holder.checkedTextView.setText(data.getCategory_name());
        // The row, including the CheckedTextView's own checked state, is drawn from data.isCheck().
        holder.checkedTextView.setChecked(data.isCheck());
        if (data.isCheck()) {
            holder.checkedImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check));
            holder.relativeLayout.setBackgroundColor(Color.parseColor("#FFB46B"));
        } else {
            holder.checkedImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close));
            holder.relativeLayout.setBackgroundResource(0);
        }
        // A new listener replaces the old one on every getView, so a recycled row's click always
        // acts on its current position and data.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click toggles data.isCheck(); the view state, the position flag, the icon
                // and data.setCheck all follow it.
                holder.checkedTextView.setChecked(!data.isCheck());
                // Example: tapping an unchecked item checks it, so isSelected[position] becomes
                // true, the row gets ic_check on #FFB46B, and data.setCheck(true) keeps the next
                // redraw in step.
                isSelected[position] = holder.checkedTextView.isChecked();

                if (holder.checkedTextView.isChecked()) {
                    holder.checkedImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check));
                    holder.relativeLayout.setBackgroundColor(Color.parseColor("#FFB46B"));
                    data.setCheck(true);
                } else {
                    holder.checkedImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close));
                    holder.relativeLayout.setBackgroundResource(0);
                    data.setCheck(false);
                }

            }
        });
        return inView;
    }
    private class ViewHolder {
        RelativeLayout relativeLayout;
        CheckedTextView checkedTextView;
        ImageView checkedImage;
    }

    /**
     * Returns the live array, not a copy, so later taps show up in the caller's reference and the
     * caller's writes change the adapter's flags.
     */
    public boolean[] getSelectedFlags()
    {
        return isSelected;
    }
}
