/*
 * Robolectric tests of the static pacing counters in Pengaturan. The first test checks that card
 * clicks on the home, search and favorite tabs share one counter with an interval of 2. The second
 * checks that both ways of going back from the detail screen share the back counter.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evvalia.resepmasakanpepes.caramembuatpepes.config.Pengaturan;
import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PacingTest {

    @After
    public void restoreSettings() {
        // Sets the statics to 0, 0, 3 and 0 so that the values these tests set do not carry past
        // them.
        Pengaturan.INTERVAL = 0;
        Pengaturan.counter = 0;
        Pengaturan.INTERVALBACK = 3;
        Pengaturan.counterback = 0;
    }

    private static void clickFirstCard(MenuActivity menu, int list) {
        Ui.click(Ui.row(menu.findViewById(list), 0), R.id.card_recipe);
    }

    @Test
    public void cardClicksShareTheCounterAndResetItAtTheInterval() {
        // Marks recipe 1 as a favorite so the favorite tab has a first row to click.
        new DbHelper(RuntimeEnvironment.getApplication()).updateFavorite("1", 1);
        Pengaturan.INTERVAL = 2;
        Pengaturan.counter = 0;
        MenuActivity menu = Ui.openMenu();

        clickFirstCard(menu, R.id.recRecipe);
        assertEquals(1, Pengaturan.counter);
        // The search tab's list uses the same recRecipe id, so the same helper finds its first
        // card.
        Ui.tab(menu, R.id.menu_search);
        clickFirstCard(menu, R.id.recRecipe);
        assertEquals(2, Pengaturan.counter);
        Ui.tab(menu, R.id.menu_favorite);
        clickFirstCard(menu, R.id.recSave);
        // With INTERVAL 2 the counter runs 1, 2, and then the third click, made at the interval,
        // sets it back to 0.
        assertEquals(0, Pengaturan.counter);
        clickFirstCard(menu, R.id.recSave);
        assertEquals(1, Pengaturan.counter);
    }

    @Test
    public void backPressesShareTheBackCounterAndResetItAtTheInterval() {
        Intent recipe = new Intent().putExtra("ID", "3").putExtra("NAME", "Pepes Tahu")
                .putExtra("INGREDIENT", "4 buah tahu putih").putExtra("INSTRUCTION", "Hancurkan tahu");
        // With INTERVALBACK 3, the image button takes the counter from 2 to 3, and the system back
        // press on a fresh detail screen wraps it to 0.
        Pengaturan.counterback = 2;
        Ui.click(Ui.start(DetailRecipeActivity.class, recipe).findViewById(R.id.imgBack));
        assertEquals(3, Pengaturan.counterback);
        Ui.start(DetailRecipeActivity.class, recipe).onBackPressed();
        assertEquals(0, Pengaturan.counterback);
    }
}
