/*
 * Builds the main pad from fragment_basic, listening to touches on thirteen buttons: four
 * ImageButtons and nine Buttons. A centered ImageView shows RemoteActivity.galusca; on press,
 * modifyWheel swaps it for the bitmap of the pressed pad button, and on release it goes back to
 * galusca. Each press also calls RemoteActivity.setVibSound and, when the IR check passes, runs
 * RemoteActivity.manager.irSend4Kitkat on a new thread. The bitmaps are static fields of
 * RemoteActivity, so they must be loaded before this view is created.
 */
package com.lorvobex.remote.app.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvobex.remote.app.OrientationUtils;
import com.lorvobex.remote.app.R;
import com.lorvobex.remote.app.activities.RemoteActivity;

import java.util.ArrayList;

public class FragmentOne extends Fragment implements View.OnTouchListener {

    public ImageView lnWheel;
    private ArrayList<ImageButton> myButtons;
    private ArrayList<Button> galuscaButtons;
    private ImageView centerGalusca;
    private int[] buttonsId = {R.id.btnExit, R.id.btnMenu, R.id.btnMute, R.id.btnChList};
    private int[] galuscaId = {R.id.btnVolMinus, R.id.btnDown, R.id.btnUp, R.id.btnVolPlus,
            R.id.btnLeft, R.id.btnRight, R.id.btnProgUp, R.id.btnProgDown, R.id.btnOk };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_basic, container, false);

        myButtons = new ArrayList<>();
        galuscaButtons = new ArrayList<>();



        // Each id's findViewById result is stored in the list at the same index as in its id
        // array.
        for (int i = 0; i < galuscaId.length; i++){
            galuscaButtons.add(root.findViewById(galuscaId[i]));
        }

        for (int i = 0; i < buttonsId.length; i++){
            myButtons.add(root.findViewById(buttonsId[i]));
        }

        for (int i = 0; i < galuscaId.length; i++) {
            galuscaButtons.get(i).setOnTouchListener(this);
        }

        for (int i = 0; i < buttonsId.length; i++) {
            myButtons.get(i).setOnTouchListener(this);
        }

        RelativeLayout myLayout = root.findViewById(R.id.Relative);
        // Added in code rather than from the layout, so it sits over the pad in the
        // RelativeLayout.
        centerGalusca = new ImageView(getActivity().getApplicationContext());
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerGalusca.setAdjustViewBounds(true);
        centerGalusca.setImageBitmap(RemoteActivity.galusca);
        // With adjustViewBounds on, this caps the height at 1000 pixels and keeps the aspect
        // ratio.
        centerGalusca.setMaxHeight(1000);
        centerGalusca.setScaleType(ImageView.ScaleType.FIT_CENTER);
        myLayout.addView(centerGalusca, relativeParams);

        return root;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View v, MotionEvent event) {

        // Only ACTION_DOWN and ACTION_UP are handled; other actions change nothing.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	RemoteActivity.setVibSound();
            modifyWheel(v);
            // Sends only on API 19 or later and when OrientationUtils.getClass finds
            // ConsumerIrManager; the send runs off the UI thread.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && OrientationUtils.getClass("ConsumerIrManager") != null){
                new Thread(new Runnable() {
                    @Override
                    public void run() { RemoteActivity.manager.irSend4Kitkat(v); }
                }).start();
            }
            break;
        case MotionEvent.ACTION_UP:
            centerGalusca.setImageBitmap(RemoteActivity.galusca);
            break;
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }

    /**
     * Picks the bitmap by view id. For example, btnVolPlus shows galuscaVolPlus, while btnMute,
     * which has no case, falls to default and shows galusca.
     */
    private void modifyWheel(View v){
        switch (v.getId()){
            case R.id.btnProgUp:
                centerGalusca.setImageBitmap(RemoteActivity.galuscaProgUp);
                break;
            case R.id.btnUp:
                centerGalusca.setImageBitmap(RemoteActivity.galuscaup);
                break;
            case R.id.btnVolPlus:
                centerGalusca.setImageBitmap(RemoteActivity.galuscaVolPlus);
                break;
            case R.id.btnLeft:
                centerGalusca.setImageBitmap(RemoteActivity.galuscaleft);
                break;
            case R.id.btnOk:
                centerGalusca.setImageBitmap(RemoteActivity.galuscaok);
                break;
            case R.id.btnRight:
                centerGalusca.setImageBitmap(RemoteActivity.galuscaright);
                break;
            case R.id.btnProgDown:
                centerGalusca.setImageBitmap(RemoteActivity.galuscaProgDown);
                break;
            case R.id.btnDown:
                centerGalusca.setImageBitmap(RemoteActivity.galuscadown);
                break;
            case R.id.btnVolMinus:
                centerGalusca.setImageBitmap(RemoteActivity.galuscaVolMinus);
                break;
            default:
                centerGalusca.setImageBitmap(RemoteActivity.galusca);
                break;
        }
    }
}
