/*
 * Shows every row of tb_category in a three-column grid. The adapter reports taps through
 * IngredientListener.onClick, which opens RecipeSearchActivity with SEARCHTYPE "bycategory" and
 * the tapped category's ID and NAME. The list is filled once in onCreate, after the adapter has
 * been attached.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterListCategory;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataCategory;
import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class ListCategoryActivity extends AppCompatActivity implements IngredientListener{

    RecyclerView recyclerView;
    AdapterListCategory adapterCategory;
    List<DataCategory> itemCategory = new ArrayList<>();
    String query;
    protected Cursor cursor;
    protected SQLiteDatabase db;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_category);

        recyclerView = findViewById(R.id.recyclerView);

        // The activity serves as both context and click listener, and the adapter holds this same
        // list instance, so loadCategory fills it in place.
        adapterCategory = new AdapterListCategory(this, itemCategory, this);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterCategory);

        // The list is filled before the first layout pass, so the grid finds the loaded items when
        // it first draws.
        loadCategory();

        ImageView imgBack = findViewById(R.id.imgBack);

        imgBack.setOnClickListener(v -> {
            finish();
        });
    }
    
    /**
     * The list is cleared and rebuilt from every row, with each item marked unchecked. An empty
     * table leaves the list empty, and the cursor and database are closed after the loop.
     */
    private void loadCategory() {
        itemCategory.clear();
        query = "";
        query = "SELECT * FROM tb_category";
        DbHelper dba = new DbHelper(ListCategoryActivity.this);
        db = dba.getWritableDatabase();
        cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                DataCategory data = new DataCategory();

                data.setCategory_id(cursor.getString(cursor.getColumnIndex("category_id")));
                data.setCategory_name(cursor.getString(cursor.getColumnIndex("category_name")));
                data.setCategory_image(cursor.getString(cursor.getColumnIndex("category_image")));

                data.setCheck(false);
                itemCategory.add(data);

            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    @Override
    public void onClick(int position) {
        Intent i = new Intent(this, RecipeSearchActivity.class);
        i.putExtra("SEARCHTYPE", "bycategory");
        i.putExtra("ID", itemCategory.get(position).getCategory_id());
        i.putExtra("NAME", itemCategory.get(position).getCategory_name());

        startActivity(i);
    }
}
