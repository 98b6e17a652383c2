/*
 * Shows every row of tb_category as a three-column grid and opens RecipeSearchActivity for the
 * tapped category. onViewCreated wires the RecyclerView to an adapter over itemCategory and then
 * calls loadCategory, which refills that same list from the database; onClick reads the row at the
 * tapped position from it.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.IngredientListener;
import com.evvalia.resepmasakanpepes.caramembuatpepes.R;
import com.evvalia.resepmasakanpepes.caramembuatpepes.RecipeSearchActivity;
import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterListCategory;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataCategory;
import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Class CategoryFragment adalah fragment untuk menampilkan dan mengatur semua data post daftar category.
 * CategoryFragment mengimplementasikan interface IngredientListener untuk mengatur onClick pada item list category.
 */
public class CategoryFragment extends Fragment implements IngredientListener {

    /**
     * itemCategory is the list handed to the adapter, and onClick looks up tapped positions in it,
     * so both must keep the same order.
     */
    AdapterListCategory adapterCategory;
    List<DataCategory> itemCategory = new ArrayList<>();

    RecyclerView recyclerView;

    protected Cursor cursor;
    protected SQLiteDatabase db;
    String query;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        // The view's context is cast to Activity, so this fragment must be hosted in an Activity
        // context; the fragment itself is passed as the IngredientListener that receives taps.
        adapterCategory = new AdapterListCategory((Activity) view.getContext(), itemCategory, this);

        final GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterCategory);

        // Runs after setAdapter, so the rows loadCategory adds land in the list the adapter was
        // given; no notify call follows.
        loadCategory();
    }


    // Fungsi untuk mengambil semua data category dari database
    private void loadCategory(){
        // Clearing first keeps a second call from appending a duplicate of every category.
        itemCategory.clear();
        query = "";
        query += "SELECT * FROM tb_category";

        db = new DbHelper(getContext()).getWritableDatabase();
        cursor = db.rawQuery(query, null);
        // moveToFirst returns false on an empty table, leaving itemCategory empty; otherwise the
        // do-while reads the first row before advancing. Each named column must exist, since
        // getColumnIndex returns -1 for an unknown one.
        if (cursor.moveToFirst()){
            do {
                DataCategory data = new DataCategory();

                data.setCategory_id(cursor.getString(cursor.getColumnIndex("category_id")));
                data.setCategory_name(cursor.getString(cursor.getColumnIndex("category_name")));
                data.setCategory_image(cursor.getString(cursor.getColumnIndex("category_image")));
                data.setCheck(false);

                itemCategory.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }


    // Interface onClick pada item category
    @Override
    public void onClick(int position) {
        // Passes the search mode bycategory plus the id and name of the category at the tapped
        // position in itemCategory to RecipeSearchActivity.
        Intent goToRecipeList = new Intent(getContext(), RecipeSearchActivity.class);
        goToRecipeList.putExtra("SEARCHTYPE","bycategory");
        goToRecipeList.putExtra("ID", itemCategory.get(position).getCategory_id());
        goToRecipeList.putExtra("NAME", itemCategory.get(position).getCategory_name());
        startActivity(goToRecipeList);
    }

}
