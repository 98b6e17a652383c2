/*
 * Shows one recipe's ingredients, read from the hosting activity's intent, and lets the user add
 * any of them to a shopping list table. The INGREDIENT extra is split on '#' into list rows. A tap
 * on a row reaches onClick through IngredientListener and asks for confirmation in a Snackbar.
 * After the user confirms, the item is written with DbHelper.addShop and the new shop-list count
 * is sent to the host. The host must be a DetailRecipeActivity, because both count updates cast to
 * it.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.evvalia.resepmasakanpepes.caramembuatpepes.DetailRecipeActivity;
import com.evvalia.resepmasakanpepes.caramembuatpepes.IngredientListener;
import com.evvalia.resepmasakanpepes.caramembuatpepes.R;
import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterListIngredient;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataIngredient;
import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IngredientsFragment extends Fragment implements IngredientListener {
    String idrecipe, name, ingredient;
    DbHelper dba;
    protected SQLiteDatabase db;
    protected Cursor cursor;
    String query;

    //region Layout Variable
    ConstraintLayout layoutView;
    //endregion

    //region Ingredient View Variable
    RecyclerView recyclerView;
    AdapterListIngredient adapterListIngredient;
    List<DataIngredient> itemList = new ArrayList<>();
    List<String> arrIngredient;
    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ingredients, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutView = view.findViewById(R.id.layoutView);

        dba = new DbHelper(getActivity());
        idrecipe = requireActivity().getIntent().getStringExtra("ID");
        name = requireActivity().getIntent().getStringExtra("NAME");
        ingredient = requireActivity().getIntent().getStringExtra("INGREDIENT");
        // Each '#'-separated piece becomes one row, so "rice#salt#leaf" gives three ingredients.
        arrIngredient = Arrays.asList(ingredient.split("#"));

        recyclerView = view.findViewById(R.id.recyclerView);
        adapterListIngredient = new AdapterListIngredient(itemList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterListIngredient);
        loadData(arrIngredient);

        ((DetailRecipeActivity) requireActivity()).setCountChart(countShop());
    }

    private void loadData(List<String> input) {
        itemList.clear();
        // The loop is bounded by arrIngredient but reads from input. Here both are the same list.
        for (int k = 0; k < arrIngredient.size(); k++) {
            itemList.add(new DataIngredient(input.get(k)));
        }
    }

    /**
     * Returns the row count of tb_shop_list as a string, or an empty string if the cursor has no
     * row. The finally block closes the cursor and the database after the return value has been
     * read.
     */
    private String countShop() {
        query = "SELECT COUNT(shop_id) shop_count FROM tb_shop_list";
        db = new DbHelper(getActivity()).getWritableDatabase();
        cursor = db.rawQuery(query, null);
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

    @Override
    public void onClick(int position) {
        // position indexes itemList, so it must be a current adapter position.
        Snackbar.make(layoutView, "Tambahkan " + itemList.get(position).getName() + " ke daftar belanja?", Snackbar.LENGTH_LONG)
                .setAction("YA", view -> {
                    // The shop id joins the recipe id and the row position as text, so recipe "7"
                    // at position 2 gives "72".
                    String shop = idrecipe + position;
                    String ingredient_name = itemList.get(position).getName();

                    // The helper is built on the application context rather than on the fragment's
                    // activity.
                    dba = new DbHelper(requireActivity().getApplicationContext());
                    dba.addShop(shop, ingredient_name, name);
                    Toast.makeText(getActivity(), "Item ditambahkan", Toast.LENGTH_SHORT).show();
                    ((DetailRecipeActivity) requireActivity()).setCountChart(countShop());
                }).show();
    }
}
