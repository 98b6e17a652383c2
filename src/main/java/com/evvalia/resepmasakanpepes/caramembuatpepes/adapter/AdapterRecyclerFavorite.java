package com.evvalia.resepmasakanpepes.caramembuatpepes.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataRecipe;

import java.util.List;

/**
 * The favorite grid: recipe cards and ad slots drawn as AdapterRecyclerRecipe draws them, with the
 * card and its bookmark button handing their position to DetailsAdapterListener instead.
 */
public class AdapterRecyclerFavorite extends AdapterRecyclerRecipe {
    private DetailsAdapterListener onClickListener;

    public interface DetailsAdapterListener {
        void detailOnClick(View v, int position);
        void removeOnClick(View v, int position);
    }

    public AdapterRecyclerFavorite(Context context, List<DataRecipe> myDataSet, DetailsAdapterListener listener) {
        super(myDataSet, context);
        onClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The handlers are set after super, so they replace any the parent set on the same views.
        super.onBindViewHolder(holder, position);
        // Ad-slot holders are not this type and keep what the parent drew.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).cardRecipe.setOnClickListener(v -> onClickListener.detailOnClick(v, holder.getAdapterPosition()));
            ((ViewHolder) holder).imgBookmark.setOnClickListener(v -> onClickListener.removeOnClick(v, holder.getAdapterPosition()));
        }
    }
}
