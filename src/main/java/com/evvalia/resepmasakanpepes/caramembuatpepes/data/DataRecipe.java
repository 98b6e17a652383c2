package com.evvalia.resepmasakanpepes.caramembuatpepes.data;

/**
 * Class DataRecipe adalah POJO untuk data-data resep, dan untuk slot iklan di antara resep.
 */
public class DataRecipe {

    /**
     * Field names match the tb_recipe column names; recipe_category holds the recipe's category
     * names joined by the queries.
     */
    private String recipe_id,
            recipe_name,
            recipe_image,
            recipe_category,
            recipe_ingredient,
            recipe_instruction;

    /**
     * 1 for a favorite recipe, 0 otherwise.
     */
    private int recipe_favorite;

    /**
     * 0 for a recipe, 1 for an ad slot.
     */
    private int viewType;


    /**
     * Filled by setters, one per cursor column.
     */
    public DataRecipe() {}


    public String getRecipe_id() { return recipe_id; }
    public void setRecipe_id(String recipe_id) { this.recipe_id = recipe_id; }

    public String getRecipe_name() { return recipe_name; }
    public void setRecipe_name(String recipe_name) { this.recipe_name = recipe_name; }

    public String getRecipe_image() { return recipe_image; }
    public void setRecipe_image(String recipe_image) { this.recipe_image = recipe_image; }

    public String getRecipe_category() { return recipe_category; }
    public void setRecipe_category(String recipe_category) { this.recipe_category = recipe_category; }

    public String getRecipe_ingredient() { return recipe_ingredient; }
    public void setRecipe_ingredient(String recipe_ingredient) { this.recipe_ingredient = recipe_ingredient; }

    public String getRecipe_instruction() { return recipe_instruction; }
    public void setRecipe_instruction(String recipe_instruction) { this.recipe_instruction = recipe_instruction; }

    /**
     * Read with getInt from the database; any value but 1 is not a favorite.
     */
    public int getRecipe_favorite() { return recipe_favorite; }
    public void setRecipe_favorite(int recipe_favorite) { this.recipe_favorite = recipe_favorite; }

    /**
     * A new object has viewType 0, so it counts as a recipe until set to 1.
     */
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }

}
