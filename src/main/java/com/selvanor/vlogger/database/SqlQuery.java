/*
 * Supplies SQL templates for the saved-articles table; QueryFormatter fills the %s slots with
 * values that are already quoted.
 */
package com.selvanor.vlogger.database;

import com.selvanor.vlogger.config.AppConstants.ArticleKeys;
import com.selvanor.vlogger.interfaces.SqlSource;
import com.selvanor.vlogger.util.AppUtils;

public class SqlQuery implements SqlSource
{

    public SqlQuery()
    {

        AppUtils.logMessage("Running", "SqlQuery");

    }

    public String insertQuery()
    {

        // Twelve slots match twelve columns; the id is left out so SQLite assigns it as the
        // INTEGER PRIMARY KEY.
        String query = "INSERT INTO " + ArticleKeys.savedArticlesTable + "(" + ArticleKeys.userIdKey +
                "," + ArticleKeys.pictureKey + "," + ArticleKeys.titleKey + "," + ArticleKeys.categoryKey
                + "," + ArticleKeys.commentKey + "," + ArticleKeys.authorNameKey + "," +
                ArticleKeys.dateKey + "," + ArticleKeys.fileNameKey + "," + ArticleKeys.authorImageKey
                + "," + ArticleKeys.descriptionKey + "," + ArticleKeys.isYoutubeKey + "," +
                ArticleKeys.liveUrlKey + ") VALUES" + " " + "(%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s)";


        return query;

    }

    public String deleteQuery()
    {

        // Deletes by file name, so every row that shares that file name is removed.
        String query = "DELETE FROM " + ArticleKeys.savedArticlesTable + " WHERE " + ArticleKeys.fileNameKey +
                "=%s";

        return query;

    }

    public String selectAllQuery()
    {

        // Returns columns in table order, which QueryRunner depends on.
        String query = "SELECT * FROM " + ArticleKeys.savedArticlesTable;

        return query;

    }

}
