/*
 * Joins the ids of resorts flagged favourite, in favourite_position order, into one
 * comma-separated string.
 */
package com.brinefen.mobile.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Returns favourite ids from the resort table as a comma separated list
 */
public class FavouriteResortIds extends DatabaseQuery
{
	public FavouriteResortIds(SQLiteDatabase database)
	{
		super(database);
	}

	private Cursor queryFavouriteIds()
	{
		return database.rawQuery("SELECT _id AS ID FROM resort WHERE favourite = 1 ORDER BY favourite_position", null);
	}
	
	public String getFavouriteIds()
	{
		Cursor data = queryFavouriteIds();
		
		String ret = "";
		
		// The cursor starts before the first row; each pass moves one row and adds a trailing
		// comma unless that row is last, so ids 4 then 9 give "4,9".
		while (!data.isAfterLast()) 
		{
			data.moveToNext();
			if (data.isLast())
			{
				ret += Integer.toString(data.getInt(0));
			}
			else
			{
				if (!data.isAfterLast()) ret += Integer.toString(data.getInt(0))+",";
			}
		}
		
		data.close();
		
		return ret;
			
	}
}
