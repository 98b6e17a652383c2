package com.evvalia.resepmasakanpepes.caramembuatpepes.data;

/**
 * Class DataIngredient adalah POJO untuk satu bahan dari sebuah resep.
 */
public class DataIngredient {

    private String name;


    /**
     * One ingredient line as shown, such as "4 buah tahu putih".
     */
    public DataIngredient(String name) {
        this.name = name;
    }


    public String getName() { return name; }

}
