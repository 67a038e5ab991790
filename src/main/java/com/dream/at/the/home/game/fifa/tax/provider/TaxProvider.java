package com.dream.at.the.home.game.fifa.tax.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Read access to the sale records of TaxDBHelper's tax table, for the ledger's CursorLoader.
 * Sales are written through TaxDBHelper itself, so this provider takes no writes.
 */
public class TaxProvider extends ContentProvider {
    public static final String AUTHORITY = "com.dream.at.the.home.game.fifa.tax.provider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TaxDBHelper.FIFATAX_TABLE_NAME);

    private TaxDBHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new TaxDBHelper(getContext());
        return true;
    }

    /** The database stays open: the ledger requeries the cursor it gets. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return dbHelper.getReadableDatabase().query(TaxDBHelper.FIFATAX_TABLE_NAME, projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
