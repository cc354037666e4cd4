/*
 * Wraps SQLiteOpenHelper around a prebuilt SQLite file shipped in the app assets under
 * databases/<name>. createOrOpenDatabase copies that asset into the app data directory only when
 * the file is missing, then opens it read-write; onUpgrade calls it when the version rises.
 * onCreate builds no schema, so the tables come from the copied file. The query methods go through
 * the helper's own connection: addTVModel inserts into MT, getTVModels lists MT names,
 * getProfilesCount counts Button rows, and getIrCode joins button to mt to find a cod_ir.
 */
package com.lorvobex.remote.app.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DB_SQL extends SQLiteOpenHelper {

    private static final String ASSET_DB_PATH = "databases";
    private final Context mContext;
    private final String mName;
    private String mDatabasePath;
    private String mAssetPath;
    /**
     * Passed to the helper as the schema version; onUpgrade runs only when the stored version is
     * lower than this.
     */
    static int dbVersion = 1;

    public DB_SQL(Context context, String databaseName) {
        super(context, databaseName, null, dbVersion);
        mContext = context;
        mName = databaseName;
        mAssetPath = ASSET_DB_PATH + "/" + databaseName;
        // Folder the asset copy is written to and opened from.
        mDatabasePath = mContext.getApplicationInfo().dataDir + "/databases";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if(newVersion > oldVersion){
            try {
                createOrOpenDatabase().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1; both streams are closed in the
     * finally block even when a read or write throws.
     */
    private static void writeExtractedFileToDisk(InputStream in, OutputStream outs) throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = in.read(buffer)) > 0){
                outs.write(buffer, 0, length);
            }

            outs.flush();
        } finally {
            outs.close();
            in.close();
        }
    }

    public SQLiteDatabase createOrOpenDatabase() throws IOException {

        // Try to open database
        File f = new File(mDatabasePath + "/" + mName);
        if (!f.exists()) {
            // Database does not exist so copy it from assets and return it
            copyDatabaseFromAssets();
        }
        // Opens a connection separate from the helper's own; the caller must close it, as
        // onUpgrade does.
        return SQLiteDatabase.openDatabase(mDatabasePath + "/" + mName, null,SQLiteDatabase.OPEN_READWRITE);
    }

    public void addTVModel(String modelName){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Name", modelName);
        
    	// The row id or -1 returned by insert is not used.
    	db.insert("MT", null, values);
        db.close();
    }

    public int getProfilesCount() {
        // Counts by fetching every row of Button; an empty table gives 0.
        String countQuery = "SELECT  * FROM Button";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    public List<String> getTVModels() {
        List<String> models = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Column 0 is Name, read below; rows come in id order.
        Cursor cursor = db.rawQuery("SELECT Name FROM MT ORDER BY id", null);
        while (cursor.moveToNext()) {
            models.add(cursor.getString(0));
        }
        cursor.close();
        return models;
    }

    private void copyDatabaseFromAssets() throws IOException {
        InputStream mInput = mContext.getAssets().open(mAssetPath);
        String outFileName = mDatabasePath + "/" + mName;
        File f = new File(mDatabasePath + "/");
        if (!f.exists()) {
            // mkdir creates only the last folder level.
            f.mkdir();
        }

        // The copy goes to a .tmp file first, so the final name appears only after renameTo.
        File tmp = new File(outFileName + ".tmp");
        writeExtractedFileToDisk(mInput, new FileOutputStream(tmp));
        tmp.renameTo(new File(outFileName));
    }

    public String getIrCode(String modelName, String button){
        SQLiteDatabase db = this.getReadableDatabase();
        String cod_ir = null;
        String selectQuery = "SELECT m.name, b.cod_ir FROM button as b " +
                "JOIN mt as m ON m.id = b.id_mt " +
                "WHERE b.button = ? AND m.name = ?";
        
        // Arguments follow the placeholder order: button fills b.button, modelName fills m.name.
        Cursor cursor = db.rawQuery(selectQuery, new String[] {button, modelName});

        if (cursor != null) {
            try {
                // Only the first matching row is read; with no match cod_ir stays null.
                if (cursor.moveToFirst()) {
                	// Index 1 is b.cod_ir, because index 0 is m.name.
                	cod_ir = cursor.getString(1);
                	Log.d("Cursorul", "test: " + cod_ir);
                }
            } finally {
                cursor.close();
            }
        }
        
        return cod_ir;
    }
}
