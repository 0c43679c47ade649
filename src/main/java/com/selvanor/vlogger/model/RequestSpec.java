/*
 * Pairs a database operation with a NewsObject record; AppDataStore.fetchItems reads both to build
 * SQL, treating RETRIEVE as a read and anything else as a status-only statement.
 */
package com.selvanor.vlogger.model;

import com.selvanor.vlogger.config.AppConstants;

public class RequestSpec {
    private AppConstants.DbAction operation;
    private NewsObject payload;

    public AppConstants.DbAction getOperation() {
        return operation;
    }

    public RequestSpec setOperation(AppConstants.DbAction operation) {
        this.operation = operation;
        return this;
    }

    public RequestSpec setPayload(NewsObject payload) {
        this.payload = payload;
        return this;
    }

    public NewsObject getPayload() {
        return payload;
    }
}
