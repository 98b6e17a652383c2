/*
 * Binds DataCategory items to category cells. On every bind it decodes the cell's image from the
 * app's assets and passes the bitmap to Glide for cropping and error fallback. Clicks are wired
 * once per ViewHolder, not on each bind, and they report the adapter position, so the listener
 * must map positions back to the same list given here. A null listener yields cells with no click
 * handler.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvalia.resepmasakanpepes.caramembuatpepes.IngredientListener;
import com.evvalia.resepmasakanpepes.caramembuatpepes.R;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataCategory;

import java.io.IOException;
import java.util.List;

/**
 * Category cells: the name and its image from assets/img_category/. A tap hands the position to
 * the IngredientListener, when there is one.
 */
public class AdapterListCategory extends RecyclerView.Adapter<AdapterListCategory.ViewHolder> {
    private Activity activity;
    /**
     * Held by reference. A caller that changes this list must notify the adapter.
     */
    private List<DataCategory> mDataSet;
    private IngredientListener listener;

    public AdapterListCategory(Activity activity, List<DataCategory> myDataSet, IngredientListener listener) {
        this.activity = activity;
        mDataSet = myDataSet;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgImage;
        TextView txtName;

        public ViewHolder(View view) {
            super(view);
            imgImage = view.findViewById(R.id.imgImage);
            txtName = view.findViewById(R.id.txtName);

            if (listener != null) {
                // getAdapterPosition is read at the moment of the tap, so it follows moves made
                // since binding. It can be NO_POSITION (-1) while the item is being removed.
                view.setOnClickListener(v -> listener.onClick(getAdapterPosition()));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtName.setText(mDataSet.get(position).getCategory_name());

        // A missing asset leaves bitmap null, and Glide shows img_default.
        Bitmap bitmap = null;
        try {
            // The path is the stored image file name appended to the folder. The decode runs on
            // the main thread for each bind.
            bitmap = BitmapFactory.decodeStream(activity.getAssets().open("img_category/" + mDataSet.get(position).getCategory_image()));
        } catch (IOException e) {
            // The IOException covers only the failure to open the asset. BitmapFactory returns
            // null for data it cannot decode, and that null reaches the same Glide error path.
            e.printStackTrace();
        }
        // centerCrop fills the ImageView by scaling the image and trimming whatever overflows on
        // its longer side.
        Glide.with(activity).load(bitmap).apply(new RequestOptions().error(R.drawable.img_default).centerCrop()).into(holder.imgImage);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
