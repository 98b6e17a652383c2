/*
 * Robolectric tests that drive the recipe detail and shopping-list screens through their widgets.
 * Each test reaches the detail screen as a user would: a name search for "Tahu", a tap on the
 * first card, and the started intent built into an activity. Assertions also read the database
 * through Ui helpers, so each test checks both the shown views and the stored rows. The tests
 * expect Pepes Tahu as recipe id 3 with eight ingredients and five steps, and an empty shopping
 * list at the start.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /** Pepes Tahu's detail, opened from its card in the results of a search by name. */
    private static ActivityController<DetailRecipeActivity> openDetail() {
        // Going through the search means the detail receives exactly the extras that a result card
        // sets.
        RecipeSearchActivity results = Ui.start(RecipeSearchActivity.class,
                new Intent().putExtra("SEARCHTYPE", "byname").putExtra("NAME", "Tahu"));
        Ui.click(Ui.row(results.findViewById(R.id.recRecipe), 0), R.id.card_recipe);
        // Robolectric only records started activities. The recorded intent is therefore built into
        // its own controller here.
        ActivityController<DetailRecipeActivity> detail =
                Robolectric.buildActivity(DetailRecipeActivity.class, Ui.started(results, DetailRecipeActivity.class)).setup();
        // Runs posted main-looper work, such as fragment setup, before anything is asserted.
        ShadowLooper.idleMainLooper();
        return detail;
    }

    /** Taps an ingredient and answers "YA" on the Snackbar it offers. */
    private static void addIngredient(DetailRecipeActivity detail, int position) {
        // The snackbar action is found by the material library's id, because the snackbar is not
        // part of the activity layout.
        Ui.click(Ui.row(detail.findViewById(R.id.recyclerView), position));
        Ui.click(detail.findViewById(com.google.android.material.R.id.snackbar_action));
    }

    private static String cart(DetailRecipeActivity detail) {
        // The cart badge shows the number of stored shopping items as text.
        return Ui.text(detail.getWindow().getDecorView(), R.id.txtCart);
    }

    @Test
    public void detailShowsTheRecipeTogglesFavoriteSharesAndCloses() {
        DetailRecipeActivity detail = openDetail().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Pepes Tahu", Ui.text(screen, R.id.txtName));
        TabLayout tabs = detail.findViewById(R.id.tabLayt);
        // There is exactly one tab, and its title is read from the tab's custom view.
        assertEquals(1, tabs.getTabCount());
        assertEquals("Bahan & Cara Memasak", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());

        RecyclerView ingredients = detail.findViewById(R.id.recyclerView);
        assertEquals(8, ingredients.getAdapter().getItemCount());
        assertEquals("4 buah tahu putih", ((TextView) Ui.row(ingredients, 0)).getText().toString());
        ListView steps = detail.findViewById(R.id.fragmentInstructions);
        assertEquals(5, steps.getAdapter().getCount());
        assertEquals("1. Hancurkan tahu dengan garpu", ((TextView) steps.getChildAt(0)).getText().toString());
        assertEquals("0", cart(detail));

        // Each tap flips recipe_favorite for id 3 and shows a toast, so two taps return it to 0.
        Ui.click(detail.findViewById(R.id.btnFavorite));
        assertEquals("1", Ui.favorite("3"));
        assertEquals("Tambah ke favorit", ShadowToast.getTextOfLatestToast());
        Ui.click(detail.findViewById(R.id.btnFavorite));
        assertEquals("0", Ui.favorite("3"));
        assertEquals("Hapus dari favorite", ShadowToast.getTextOfLatestToast());

        // Sharing goes through a chooser that wraps an ACTION_SEND intent.
        Ui.click(detail.findViewById(R.id.btnShare));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Easy way to cook perfect Pepes Tahu."));

        Ui.click(detail.findViewById(R.id.imgBack));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void ingredientTapOffersTheShoppingListAndYaStoresItOnce() {
        DetailRecipeActivity detail = openDetail().get();
        // Row 1 is the second ingredient, "2 butir telur".
        Ui.click(Ui.row(detail.findViewById(R.id.recyclerView), 1));
        assertTrue(Ui.shows(detail.getWindow().getDecorView(), "Tambahkan 2 butir telur ke daftar belanja?"));
        Ui.click(detail.findViewById(com.google.android.material.R.id.snackbar_action));

        // The expected shop_id is the recipe id followed by the row position: recipe "3", row 1
        // gives "31". A new item is stored with shop_check 0.
        assertEquals("2 butir telur|Pepes Tahu|0", Ui.db("SELECT shop_name || '|' || shop_recipe || '|' || shop_check FROM tb_shop_list WHERE shop_id = '31'"));
        assertEquals("Item ditambahkan", ShadowToast.getTextOfLatestToast());
        assertEquals("1", cart(detail));

        // The same item gets the same id, so a second add keeps one row and the cart stays at 1.
        addIngredient(detail, 1);
        assertEquals("1", Ui.db("SELECT COUNT(*) FROM tb_shop_list"));
        assertEquals("1", cart(detail));
    }

    @Test
    public void shopButtonToastsOnAnEmptyListElseOpensItAndTheCountRefreshesOnReturn() {
        ActivityController<DetailRecipeActivity> controller = openDetail();
        DetailRecipeActivity detail = controller.get();
        // With an empty list the button only shows a toast and starts nothing.
        Ui.click(detail.findViewById(R.id.btnShop));
        assertEquals("Tap on ingredient items to add to the shopping list", ShadowToast.getTextOfLatestToast());

        addIngredient(detail, 0);
        addIngredient(detail, 1);
        assertEquals("2", cart(detail));
        Ui.click(detail.findViewById(R.id.btnShop));
        ListShopActivity list = Ui.follow(detail, ListShopActivity.class);
        // Deleting row 0 in the full list leaves one of the two items stored.
        Ui.click(Ui.row(list.findViewById(R.id.recShop), 0), R.id.imgDelete);

        // The cart is expected to update only through this return cycle. Without it, the badge
        // would still read 2.
        controller.pause().stop().restart().start().resume();
        assertEquals("1", cart(detail));
    }

    @Test
    public void shoppingListStoresTheCheckAndDeletesExactlyTheTappedItem() {
        // Rows are seeded straight through DbHelper, without going through the detail screen.
        DbHelper dba = new DbHelper(RuntimeEnvironment.getApplication());
        dba.addShop("30", "4 buah tahu putih", "Pepes Tahu");
        dba.addShop("31", "2 butir telur", "Pepes Tahu");
        ListShopActivity list = Ui.start(ListShopActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.recShop);
        View first = Ui.row(rows, 0);
        ImageView check = first.findViewById(R.id.imgCheck);
        // An unchecked row shows ic_close. Checking it shows ic_check, sets a ColorDrawable
        // background and stores 1.
        assertEquals(R.drawable.ic_close, shadowOf(check.getDrawable()).getCreatedFromResId());

        Ui.click(check);
        first = Ui.row(rows, 0);
        check = first.findViewById(R.id.imgCheck);
        assertEquals("1", Ui.db("SELECT shop_check FROM tb_shop_list WHERE shop_id = '30'"));
        assertEquals(R.drawable.ic_check, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertTrue(first.findViewById(R.id.lytShop).getBackground() instanceof ColorDrawable);
        // A second tap unchecks the row and stores 0 again.
        Ui.click(check);
        assertEquals("0", Ui.db("SELECT shop_check FROM tb_shop_list WHERE shop_id = '30'"));

        // The delete removes only shop_id 30, leaving 31 both in the table and as the only row
        // shown.
        Ui.click(Ui.row(rows, 0), R.id.imgDelete);
        assertEquals("31", Ui.db("SELECT group_concat(shop_id) FROM tb_shop_list"));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("2 butir telur", Ui.text(Ui.row(rows, 0), R.id.txtName));

        Ui.click(list.findViewById(R.id.imgBack));
        assertTrue(list.isFinishing());
    }
}
