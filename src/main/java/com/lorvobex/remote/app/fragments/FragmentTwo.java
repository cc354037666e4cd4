/*
 * Number-pad page: it inflates fragment_num and makes this fragment the click listener of each
 * direct child of the root, though not of views nested deeper.
 */
package com.lorvobex.remote.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvobex.remote.app.R;

public class FragmentTwo extends FragmentTree {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_num, container, false);
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).setOnClickListener(this);
        }
        return root;
    }
}
