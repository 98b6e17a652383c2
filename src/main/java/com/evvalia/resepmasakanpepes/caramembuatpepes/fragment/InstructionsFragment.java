/*
 * Shows a recipe's cooking steps in a ListView. The steps come from the INSTRUCTION extra of the
 * hosting activity's intent, are split on '#' and are numbered from 1.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.evvalia.resepmasakanpepes.caramembuatpepes.R;
import com.evvalia.resepmasakanpepes.caramembuatpepes.adapter.AdapterListInstruction;
import com.evvalia.resepmasakanpepes.caramembuatpepes.data.DataInstruction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InstructionsFragment extends Fragment {
    //region Instruction Variable
    ListView listView;
    List<DataInstruction> itemList = new ArrayList<>();
    List<String> arrInstruction;
    AdapterListInstruction adapterListInstruction;
    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_instructions, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String instruction = getActivity().getIntent().getStringExtra("INSTRUCTION");
        // Each '#'-separated piece becomes one step, so "Wrap#Steam" gives two steps.
        arrInstruction = Arrays.asList(instruction.split("#"));

        listView = view.findViewById(R.id.recyclerView);
        adapterListInstruction = new AdapterListInstruction(getActivity(), itemList);
        listView.setAdapter(adapterListInstruction);
        loadData(arrInstruction);
    }

    private void loadData(List<String> input) {
        itemList.clear();
        for (int k = 0; k < arrInstruction.size(); k++) {
            // Step numbers are 1-based strings, so index 0 becomes ("1", "Wrap") and index 1
            // becomes ("2", "Steam").
            itemList.add(new DataInstruction(String.valueOf(k + 1), input.get(k)));
        }
    }
}
