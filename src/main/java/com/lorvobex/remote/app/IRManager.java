/*
 * Turns a button press into an infrared transmission. The button's resource entry name and the
 * current TV model select a code string in the database, and that string is split into a carrier
 * frequency and an on/off pattern for the platform's consumer IR service. The model is read from
 * the private "remote" preferences, which the settings list writes.
 */
package com.lorvobex.remote.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.view.View;

import com.lorvobex.remote.app.databases.DB_SQL;

public class IRManager {

    public static final String PREF_MODEL = "model";
    private final Context ctx;
    private final DB_SQL db;

    public IRManager(Context context, DB_SQL db) {
        ctx = context.getApplicationContext();
        this.db = db;
    }

    public SharedPreferences getPreferences() {
        return ctx.getSharedPreferences("remote", Context.MODE_PRIVATE);
    }

    /** The model chosen in the settings, or the first one in the database. */
    public String getModel() {
        String model = getPreferences().getString(PREF_MODEL, null);
        return model != null ? model : db.getTVModels().get(0);
    }

    /** Transmits the code stored for the view's id name: "carrier Hz,on,off,..." in us. */
    public void irSend4Kitkat(View v) {
        String code = db.getIrCode(getModel(), ctx.getResources().getResourceEntryName(v.getId()));
        // When no code is stored for this model and key, as for a newly added model, nothing is
        // transmitted.
        if (code == null) {
            return;
        }
        String[] parts = code.split(",");
        // For "38000, 9000, 4500" the carrier is 38000 and the pattern is [9000, 4500]; a
        // non-numeric entry throws NumberFormatException before anything is sent.
        int[] pattern = new int[parts.length - 1];
        for (int i = 1; i < parts.length; i++) {
            pattern[i - 1] = Integer.parseInt(parts[i].trim());
        }
        ConsumerIrManager ir = (ConsumerIrManager) ctx.getSystemService(Context.CONSUMER_IR_SERVICE);
        ir.transmit(Integer.parseInt(parts[0].trim()), pattern);
    }
}
