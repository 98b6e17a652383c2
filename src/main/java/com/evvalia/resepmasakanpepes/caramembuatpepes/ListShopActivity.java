/*
 * Shows the rows of tb_shop_list in a vertical list with dividers. Tapping a row flips its
 * shop_check value between 0 and 1, both in the in-memory list and through DbHelper.updateShop,
 * and then redraws only that row. Removing a row deletes it with deleteShop and reloads the whole
 * list through loadShop, which is the one place that rebuilds itemShop and notifies the adapter.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterRecyclerShopList;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataShopList;
import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class ListShopActivity extends AppCompatActivity {

    RecyclerView recShop;
    AdapterRecyclerShopList adapterShop;
    List<DataShopList> itemShop = new ArrayList<>();
    String category_id, category_name, query;
    TextView txtCategory;
    DbHelper dba;
    protected Cursor cursor;
    protected SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_shop);

        dba = new DbHelper(this);

        adapterShop = new AdapterRecyclerShopList(ListShopActivity.this, itemShop, new AdapterRecyclerShopList.DetailsAdapterListener() {
            @Override
            public void detailOnClick(View v, int position) {
                // Only 0 counts as unchecked, so any other stored value is treated as checked and
                // becomes 0. The entry is replaced by a new DataShopList object rather than
                // changed in place.
                if (itemShop.get(position).getShop_check() == 0) {
                    itemShop.set(position, new DataShopList(itemShop.get(position).getShop_id(),
                            itemShop.get(position).getShop_name(),
                            itemShop.get(position).getShop_recipe(), 1));
                    // The database is updated with the same flag as the in-memory copy, so the two
                    // stay in agreement until the next reload.
                    dba.updateShop(itemShop.get(position).getShop_id(), 1);
                } else {
                    itemShop.set(position, new DataShopList(itemShop.get(position).getShop_id(),
                            itemShop.get(position).getShop_name(),
                            itemShop.get(position).getShop_recipe(), 0));
                    dba.updateShop(itemShop.get(position).getShop_id(), 0);
                }

                // Only the tapped row is rebound, so the rest of the list is not redrawn.
                adapterShop.notifyItemChanged(position);
            }

            @Override
            public void removeOnClick(View v, int position) {
                dba.deleteShop(itemShop.get(position).getShop_id());
                // After a delete the list is reloaded in full, so the positions match the table
                // again without tracking the removed index.
                loadShop();
            }
        });

        recShop = findViewById(R.id.recShop);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ListShopActivity.this, LinearLayoutManager.VERTICAL, false);
        recShop.setLayoutManager(mLayoutManager);
        recShop.setItemAnimator(new DefaultItemAnimator());
        recShop.setAdapter(adapterShop);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(ListShopActivity.this, DividerItemDecoration.VERTICAL);
        recShop.addItemDecoration(itemDecorator);

        loadShop();

        ImageView btnBack = findViewById(R.id.imgBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The list is cleared and refilled from every row of the table, and then the whole adapter is
     * notified. An empty table results in an empty list.
     */
    private void loadShop() {
        itemShop.clear();
        query = "SELECT * FROM tb_shop_list";
        // This helper is local to the method and separate from the dba field that the click
        // handlers use for updates and deletes.
        DbHelper dba = new DbHelper(ListShopActivity.this);
        db = dba.getWritableDatabase();
        cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                DataShopList data = new DataShopList();

                data.setShop_id(cursor.getString(cursor.getColumnIndex("shop_id")));
                data.setShop_name(cursor.getString(cursor.getColumnIndex("shop_name")));
                data.setShop_recipe(cursor.getString(cursor.getColumnIndex("shop_recipe")));
                data.setShop_check(cursor.getInt(cursor.getColumnIndex("shop_check")));

                itemShop.add(data);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        adapterShop.notifyDataSetChanged();
    }
}
