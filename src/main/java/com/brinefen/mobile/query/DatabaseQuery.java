/*
 * Holds the database handle subclasses query, and a name that toString returns, null unless set.
 */
package com.brinefen.mobile.query;

import android.database.sqlite.SQLiteDatabase;

/**
 * Base class handling database queries
 */
public class DatabaseQuery
{
	protected String name;
	protected SQLiteDatabase database = null;
	
	
	public DatabaseQuery(SQLiteDatabase database)
	{
		this.database = database;
	}
	
	@Override
	public String toString()
	{
		return name;
	}	
}
