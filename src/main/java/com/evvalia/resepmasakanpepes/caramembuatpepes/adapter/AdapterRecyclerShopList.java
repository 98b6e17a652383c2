/*
 * Shows a shopping list in a RecyclerView, one row per DataShopList with its name and recipe, and
 * tints checked rows. It handles no clicks itself. The check and delete buttons pass the row's
 * current adapter position to the DetailsAdapterListener given at construction, which has to
 * change the data and notify the adapter. add and remove edit the caller's list in place and
 * notify the matching slot.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.R;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataShopList;

import java.util.List;

public class AdapterRecyclerShopList extends RecyclerView.Adapter<AdapterRecyclerShopList.ViewHolder> {
    private Context mContext;
    private List<DataShopList> mDataSet;
    private boolean[] isSelected;
    public DetailsAdapterListener onClickListener;


    /**
     * detailOnClick fires from the check button and removeOnClick from the delete button; both get
     * the tapped view and position.
     */
    public interface DetailsAdapterListener{
        void detailOnClick(View v,int position);
        void removeOnClick(View v, int position);
    }


    public void add(int position, DataShopList item) {
        mDataSet.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * indexOf gives -1 for an item not in the list, and List.remove(-1) throws, so the item must
     * be present.
     */
    public void remove(DataShopList item) {
        int position = mDataSet.indexOf(item);
        mDataSet.remove(position);
        notifyItemRemoved(position);
    }

    public AdapterRecyclerShopList(Context context,List<DataShopList> myDataSet,DetailsAdapterListener listener) {
        mContext = context;
        mDataSet = myDataSet;
        onClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lytShop;
        TextView txtName, txtRecipe;
        ImageButton imgCheck, imgDelete;

        public ViewHolder(View view) {
            super(view);
            lytShop = view.findViewById(R.id.lytShop);
            txtName = view.findViewById(R.id.txtName);
            txtRecipe = view.findViewById(R.id.txtRecipe);

            imgCheck = view.findViewById(R.id.imgCheck);
            imgDelete = view.findViewById(R.id.imgDelete);


            // Listeners are set once per holder and read getAdapterPosition at tap time, so rows
            // moved by add or remove still report their current index. It can be
            // RecyclerView.NO_POSITION (-1) while a change is pending, and the listener receives
            // that value unchanged.
            imgCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.detailOnClick(view,getAdapterPosition());
                }
            });
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.removeOnClick(view,getAdapterPosition());
                }
            });

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.txtName.setText(mDataSet.get(position).getShop_name());
        holder.txtRecipe.setText(mDataSet.get(position).getShop_recipe());

        // Only the value 1 counts as checked; any other value shows the close icon, and
        // setBackgroundResource(0) clears the tint a recycled row may still carry.
        if (mDataSet.get(position).getShop_check() == 1) {
            holder.imgCheck.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check));
            holder.lytShop.setBackgroundColor(Color.parseColor("#83FFEFC3"));
        } else {
            holder.imgCheck.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_close));
            holder.lytShop.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
