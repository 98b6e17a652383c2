/*
 * A RecyclerView adapter that shows search-result recipes, with native ad rows mixed in, and
 * toggles each recipe's favorite flag in the SQLite table. getItemViewType takes each row's type
 * from its DataRecipe, onCreateViewHolder inflates a recipe card or a native-ad layout to match,
 * and onBindViewHolder fills only recipe cards. The favorite state is read from tb_recipe by
 * favorite() on every bind and every bookmark tap, so the database, not the view, holds the truth.
 * Card taps open DetailRecipeActivity and use the app-wide counter in Pengaturan to decide when to
 * show an interstitial.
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

public class AdapterSearchRecipe extends RecyclerView.Adapter {
    public static final int VIEW_ITEM = 0;
    /**
     * The single interstitial the adapter shows from card clicks; each new ViewHolder replaces it
     * with a freshly loading one.
     */
    private InterstitialAd mInterstitialAd;
    private List<DataRecipe> mDataSet;
    public Context context;
    AssetManager manager;

    DbHelper dba;
    /**
     * Scratch handles reused by favorite(); each call opens and closes its own database, so they
     * hold nothing between calls.
     */
    protected Cursor cursor;
    protected SQLiteDatabase db;
    String query;

    /**
     * Recipe card holder; constructing it also starts loading a new interstitial into the
     * adapter's shared field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgImage;
        AppCompatImageButton imgBookmark;
        TextView txtName, txtCategory;
        CardView cardRecipe;

        public ViewHolder(View itemView) {
            super(itemView);
            mInterstitialAd = new InterstitialAd(itemView.getContext());
            // set the ad unit ID
            mInterstitialAd.setAdUnitId(Pengaturan.INTER);

            AdRequest adRequest = new AdRequest.Builder()
                    .addKeyword(Pengaturan.ADMOB_HPK1)
                    .addKeyword(Pengaturan.ADMOB_HPK2)
                    .addKeyword(Pengaturan.ADMOB_HPK3)
                    .addKeyword(Pengaturan.ADMOB_HPK4)
                    .addKeyword(Pengaturan.ADMOB_HPK5)
                    .build();

            // Load ads into Interstitial Ads
            mInterstitialAd.loadAd(adRequest);
            imgImage = itemView.findViewById(R.id.imgImage);
            txtName = itemView.findViewById(R.id.txtName);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            imgBookmark = itemView.findViewById(R.id.img_bookmark);
            cardRecipe = itemView.findViewById(R.id.card_recipe);
        }
    }

    /**
     * Holder for ad rows; it requests its native ad once, when the holder is created, and
     * onBindViewHolder leaves it untouched.
     */
    public class AdmobNativeHolder extends RecyclerView.ViewHolder {

        public AdmobNativeHolder(View itemView) {
            super(itemView);
            // Uses the adapter's context field, which the constructor sets before any holder can
            // be created.
            AdLoader.Builder builder = new AdLoader.Builder(context, Pengaturan.NATIV);
            builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            ColorDrawable background = new ColorDrawable(Color.WHITE);
                            NativeTemplateStyle style = new NativeTemplateStyle.Builder()
                                    .withMainBackgroundColor(background).build();
                            // The template view is looked up only once the ad arrives, and the ad
                            // is drawn on a white background.
                            TemplateView template = itemView.findViewById(R.id.my_template);
                            template.setStyles(style);
                            template.setNativeAd(unifiedNativeAd);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Inserts at the given index and tells the RecyclerView about only that row, so it can animate
     * the change without rebinding every row.
     */
    public void add(int position, DataRecipe item) {
        mDataSet.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * An item not in the list gives index -1, and the list rejects remove(-1) with an exception.
     */
    public void remove(DataRecipe item) {
        int position = mDataSet.indexOf(item);
        mDataSet.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The DbHelper made here serves favorite writes, while favorite() opens its own helper for
     * reads.
     */
    public AdapterSearchRecipe(List<DataRecipe> myDataset, Context context) {
        dba = new DbHelper(context);
        mDataSet = myDataset;
        manager = context.getAssets();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // VIEW_ITEM (0) gets a recipe card, and every other view type gets the native-ad layout.
        if (viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cardview_search_recipe, parent, false);

            return new ViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.banner_native_admob, parent, false);

            return new AdmobNativeHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Context mContext = holder.itemView.getContext();
        // Read before the type check, so every row, ad rows included, needs a DataRecipe at its
        // position.
        final String id = mDataSet.get(position).getRecipe_id();
        if (getItem(position).getViewType() == VIEW_ITEM) {
            if (holder instanceof ViewHolder) {

                ((ViewHolder) holder).txtName.setText(mDataSet.get(position).getRecipe_name());
                ((ViewHolder) holder).txtCategory.setText(mDataSet.get(position).getRecipe_category());

                ((ViewHolder) holder).imgBookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the stored flag at tap time rather than trusting the icon, then
                        // writes the opposite value (1 becomes 0, anything else becomes 1) and
                        // swaps the icon to match.
                        int bookmark = favorite(mContext, id);
                        if (bookmark == 1) {
                            dba.updateFavorite(id, 0);
                            ((ViewHolder) holder).imgBookmark.setImageResource(R.drawable.ic_border_28);
                            Toast.makeText(mContext, "Hapus dari favorit", Toast.LENGTH_SHORT).show();
                        } else {
                            dba.updateFavorite(id, 1);
                            ((ViewHolder) holder).imgBookmark.setImageResource(R.drawable.ic_bookmark_28);
                            Toast.makeText(mContext, "Tambah ke favorit", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                ((ViewHolder) holder).cardRecipe.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, DetailRecipeActivity.class);
                    intent.putExtra("ID", mDataSet.get(position).getRecipe_id());
                    intent.putExtra("IMAGE", mDataSet.get(position).getRecipe_image());
                    intent.putExtra("NAME", mDataSet.get(position).getRecipe_name());
                    intent.putExtra("INGREDIENT", mDataSet.get(position).getRecipe_ingredient());
                    intent.putExtra("INSTRUCTION", mDataSet.get(position).getRecipe_instruction());
                    mContext.startActivity(intent);

                    // Only "1" turns on interstitials; with any other value a click neither shows
                    // an ad nor moves the counter.
                    if(Pengaturan.PENGATURAN_IKLAN.equals("1")) {
                        // The counter is app-wide and static. With INTERVAL 3, clicks one to three
                        // raise it from 0 to 3, and the fourth click meets 3 >= 3 and tries to
                        // show an ad, so an ad comes on every fourth click.
                        if (Pengaturan.counter >= Pengaturan.INTERVAL) {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                AdRequest adRequest = new AdRequest.Builder()
                                        .addKeyword(Pengaturan.ADMOB_HPK1)
                                        .addKeyword(Pengaturan.ADMOB_HPK2)
                                        .addKeyword(Pengaturan.ADMOB_HPK3)
                                        .addKeyword(Pengaturan.ADMOB_HPK4)
                                        .addKeyword(Pengaturan.ADMOB_HPK5)
                                        .build();

                                mInterstitialAd.loadAd(adRequest);
                            } else {
                                AdRequest adRequest = new AdRequest.Builder()
                                        .addKeyword(Pengaturan.ADMOB_HPK1)
                                        .addKeyword(Pengaturan.ADMOB_HPK2)
                                        .addKeyword(Pengaturan.ADMOB_HPK3)
                                        .addKeyword(Pengaturan.ADMOB_HPK4)
                                        .addKeyword(Pengaturan.ADMOB_HPK5)
                                        .build();

                                // Load ads into Interstitial Ads
                                mInterstitialAd.loadAd(adRequest);
                            }
                            // The counter resets even when no ad was ready; that branch only
                            // starts a new load, so a whole new interval must pass before the next
                            // try.
                            Pengaturan.counter = 0;
                        } else {
                            Pengaturan.counter++;
                        }
                    }
                });

                // Sets the icon from the database on every bind, because recycled holders may
                // still show the previous row's state.
                int bookmark = favorite(mContext, id);
                if (bookmark == 1) {
                    ((ViewHolder) holder).imgBookmark.setImageResource(R.drawable.ic_bookmark_28);
                } else {
                    ((ViewHolder) holder).imgBookmark.setImageResource(R.drawable.ic_border_28);
                }

                // Stays null if the asset under img_recipe/ cannot be opened, and Glide then shows
                // the img_default error drawable.
                Bitmap bitmap = null;

                try {
                    InputStream inputStream = manager.open("img_recipe/" + mDataSet.get(position).getRecipe_image());
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Glide.with(((ViewHolder) holder).imgImage.getContext()).load(bitmap).apply(new RequestOptions().error(R.drawable.img_default).centerCrop()).into(((ViewHolder) holder).imgImage);
            }
        }
    }

    /**
     * The row's type comes from its data, so ad rows are entries in mDataSet itself and positions
     * count them.
     */
    @Override
    public int getItemViewType(int position) {
        return mDataSet.get(position).getViewType();
    }

    public DataRecipe getItem(int position) {
        return mDataSet.get(position);
    }

    /**
     * Returns the recipe_favorite value for the id, or 0 when no row matches, so an unknown id
     * reads as not a favorite.
     */
    private int favorite(Context mContext, String id) {
        int result = 0;
        query = "SELECT recipe_favorite FROM tb_recipe WHERE recipe_id = ?";
        // Opens a new helper and database for each call and closes them with the cursor once read.
        db = new DbHelper(mContext).getWritableDatabase();
        cursor = db.rawQuery(query, new String[]{id});
        if (cursor.moveToFirst()) {
            result = cursor.getInt(cursor.getColumnIndex("recipe_favorite"));
        }
        cursor.close();
        db.close();
        return result;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
