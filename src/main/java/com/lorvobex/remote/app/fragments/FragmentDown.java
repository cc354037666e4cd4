/*
 * Inflates fragment_down, collects its four ImageButtons and makes the hosting activity their
 * click listener.
 */
package com.lorvobex.remote.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lorvobex.remote.app.R;

import java.util.ArrayList;

public class FragmentDown extends Fragment{

    Context ctx;
    private ArrayList<ImageButton> myButtons;
    private int[] buttonsId = { R.id.btnEcranBasic, R.id.btnEcranNum, R.id.btnEcranDvd, R.id.btnSettings };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView, so ctx is set when the listeners are attached.
        ctx = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_down, container, false);

        myButtons = new ArrayList<>();

        for (int i = 0; i< buttonsId.length; i++){
            myButtons.add(root.findViewById(buttonsId[i]));
        }

        for (int i = 0; i < buttonsId.length; i++) {
            // The cast needs the activity to implement View.OnClickListener; otherwise it throws
            // ClassCastException.
            myButtons.get(i).setOnClickListener((View.OnClickListener) ctx);
        }

        return root;
    }
}
