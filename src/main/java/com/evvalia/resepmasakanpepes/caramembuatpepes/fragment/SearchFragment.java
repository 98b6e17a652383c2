/*
 * Shows a recipe search screen backed by a local SQLite database: a text field filters recipes by
 * name, and a chip row lists the chosen categories, with a lone "Semua" chip meaning no category
 * filter. Categories are read once into itemCategory. The dialog lets the user check entries, and
 * its Choose button rebuilds itemChip and the chips from those check flags, while closing a chip
 * clears its entry and removes it. loadRecipe reads the current chips and the search text, builds
 * a query with placeholders, refills the list given to the recipe adapter and inserts placeholder
 * rows. Recipes load at start and again only when the search button is pressed, so chip changes
 * take effect at the next search.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.fragment;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.evvalia.resepmasakanpepes.caramembuatpepes.R;
import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterSearchCategory;
import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterSearchRecipe;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataCategory;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataRecipe;
import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {

    /**
     * Shared by loadCategory and loadRecipe; each opens a fresh database and cursor here and
     * closes both after reading.
     */
    protected Cursor cursor;
    protected SQLiteDatabase db;

    ImageButton btnSearch;
    EditText edtName;
    /**
     * Search text used in the LIKE pattern; it starts empty, so the first load's pattern "%%"
     * matches every non-null recipe name.
     */
    String search = "";

    TextView txtCategory;
    RecyclerView recRecipe;
    AdapterSearchRecipe adapterRecipe;

    /**
     * Category rows with their check flags; the dialog adapter and the chip close handlers both
     * read and change these entries.
     */
    List<DataCategory> itemCategory = new ArrayList<>();
    List<DataRecipe> itemRecipe = new ArrayList<>();

    ChipGroup chipGroup;
    /**
     * Texts of the chips on screen; setTag receives this same list, so its close handlers remove
     * entries from it directly.
     */
    List<String> itemChip = new ArrayList<>();

    /**
     * Built anew by each loader; loadRecipe appends optional clauses to it before running it.
     */
    String query;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_search, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        chipGroup = view.findViewById(R.id.chip_group);
        txtCategory = view.findViewById(R.id.txtCategory);
        txtCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogCategory();
            }
        });
        // The "Semua" chip must exist before loadRecipe below, which reads the first chip to
        // decide whether to filter by category.
        itemChip.add("Semua");
        setTag(itemChip);
        // Loaded once per view, so check flags chosen in the dialog survive between dialog
        // openings.
        loadCategory();

        // The adapter is created before loadRecipe runs, since loadRecipe refills itemRecipe in
        // place and then notifies this adapter.
        adapterRecipe = new AdapterSearchRecipe(itemRecipe, getActivity());
        recRecipe = view.findViewById(R.id.recRecipe);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recRecipe.setLayoutManager(mLayoutManager);
        recRecipe.setItemAnimator(new DefaultItemAnimator());
        recRecipe.setAdapter(adapterRecipe);
        loadRecipe();

        edtName = view.findViewById(R.id.edtName);
        btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current chips are read again when loadRecipe runs, so this press also
                // applies any category changes made since the last search.
                search = edtName.getText().toString();
                loadRecipe();
            }
        });
    }

    /**
     * Rebuilds the chip row from scratch, one closable chip per entry of tag, in list order.
     */
    private void setTag(final List<String> tag) {

        chipGroup.removeAllViews();
        for (int i = 0; i < tag.size(); i++) {
            final String tagName = tag.get(i);

            final Chip chip = new Chip(getActivity());
            // Five density-independent pixels converted to raw pixels for this screen, e.g. 10 px
            // at a density of 2.0.
            int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            chip.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            chip.setText(tagName);
            chip.setCloseIconResource(R.drawable.ic_close);
            chip.setCloseIconEnabled(true);
            chip.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closing the "Semua" chip matches no category unless one shares that name, so
                    // that chip stays on screen.
                    for (int j = 0; j < itemCategory.size(); j++) {

                        // The chip text is compared as plain text, so any category name matches
                        // itself.
                        if (itemCategory.get(j).getCategory_name().equals(chip.getText().toString())) {
                            // The matching entry is rebuilt from its id, name and image with false
                            // as the last argument, replacing the object the dialog adapter and
                            // Choose read.
                            itemCategory.set(j, new DataCategory(itemCategory.get(j).getCategory_id(),
                                    itemCategory.get(j).getCategory_name(),
                                    itemCategory.get(j).getCategory_image(),
                                    false));

                            // tag is itemChip here, so the text leaves the chip list as well as
                            // the chip row.
                            tag.remove(tagName);
                            chipGroup.removeView(chip);
                        }
                    }

                    // No category chips left: fall back to "all"
                    if (chipGroup.getChildCount() == 0) {

                        itemChip.clear();
                        itemChip.add("Semua");
                        setTag(itemChip);
                    }
                }
            });

            chipGroup.addView(chip);
        }
    }

    /**
     * Opens a title-less dialog listing itemCategory with multiple choice; the chips change only
     * when Choose is pressed.
     */
    private void dialogCategory() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_category);
        final Button btnChoose = dialog.findViewById(R.id.btnChoose);
        final ListView list = dialog.findViewById(R.id.listview);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The adapter is given itemCategory, and Choose below reads the isCheck flags from that
        // same list.
        list.setAdapter(new AdapterSearchCategory(getActivity(), itemCategory));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Items added on each tap are thrown away when Choose is pressed, which rebuilds
                // the chips from the isCheck flags, or when the last chip is closed. This assumes
                // the adapter sets those flags.
                itemChip.add(itemCategory.get(position).getCategory_name());
                Toast.makeText(getActivity(), itemCategory.get(position).getCategory_name(), Toast.LENGTH_SHORT).show();
            }
        });

        btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Chips are rebuilt only from categories whose isCheck flag is set, in list order;
                // e.g. with the second and fourth checked, itemChip becomes those two names.
                itemChip.clear();

                for (int i = 0; i < itemCategory.size(); i++) {

                    if (itemCategory.get(i).isCheck()) {

                        itemChip.add(itemCategory.get(i).getCategory_name());
                    }
                }

                dialog.cancel();
                // With nothing checked the row falls back to the single "Semua" chip, which
                // loadRecipe treats as no category filter.
                if (itemChip.size() == 0) {

                    itemChip.add("Semua");
                }

                setTag(itemChip);
            }
        });

        dialog.show();
    }

    /**
     * Fills itemCategory from tb_category with every flag unchecked. Flags set in the dialog
     * persist only until this runs again. The cursor and database are closed once read.
     */
    private void loadCategory() {

        itemCategory.clear();

        query = "";
        query = "SELECT * FROM tb_category";
        DbHelper dbHelper = new DbHelper(getActivity());
        db = dbHelper.getWritableDatabase();
        cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {

            do {

                DataCategory data = new DataCategory();
                data.setCategory_id(cursor.getString(cursor.getColumnIndex("category_id")));
                data.setCategory_name(cursor.getString(cursor.getColumnIndex("category_name")));
                data.setCategory_image(cursor.getString(cursor.getColumnIndex("category_image")));
                data.setCheck(false);
                itemCategory.add(data);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    /**
     * Finds recipes whose name contains the search text and, unless the first chip is "Semua",
     * that belong to any chip's category, then refills itemRecipe.
     */
    private void loadRecipe() {

        try {

            itemRecipe.clear();

            query = "";
            // The join with C yields one row per matching category, and DISTINCT folds these back
            // to one per recipe, as no C column is selected. D supplies all of a recipe's category
            // names joined by GROUP_CONCAT's default comma, not just the matched ones.
            query += "SELECT DISTINCT A.recipe_id, A.recipe_name, A.recipe_image, A.recipe_ingredient, A.recipe_instruction, D.category, A.recipe_favorite ";
            query += "FROM tb_recipe A ";
            query += "INNER JOIN tb_recipe_category B ON A.recipe_id = B.recipe_id ";
            query += "INNER JOIN tb_category C ON B.category_id = C.category_id ";
            query += "INNER JOIN (SELECT recipe_id, GROUP_CONCAT(category_name) category FROM tb_recipe_category A INNER JOIN tb_category B ON A.category_id = B.category_id GROUP BY A.recipe_id) D ON A.recipe_id = D.recipe_id ";
            query += "WHERE A.recipe_name LIKE ? ";

            String[] args;
            Chip chip = (Chip) chipGroup.getChildAt(0);

            // matches takes a regular expression, but "Semua" has no special characters, so this
            // holds only when the text is exactly that word.
            if (chip.getText().toString().matches("Semua")) {

                args = new String[1];
            } else {

                // One placeholder per chip plus the name pattern; e.g. chips A and B give three
                // args.
                args = new String[chipGroup.getChildCount() + 1];
            }

            // With chips A and B, args becomes [%text%, A, B] and the query gains "AND
            // (C.category_name = ? OR C.category_name = ? ", closed below; with "Semua" only
            // args[0] is set.
            for (int i = 0; i < args.length; i++) {

                if (chip.getText().toString().matches("Semua")) {

                    args[i] = "%"+search+"%";
                } else {

                    if (i == 0) {

                        args[i] = "%"+search+"%";
                    } else {

                        if (i == 1) {

                            query += "AND (C.category_name = ? ";
                            // Argument i takes the text of chip i - 1, since args[0] holds the
                            // name pattern.
                            Chip c = (Chip) chipGroup.getChildAt(i - 1);
                            args[i] = c.getText().toString();
                        } else {

                            query += "OR C.category_name = ? ";
                            Chip c = (Chip) chipGroup.getChildAt(i - 1);
                            args[i] = c.getText().toString();
                        }
                    }
                }
            }

            // More than one arg means the category group was opened above and must be closed.
            if (args.length > 1) {

                query += ") ";
            }

            DbHelper dbHelper = new DbHelper(getActivity());
            db = dbHelper.getWritableDatabase();
            // Values go in through placeholders, so the search text and chip names are bound
            // rather than spliced into the SQL.
            cursor = db.rawQuery(query, args);

            if (cursor.moveToFirst()) {

                do {

                    DataRecipe data = new DataRecipe();
                    data.setRecipe_id(cursor.getString(cursor.getColumnIndex("recipe_id")));
                    data.setRecipe_category(cursor.getString(cursor.getColumnIndex("category")));
                    data.setRecipe_name(cursor.getString(cursor.getColumnIndex("recipe_name")));
                    data.setRecipe_image(cursor.getString(cursor.getColumnIndex("recipe_image")));
                    data.setRecipe_ingredient(cursor.getString(cursor.getColumnIndex("recipe_ingredient")));
                    data.setRecipe_instruction(cursor.getString(cursor.getColumnIndex("recipe_instruction")));
                    // recipe_favorite is read as an integer, while every other column is read as a
                    // string.
                    data.setRecipe_favorite(cursor.getInt(cursor.getColumnIndex("recipe_favorite")));
                    itemRecipe.add(data);

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

            adapterRecipe.notifyDataSetChanged();

            // Insert ad placeholder rows into the recipe list
            DataRecipe ad = new DataRecipe();
            // View type 1 marks a placeholder row; the same DataRecipe object is inserted at every
            // placeholder position.
            ad.setViewType(1);
            // With fewer than two results this throws IndexOutOfBoundsException, caught below, so
            // no placeholder rows are added.
            itemRecipe.add(2, ad);

            // Further placeholders go at 3 + 6i while i is below a fifth of the current size. E.g.
            // 12 results become 13 rows after the first insert; i=1 puts one at 9 (14 rows), i=2
            // gives 15, past the end, so nothing is added and the loop ends.
            int i = 0;
            while (i < itemRecipe.size() / 5) {

                i++;
                int index = 3 + (6 * i);
                if (index < itemRecipe.size())
                    itemRecipe.add(index, ad);
            }
        } catch (IndexOutOfBoundsException ex) {

            // The exception is only printed; the rows read before it stay in itemRecipe.
            ex.printStackTrace();
        }
    }

    /**
     * Turns touches on a RecyclerView into ClickListener calls by feeding intercepted events to a
     * GestureDetector.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private SearchFragment.ClickListener clicklistener;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final SearchFragment.ClickListener clicklistener) {

            this.clicklistener = clicklistener;
            // Returning true here makes gestureDetector.onTouchEvent report true for the up event
            // of a tap, which is what triggers onClick below.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                    // Long presses are delivered from inside the detector, so
                    // onInterceptTouchEvent needs no check for them.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) when the
                        // child has no adapter position; that value is passed on unchanged.
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of short-circuit evaluation, the detector sees an event only when a row is
            // under it and a listener is set.
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }

            // Returning false never claims the gesture, so the RecyclerView keeps scrolling, rows
            // still get their own touches, and onTouchEvent below is not called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Callbacks for RecyclerTouchListener: onClick after a tap, onLongClick after a long press,
     * each with the touched row view and its adapter position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

}
