/*
 * Callback that receives the adapter position of a tapped list item.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

public interface IngredientListener {
    void onClick(int position);
}
