/*
 * Lists recipes that match the intent's search, either by a category id or by a piece of a name,
 * in a vertical RecyclerView. onCreate hands itemRecipe to the adapter before loadRecipe fills
 * that same list and notifies the adapter. Because the activity and the adapter share the list, it
 * must be changed in place and never reassigned. The back image finishes the activity.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterSearchRecipe;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataRecipe;
import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Recipes found by name (SEARCHTYPE "byname", NAME the text) or by category (SEARCHTYPE
 * "bycategory", ID the category id, NAME its name), titled with NAME.
 */
public class RecipeSearchActivity extends AppCompatActivity {

    RecyclerView recRecipe;
    AdapterSearchRecipe adapterRecipe;
    /**
     * Shared with adapterRecipe by reference. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<DataRecipe> itemRecipe = new ArrayList<>();
    TextView txtTitle;
    String query;
    protected Cursor cursor;
    protected SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_search);

        txtTitle = findViewById(R.id.txtTitle);
        // NAME serves both search types. It is the title here, and for a name search it is also
        // the text matched by LIKE.
        txtTitle.setText(getIntent().getStringExtra("NAME"));

        adapterRecipe = new AdapterSearchRecipe(itemRecipe, this);
        recRecipe = findViewById(R.id.recRecipe);
        recRecipe.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recRecipe.setItemAnimator(new DefaultItemAnimator());
        recRecipe.setAdapter(adapterRecipe);
        // Runs after setAdapter so that notifyDataSetChanged reaches the attached adapter.
        loadRecipe();

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> finish());
    }

    private void loadRecipe() {
        // Clearing first stops rows from doubling if the load runs again.
        itemRecipe.clear();
        // The same recipe query as the search tab; only the WHERE clause differs.
        query = "SELECT DISTINCT A.recipe_id, A.recipe_name, A.recipe_image, A.recipe_ingredient, A.recipe_instruction, D.category, A.recipe_favorite " +
                "FROM tb_recipe A " +
                "INNER JOIN tb_recipe_category B ON A.recipe_id = B.recipe_id " +
                "INNER JOIN tb_category C ON B.category_id = C.category_id " +
                "INNER JOIN (SELECT recipe_id, GROUP_CONCAT(category_name) category FROM tb_recipe_category A INNER JOIN tb_category B ON A.category_id = B.category_id GROUP BY A.recipe_id) D ON A.recipe_id = D.recipe_id ";
        // The search values are bound as parameters and not concatenated into the SQL, so quotes
        // in the typed text cannot break the statement.
        String[] args;
        // Any other SEARCHTYPE, including a missing one, is treated as a name search.
        if ("bycategory".equals(getIntent().getStringExtra("SEARCHTYPE"))) {
            // Joining B gives one row for each recipe-category pair. DISTINCT merges those rows,
            // since no B or C column is selected. D.category carries all of a recipe's category
            // names joined by GROUP_CONCAT's default comma, so a recipe in two categories yields
            // one row whose category reads "X,Y".
            query += "WHERE B.category_id = ?";
            args = new String[]{getIntent().getStringExtra("ID")};
        } else {
            query += "WHERE A.recipe_name LIKE ?";
            // Wrapping the text in % matches it anywhere in the name. For example, NAME "Tahu"
            // matches "Pepes Tahu". SQLite's LIKE ignores ASCII case by default.
            args = new String[]{"%" + getIntent().getStringExtra("NAME") + "%"};
        }

        db = new DbHelper(this).getWritableDatabase();
        cursor = db.rawQuery(query, args);
        // moveToFirst returns false on an empty result, which skips the loop and leaves the list
        // empty.
        if (cursor.moveToFirst()) {
            do {
                DataRecipe data = new DataRecipe();
                // Columns are looked up by name, so these strings must match the SELECT's columns
                // and aliases. For instance, "category" is the alias defined inside D.
                data.setRecipe_id(cursor.getString(cursor.getColumnIndex("recipe_id")));
                data.setRecipe_category(cursor.getString(cursor.getColumnIndex("category")));
                data.setRecipe_name(cursor.getString(cursor.getColumnIndex("recipe_name")));
                data.setRecipe_image(cursor.getString(cursor.getColumnIndex("recipe_image")));
                data.setRecipe_ingredient(cursor.getString(cursor.getColumnIndex("recipe_ingredient")));
                data.setRecipe_instruction(cursor.getString(cursor.getColumnIndex("recipe_instruction")));
                data.setRecipe_favorite(cursor.getInt(cursor.getColumnIndex("recipe_favorite")));
                itemRecipe.add(data);
            } while (cursor.moveToNext());
        }
        // The values were already copied into DataRecipe objects, so the cursor and database can
        // close before the adapter is notified.
        cursor.close();
        db.close();
        adapterRecipe.notifyDataSetChanged();
    }
}
