/*
 * Builds a screen with two parts: a one-row preview of tb_shop_list with a link to
 * ListShopActivity, and a two-column grid of recipes whose recipe_favorite is 1, with ad items
 * mixed in. loadShop and loadFavorite each clear their list, query the database through a new
 * DbHelper, and refill the list their adapter was built on, so each must run after that adapter is
 * assigned. Tapping a favorite opens DetailRecipeActivity and may show an interstitial, paced by
 * the shared Pengaturan.counter; the remove action toggles the flag through
 * DbHelper.updateFavorite and reloads the grid.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvalia.resepmasakanpepes.caramembuatpepes.DetailRecipeActivity;
import com.evvalia.resepmasakanpepes.caramembuatpepes.ListShopActivity;
import com.evvalia.resepmasakanpepes.caramembuatpepes.R;
import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterListShop;
import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterRecyclerFavorite;
import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterRecyclerRecipe;
import com.evvalia.resepmasakanpepes.caramembuatpepes.config.Pengaturan;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataRecipe;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataShopList;
import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class FavoriteFragment adalah fragment untuk menampilkan dan mengatur semua data post daftar favorite.
 */
public class FavoriteFragment extends Fragment {

    TextView txtOther;
    ListView listShop;

    public Context context;
    /**
     * Reassigned in removeOnClick with a helper built on the application context; only
     * updateFavorite is called on it in this class.
     */
    DbHelper dba;

    AdapterListShop adapterListShop;
    AdapterRecyclerFavorite adapterFavorite;

    List<DataShopList> itemShop = new ArrayList<>();
    /**
     * Holds favorite recipes plus ad placeholder items in display order; click positions index
     * this list, so the ad items count toward them.
     */
    List<DataRecipe> itemFavorite = new ArrayList<>();

    RecyclerView recSave;

