/*
 * Robolectric tests of the menu's home screen. Each test reaches it through Ui.openMenu, which
 * starts the splash, idles three seconds and then starts the menu the splash asked for. The tests
 * read the category strip and the recipe grid through bound view holders. They drive the search
 * field, a category row and the category label, and tap a card's bookmark, then read the stored
 * favorite back with Ui.favorite. Ui.started pops the next queued intent, so each check uses up
 * one start, and the checks must follow the order of the actions.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterRecyclerRecipe;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataRecipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    @Config(qualifiers = "w600dp")
    public void homeListsCategoriesAndRecipesWithAdSlotsSpanningTheGrid() {
        MenuActivity menu = Ui.openMenu();

        RecyclerView strip = menu.findViewById(R.id.recCategory);
        List<String> categories = new ArrayList<>();
        // Ui.row needs a bound view holder at each position, so this loop expects all categories
        // to be laid out at once; an unbound row makes findViewHolderForAdapterPosition return
        // null and the itemView read throw.
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            categories.add(Ui.text(Ui.row(strip, i), R.id.txtName));
        }
        // Sorted by category id, descending.
        assertEquals("[Pedas, Nabati, Seafood, Ayam & Telur, Ikan]", categories.toString());

        RecyclerView grid = menu.findViewById(R.id.recRecipe);
        AdapterRecyclerRecipe adapter = (AdapterRecyclerRecipe) grid.getAdapter();
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            DataRecipe item = adapter.getItem(i);
            // View type 1 marks an ad slot, recorded as "ad"; every other row is recorded by its
            // recipe id.
            items.add(item.getViewType() == 1 ? "ad" : item.getRecipe_id());
            // The grid's span lookup must agree with the row type at the same adapter position.
            assertEquals(item.getViewType() == 1 ? 2 : 1, layout.getSpanSizeLookup().getSpanSize(i));
        }
        // Recipe ids compared as numbers, descending; ad slots at 4 and 13.
        assertEquals("[14, 13, 12, 11, ad, 10, 9, 8, 7, 6, 5, 4, 3, ad, 2, 1]", items.toString());

        // Position 1 holds recipe 13, the second highest id, and its categories are joined by a
        // comma with no space.
        View card = Ui.row(grid, 1);
        assertEquals("Pepes Ati Ampela", Ui.text(card, R.id.txtName));
        assertEquals("Ayam & Telur,Pedas", Ui.text(card, R.id.txtCategory));
    }

    @Test
    public void searchFieldOpensTheSearchByNameFromTheButtonAndTheEnterKey() {
        MenuActivity menu = Ui.openMenu();
        EditText field = menu.findViewById(R.id.edtSearch);

        field.setText("Ikan");
        Ui.click(menu.findViewById(R.id.btnSearch));
        Intent byButton = Ui.started(menu, RecipeSearchActivity.class);
        assertEquals("byname", byButton.getStringExtra("SEARCHTYPE"));
        assertEquals("Ikan", byButton.getStringExtra("NAME"));

        field.setText("");
        // An Enter down and up on an empty field still starts the search, with an empty NAME extra
        // rather than none.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("", Ui.started(menu, RecipeSearchActivity.class).getStringExtra("NAME"));
        // Both earlier intents were popped, so an empty queue means the key pair started the
        // search only once.
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void categoryTapOpensItsRecipesAndTheLabelOpensAllCategories() {
        MenuActivity menu = Ui.openMenu();
        RecyclerView strip = menu.findViewById(R.id.recCategory);
        View nabati = Ui.row(strip, 1);
        // The centre of the row in the strip's coordinates, since getLeft and getTop are relative
        // to the strip; the tap goes through the strip's touch dispatch rather than performClick.
        float x = nabati.getLeft() + nabati.getWidth() / 2f, y = nabati.getTop() + nabati.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up at the same point 50 ms after the down completes a single tap.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs any work the tap posted to the main looper before the started intent is read.
        ShadowLooper.idleMainLooper();

        Intent intent = Ui.started(menu, RecipeSearchActivity.class);
        assertEquals("bycategory", intent.getStringExtra("SEARCHTYPE"));
        // Nabati sits at row 1 because the strip sorts by id descending: Pedas is 5, so Nabati is
        // 4.
        assertEquals("4", intent.getStringExtra("ID"));
        assertEquals("Nabati", intent.getStringExtra("NAME"));

        Ui.click(menu.findViewById(R.id.txtCategory));
        // Ui.started throws if any screen other than the category list starts.
        Ui.started(menu, ListCategoryActivity.class);
    }

    @Test
    public void cardBookmarkTogglesTheStoredFavoriteItsIconAndToast() {
        MenuActivity menu = Ui.openMenu();
        // Row 0 is recipe 14, the highest id, so its favorite is read under that id.
        View card = Ui.row(menu.findViewById(R.id.recRecipe), 0);
        View bookmark = card.findViewById(R.id.img_bookmark);

        Ui.click(bookmark);
        // Ui.favorite reads recipe_favorite as text, so the flag compares as "1" or "0".
        assertEquals("1", Ui.favorite("14"));
        assertEquals("Tambah ke favorit", ShadowToast.getTextOfLatestToast());
        // getCreatedFromResId names the drawable resource the icon was set from, here the filled
        // bookmark.
        assertEquals(R.drawable.ic_bookmark_28, shadowOf(((android.widget.ImageView) bookmark).getDrawable()).getCreatedFromResId());

        Ui.click(bookmark);
        assertEquals("0", Ui.favorite("14"));
        assertEquals("Hapus dari favorit", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_border_28, shadowOf(((android.widget.ImageView) bookmark).getDrawable()).getCreatedFromResId());
    }
}
