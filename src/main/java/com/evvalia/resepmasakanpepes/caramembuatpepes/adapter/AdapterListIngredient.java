/*
 * Shows each ingredient's name in a one-line platform row and reports taps by position. The row
 * layout's root is itself a TextView, and the holder uses it directly.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.IngredientListener;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataIngredient;

import java.util.List;

/**
 * One row per ingredient; a tap hands the row's position to the IngredientListener.
 */
public class AdapterListIngredient extends RecyclerView.Adapter<AdapterListIngredient.ViewHolder> {
    private List<DataIngredient> mDataSet;
    private IngredientListener listener;

    public AdapterListIngredient(List<DataIngredient> myDataSet, IngredientListener listener) {
        // Kept by reference. Changes to the list appear only after a notify call.
        mDataSet = myDataSet;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        public ViewHolder(View view) {
            super(view);
            // simple_list_item_1's root is a TextView, so the view itself is the text. A layout
            // with a different root would make this cast fail.
            txtName = (TextView) view;
            // Attached once per holder. The position is read at tap time, so a recycled row
            // reports the item it currently shows.
            view.setOnClickListener(v -> listener.onClick(getAdapterPosition()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtName.setText(mDataSet.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
