/*
 * Robolectric tests for the favorite tab. They seed favorites and shopping items through DbHelper,
 * then open the menu and switch to that tab. They check the shopping-list preview, its label
 * counting the other items, and the favorite grid's open and remove actions.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    /**
     * Built on the test application, so the rows seeded here are the ones the screens read.
     */
    private final DbHelper dba = new DbHelper(RuntimeEnvironment.getApplication());

    @Test
    public void favoriteTabListsFavoritesOpensAndRemovesThemAndPreviewsTheShoppingList() {
        // In the bundled data, ids 3 and 12 are Pepes Tahu and Pepes Tempe.
        dba.updateFavorite("3", 1);
        dba.updateFavorite("12", 1);
        dba.addShop("30", "4 buah tahu putih", "Pepes Tahu");
        dba.addShop("31", "2 butir telur", "Pepes Tahu");
        dba.addShop("120", "1 papan tempe", "Pepes Tempe");
        MenuActivity menu = Ui.openMenu();
        Ui.tab(menu, R.id.menu_favorite);

        // The preview shows only the first item, and the label counts the rest. Three stored items
        // give "Lihat 2 Item Lain".
        ListView preview = menu.findViewById(R.id.listShop);
        assertEquals(1, preview.getAdapter().getCount());
        assertEquals("4 buah tahu putih", ((TextView) preview.getChildAt(0)).getText().toString());
        assertEquals("Lihat 2 Item Lain", Ui.text(menu.getWindow().getDecorView(), R.id.txtOther));
        // The label and a preview row each open the full shopping list.
        Ui.click(menu.findViewById(R.id.txtOther));
        Ui.started(menu, ListShopActivity.class);
        preview.performItemClick(preview.getChildAt(0), 0, 0);
        Ui.started(menu, ListShopActivity.class);

        RecyclerView grid = menu.findViewById(R.id.recSave);
        // The two favorites fill the grid, and no ad slot is counted.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Newest id first, compared as numbers.
        View first = Ui.row(grid, 0);
        assertEquals("Pepes Tempe", Ui.text(first, R.id.txtName));
        Ui.click(first, R.id.card_recipe);
        // The card passes its recipe id as the ID extra.
        assertEquals("12", Ui.started(menu, DetailRecipeActivity.class).getStringExtra("ID"));

        // The bookmark clears the favorite in the database and drops the card at once, which moves
        // Pepes Tahu up to row 0.
        Ui.click(first, R.id.img_bookmark);
        assertEquals("0", Ui.favorite("12"));
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Pepes Tahu", Ui.text(Ui.row(grid, 0), R.id.txtName));
    }

    @Test
    public void previewLabelShowsOnlyWithMoreThanOneItem() {
        // The label is hidden with 0 or 1 stored item. From 2 items on it shows the count minus
        // one, so two items give "Lihat 1 Item Lain".
        MenuActivity menu = Ui.openMenu();
        Ui.tab(menu, R.id.menu_favorite);
        assertEquals(View.GONE, menu.findViewById(R.id.txtOther).getVisibility());
        assertEquals(0, ((ListView) menu.findViewById(R.id.listShop)).getAdapter().getCount());

        dba.addShop("30", "4 buah tahu putih", "Pepes Tahu");
        // The tab is chosen again after each insert so that the preview reads the table once more.
        Ui.tab(menu, R.id.menu_favorite);
        assertEquals(View.GONE, menu.findViewById(R.id.txtOther).getVisibility());
        assertEquals(1, ((ListView) menu.findViewById(R.id.listShop)).getAdapter().getCount());

        dba.addShop("31", "2 butir telur", "Pepes Tahu");
        Ui.tab(menu, R.id.menu_favorite);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.txtOther).getVisibility());
        assertEquals("Lihat 1 Item Lain", Ui.text(menu.getWindow().getDecorView(), R.id.txtOther));
    }
}
