/*
 * Robolectric tests of recipe search. They cover the menu's search tab, which filters by a typed
 * name and by categories chosen in a dialog and shown as chips. They also cover the results screen
 * opened by name or by category, and the category grids that open it. The helpers turn a list into
 * its recipe ids, read the chip texts, tick dialog rows and run a search. Each helper idles the
 * main looper after a click so the lists are updated before they are read.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterSearchRecipe;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataRecipe;
import com.evvalia.resepmasakanpepes.caramembuatpepes.fragment.CategoryFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The recipe ids a list shows, ad slots as "ad". */
    private static String ids(RecyclerView list) {
        // Reads the adapter's items rather than views, so rows that are not laid out still count;
        // an empty list gives "[]".
        List<String> ids = new ArrayList<>();
        AdapterSearchRecipe adapter = (AdapterSearchRecipe) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            DataRecipe item = adapter.getItem(i);
            ids.add(item.getViewType() == 1 ? "ad" : item.getRecipe_id());
        }
        return ids.toString();
    }

    private static String chips(MenuActivity menu) {
        ChipGroup group = menu.findViewById(R.id.chip_group);
        List<String> chips = new ArrayList<>();
        // Chip texts in the order the group holds them.
        for (int i = 0; i < group.getChildCount(); i++) chips.add(((Chip) group.getChildAt(i)).getText().toString());
        return chips.toString();
    }

    /** Opens the category dialog, ticks the rows at these positions and presses its button. */
    private static void chooseCategories(MenuActivity menu, int... positions) {
        Ui.click(menu.findViewById(R.id.txtCategory));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listview);
        // getChildAt counts only the rows laid out in the ListView, so positions must be on
        // screen; ticking a row that is already chosen un-chooses it.
        for (int position : positions) Ui.click(list.getChildAt(position), R.id.row_relative_layout);
        Ui.click(dialog.findViewById(R.id.btnChoose));
    }

    private static void search(MenuActivity menu, String name) {
        ((EditText) menu.findViewById(R.id.edtName)).setText(name);
        Ui.click(menu.findViewById(R.id.btnSearch));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchTabFiltersByNameAndByChosenCategories() {
        MenuActivity menu = Ui.openMenu();
        Ui.tab(menu, R.id.menu_search);
        RecyclerView list = menu.findViewById(R.id.recRecipe);
        assertEquals("[Semua]", chips(menu));
        // The search tab lists ids ascending, with ad slots at positions 2, 9 and 15, unlike the
        // descending home grid.
        assertEquals("[1, 2, ad, 3, 4, 5, 6, 7, 8, ad, 9, 10, 11, 12, 13, ad, 14]", ids(list));

        search(menu, "Tahu");
        // A single match gets no ad slot.
        assertEquals("[3]", ids(list));

        // Dialog row 2 is Seafood, and choosing it replaces the Semua chip.
        chooseCategories(menu, 2);
        assertEquals("[Seafood]", chips(menu));
        search(menu, "");
        // An empty name with Seafood chosen lists every Seafood recipe; three results get one ad
        // slot after the first two.
        assertEquals("[6, 11, ad, 14]", ids(list));
        assertEquals("Pepes Udang", Ui.text(Ui.row(list, 0), R.id.txtName));

        // Reopened, the dialog shows Seafood chosen, and one tap un-chooses it.
        chooseCategories(menu, 2);
        assertEquals("[Semua]", chips(menu));
    }

    @Test
    public void chipsMatchAnyChosenCategoryTogetherWithTheNameAndTheLastClosedBringsBackSemua() {
        // A category name may hold brackets.
        Ui.db("UPDATE tb_category SET category_name = 'Pedas (Cabai)' WHERE category_id = 5");
        // The rename is made before the menu opens, so the dialog and chips read the new name.
        MenuActivity menu = Ui.openMenu();
        Ui.tab(menu, R.id.menu_search);
        // Rows 2 and 4 give Seafood and the renamed Pedas, and the chips keep that order.
        chooseCategories(menu, 2, 4);
        assertEquals("[Seafood, Pedas (Cabai)]", chips(menu));
        search(menu, "Ikan");
        // Of the recipes named "Ikan" only Pepes Ikan Teri Pedas stands in Seafood or Pedas.
        assertEquals("[5]", ids(menu.findViewById(R.id.recRecipe)));

        // A row entered from the keyboard in a dialog closed without its button chooses nothing.
        Ui.click(menu.findViewById(R.id.txtCategory));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.listview);
        // performItemClick goes to the list's item listener, not to the row layout the helper
        // clicks, and cancel skips the choose button; the chips checked below show nothing was
        // added.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        dialog.cancel();

        ChipGroup group = menu.findViewById(R.id.chip_group);
        ((Chip) group.getChildAt(0)).performCloseIconClick();
        // Closing the first chip removes Seafood and keeps the rest.
        assertEquals("[Pedas (Cabai)]", chips(menu));
        ((Chip) group.getChildAt(0)).performCloseIconClick();
        assertEquals("[Semua]", chips(menu));
        search(menu, "Ikan");
        // With no category chosen, the same name matches all four Ikan recipes, with one ad slot.
        assertEquals("[1, 5, ad, 8, 10]", ids(menu.findViewById(R.id.recRecipe)));
    }

    @Test
    public void searchResultsListByNameOrByCategoryAndOpenTheDetail() {
        Intent byName = new Intent().putExtra("SEARCHTYPE", "byname").putExtra("NAME", "Ikan");
        RecipeSearchActivity results = Ui.start(RecipeSearchActivity.class, byName);
        assertEquals("Ikan", Ui.text(results.getWindow().getDecorView(), R.id.txtTitle));
        // The results screen for the same name lists the four matches with no ad slot.
        assertEquals("[1, 5, 8, 10]", ids(results.findViewById(R.id.recRecipe)));

        Intent byCategory = new Intent().putExtra("SEARCHTYPE", "bycategory").putExtra("ID", "5").putExtra("NAME", "Pedas");
        results = Ui.start(RecipeSearchActivity.class, byCategory);
        assertEquals("Pedas", Ui.text(results.getWindow().getDecorView(), R.id.txtTitle));
        // The first row is taken before the ids are read; it is recipe 5, which is in both Ikan
        // and Pedas.
        View first = Ui.row(results.findViewById(R.id.recRecipe), 0);
        assertEquals("[5, 7, 11, 13]", ids(results.findViewById(R.id.recRecipe)));
        assertEquals("Ikan,Pedas", Ui.text(first, R.id.txtCategory));

        Ui.click(first, R.id.card_recipe);
        Intent detail = Ui.started(results, DetailRecipeActivity.class);
        assertEquals("5", detail.getStringExtra("ID"));
        assertEquals("Pepes Ikan Teri Pedas", detail.getStringExtra("NAME"));

        Ui.click(results.findViewById(R.id.imgBack));
        // The back image finishes the results screen.
        assertTrue(results.isFinishing());
    }

    @Test
    public void categoryGridsOpenTheRecipesOfTheTappedCategory() {
        MenuActivity menu = Ui.openMenu();
        assertTrue(Ui.tab(menu, R.id.menu_category) instanceof CategoryFragment);
        RecyclerView grid = menu.findViewById(R.id.recyclerView);
        // Three columns hold the five categories.
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(5, grid.getAdapter().getItemCount());
        // Grid position 2 is Seafood, sent with id 3.
        Ui.click(Ui.row(grid, 2));
        Intent intent = Ui.started(menu, RecipeSearchActivity.class);
        assertEquals("bycategory", intent.getStringExtra("SEARCHTYPE"));
        assertEquals("3", intent.getStringExtra("ID"));
        assertEquals("Seafood", intent.getStringExtra("NAME"));

        ListCategoryActivity all = Ui.start(ListCategoryActivity.class, null);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        assertEquals("Ikan", Ui.text(Ui.row(list, 0), R.id.txtName));
        // Row 4, the last of the five, is Pedas.
        Ui.click(Ui.row(list, 4));
        assertEquals("Pedas", Ui.started(all, RecipeSearchActivity.class).getStringExtra("NAME"));
        Ui.click(all.findViewById(R.id.imgBack));
        assertTrue(all.isFinishing());
    }
}
