/*
 * Keeps cached lists of seasons, leagues and teams in a local SQLite database, each row holding a
 * display name and a numeric id, with teams also tagged by their league's id. The list forms of
 * the add methods replace a table's rows (or one league's teams) unless the stored row count
 * already equals the list size, while the single-row overloads just append. The get methods copy
 * each row of a cursor from the matching ...C method into a SearchItem by column position, so they
 * depend on the column order set in initDB. Teams can be fetched by league id, or by league name,
 * which is first resolved to that league's id.
 */
package com.dream.at.the.home.game.fifa.tax.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class Fifaonline3DBHelper extends SQLiteOpenHelper {

	final String TAG = "Fifaonline3DBHelper";
	public static final String DATABASE_NAME = "fifaonline3.db";
	/**
	 * Raising this number makes onUpgrade drop and rebuild every table, losing all cached rows on
	 * the next open.
	 */
	private static final int DATABASE_VERSION = 2;

	public static final String LEAGUE_TABLE_NAME = "league";
	public static final String LEAGUE_COLUMN_ID = "_id";
	public static final String LEAGUE_COLUMN_LEAGUENAME = "leaguename";
	public static final String LEAGUE_COLUMN_LEAGUEID = "leagueid";
	
	public static final String SEASON_TABLE_NAME = "season";
	public static final String SEASON_COLUMN_ID = "_id";
	public static final String SEASON_COLUMN_SEASONNAME = "seasonname";
	public static final String SEASON_COLUMN_SEASONID = "seasonid";
	
	public static final String TEAM_TABLE_NAME = "team";
	public static final String TEAM_COLUMN_ID = "_id";
	public static final String TEAM_COLUMN_TEAMNAME = "teamname";
	public static final String TEAM_COLUMN_TEAMID = "teamid";
	public static final String TEAM_COLUMN_TEAMLEAGUEID = "teamleagueid";

	public Fifaonline3DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		initDB(db);
	}

	/**
	 * Column order fixes the positions the getters read: index 1 is the name and index 2 the
	 * numeric id in every table, and team adds its league id at index 3.
	 */
	public void initDB(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + SEASON_TABLE_NAME + "(" + SEASON_COLUMN_ID + " INTEGER PRIMARY KEY, " + SEASON_COLUMN_SEASONNAME + " TEXT, " + SEASON_COLUMN_SEASONID + " LONG)");
		db.execSQL("CREATE TABLE " + LEAGUE_TABLE_NAME + "(" + LEAGUE_COLUMN_ID + " INTEGER PRIMARY KEY, " + LEAGUE_COLUMN_LEAGUENAME + " TEXT, " + LEAGUE_COLUMN_LEAGUEID + " LONG)");
		db.execSQL("CREATE TABLE " + TEAM_TABLE_NAME + "(" + TEAM_COLUMN_ID + " INTEGER PRIMARY KEY, " + TEAM_COLUMN_TEAMNAME + " TEXT, " + TEAM_COLUMN_TEAMID + " LONG, " + TEAM_COLUMN_TEAMLEAGUEID + " LONG)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading from any older version discards the cached data instead of migrating it,
		// leaving every table empty until rows are added again.
		db.execSQL("DROP TABLE IF EXISTS " + SEASON_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + LEAGUE_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + TEAM_TABLE_NAME);
		initDB(db);
	}
	
	/**
	 * Appends one season row with no duplicate check; the insert result is ignored, so true comes
	 * back even when the insert fails.
	 */
	public boolean addSeason (String seasonname, long seasonid) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(SEASON_COLUMN_SEASONNAME, seasonname);
		contentValues.put(SEASON_COLUMN_SEASONID, seasonid);
		db.insert(SEASON_TABLE_NAME, null, contentValues);
		return true;
	}
	
	/**
	 * Only the row count is compared. With 3 rows stored, a 3-item list leaves the table untouched
	 * and returns false, while a 4-item list deletes all 3 rows, inserts the 4 items in list order
	 * and returns true. An empty list against an empty table also returns false.
	 */
	public boolean addSeason (ArrayList<SearchItem> season) {
		SQLiteDatabase db = this.getWritableDatabase();
		SQLiteDatabase dbR = this.getReadableDatabase();
		Cursor res = dbR.rawQuery( "SELECT * FROM " + SEASON_TABLE_NAME, null );
		if ( res != null && res.getCount() == season.size() ) {
			res.close();
			return false;
		} else
			db.delete(SEASON_TABLE_NAME, null, null);
		if ( res != null ) res.close();
		for ( int i = 0; i < season.size(); i++ ) {
			ContentValues contentValues = new ContentValues();
			contentValues.put(SEASON_COLUMN_SEASONNAME, season.get(i).getName());
			contentValues.put(SEASON_COLUMN_SEASONID, season.get(i).getId());
			db.insert(SEASON_TABLE_NAME, null, contentValues);
		}
		// Closing shuts the helper's shared connection; later calls reopen it through
		// getReadableDatabase or getWritableDatabase.
		db.close();
		return true;
	}
	
	/**
	 * Same count-then-replace rule as the list form of addSeason, applied to the league table.
	 */
	public boolean addLeague (ArrayList<SearchItem> League) {
		SQLiteDatabase db = this.getWritableDatabase();
		SQLiteDatabase dbR = this.getReadableDatabase();
		Cursor res = dbR.rawQuery( "SELECT * FROM " + LEAGUE_TABLE_NAME, null );
		if ( res != null && res.getCount() == League.size() ) {
			res.close();
			return false;
		} else
			db.delete(LEAGUE_TABLE_NAME, null, null);
		if ( res != null ) res.close();
		for ( int i = 0; i < League.size(); i++ ) {
			ContentValues contentValues = new ContentValues();
			contentValues.put(LEAGUE_COLUMN_LEAGUENAME, League.get(i).getName());
			contentValues.put(LEAGUE_COLUMN_LEAGUEID, League.get(i).getId());
			db.insert(LEAGUE_TABLE_NAME, null, contentValues);
		}
		db.close();
		return true;
	}
	
	/**
	 * The count check and the delete both cover only rows tagged with this league id. If league 5
	 * already has 20 teams and the list has 20 items, nothing is written and false is returned;
	 * otherwise league 5's rows are deleted and each item is inserted with teamleagueid 5.
	 */
	public boolean addTeam (ArrayList<SearchItem> team, long league) {
		SQLiteDatabase db = this.getWritableDatabase();
		SQLiteDatabase dbR = this.getReadableDatabase();
		Cursor res = dbR.rawQuery( "SELECT * FROM " + TEAM_TABLE_NAME + " WHERE " + TEAM_COLUMN_TEAMLEAGUEID + "=?", new String[]{Long.toString(league)} );
		if ( res != null && res.getCount() == team.size() ) {
			res.close();
			return false;
		} else
			db.delete(TEAM_TABLE_NAME, TEAM_COLUMN_TEAMLEAGUEID + " = ? ", new String[]{Long.toString(league)});
		if ( res != null ) res.close();
		for ( int i = 0; i < team.size(); i++ ) {
			ContentValues contentValues = new ContentValues();
			contentValues.put(TEAM_COLUMN_TEAMNAME, team.get(i).getName());
			contentValues.put(TEAM_COLUMN_TEAMID, team.get(i).getId());
			contentValues.put(TEAM_COLUMN_TEAMLEAGUEID, league);
			db.insert(TEAM_TABLE_NAME, null, contentValues);
		}
		db.close();
		return true;
	}

	/**
	 * Appends one league row without checking for an existing leagueid and returns true whatever
	 * insert reports.
	 */
	public boolean addLeague (String leaguename, long leagueid) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(LEAGUE_COLUMN_LEAGUENAME, leaguename);
		contentValues.put(LEAGUE_COLUMN_LEAGUEID, leagueid);
		db.insert(LEAGUE_TABLE_NAME, null, contentValues);
		return true;
	}
	
	public boolean addTeam (String teamname, long teamid, long teamleagueid) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(TEAM_COLUMN_TEAMNAME, teamname);
		contentValues.put(TEAM_COLUMN_TEAMID, teamid);
		contentValues.put(TEAM_COLUMN_TEAMLEAGUEID, teamleagueid);
		db.insert(TEAM_TABLE_NAME, null, contentValues);
		return true;
	}
	
	/**
	 * Takes the name from column 1 and parses the id from column 2's text with Long.valueOf. The
	 * finally block closes the cursor on every path, including after a parse failure.
	 */
	public ArrayList<SearchItem> getSeason () {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res =  null;
		ArrayList<SearchItem> mSearchData = new ArrayList<SearchItem>();
		try {
			res =  getSeasonC();

			if ( res != null ) {
				while ( res.moveToNext() ) {
					SearchItem item = new SearchItem();
					item.name = res.getString(1).toString();
					item.id = Long.valueOf(res.getString(2));
					mSearchData.add(item);
				}
			}
		} catch ( Exception e ) {
			// a row that cannot be read ends the list
		} finally {
			if ( res != null )
				res.close();;
		}
		return mSearchData;
	}
	
	/**
	 * Returns an open cursor over every season row; the caller owns it and must close it.
	 */
	public Cursor getSeasonC () {
		Cursor res =  null;
		SQLiteDatabase db = this.getReadableDatabase();
		res =  db.rawQuery( "SELECT * FROM " + SEASON_TABLE_NAME, null );
		return res;
	}
	
	/**
	 * Same row-to-SearchItem copy as getSeason, over the league table.
	 */
	public ArrayList<SearchItem> getLeague () {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res =  null;
		ArrayList<SearchItem> mSearchData = new ArrayList<SearchItem>();
		try {
			res =  getLeagueC();

			if ( res != null ) {
				while ( res.moveToNext() ) {
					SearchItem item = new SearchItem();
					item.name = res.getString(1).toString();
					item.id = Long.valueOf(res.getString(2));
					mSearchData.add(item);
				}
			}
		} catch ( Exception e ) {
			// a row that cannot be read ends the list
		} finally {
			if ( res != null )
				res.close();;
		}
		return mSearchData;
	}
		
	public Cursor getLeagueC () {
		Cursor res =  null;
		SQLiteDatabase db = this.getReadableDatabase();
		res =  db.rawQuery( "SELECT * FROM " + LEAGUE_TABLE_NAME, null );
		return res;
	}
	
	/**
	 * Resolves a league name to its id and delegates to getTeam(long). Only the first matching
	 * league row is used; when no league has this name, the empty list made up front is returned.
	 */
	public ArrayList<SearchItem> getTeam ( String leaguename ) {
		ArrayList<SearchItem> mSearchData = new ArrayList<SearchItem>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res =  db.rawQuery( "SELECT * FROM " + LEAGUE_TABLE_NAME + " WHERE " + LEAGUE_COLUMN_LEAGUENAME + "=?", new String[]{leaguename} );
		if ( res != null && res.moveToNext() )
			mSearchData = getTeam(Long.valueOf(res.getString(2)));
		if ( res != null ) res.close();
		return mSearchData;
	}
	
	/**
	 * Unlike getSeason and getLeague, a failed row here is logged under TAG before the partial
	 * list is returned.
	 */
	public ArrayList<SearchItem> getTeam ( long league ) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res =  null;
		ArrayList<SearchItem> mSearchData = new ArrayList<SearchItem>();
		try {
			res =  getTeamC(league);

			if ( res != null ) {
				while ( res.moveToNext() ) {
					SearchItem item = new SearchItem();
					item.name = res.getString(1).toString();
					item.id = Long.valueOf(res.getString(2));
					mSearchData.add(item);
				}
			} else {
				return mSearchData;
			}
		} catch ( Exception e ) {
			Log.d(TAG, "Exception "  + e.getMessage());
		} finally {
			if ( res != null )
				res.close();;
		}
		return mSearchData;
	}
	
	/**
	 * Cursor over the teams whose teamleagueid equals league, bound as a string argument; the
	 * caller closes it.
	 */
	public Cursor getTeamC ( long league ) {
		Cursor res =  null;
		SQLiteDatabase db = this.getReadableDatabase();
		res =  db.rawQuery( "SELECT * FROM " + TEAM_TABLE_NAME + " WHERE " + TEAM_COLUMN_TEAMLEAGUEID + "=?", new String[] {Long.toString(league)} );
		return res;
	}
	
	/**
	 * Name-and-id pair passed in and out of this helper; the outer class's getters fill name and
	 * id directly, bypassing the string-parsing setters.
	 */
	public static class SearchItem {
		private String name;
		private long id;
		private long leagueId;
		public void setName(String name) {
			this.name = name;
		}
		/**
		 * Parses decimal text; a null or non-numeric string throws NumberFormatException and
		 * leaves the old id in place.
		 */
		public void setId(String id) {
			this.id = Long.valueOf(id);
		}
		public void setLeagueId(String leagueId) {
			this.leagueId = Long.valueOf(leagueId);
		}
		
		public String getName() {
			return name;
		}
		public long getId() {
			return id;
		}
		public long getLeagueId() {
			return leagueId;
		}
	}
	
}