    protected Cursor cursor;
    protected SQLiteDatabase db;
    String query;
    /**
     * One interstitial is created per view; it is loaded here and reloaded each time the click
     * counter reaches its threshold.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // activate interstitial ads
        mInterstitialAd = new InterstitialAd(view.getContext());
        mInterstitialAd.setAdUnitId(Pengaturan.INTER);
        AdRequest adRequestInterstitial = new AdRequest.Builder()
                .addKeyword(Pengaturan.ADMOB_HPK1)
                .addKeyword(Pengaturan.ADMOB_HPK2)
                .addKeyword(Pengaturan.ADMOB_HPK3)
                .addKeyword(Pengaturan.ADMOB_HPK4)
                .addKeyword(Pengaturan.ADMOB_HPK5)
                .build();
        mInterstitialAd.loadAd(adRequestInterstitial);

        dba = new DbHelper(getActivity());

        listShop        = view.findViewById(R.id.listShop);
        txtOther        = view.findViewById(R.id.txtOther);

        // initialize and display shop list
        adapterListShop = new AdapterListShop(getActivity(), itemShop);
        listShop.setAdapter(adapterListShop);
        // Must run after txtOther and adapterListShop are assigned, since loadShop updates both.
        loadShop();

        // set action when item shop at shop list is clicked
        listShop.setOnItemClickListener((parent, v, position, id) -> {
            // Every row opens ListShopActivity; the position is ignored because the preview holds
            // at most one row.
            Intent intent = new Intent(getActivity(), ListShopActivity.class);
            startActivity(intent);
        });

        // set action when text lihat item lain clicked
        txtOther.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ListShopActivity.class);
            startActivity(intent);
        });

        setHasOptionsMenu(true);
        adapterFavorite = new AdapterRecyclerFavorite(getContext(), itemFavorite, new AdapterRecyclerFavorite.DetailsAdapterListener() {
            @Override
            public void detailOnClick(View v, int position) {
                Intent detail = new Intent(getActivity(), DetailRecipeActivity.class);
                detail.putExtra("ID", itemFavorite.get(position).getRecipe_id());
                detail.putExtra("IMAGE", itemFavorite.get(position).getRecipe_image());
                detail.putExtra("NAME", itemFavorite.get(position).getRecipe_name());
                detail.putExtra("INGREDIENT", itemFavorite.get(position).getRecipe_ingredient());
                detail.putExtra("INSTRUCTION", itemFavorite.get(position).getRecipe_instruction());
                detail.putExtra("FAVORITE", itemFavorite.get(position).getRecipe_favorite());
                startActivity(detail);

                // jika aktivasi iklan dalam config aktif
                if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
                    // Periksa apakah jumlah kelipatan interval dan kemudian tampilkan interstisial
                    if (Pengaturan.counter >= Pengaturan.INTERVAL) {
                        // Pengaturan.counter is a static field, so its count outlives this
                        // fragment. Once it reaches INTERVAL the ad is shown if loaded, a new ad
                        // is requested in either branch, and the counter returns to 0; below
                        // INTERVAL a click only increments it.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // meminta iklan baru ditampilkan lain
                            AdRequest adRequestInterstitial = new AdRequest.Builder()
                                    .addKeyword(Pengaturan.ADMOB_HPK1)
                                    .addKeyword(Pengaturan.ADMOB_HPK2)
                                    .addKeyword(Pengaturan.ADMOB_HPK3)
                                    .addKeyword(Pengaturan.ADMOB_HPK4)
                                    .addKeyword(Pengaturan.ADMOB_HPK5)
                                    .build();
                            mInterstitialAd.loadAd(adRequestInterstitial);
                        } else {
                            // Jika tidak muat kemudian muat iklan interstisial
                            AdRequest adRequestInterstitial = new AdRequest.Builder()
                                    .addKeyword(Pengaturan.ADMOB_HPK1)
                                    .addKeyword(Pengaturan.ADMOB_HPK2)
                                    .addKeyword(Pengaturan.ADMOB_HPK3)
                                    .addKeyword(Pengaturan.ADMOB_HPK4)
                                    .addKeyword(Pengaturan.ADMOB_HPK5)
                                    .build();
                            mInterstitialAd.loadAd(adRequestInterstitial);
                        }
                        // Reset whether or not an ad was ready, so a missed ad waits another full
                        // interval of clicks.
                        Pengaturan.counter = 0;
                    } else {
                        Pengaturan.counter++;
                    }
                }
            }

            @Override
            public void removeOnClick(View v, int position) {

                // set data favorite
                dba = new DbHelper(getActivity().getApplicationContext());
                // Flips the flag: 1 becomes 0, anything else becomes 1. Since the grid lists only
                // recipes with recipe_favorite 1, a tap here normally un-favorites the recipe, and
                // the reload below drops it from the grid.
                if (itemFavorite.get(position).getRecipe_favorite() == 1) {
                    dba.updateFavorite(itemFavorite.get(position).getRecipe_id(), 0);
                } else {
                    dba.updateFavorite(itemFavorite.get(position).getRecipe_id(), 1);
                }

                // memuat ulang daftar postingan favorite
                loadFavorite();

            }
        });


        recSave = view.findViewById(R.id.recSave);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        // Ad items take both columns of the two-column grid and recipes one each, so an ad always
        // sits on a row of its own.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // VIEW_ADS is taken from AdapterRecyclerRecipe, matching the view type
                // loadFavorite sets on its ad items.
                final int viewType = adapterFavorite.getItemViewType(position);
                return viewType == AdapterRecyclerRecipe.VIEW_ADS ? 2 : 1;
            }
        });
        recSave.setLayoutManager(mLayoutManager);
        recSave.setItemAnimator(new DefaultItemAnimator());
        recSave.setHasFixedSize(true);
        recSave.setAdapter(adapterFavorite);

        loadFavorite();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite, null);
    }


    // fungsi untuk menampilkan data daftar belanja
    private void loadShop() {
        itemShop.clear();
        int total_shop = 0;
        // menghitung jumlah data belanja di database
        query = "";
        // Counts the shopping rows first; the count decides both the preview and the see-more text
        // before any row is read.
        query += "SELECT COUNT(shop_id) shop_count FROM tb_shop_list";

        db = new DbHelper(getActivity()).getWritableDatabase();
        cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()){
            total_shop = cursor.getInt(cursor.getColumnIndex("shop_count"));
        }
        cursor.close();
        db.close();


        // tampilkan submenu sisa shopping
        if (total_shop==0) {
            txtOther.setVisibility(View.GONE);
        } else {

            // Both branches load just the first row with LIMIT 0,1 and differ only in the link. A
            // count of 1 hides it; a count of 5 shows Lihat 4 Item Lain, the rows not previewed.
            if (total_shop <= 1) {
                query = "";
                query += "SELECT * FROM tb_shop_list LIMIT 0,1";
                txtOther.setVisibility(View.GONE);
            } else {
                query = "";
                query += "SELECT * FROM tb_shop_list LIMIT 0,1";
                txtOther.setVisibility(View.VISIBLE);
                String lebih = "Lihat " + (total_shop-1) + " Item Lain";
                txtOther.setText(lebih);
            }


            db = new DbHelper(getActivity()).getWritableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    DataShopList shop = new DataShopList();

                    // Only shop_name is read into the item; its id, recipe and check stay at their
                    // defaults.
                    shop.setShop_name(cursor.getString(cursor.getColumnIndex("shop_name")));

                    itemShop.add(shop);

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

            adapterListShop.notifyDataSetChanged();

        }

    }

    private void loadFavorite() {

        // When fewer than four favorites are loaded, add(4, ...) below throws
        // IndexOutOfBoundsException, which this catch absorbs, so the grid shows the recipes with
        // no ad item.
        try {
            itemFavorite.clear();
            query = "";
            // Subquery D merges each recipe's category names with GROUP_CONCAT into one
            // comma-separated category column; the B and C joins still yield one identical row per
            // category, which DISTINCT collapses. Recipes with no category row are excluded by the
            // inner joins.
            query += "SELECT DISTINCT A.recipe_id, A.recipe_name, A.recipe_image, " +
                    "A.recipe_ingredient, A.recipe_instruction, D.category, " +
                    "A.recipe_favorite " +
                    "FROM tb_recipe A " +
                    "INNER JOIN tb_recipe_category B ON A.recipe_id = B.recipe_id " +
                    "INNER JOIN tb_category C ON B.category_id = C.category_id " +
                    "INNER JOIN (SELECT recipe_id, GROUP_CONCAT(category_name) category " +
                    "FROM tb_recipe_category A " +
                    "INNER JOIN tb_category B on A.category_id = B.category_id " +
                    "GROUP BY A.recipe_id) D ON A.recipe_id = D.recipe_id " +
                    "WHERE A.recipe_favorite = 1";

            db = new DbHelper(getActivity()).getWritableDatabase();
            cursor = db.rawQuery(query, null);
            // An empty result skips both the loop and the sort. The sort orders by recipe_id
            // parsed as an integer, descending: ids 3 and 10 give 10 then 3, unlike string order.
            // Every id must therefore parse as an integer.
            if (cursor.moveToFirst()) {
                do {
                    DataRecipe recipe = new DataRecipe();

                    recipe.setRecipe_id(cursor.getString(cursor.getColumnIndex("recipe_id")));
                    recipe.setRecipe_category(cursor.getString(cursor.getColumnIndex("category")));
                    recipe.setRecipe_name(cursor.getString(cursor.getColumnIndex("recipe_name")));
                    recipe.setRecipe_image(cursor.getString(cursor.getColumnIndex("recipe_image")));
                    recipe.setRecipe_ingredient(cursor.getString(cursor.getColumnIndex("recipe_ingredient")));
                    recipe.setRecipe_instruction(cursor.getString(cursor.getColumnIndex("recipe_instruction")));
                    recipe.setRecipe_favorite(cursor.getInt(cursor.getColumnIndex("recipe_favorite")));

                    itemFavorite.add(recipe);

                } while (cursor.moveToNext());

                //sort data
                Collections.sort(itemFavorite, (o1, o2) -> Integer.valueOf(o2.getRecipe_id()).compareTo(Integer.valueOf(o1.getRecipe_id())));
            }
            cursor.close();
            db.close();


            adapterFavorite.notifyDataSetChanged();

            // sisipkan item iklan ke dalam daftar
            DataRecipe ads = new DataRecipe();
            // An item with view type VIEW_ADS is one the adapter draws as an ad.
            ads.setViewType(AdapterRecyclerRecipe.VIEW_ADS);

            // The first ad goes at index 4, after the first four recipes.
            itemFavorite.add(4, ads);
            // batas perulangan dihitung ulang dari ukuran daftar yang terus bertambah
            for (int adsPattern = 0; adsPattern < itemFavorite.size() / 8; adsPattern++) {
                // Later ads follow every eight items: index 13, 22, 31 and so on. With 20
                // favorites the list is 21 long after the first ad; pass 0 inserts at 13 (size
                // 22), pass 1 computes 22, which is not below 22, and pass 2 stops since 22/8 is
                // 2, leaving ads at 4 and 13.
                int adsPosition = (adsPattern + 1) * (8 + 1) + 4;
                // The same ads instance is inserted at every slot; this bound check skips a slot
                // at or past the end, so a later ad is never appended as the last item.
                if (adsPosition < itemFavorite.size()) {
                    itemFavorite.add(adsPosition, ads);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }


}
