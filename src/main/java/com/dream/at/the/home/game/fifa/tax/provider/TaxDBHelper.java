/*
 * Stores two things in SQLiteFIFATAX.db: a log of player sales, one row per sale with the sell
 * price, tax, pctopevent amount and total, and a settings table of flags and counters. Sale rows
 * are added, changed, removed and read by their _id. getSetting inserts a default settings row the
 * first time it finds the table empty, and each update method then rewrites one column in every
 * settings row.
 */
package com.dream.at.the.home.game.fifa.tax.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TaxDBHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "SQLiteFIFATAX.db";

	private static final int DATABASE_VERSION = 4;

	public static final String FIFATAX_TABLE_NAME = "tax";
	public static final String FIFATAX_COLUMN_ID = "_id";
	public static final String FIFATAX_COLUMN_SELL = "sell";
	public static final String FIFATAX_COLUMN_TAX = "tax";
	public static final String FIFATAX_COLUMN_PCTOPEVENT = "pctopevent";
	public static final String FIFATAX_COLUMN_TOTAL = "total";

	public static final String FIFASETTING_TABLE_NAME = "setting";
	public static final String FIFASETTING_COLUMN_ID = "_id";
	public static final String FIFASETTING_COLUMN_PC = "pc";
	public static final String FIFASETTING_COLUMN_TOP = "top";
	public static final String FIFASETTING_COLUMN_COUPON = "coupon";
	public static final String FIFASETTING_COLUMN_EVENT = "event";
	public static final String FIFASETTING_COLUMN_ASSET = "asset";

	public TaxDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		initDB(db);
	}

	public void initDB(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + FIFATAX_TABLE_NAME + "("
				+ FIFATAX_COLUMN_ID + " INTEGER PRIMARY KEY, "
				+ FIFATAX_COLUMN_SELL + " LONG, " + FIFATAX_COLUMN_TAX
				+ " LONG, " + FIFATAX_COLUMN_PCTOPEVENT + " LONG, "
				+ FIFATAX_COLUMN_TOTAL + " LONG)");
		// pc and top hold 1 or 0 as written by updatePC and updateTOP; coupon and event take any
		// int.
		db.execSQL("CREATE TABLE " + FIFASETTING_TABLE_NAME + "("
				+ FIFASETTING_COLUMN_ID + " INTEGER PRIMARY KEY, "
				+ FIFASETTING_COLUMN_PC + " INTEGER, " + FIFASETTING_COLUMN_TOP
				+ " INTEGER, " + FIFASETTING_COLUMN_COUPON + " INTEGER, "
				+ FIFASETTING_COLUMN_EVENT + " INTEGER, "
				+ FIFASETTING_COLUMN_ASSET + " LONG)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrades discard the sale log and the settings alike; the next getSetting call recreates
		// the default row.
		db.execSQL("DROP TABLE IF EXISTS " + FIFATAX_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + FIFASETTING_TABLE_NAME);
		initDB(db);
	}

	/**
	 * Stores the four values as given, with no arithmetic between sell, tax, pctopevent and total;
	 * true is returned regardless of insert's result.
	 */
	public boolean sellPlayer(long sell, long tax, long pctopevent, long total) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(FIFATAX_COLUMN_SELL, sell);
		contentValues.put(FIFATAX_COLUMN_TAX, tax);
		contentValues.put(FIFATAX_COLUMN_PCTOPEVENT, pctopevent);
		contentValues.put(FIFATAX_COLUMN_TOTAL, total);
		db.insert(FIFATAX_TABLE_NAME, null, contentValues);
		return true;
	}

	/**
	 * queryNumEntries counts every sale row as a long, narrowed to int here.
	 */
	public int numberOfRows() {
		SQLiteDatabase db = this.getReadableDatabase();
		return (int) DatabaseUtils
				.queryNumEntries(db, FIFATAX_TABLE_NAME);
	}

	/**
	 * Rewrites all four values of the sale with this _id; an id with no row updates nothing yet
	 * still returns true, and a null id throws when unboxed for Long.toString.
	 */
	public boolean updatePerson(Integer id, long sell, long tax,
			long pctopevent, long total) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(FIFATAX_COLUMN_SELL, sell);
		contentValues.put(FIFATAX_COLUMN_TAX, tax);
		contentValues.put(FIFATAX_COLUMN_PCTOPEVENT, pctopevent);
		contentValues.put(FIFATAX_COLUMN_TOTAL, total);
		db.update(FIFATAX_TABLE_NAME, contentValues, FIFATAX_COLUMN_ID
				+ " = ? ", new String[] { Long.toString(id) });
		return true;
	}

	/**
	 * Returns how many rows were removed: 1 for an existing _id, 0 otherwise, since _id is the
	 * primary key.
	 */
	public Integer deletePerson(Integer id) {
		SQLiteDatabase db = this.getWritableDatabase();
		return db.delete(FIFATAX_TABLE_NAME, FIFATAX_COLUMN_ID + " = ? ",
				new String[] { Long.toString(id) });
	}

	/**
	 * Returns an open cursor holding at most one sale row, which the caller must close.
	 */
	public Cursor getPerson(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery("SELECT * FROM " + FIFATAX_TABLE_NAME
				+ " WHERE " + FIFATAX_COLUMN_ID + "=?",
				new String[] { Long.toString(id) });
	}

	public Cursor getAllPersons() {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery("SELECT * FROM " + FIFATAX_TABLE_NAME, null);
	}

	/**
	 * The returned cursor always has at least one settings row: on an empty table the first cursor
	 * is closed, the defaults are inserted and the query runs again. The caller closes the result.
	 */
	public Cursor getSetting() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + FIFASETTING_TABLE_NAME,
				null);
		if (res.getCount() == 0) {
			res.close();
			settingDefault();
			res = db.rawQuery("SELECT * FROM " + FIFASETTING_TABLE_NAME, null);
		}
		return res;
	}

	/**
	 * Defaults are pc and top on (1) and coupon, event and asset at 0. It appends rather than
	 * replaces, so calling it when a row exists adds a second row.
	 */
	public boolean settingDefault() {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(FIFASETTING_COLUMN_PC, 1);
		contentValues.put(FIFASETTING_COLUMN_TOP, 1);
		contentValues.put(FIFASETTING_COLUMN_COUPON, 0);
		contentValues.put(FIFASETTING_COLUMN_EVENT, 0);
		contentValues.put(FIFASETTING_COLUMN_ASSET, 0);
		db.insert(FIFASETTING_TABLE_NAME, null, contentValues);
		return true;
	}

	/**
	 * The null where clause updates every settings row; on an empty table nothing is written and
	 * true is still returned.
	 */
	public boolean updatePC(boolean pc) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(FIFASETTING_COLUMN_PC, pc ? 1 : 0);
		db.update(FIFASETTING_TABLE_NAME, contentValues, null, null);
		return true;
	}

	public boolean updateTOP(boolean top) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(FIFASETTING_COLUMN_TOP, top ? 1 : 0);
		db.update(FIFASETTING_TABLE_NAME, contentValues, null, null);
		return true;
	}

	public boolean updateCoupon(int coupon) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(FIFASETTING_COLUMN_COUPON, coupon);
		db.update(FIFASETTING_TABLE_NAME, contentValues, null, null);
		return true;
	}

	public boolean updateEvent(int event) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(FIFASETTING_COLUMN_EVENT, event);
		db.update(FIFASETTING_TABLE_NAME, contentValues, null, null);
		return true;
	}

	/**
	 * Same all-rows update as the other setters, storing asset in the LONG column.
	 */
	public boolean updateAsset(long asset) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(FIFASETTING_COLUMN_ASSET, asset);
		db.update(FIFASETTING_TABLE_NAME, contentValues, null, null);
		return true;
	}
}
