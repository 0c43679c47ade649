/*
 * Creates and versions the SQLite file that keeps saved articles in one table; the file is named
 * after the app name string resource.
 */
package com.selvanor.vlogger.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvanor.vlogger.MyApplication;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.config.AppConstants.ArticleKeys;
import com.selvanor.vlogger.util.AppUtils;

public class DatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Evaluated once when the class loads, so the file name is fixed for the life of the process.
     */
    public static String databaseName = AppUtils.getString(MyApplication.getInstance(), R.string.app_name);
    /**
     * QueryRunner reads columns by index after SELECT *, so this order matters: id is 0, user id
     * 1, on through the live URL at 12.
     */
    String createTableSql = "CREATE TABLE " + ArticleKeys.savedArticlesTable +
            "(" + ArticleKeys.idKey + " INTEGER PRIMARY KEY," + ArticleKeys.userIdKey + " TEXT," +
            ArticleKeys.pictureKey + " TEXT," + ArticleKeys.titleKey + " TEXT," +
            ArticleKeys.categoryKey + " TEXT,"+ ArticleKeys.commentKey + " TEXT,"  +
            ArticleKeys.authorNameKey + " TEXT ," + ArticleKeys.dateKey + " TEXT ," +
            ArticleKeys.fileNameKey + " TEXT ," + ArticleKeys.authorImageKey + " TEXT ," +
            ArticleKeys.descriptionKey + " TEXT ," + ArticleKeys.isYoutubeKey + " TEXT ," +
            ArticleKeys.liveUrlKey + " TEXT)";

    public DatabaseHelper(Context context)
    {
        super(context, databaseName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Raising the version passed to super drops every saved row before the table is built
        // again.
        db.execSQL("DROP TABLE IF EXISTS " + ArticleKeys.savedArticlesTable);
        onCreate(db);

    }
}
