package com.evvalia.resepmasakanpepes.caramembuatpepes.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * DbHelper adalah class untuk mengakses, memanggil dan menyimpan data ke dalam database aplikasi.
 * DbHelper meng-extend class SQLiteAssetHelper.
 */
public class DbHelper extends SQLiteAssetHelper {

    // define database name, version, and SQLiteDatabase
    private static final String DATABASE_NAME = "db_pepes.db";
    private static final int DATABASE_VERSION = 1;
    public static SQLiteDatabase db;


    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    // fungsi untuk menyimpan data bahan makanan untuk belanja
    public void addShop(String shop_id, String shop_name, String shop_recipe) {
        // The writable handle goes into the shared static db field, so each call replaces the
        // handle left by an earlier call.
        db = getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("shop_id", shop_id);
        args.put("shop_name", shop_name);
        args.put("shop_recipe", shop_recipe);
        // A new shopping item always starts unchecked (0).
        args.put("shop_check", 0);
        db.insert("tb_shop_list", null, args);
        // Each method closes the handle once its write is done.
        db.close();
    }


    // fungsi untuk memperbarui data bahan makanan untuk belanja
    public void updateShop(String shop_id, int check) {
        db = getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("shop_check", check);
        // The id is bound as a "?" argument rather than joined into the SQL, and an id with no
        // matching row updates nothing.
        db.update("tb_shop_list", args, "shop_id = ?", new String[]{shop_id});
        db.close();
    }


    // fungsi untuk menghapus data bahan makanan untuk belanja
    public void deleteShop(String shop_id) {
        // The delete runs on the handle from getReadableDatabase.
        db = getReadableDatabase();
        db.delete("tb_shop_list", "shop_id = ?", new String[]{shop_id});
        db.close();
    }

    // fungsi untuk memperbarui data resep favorite
    public void updateFavorite(String recipe_id, int recipe_favorite) {
        db = getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("recipe_favorite", recipe_favorite);
        // Only recipe_favorite changes; the callers pass 1 or 0.
        db.update("tb_recipe", args, "recipe_id = ?", new String[]{recipe_id});
        db.close();
    }


}
