/*
 * Hosts the remote as three containers (top, middle and bottom) and swaps the middle one when a
 * bottom button is clicked. onCreate fills static fields that other classes read through this
 * class: button bitmaps, the vibrator and audio services, the opened database and the IRManager.
 * These are assigned before the fragments are added, and FragmentSettings reads db and manager
 * from them.
 */
package com.lorvobex.remote.app.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorvobex.remote.app.IRManager;
import com.lorvobex.remote.app.R;
import com.lorvobex.remote.app.databases.DB_SQL;
import com.lorvobex.remote.app.fragments.FragmentDown;
import com.lorvobex.remote.app.fragments.FragmentOne;
import com.lorvobex.remote.app.fragments.FragmentSettings;
import com.lorvobex.remote.app.fragments.FragmentTree;
import com.lorvobex.remote.app.fragments.FragmentTwo;
import com.lorvobex.remote.app.fragments.FragmentUp;

import java.io.IOException;

public class RemoteActivity extends FragmentActivity implements View.OnClickListener {

    public static final String DB_NAME = "remote.db";
    /**
     * These are decoded from the matching drawables on each onCreate, and each new activity
     * overwrites them.
     */
    public static Bitmap galusca, galuscaup, galuscadown, galuscaleft, galuscaright, galuscaok,
            galuscaProgUp, galuscaProgDown, galuscaVolPlus, galuscaVolMinus;
    public static IRManager manager;
    public static DB_SQL db;
    /**
     * These are only set in onCreate, so calling setVibSound before any activity is created fails
     * with a NullPointerException.
     */
    private static Vibrator vibrator;
    private static AudioManager audio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);
        galusca = bitmap(R.drawable.galusca);
        galuscaup = bitmap(R.drawable.galuscaup);
        galuscadown = bitmap(R.drawable.galuscadown);
        galuscaleft = bitmap(R.drawable.galuscaleft);
        galuscaright = bitmap(R.drawable.galuscaright);
        galuscaok = bitmap(R.drawable.galuscaok);
        galuscaProgUp = bitmap(R.drawable.galuscaprogup);
        galuscaProgDown = bitmap(R.drawable.galuscaprogdown);
        galuscaVolPlus = bitmap(R.drawable.galuscavolplus);
        galuscaVolMinus = bitmap(R.drawable.galuscavolminus);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        db = new DB_SQL(this, DB_NAME);
        try {
            // The call is made only for its effect on the database file, and the returned handle
            // is closed at once. An IOException stops the activity from starting instead of
            // leaving it without TV models.
            db.createOrOpenDatabase().close();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot copy the TV model database", e);
        }
        manager = new IRManager(this, db);

        // After a recreation, the fragment manager restores the earlier fragments itself, so
        // adding them again would put duplicates in each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.top, new FragmentUp())
                    .add(R.id.middle, new FragmentOne())
                    .add(R.id.bottom, new FragmentDown())
                    .commit();
        }
    }

    private Bitmap bitmap(int id) {
        return BitmapFactory.decodeResource(getResources(), id);
    }

    @Override
    public void onClick(View v) {
        Fragment page;
        // For example, btnEcranDvd shows FragmentTree. btnEcranBasic, and any other clicked id,
        // falls to the default and shows FragmentOne again.
        switch (v.getId()) {
            case R.id.btnEcranNum:
                page = new FragmentTwo();
                break;
            case R.id.btnEcranDvd:
                page = new FragmentTree();
                break;
            case R.id.btnSettings:
                page = new FragmentSettings();
                break;
            default:
                page = new FragmentOne();
                break;
        }
        // Each click builds a new page and replaces the middle one without using the back stack,
        // so Back does not return to the previous page.
        getSupportFragmentManager().beginTransaction().replace(R.id.middle, page).commit();
    }

    /** Key feedback: a short vibration and the system key click. */
    public static void setVibSound() {
        vibrator.vibrate(30);
        audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
