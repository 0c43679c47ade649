/*
 * Turns a DbAction and a NewsObject into ready-to-run SQL for the saved-articles table. The
 * Builder packs both into a VideoSelection. The constructor then picks a SqlQuery template by
 * action and fills its slots with escaped values, and getSql returns the text.
 */
package com.selvanor.vlogger.query;

import android.database.DatabaseUtils;

import com.selvanor.vlogger.config.AppConstants.DbAction;
import com.selvanor.vlogger.database.SqlQuery;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.VideoSelection;
import com.selvanor.vlogger.util.AppUtils;

public class QueryFormatter
{
    /**
     * Stays null when the action is not RETRIEVE, INSERT or DELETE.
     */
    private String sql;

    public QueryFormatter(VideoSelection valueHolder)
    {

        SqlQuery sqlQuery = new SqlQuery();

        NewsObject newsObject = valueHolder.getRecord();

        if (valueHolder.getAction() == DbAction.RETRIEVE)
        {

            sql = sqlQuery.selectAllQuery();

        } else if (valueHolder.getAction() == DbAction.INSERT)
        {

            sql = sqlQuery.insertQuery();

            // sqlEscapeString wraps each value in single quotes and doubles any inner quote, so
            // it's becomes 'it''s'. The arguments follow insertQuery's column order. An empty
            // YouTube or live URL value is stored as the text 'null', not as SQL NULL. A null
            // record throws here.
            sql = String.format(sql, DatabaseUtils.sqlEscapeString(newsObject.getUserId()),
                    DatabaseUtils.sqlEscapeString(newsObject.getImage()), DatabaseUtils.sqlEscapeString(newsObject.getTitle()),
                    DatabaseUtils.sqlEscapeString(newsObject.getCategoryNames()),
                    DatabaseUtils.sqlEscapeString(String.valueOf(newsObject.getCommentCount())),
                    DatabaseUtils.sqlEscapeString(newsObject.getAuthorName()),
                    DatabaseUtils.sqlEscapeString(newsObject.getDate()),
                    DatabaseUtils.sqlEscapeString(newsObject.getFileName()),
                    DatabaseUtils.sqlEscapeString(newsObject.getAuthorImage()),
                    DatabaseUtils.sqlEscapeString(newsObject.getDescription()),
                    DatabaseUtils.sqlEscapeString(AppUtils.isEmpty(newsObject.getYoutube()) ? "null" :
                            newsObject.getYoutube()),
                    DatabaseUtils.sqlEscapeString(AppUtils.isEmpty(newsObject.getLiveUrl()) ? "null" :
                            newsObject.getLiveUrl()));


        } else if (valueHolder.getAction() == DbAction.DELETE)
        {

            sql = sqlQuery.deleteQuery();

            // The news id is matched against the file-name column, which is where QueryRunner
            // takes it from when reading.
            sql = String.format(sql, DatabaseUtils.sqlEscapeString(newsObject.getNewsId()));
        }

    }

    public String getSql()
    {
        return sql;
    }

    public static class Builder
    {
        private DbAction type;
        private NewsObject record;

        public Builder setType(DbAction type)
        {
            this.type = type;
            return this;
        }

        public Builder setRecord(NewsObject newsObject)
        {
            this.record = newsObject;
            return this;
        }


        /**
         * An unset type or record stays null; RETRIEVE needs no record, but INSERT and DELETE do.
         */
        public QueryFormatter build()
        {
            VideoSelection vs = new VideoSelection();
            vs.setRecord(record);
            vs.setAction(type);
            return new QueryFormatter(vs);
        }
    }

}
