/*
 * Backs a RecyclerView of recipe rows mixed with native ad rows, choosing each row's layout from
 * its DataRecipe's own view type. A recipe row shows a name, a category, a bookmark toggle backed
 * by the tb_recipe recipe_favorite column, and an image from assets. Tapping the card opens
 * DetailRecipeActivity with the recipe's fields as extras. Each tap also advances a static click
 * counter in Pengaturan, which decides when the adapter's single interstitial is shown. The data
 * list is the caller's own list, and add and remove change it in place and notify the view.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.evvalia.resepmasakanpepes.caramembuatpepes.DetailRecipeActivity;
import com.evvalia.resepmasakanpepes.caramembuatpepes.R;
import com.evvalia.resepmasakanpepes.caramembuatpepes.config.Pengaturan;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataRecipe;
import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AdapterRecyclerRecipe extends RecyclerView.Adapter{
    /**
     * The caller's list itself, shared rather than copied; each row's view type is read from its
     * element, so ad rows are entries here too.
     */
    private List<DataRecipe> mDataSet;

    public static final int VIEW_ITEM = 0;
    public static final int VIEW_ADS = 1;

    /**
     * One interstitial for the whole adapter; each new ViewHolder replaces it with a freshly
     * loading instance, so taps use the one made by the most recently created holder.
     */
    private InterstitialAd mInterstitialAd;

    DbHelper dba;
    String query;
    AssetManager manager;
    public Context context;

    protected Cursor cursor;
    protected SQLiteDatabase db;

    /**
     * Inserts at position and notifies just that slot; position must lie in 0..size, as List.add
     * requires.
     */
    public void add(int position, DataRecipe item) {
        mDataSet.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * The item must be in the list: indexOf returns -1 otherwise and List.remove(-1) throws
     * IndexOutOfBoundsException. With duplicates only the first match is removed.
     */
    public void remove(DataRecipe item) {
        int position = mDataSet.indexOf(item);
        mDataSet.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * dba is the helper used to write favorite changes; reads go through favorite, which opens its
     * own helper.
     */
    public AdapterRecyclerRecipe(List<DataRecipe> myDataSet, Context context) {
        dba = new DbHelper(context);
        mDataSet = myDataSet;
        manager = context.getAssets();
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgImage;

        TextView txtName, txtCategory;
        CardView cardRecipe;
        AppCompatImageButton imgBookmark;


        public ViewHolder(View v) {

            super(v);

            // Assigning the outer field here means every holder creation starts a new interstitial
            // load with the five keywords from Pengaturan.
            mInterstitialAd = new InterstitialAd(v.getContext());
            mInterstitialAd.setAdUnitId(Pengaturan.INTER);

            mInterstitialAd.loadAd(new AdRequest.Builder()
                    .addKeyword(Pengaturan.ADMOB_HPK1)
                    .addKeyword(Pengaturan.ADMOB_HPK2)
                    .addKeyword(Pengaturan.ADMOB_HPK3)
                    .addKeyword(Pengaturan.ADMOB_HPK4)
                    .addKeyword(Pengaturan.ADMOB_HPK5)
                    .build());


            imgImage = v.findViewById(R.id.imgImage);
            txtName = v.findViewById(R.id.txtName);
            txtCategory = v.findViewById(R.id.txtCategory);
            imgBookmark = v.findViewById(R.id.img_bookmark);
            cardRecipe = v.findViewById(R.id.card_recipe);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // VIEW_ITEM gets the recipe card; every other view type value gets a native ad row.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_recipe, parent, false);
            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.iklan_native_admob, parent, false);
            return new AdmobNativeHolder(v);
        }
    }

    public class AdmobNativeHolder extends RecyclerView.ViewHolder {

        public AdmobNativeHolder(View v) {
            super(v);

            // Uses the adapter's stored context, not the parent's; the ad is requested once, when
            // the holder is built, and binding never reloads it.
            AdLoader.Builder builder = new AdLoader.Builder(context, Pengaturan.NATIV);
            builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        // OnUnifiedNativeAdLoadedListener implementation.
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Runs when the ad arrives, after construction; it styles the row's
                            // my_template with a white main background and hands it the ad.
                            ColorDrawable background = new ColorDrawable(Color.WHITE);

                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();
                            TemplateView template;

                            template = v.findViewById(R.id.my_template);
                            template.setStyles(styles);
                            template.setNativeAd(unifiedNativeAd);

                        }
                    });

            AdLoader adLoader = builder.build();

            adLoader.loadAd(new AdRequest.Builder().build());


        }

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This local context shadows the adapter's field; the listeners below use it for toasts,
        // the intent and favorite lookups.
        final Context context = holder.itemView.getContext();
        // Read before the view-type check, so ad rows also look up their id; only VIEW_ITEM rows
        // held by a ViewHolder are bound below.
        final String id = mDataSet.get(position).getRecipe_id();
        if(getItem(position).getViewType() == VIEW_ITEM) {

            if(holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder)holder;


                viewHolder.txtName.setText(mDataSet.get(position).getRecipe_name());
                viewHolder.txtCategory.setText(mDataSet.get(position).getRecipe_category());

                // The click re-reads the stored flag instead of trusting the icon: 1 becomes 0,
                // and any other value, including no matching row, becomes 1.
                viewHolder.imgBookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (favorite(context, id) == 1) {
                            dba.updateFavorite(id, 0);
                            viewHolder.imgBookmark.setImageResource(R.drawable.ic_border_28);
                            Toast.makeText(context, "Hapus dari favorit", Toast.LENGTH_SHORT).show();
                        } else {
                            dba.updateFavorite(id, 1);
                            viewHolder.imgBookmark.setImageResource(R.drawable.ic_bookmark_28);
                            Toast.makeText(context, "Tambah ke favorit", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // position is the one captured at bind time, so the extras come from whatever
                // element sits at that index when the card is tapped.
                viewHolder.cardRecipe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, DetailRecipeActivity.class);
                        intent.putExtra("ID", mDataSet.get(position).getRecipe_id());
                        intent.putExtra("IMAGE", mDataSet.get(position).getRecipe_image());
                        intent.putExtra("NAME", mDataSet.get(position).getRecipe_name());
                        intent.putExtra("INGREDIENT", mDataSet.get(position).getRecipe_ingredient());
                        intent.putExtra("INSTRUCTION", mDataSet.get(position).getRecipe_instruction());
                        context.startActivity(intent);

                        // Ads run only when PENGATURAN_IKLAN is "1". Pengaturan.counter is static,
                        // so taps from every adapter count together. Starting from 0 with an
                        // INTERVAL of 3, taps take it to 1, 2 and 3, and the fourth tap reaches
                        // the show branch and resets it to 0.
                        if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
                            if (Pengaturan.counter >= Pengaturan.INTERVAL) {

                                // Either way a new load starts, so an ad that is not ready is
                                // requested again and a shown ad is replaced; the counter resets
                                // even when nothing was shown.
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                    mInterstitialAd.loadAd(new AdRequest.Builder()
                                            .addKeyword(Pengaturan.ADMOB_HPK1)
                                            .addKeyword(Pengaturan.ADMOB_HPK2)
                                            .addKeyword(Pengaturan.ADMOB_HPK3)
                                            .addKeyword(Pengaturan.ADMOB_HPK4)
                                            .addKeyword(Pengaturan.ADMOB_HPK5)
                                            .build());
                                } else {
                                    mInterstitialAd.loadAd(new AdRequest.Builder()
                                            .addKeyword(Pengaturan.ADMOB_HPK1)
                                            .addKeyword(Pengaturan.ADMOB_HPK2)
                                            .addKeyword(Pengaturan.ADMOB_HPK3)
                                            .addKeyword(Pengaturan.ADMOB_HPK4)
                                            .addKeyword(Pengaturan.ADMOB_HPK5)
                                            .build());
                                }
                                Pengaturan.counter = 0;
                            } else {
                                Pengaturan.counter++;

                            }


                        }
                    }
                });

                // Sets the icon from the database on every bind, since a recycled holder still
                // carries the previous row's icon.
                if (favorite(context, id) == 1) {
                    viewHolder.imgBookmark.setImageResource(R.drawable.ic_bookmark_28);
                } else {
                    viewHolder.imgBookmark.setImageResource(R.drawable.ic_border_28);
                }


                // Images come from assets under img_recipe/ by file name. On an IOException bitmap
                // stays null and still goes to Glide, whose request names img_default as its error
                // image; centerCrop fills the ImageView.
                Bitmap bitmap = null ;
                try {
                    InputStream inputStream = manager.open("img_recipe/" + mDataSet.get(position).getRecipe_image());
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Glide.with(viewHolder.imgImage.getContext())
                        .load(bitmap)
                        .apply(new RequestOptions()
                                .error(R.drawable.img_default)
                                .centerCrop())
                        .into(viewHolder.imgImage);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the element, so the list's content alone decides which rows are ads.
        return getItem(position).getViewType();
    }

    public DataRecipe getItem(int position){
        return mDataSet.get(position);
    }

    /**
     * Returns the stored recipe_favorite value, or 0 when no row matches the id. Each call opens a
     * helper and a cursor and closes both before it returns.
     */
    private int favorite(Context context, String id) {

        // query, db and cursor are adapter fields that each call overwrites. The id is passed as a
        // bound argument, not concatenated into the SQL.
        query = "SELECT recipe_favorite FROM tb_recipe WHERE recipe_id = ?";
        DbHelper mHelper = new DbHelper(context);
        db = mHelper.getWritableDatabase();
        cursor = db.rawQuery(query, new String[]{id});
        try {
            if (cursor.moveToFirst()) {
                // Only the first matching row is read.
                return cursor.getInt(cursor.getColumnIndex("recipe_favorite"));
            }
            return 0;
        } finally {
            cursor.close();
            db.close();
        }
    }

    @Override
    public int getItemCount() {
        // Counts ad rows and recipe rows alike, since both are list elements.
        return mDataSet.size();
    }

}
