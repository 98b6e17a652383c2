package com.evvalia.resepmasakanpepes.caramembuatpepes.data;

/**
 * Class DataCategory adalah POJO untuk data-data kategori resep.
 */
public class DataCategory {

    /**
     * Field names match the tb_category column names that the screens read.
     */
    private String category_id,
            category_name,
            category_image;

    /**
     * Whether the category is chosen in the search screen's category dialog.
     */
    private boolean check;


    /**
     * For rows filled one column at a time through the setters.
     */
    public DataCategory() {}

    /**
     * check is the starting chosen state in the category dialog.
     */
    public DataCategory(String category_id,
                        String category_name,
                        String category_image,
                        boolean check) {

        this.category_id = category_id;
        this.category_name = category_name;
        this.category_image = category_image;
        // Starts false on the no-argument constructor.
        this.check = check;

    }


    public String getCategory_id() { return category_id; }
    public void setCategory_id(String category_id) { this.category_id = category_id; }

    public String getCategory_name() { return category_name; }
    public void setCategory_name(String category_name) { this.category_name = category_name; }

    public String getCategory_image() { return category_image; }
    public void setCategory_image(String category_image) { this.category_image = category_image; }

    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }

}
