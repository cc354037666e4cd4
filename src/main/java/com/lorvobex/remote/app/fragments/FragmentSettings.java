/*
 * Settings page that lists the database's TV models as a single-choice list, shows the profile
 * count and adds models by name. Tapping a row saves that name under IRManager.PREF_MODEL, which
 * getModel reads, so later key presses use that model's codes. The models field holds the exact
 * list given to the adapter, so a row position indexes straight into it.
 */
package com.lorvobex.remote.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvobex.remote.app.IRManager;
import com.lorvobex.remote.app.R;
import com.lorvobex.remote.app.activities.RemoteActivity;

import java.util.List;

public class FragmentSettings extends Fragment {

    private ListView listModels;
    private List<String> models;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        final EditText editModel = root.findViewById(R.id.editModel);
        ((TextView) root.findViewById(R.id.txtCount)).setText(
                getString(R.string.codes, RemoteActivity.db.getProfilesCount()));

        listModels = root.findViewById(R.id.listModels);
        listModels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // apply updates the in-memory preferences at once, so a key pressed right
                // afterwards already uses the new model.
                RemoteActivity.manager.getPreferences().edit()
                        .putString(IRManager.PREF_MODEL, models.get(position)).apply();
            }
        });
        showModels();

        root.findViewById(R.id.btnAddModel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editModel.getText().toString().trim();
                // Trimming makes a name of only spaces, such as "  ", empty, so it is refused with
                // a toast and nothing is added.
                if (name.isEmpty()) {
                    Toast.makeText(getActivity(), R.string.empty_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                RemoteActivity.db.addTVModel(name);
                editModel.setText("");
                showModels();
            }
        });
        return root;
    }

    private void showModels() {
        // The list is read again after each addition, so the positions in the item listener keep
        // matching the rows shown.
        models = RemoteActivity.db.getTVModels();
        listModels.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_single_choice, models));
        // This checks the model that key presses will use: the saved one, or else the first one
        // listed.
        listModels.setItemChecked(models.indexOf(RemoteActivity.manager.getModel()), true);
    }
}
