/*
 * Inflates fragment_menu and handles clicks on its twelve ImageButtons. A click calls
 * RemoteActivity.setVibSound and, on API 19 or later when OrientationUtils.getClass finds
 * ConsumerIrManager, passes the clicked view to RemoteActivity.manager.irSend4Kitkat.
 */
package com.lorvobex.remote.app.fragments;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lorvobex.remote.app.OrientationUtils;
import com.lorvobex.remote.app.R;
import com.lorvobex.remote.app.activities.RemoteActivity;

import java.util.ArrayList;

public class FragmentTree extends Fragment implements View.OnClickListener {

    private ArrayList<ImageButton> myButtons;
    private int[] buttonsId = {R.id.btnA, R.id.btnB, R.id.btnC,    R.id.btnD,
                               R.id.btnTreid, R.id.btnEmanual, R.id.btnBack,
                               R.id.btnPause, R.id.btnForward, R.id.btnRecord,
                               R.id.btnPlay, R.id.btnStop};
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu, container, false);

        myButtons = new ArrayList<>();

        for (int i = 0; i < buttonsId.length; i++){
            myButtons.add(root.findViewById(buttonsId[i]));
        }

        for (int i = 0; i < buttonsId.length; i++) {
            myButtons.get(i).setOnClickListener(this);
        }

        return root;
    }

    /**
     * Being a click, this fires once the tap completes, unlike the touch-down sends in FragmentOne
     * and FragmentUp.
     */
    @Override
    public void onClick(final View v) {
        RemoteActivity.setVibSound();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && OrientationUtils.getClass("ConsumerIrManager") != null){
            // Runs the send on a new thread so the UI thread is not held; final v lets the
            // Runnable use it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RemoteActivity.manager.irSend4Kitkat(v);
                }
            }).start();
        }
    }

}
