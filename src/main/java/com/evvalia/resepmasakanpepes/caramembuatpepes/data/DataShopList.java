/*
 * Holds one shopping-list row from tb_shop_list: an id, an ingredient name, the recipe it belongs
 * to and a check flag, with plain getters and setters and no checks on the values.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.data;

/**
 * Class DataShopList adalah POJO untuk data-data belanja.
 */
public class DataShopList {

    private String shop_id,
            shop_name,
            shop_recipe;

    /**
     * Stored as an int rather than a boolean; DbHelper.addShop inserts 0 and DbHelper.updateShop
     * writes whatever value it is given.
     */
    private int shop_check;


    public DataShopList() {}

    public DataShopList(String shop_id,
                        String shop_name,
                        String shop_recipe,
                        int shop_check) {

        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.shop_recipe = shop_recipe;
        this.shop_check = shop_check;

    }


    public String getShop_id() { return shop_id; }
    public void setShop_id(String shop_id) { this.shop_id = shop_id; }

    public String getShop_name() { return shop_name; }
    public void setShop_name(String shop_name) { this.shop_name = shop_name; }

    public String getShop_recipe() { return shop_recipe; }
    public void setShop_recipe(String shop_recipe) { this.shop_recipe = shop_recipe; }

    public int getShop_check() { return shop_check; }
    public void setShop_check(int shop_check) { this.shop_check = shop_check; }

}
