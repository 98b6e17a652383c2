/*
 * Builds the home screen: a banner ad, a horizontal strip of categories, a two-column recipe grid
 * and a search box, with the lists filled from the local SQLite database when the view is created.
 * onViewCreated gives each RecyclerView its adapter and then calls loadCategory or loadRecipe,
 * which clear and refill the same list objects the adapters were built with. Taps on the category
 * heading, a category item or the search button start other activities. Intents sent to
 * RecipeSearchActivity carry SEARCHTYPE and NAME, and for a category search also ID. The db,
 * cursor and query fields are shared by both loaders, and each loader opens and closes its own
 * connection.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.evvalia.resepmasakanpepes.caramembuatpepes.ListCategoryActivity;
import com.evvalia.resepmasakanpepes.caramembuatpepes.R;
import com.evvalia.resepmasakanpepes.caramembuatpepes.RecipeSearchActivity;
import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterRecyclerCategory;
import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterRecyclerRecipe;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataCategory;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataRecipe;
import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HomeFragment extends Fragment {
    //region Fragment Variable
    ImageButton btnSearch;
    EditText edtSearch;
    TextView txtCategory;
    //endregion

    //region Category Variable
    List<DataCategory> itemCategory = new ArrayList<>();
    RecyclerView recCategory;
    AdapterRecyclerCategory adapterCategory;
    //endregion

    //region Recipe Variable
    List<DataRecipe> itemRecipe = new ArrayList<>();
    RecyclerView recRecipe;
    AdapterRecyclerRecipe adapterRecipe;
    //endregion

    //region Ad Variable
    AdView adBanner;
    //endregion

    //region Database Variable
    DbHelper dbHelper;
    protected SQLiteDatabase db;
    protected Cursor cursor;
    String query;
    //endregion

    ViewPager mPager;
    private final ArrayList<Integer> SlideArray = new ArrayList<>();
    CircleIndicator indicator;
    private static int currentPage = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with a null root, so layout parameters from the container are not
        // applied to the returned view.
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dbHelper = new DbHelper(getActivity());

        adBanner = view.findViewById(R.id.adBanner);
        // The Mobile Ads SDK is initialized here, before loadBannerAd issues the first request.
        initializeBannerAd();
        loadBannerAd();

        txtCategory = view.findViewById(R.id.txtCategory);
        // Tapping the category heading opens the full category list. It passes no extras.
        txtCategory.setOnClickListener(v -> {
            Intent recipeCategory = new Intent(getActivity(), ListCategoryActivity.class);
            startActivity(recipeCategory);
        });

        // The adapter holds itemCategory, which loadCategory fills afterwards. requireActivity
        // throws IllegalStateException if the fragment is not attached.
        adapterCategory = new AdapterRecyclerCategory(itemCategory, requireActivity());

        recCategory = view.findViewById(R.id.recCategory);
        // The layout is horizontal and not reversed, so categories scroll left to right in list
        // order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recCategory.setLayoutManager(mLayoutManager);
        recCategory.setItemAnimator(new DefaultItemAnimator());
        recCategory.setAdapter(adapterCategory);
        loadCategory();

        // A tap on a category starts a "bycategory" search and passes the ID and NAME of the item
        // at the tapped adapter position. Long presses reach the empty onLongClick and do nothing.
        recCategory.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recCategory, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent goToRecipeList = new Intent(getActivity(), RecipeSearchActivity.class);
                goToRecipeList.putExtra("SEARCHTYPE", "bycategory");
                goToRecipeList.putExtra("ID", itemCategory.get(position).getCategory_id());
                goToRecipeList.putExtra("NAME", itemCategory.get(position).getCategory_name());
                startActivity(goToRecipeList);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        adapterRecipe = new AdapterRecyclerRecipe(itemRecipe, getActivity());

        recRecipe = view.findViewById(R.id.recRecipe);
        // The grid has two spans per row. The span lookup below decides how many spans each item
        // takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad placeholders take both spans and fill a full row. Recipes take one span each,
                // so they sit two per row.
                switch (adapterRecipe.getItemViewType(position)) {
                    case AdapterRecyclerRecipe.VIEW_ADS:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        recRecipe.setLayoutManager(gridLayoutManager);
        recRecipe.setItemAnimator(new DefaultItemAnimator());
        recRecipe.setAdapter(adapterRecipe);
        recRecipe.setHasFixedSize(true);
        // This fills itemRecipe with recipes and then inserts ad placeholders, so adapter
        // positions include the ad slots.
        loadRecipe();

        edtSearch = view.findViewById(R.id.edtSearch);
        btnSearch = view.findViewById(R.id.btnSearch);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent goToRecipeList = new Intent(getActivity(), RecipeSearchActivity.class);
                // A "byname" search passes the raw text of the box, which can be empty.
                goToRecipeList.putExtra("SEARCHTYPE", "byname");
                goToRecipeList.putExtra("NAME", edtSearch.getText().toString());
                startActivity(goToRecipeList);
            }
        });

        // Only the key-down of Enter triggers the search. Returning true consumes that event, so
        // the EditText does not handle it. Other keys and the Enter key-up fall through.
        edtSearch.setOnKeyListener((v, keyCode, keyEvent) -> {
            if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                btnSearch.performClick();
                return true;
            }
            return false;
        });
    }

    /**
     * Reads every row of tb_category into itemCategory, marking each as unchecked. A row that
     * fails while its columns are read is logged and skipped, and the loop moves on to the next
     * row.
     */
    private void loadCategory() {
        itemCategory.clear();
        query = "";
        query = query + "SELECT * FROM tb_category";
        // A new DbHelper and connection are made on each call. Both the cursor and the database
        // are closed at the end.
        db = new DbHelper(getActivity()).getWritableDatabase();
        cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                try {
                    DataCategory data = new DataCategory();
                    data.setCategory_id(cursor.getString(cursor.getColumnIndex("category_id")));
                    data.setCategory_name(cursor.getString(cursor.getColumnIndex("category_name")));
                    data.setCategory_image(cursor.getString(cursor.getColumnIndex("category_image")));
                    data.setCheck(false);
                    itemCategory.add(data);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

    }

    /**
     * Reads all recipes with their categories, sorts them and inserts ad placeholders into
     * itemRecipe. Only IndexOutOfBoundsException is caught. If it is thrown, the work done up to
     * that point stays in the list.
     */
    private void loadRecipe() {
        try {
            itemRecipe.clear();
            query = "";
            // Joining through tb_recipe_category gives one row per recipe-category link. Subquery
            // D joins each recipe's category names with GROUP_CONCAT, for example "Fish,Chicken"
            // for a recipe in two categories. The selected columns are then the same on both of
            // that recipe's rows, so DISTINCT keeps one row.
            query = query + "SELECT DISTINCT A.recipe_id, A.recipe_name, A.recipe_image, A.recipe_ingredient, A.recipe_instruction, D.category, A.recipe_favorite FROM tb_recipe A " +
                    "INNER JOIN tb_recipe_category B ON A.recipe_id = B.recipe_id " +
                    "INNER JOIN tb_category C ON B.category_id = C.category_id " +
                    "INNER JOIN (SELECT recipe_id, GROUP_CONCAT(category_name) category FROM tb_recipe_category A " +
                    "INNER JOIN tb_category B ON A.category_id = B.category_id GROUP BY A.recipe_id) " +
                    "D ON A.recipe_id = D.recipe_id";

            db = new DbHelper(getActivity()).getWritableDatabase();
            cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    DataRecipe data = new DataRecipe();
                    data.setRecipe_id(cursor.getString(cursor.getColumnIndex("recipe_id")));
                    data.setRecipe_category(cursor.getString(cursor.getColumnIndex("category")));
                    data.setRecipe_name(cursor.getString(cursor.getColumnIndex("recipe_name")));
                    data.setRecipe_image(cursor.getString(cursor.getColumnIndex("recipe_image")));
                    data.setRecipe_ingredient(cursor.getString(cursor.getColumnIndex("recipe_ingredient")));
                    data.setRecipe_instruction(cursor.getString(cursor.getColumnIndex("recipe_instruction")));
                    data.setRecipe_favorite(cursor.getInt(cursor.getColumnIndex("recipe_favorite")));
                    itemRecipe.add(data);
                } while (cursor.moveToNext());

                // This runs only when at least one recipe row exists. It sorts the category list
                // in descending order by comparing id strings, which is lexicographic, so "9"
                // comes before "10".
                Collections.sort(itemCategory, (p1, p2) -> p2.getCategory_id().compareTo
                        (p1.getCategory_id()));
            }
            cursor.close();
            db.close();

            // Sorting is by recipe_id as numbers, descending, so 10 comes before 9. It must
            // run before the ad slots are inserted, because placeholders have no id to compare.
            Collections.sort(itemRecipe, (p1, p2) -> Integer.valueOf(p2.getRecipe_id()).compareTo
                    (Integer.valueOf(p1.getRecipe_id())));

            // Ad placeholder items: one at position 4, then every 9 positions after it
            DataRecipe ad = new DataRecipe();
            // VIEW_ADS marks an ad placeholder. The same object is inserted at every ad
            // position, so all slots share one instance.
            ad.setViewType(AdapterRecyclerRecipe.VIEW_ADS);
            // With fewer than four recipes, this insert throws IndexOutOfBoundsException. It is
            // caught below, and the list keeps its recipes with no ad.
            itemRecipe.add(4, ad);
            // The bound and the size check both use the size as it grows. For example, 20 recipes
            // give 21 items after the first ad. With i=0 the slot is 13, which is below 21, so an
            // ad is inserted and the size becomes 22. With i=1 the loop still runs, since 22/8 is
            // 2, but slot 22 is not below 22, so the ads end up at 4 and 13.
            for (int i = 0; i < itemRecipe.size() / 8; i++) {
                int firstAdPosition = 4;

                if ((i + 1) * 9 + firstAdPosition < itemRecipe.size()) {
                    itemRecipe.add((i + 1) * 9 + firstAdPosition, ad);
                }
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    private void initializeBannerAd() {
        MobileAds.initialize(getActivity());
    }

    private void loadBannerAd() {
        // The request registers one test device id before it is built.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adBanner.loadAd(adRequest);
    }

    /**
     * The callbacks that RecyclerTouchListener sends with the touched child view and its adapter
     * position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns raw touches on a RecyclerView into click and long-click callbacks by passing each
     * intercepted event to a GestureDetector.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clicklistener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener) {

            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true on the up
                    // event of a single tap. That is the condition that fires onClick in
                    // onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press finds the child under the press point. The callback fires only
                    // if there is one and a listener is set.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The child is looked up before the detector runs. A tap away from any item still
            // reaches the detector but sends no callback.
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes over the gesture, so the RecyclerView still scrolls and
            // its children still receive touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
