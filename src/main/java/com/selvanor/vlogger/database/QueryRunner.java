/*
 * Runs SQL text built elsewhere against a database from an SQLiteOpenHelper. Reads turn each row
 * into a NewsObject by column position. Writes run only for their effect and report true.
 */
package com.selvanor.vlogger.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvanor.vlogger.config.AppConstants.DbAction;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.util.AppUtils;

import java.util.ArrayList;

public class QueryRunner
{

    public QueryRunner()
    {

        AppUtils.logMessage("Running", "QueryRunner");
    }


    /**
     * Opens a writable database even for reads; the caller must close the returned cursor.
     */
    private Cursor rawQuery(String query, SQLiteOpenHelper mySqLiteOpenHelper)
    {
        SQLiteDatabase db = mySqLiteOpenHelper.getWritableDatabase();
        return db.rawQuery(query, null);
    }

    /**
     * Builds NewsObjects only for RETRIEVE; any other action walks the rows but returns an empty
     * list.
     */
    public ArrayList<Object> executeQuery(String formattedQuery, SQLiteOpenHelper mySqLiteOpenHelper, DbAction actionType)
    {

        AppUtils.logMessage("Formatted Query", formattedQuery);

        Cursor cursor = rawQuery(formattedQuery, mySqLiteOpenHelper);
        ArrayList<Object> arrayList=new ArrayList();

        AppUtils.logMessage("Size of Cursor", String.valueOf(cursor.getCount()));

        //Move to first row

        if (cursor.moveToFirst())
        {
            do
            {
                if (actionType == DbAction.RETRIEVE)
                {

                    NewsObject newsObject = new NewsObject();
                    // Column 8 is the file name, so the news id holds the same value that
                    // deleteQuery matches on.
                    newsObject.setNewsId(cursor.getString(8));
                    newsObject.setUserId(cursor.getString(1));
                    newsObject.setImage(cursor.getString(2));
                    newsObject.setTitle(cursor.getString(3));
                    newsObject.setCategoryNames(cursor.getString(4));
                    // Comment counts are stored as text, so "12" becomes 12, while a non-numeric
                    // or null value throws NumberFormatException.
                    newsObject.setCommentCount(Integer.parseInt(cursor.getString(5)));
                    newsObject.setAuthorName(cursor.getString(6));
                    newsObject.setDate(cursor.getString(7));
                    newsObject.setFileName(cursor.getString(8));
                    newsObject.setAuthorImage(cursor.getString(9));
                    newsObject.setDescription(cursor.getString(10));
                    newsObject.setYoutube(cursor.getString(11));
                    newsObject.setLiveUrl(cursor.getString(12));
                    arrayList.add(newsObject);
                }

            }
            while (cursor.moveToNext());

        }


        // Closed before returning because the rows are already copied into the list.
        cursor.close();
        return arrayList;
    }

    // Write statements go through rawQuery; moving the cursor makes them run.
    public boolean executeStatus(String insertQuery, SQLiteOpenHelper mySqLiteOpenHelper)
    {
        AppUtils.logMessage("Status", insertQuery);
        Cursor cursor;
        cursor = rawQuery(insertQuery, mySqLiteOpenHelper);
        cursor.moveToFirst();
        cursor.close();
        // Returns true whenever the statement threw no exception.
        return true;

    }
}
