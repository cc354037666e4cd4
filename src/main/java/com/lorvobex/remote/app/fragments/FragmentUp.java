/*
 * Inflates fragment_up and listens to touches on its four ImageButtons. On press, it calls
 * RemoteActivity.setVibSound and, when the IR check passes, sends through
 * RemoteActivity.manager.irSend4Kitkat on a new thread.
 */
package com.lorvobex.remote.app.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lorvobex.remote.app.OrientationUtils;
import com.lorvobex.remote.app.R;
import com.lorvobex.remote.app.activities.RemoteActivity;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class FragmentUp extends Fragment implements View.OnTouchListener {

    private ArrayList<ImageButton> myButtons;
    private int[] buttonsId = {R.id.btnPower, R.id.btnGuide, R.id.btnInfo, R.id.btnSource};

	/**
	 * The signature matches Fragment.onCreateView, so it overrides it without the annotation.
	 */
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    	View root =inflater.inflate(R.layout.fragment_up, container, false);

        myButtons = new ArrayList<>();

        for (int i = 0; i< buttonsId.length; i++){
            myButtons.add(root.findViewById(buttonsId[i]));
        }

        for (int i = 0; i < buttonsId.length; i++) {
            myButtons.get(i).setOnTouchListener(this);
        }
        return root;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {

        // Only ACTION_DOWN triggers a send, so holding a button sends once and release sends
        // nothing.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            RemoteActivity.setVibSound();
            // Requires API 19 or later and a non-null OrientationUtils.getClass result for
            // ConsumerIrManager; otherwise only the feedback happens.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && OrientationUtils.getClass("ConsumerIrManager") != null){
                new Thread(new Runnable() {
                    @Override
                    public void run() { RemoteActivity.manager.irSend4Kitkat(v); }
                }).start();
            }
            break;
        }
        // Returning false leaves the event to the button's own handling, such as its pressed
        // state.
        return false;
    }
}
