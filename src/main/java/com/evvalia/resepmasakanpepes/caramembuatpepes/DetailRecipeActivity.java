/*
 * Shows one recipe, chosen by the ID, NAME and IMAGE extras of the starting intent. It loads the
 * recipe picture from assets, sets up a single tab whose content comes from AdapterTab in a
 * ViewPager, and wires buttons for the shopping list, the favorite toggle and sharing. The
 * favorite flag and the shopping-list count are read from SQLite through DbHelper on each use, and
 * each query opens and closes its own database handle while reusing the query, cursor and db
 * fields. Both back paths share the static Pengaturan.counterback counter, which decides when the
 * preloaded interstitial is shown before the activity finishes.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterTab;
import com.evvalia.resepmasakanpepes.caramembuatpepes.config.Pengaturan;
import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

import java.io.IOException;
import java.io.InputStream;

public class DetailRecipeActivity extends AppCompatActivity {

    TextView txtName, txtCart;
    ImageView imgImage, imgBack;
    String id, name, image, query;
    ImageButton btnShop, btnFavorite, btnShare;
    TabLayout tabLayt;
    DbHelper dba;
    protected Cursor cursor;
    protected SQLiteDatabase db;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_recipe);

        // The interstitial is loaded as soon as the screen opens, so it has time to become ready
        // before a later back press checks isLoaded().
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Pengaturan.INTER);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        adContainerView = findViewById(R.id.adView_container);
        // The banner view is built in code and added to its container first; loadBanner then sets
        // its size before requesting an ad.
        adView = new AdView(this);
        adView.setAdUnitId(Pengaturan.BANNER);
        adContainerView.addView(adView);
        loadBanner();

        dba = new DbHelper(this);

        id              = getIntent().getStringExtra("ID");
        name            = getIntent().getStringExtra("NAME");
        image           = getIntent().getStringExtra("IMAGE");

        imgImage        = findViewById(R.id.imgImage);
        imgBack         = findViewById(R.id.imgBack);
        txtName         = findViewById(R.id.txtName);
        txtCart         = findViewById(R.id.txtCart);
        btnShop         = findViewById(R.id.btnShop);
        btnFavorite     = findViewById(R.id.btnFavorite);
        btnShare        = findViewById(R.id.btnShare);

        // If the asset cannot be opened, the IOException is caught and bitmap stays null, so Glide
        // shows the img_default error drawable instead.
        Bitmap bitmap = null;
        AssetManager assetManager = getAssets();
        try {
            InputStream inputStream = assetManager.open("img_recipe/" + image);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Glide.with(imgImage.getContext())
                .load(bitmap)
                .apply(new RequestOptions().error(R.drawable.img_default).centerCrop())
                .into(imgImage);

        txtName.setText(name);

        tabLayt = findViewById(R.id.tabLayt);
        tabLayt.addTab(tabLayt.newTab().setText("Bahan & Cara Memasak"));
        tabLayt.setTabGravity(TabLayout.GRAVITY_FILL);

        // Each tab gets a custom view inflated from tab_text_menu; the cast requires that layout's
        // root to be a TextView.
        for (int i = 0; i < tabLayt.getTabCount(); i++) {
            TextView tab = (TextView) LayoutInflater.from(DetailRecipeActivity.this).inflate(R.layout.tab_text_menu, null);
            tabLayt.getTabAt(i).setCustomView(tab);
        }

        final ViewPager viewPager           = findViewById(R.id.pgrMenu);
        // The adapter receives the tab count, which is one here, so the pager has exactly as many
        // pages as there are tabs.
        final AdapterTab adapter            = new AdapterTab(getSupportFragmentManager(), tabLayt.getTabCount());

        viewPager.setAdapter(adapter);
        // Swiping the pager updates the selected tab through this listener, and the listener set
        // just below moves the pager when a tab is tapped, keeping the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayt));

        tabLayt.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The starting tint reflects the stored flag, where 1 means favorite and any other value
        // gets the plain tint.
        if (favorite() == 1){
            btnFavorite.setColorFilter(Color.argb(255,244,123,10));
        } else {
            btnFavorite.setColorFilter(Color.argb(255,244,245,249));
        }

        btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // countShop returns the row count as text, so "0" means the shopping list is empty
                // and the user sees a hint instead of opening ListShopActivity.
                if (countShop().matches("0")){
                    Toast.makeText(DetailRecipeActivity.this, "Tap on ingredient items to add to the shopping list", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(DetailRecipeActivity.this, ListShopActivity.class));
                }
            }
        });

        btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFavorite();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Easy way to cook perfect " + name+ ".\nSee more recipes on "+
                        "https://play.google.com/store/apps/developer?id=Example+Kitchen&hl=en");
                intent.setType("text/plain");
                // The chooser is given a null title, so the platform's default chooser title is
                // used.
                Intent shareIntent = Intent.createChooser(intent, null);
                startActivity(shareIntent);
            }
        });

        // Ads only apply when PENGATURAN_IKLAN is "1". For example, with INTERVALBACK at 2, the
        // first two back taps raise counterback from 0 to 1 and then 2, and the third tap finds 2
        // >= 2, shows the ad if one is loaded, requests a fresh one and resets the counter to 0.
        // The counter resets even when no ad was ready, and finish() runs in every case.
        imgBack.setOnClickListener(v -> {
            if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
                if (Pengaturan.counterback >= Pengaturan.INTERVALBACK) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();

                        mInterstitialAd.loadAd(new AdRequest.Builder().addKeyword(Pengaturan.ADMOB_HPK1).addKeyword(Pengaturan.ADMOB_HPK2).addKeyword(Pengaturan.ADMOB_HPK3).addKeyword(Pengaturan.ADMOB_HPK4).addKeyword(Pengaturan.ADMOB_HPK5).build());
                    } else {
                        mInterstitialAd.loadAd(new AdRequest.Builder().addKeyword(Pengaturan.ADMOB_HPK1).addKeyword(Pengaturan.ADMOB_HPK2).addKeyword(Pengaturan.ADMOB_HPK3).addKeyword(Pengaturan.ADMOB_HPK4).addKeyword(Pengaturan.ADMOB_HPK5).build());
                    }
                    Pengaturan.counterback = 0;

                } else {
                    Pengaturan.counterback++;

                }
            }
            finish();
        });
    }

    /**
     * The current flag is read from the database rather than from a cached value, then flipped
     * with updateFavorite, and the button tint and toast follow the new state.
     */
    private void checkFavorite() {
        if (favorite() == 1){
            dba.updateFavorite(id, 0);
            btnFavorite.setColorFilter(Color.argb(255,244,245,249));
            Toast.makeText(DetailRecipeActivity.this, "Hapus dari favorite", Toast.LENGTH_SHORT).show();
        } else {
            dba.updateFavorite(id, 1);
            btnFavorite.setColorFilter(Color.argb(255,244,123,10));
            Toast.makeText(DetailRecipeActivity.this, "Tambah ke favorit", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the shopping-list count into txtCart; onRestart feeds it the result of countShop.
     */
    public void setCountChart(String text) {
        txtCart.setText(text);
    }

    /**
     * COUNT in SQL yields one row, even for an empty table, so the cursor normally has a first
     * row. The finally block closes the cursor and the database after the return value has been
     * read.
     */
    private String countShop() {
        query           = "SELECT COUNT(shop_id) shop_count FROM tb_shop_list";
        DbHelper dba    = new DbHelper(DetailRecipeActivity.this);
        db              = dba.getWritableDatabase();
        cursor          = db.rawQuery(query, null);

        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("shop_count"));
            } else {
                return "";
            }
        } finally {
            cursor.close();
            db.close();
        }
    }

    private void loadBanner() {

        // The request registers one device as a test device, so that device receives test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * The width in dp is the screen width in pixels divided by density. For example, 1080 px at
     * density 3.0 gives 360 dp, which is passed to the adaptive anchored banner size for the
     * current orientation.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The recipe id is bound as a ? argument. When no row matches, the method returns 0, so an
     * unknown id reads as not favorite.
     */
    private int favorite() {
        query = "SELECT recipe_favorite FROM tb_recipe WHERE recipe_id = ?";
        DbHelper dba = new DbHelper(DetailRecipeActivity.this);
        db = dba.getWritableDatabase();
        cursor = db.rawQuery(query, new String[]{id});
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("recipe_favorite"));
            } else {
                return 0;
            }
        } finally {
            cursor.close();
            db.close();
        }

    }

    @Override
    public void onBackPressed() {

        if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
            if (Pengaturan.counterback >= Pengaturan.INTERVALBACK) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    mInterstitialAd.loadAd(new AdRequest.Builder().addKeyword(Pengaturan.ADMOB_HPK1).addKeyword(Pengaturan.ADMOB_HPK2).addKeyword(Pengaturan.ADMOB_HPK3).addKeyword(Pengaturan.ADMOB_HPK4).addKeyword(Pengaturan.ADMOB_HPK5).build());
                } else {
                    mInterstitialAd.loadAd(new AdRequest.Builder().addKeyword(Pengaturan.ADMOB_HPK1).addKeyword(Pengaturan.ADMOB_HPK2).addKeyword(Pengaturan.ADMOB_HPK3).addKeyword(Pengaturan.ADMOB_HPK4).addKeyword(Pengaturan.ADMOB_HPK5).build());
                }
                Pengaturan.counterback = 0;

            } else {
                Pengaturan.counterback++;

            }
        }
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        setCountChart(countShop());
    }
}
