/*
 * Runs one HTTP call to the app's backend off the main thread and passes the parsed result to a
 * Listener. Callers fill a Builder, build() packs the values into RequestParams, and the
 * constructor starts the work at once. When the network is unavailable, the constructor instead
 * calls the offline handler or shows a toast. The anonymous LoadingTask prepares a progress
 * dialog, calls HttpHelper in doInBackground, and in onResult turns the JSON into a HomeResponse
 * with Gson. It then chooses what to pass on by ScreenType and calls onSuccess or onFailure based
 * on the response code.
 */
package com.selvanor.vlogger.network;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.interfaces.Refreshable;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.config.AppConstants.ScreenType;
import com.selvanor.vlogger.blog.HomeResponse;
import com.selvanor.vlogger.font.FontLoader;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.Notice;
import com.selvanor.vlogger.model.RequestParams;
import com.selvanor.vlogger.util.AppUtils;

public class ServerRequest {

    /**
     * Stays null when the device is offline, because the constructor returns before creating the
     * task.
     */
    LoadingTask loader;

    /**
     * Creating the object is what sends the request; there is no separate start call.
     * AsyncTask.execute is called at the end, so this constructor has to run on the main thread.
     */
    public ServerRequest(final RequestParams params) {

        // When offline, no task is created and the listener is never called. Either the offline
        // handler's refresh runs or the user sees a toast, never both.
        if (!AppUtils.isNetworkAvailable(params.getContext())) {
            if (params.getOfflineHandler() != null) {
                params.getOfflineHandler().refresh();
            } else {
                AppUtils.showToast(params.getContext(), AppUtils.getString(params.getContext(), R.string.internet_not_available), Toast.LENGTH_LONG);
            }
            return;
        }

        // Of the Notice body, only getMessage() is handed to the task. The session token and user
        // name that build() put into the Notice are not used past this point. params.getMethod()
        // later chooses between POST and GET.
        loader = new LoadingTask(params.getContext(), params.getUrl(), params.getLoadingMessage(), params.getMethod(), params.isShowProgress(),
                params.getBody().getMessage()) {
            @Override
            public void onResult(String result, b.a.a.b_2 progressDialog) {
                // Dismissed here before any parsing. onPostExecute checks isShowing again after
                // onResult returns, so a second dismiss runs only if the dialog is still open.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A null result comes from a method string that is neither POST nor GET, and an
                // empty one comes from an empty response body. Both end here without calling the
                // listener.
                if (result == null || result.trim().isEmpty()) {
                    return;
                }

                // This is the sentinel that HttpHelper returns for any IOException, including
                // error HTTP statuses. The user gets a toast, and the listener gets no callback.
                if (result.equalsIgnoreCase("Connection Error")) {
                    AppUtils.showToast(context, AppUtils.getString(context, R.string.connection_error), Toast.LENGTH_LONG);
                    return;
                }

                Gson gson = new Gson();

                String code = null, message = null;
                Object responseObject = null;
                // Every branch parses the same HomeResponse shape and reads code and message from
                // it. The branches differ only in what becomes responseObject for the listener.
                if (params.getRequestType() == ScreenType.HOME
                        || params.getRequestType() == ScreenType.SEARCH
                        || params.getRequestType() == ScreenType.CATEGORY_NEWS
                        || params.getRequestType() == ScreenType.RELATED_POST
                        || params.getRequestType() == ScreenType.FAVOURITES
                        || params.getRequestType() == ScreenType.LIST_OF_CATEGORY) {
                    HomeResponse response = gson.fromJson(result, HomeResponse.class);
                    // The request type is passed along so that NewsObject.fromResponse can build
                    // the result for that screen. The listener receives whatever it returns.
                    responseObject = NewsObject.fromResponse(params.getRequestType(), response);
                    code = response.getCode();
                    message = response.getMessage();
                }

                else if (params.getRequestType() == ScreenType.ADD_COMMENTS
                        || params.getRequestType() == ScreenType.ADD_FAVOURITES
                        || params.getRequestType() == ScreenType.DELETE_FAVOURITES
                        || params.getRequestType() == ScreenType.UPDATE_PROFILE
                        || params.getRequestType() == ScreenType.REPORT_ARTICLE
                        || params.getRequestType() == ScreenType.FORGOT) {

                    HomeResponse response = gson.fromJson(result, HomeResponse.class);
                    code = response.getCode();
                    message = response.getMessage();
                    // For these actions the listener gets the whole HomeResponse, not an extracted
                    // part.
                    responseObject = response;
                }

                else if (params.getRequestType() == ScreenType.REGISTER
                        || params.getRequestType() == ScreenType.LOGIN) {

                    HomeResponse response = gson.fromJson(result, HomeResponse.class);
                    code = response.getCode();
                    message = response.getMessage();
                    // For REGISTER and LOGIN, the listener receives only the user from the
                    // response.
                    responseObject = response.getUser();
                }

                else if(params.getRequestType() == ScreenType.SPECIFIC_POST){
                    HomeResponse response = gson.fromJson(result, HomeResponse.class);
                    code = response.getCode();
                    message = response.getMessage();
                    responseObject = NewsObject.fromResponse(ScreenType.SPECIFIC_POST, response);
                }

                // Example: a code of "206" calls onSuccess(responseObject), while "202" or any
                // other code calls onFailure(message). A type that matched no branch above leaves
                // code and message null, so it ends in onFailure(null). With no listener set,
                // nothing is called.
                if (params.getListener() != null && AppConstants.ResultCodes.successCode.equalsIgnoreCase(code)) {
                    params.getListener().onSuccess(responseObject);
                } else if (params.getListener() != null && AppConstants.ResultCodes.retryCode.equalsIgnoreCase(code)) {
                    params.getListener().onFailure(message);
                } else if (params.getListener() != null) {
                    params.getListener().onFailure(message);
                }
            }
        };
        // An AsyncTask instance can run only once, so each request needs a new ServerRequest.
        loader.execute();
    }

    /**
     * The subclass supplies onResult, which onPostExecute calls on the main thread with the raw
     * response text and the dialog created in onPreExecute.
     */
    private static abstract class LoadingTask extends AsyncTask<String, String, String>{

        public abstract void onResult(String result, b.a.a.b_2 progressDialog);
        public String url;
        public String body;
        /**
         * Despite its name, this field holds the HTTP method string from the Builder, not a
         * ScreenType.
         */
        public String requestType;
        public String loadingMessage;
        public b.a.a.b_2 progressDialog;
        public Context context;
        public boolean showDialog;

        public LoadingTask(Context context, String url, String loadingMessage, String requestType, boolean showDialog, String body) {
            this.url = url;
            this.loadingMessage = loadingMessage;
            this.requestType = requestType;
            this.context = context;
            this.body = body;
            this.showDialog = showDialog;
            AppUtils.logMessage("Data in One","Server "+url+" Loading Message "+loadingMessage+" Type "+requestType);
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            // The method is matched against the RequestMethod names while ignoring case. Any other
            // string leaves result null, and onResult then returns without doing anything.
            if (this.requestType.equalsIgnoreCase(AppConstants.RequestMethod.POST.name())) {
                result = HttpHelper.post(url, body, this.requestType);
            } else if(this.requestType.equalsIgnoreCase(AppConstants.RequestMethod.GET.name())) {
                result = HttpHelper.request(url, this.requestType);
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is built on every run, even when it will not be shown, so that
            // onPostExecute can always call isShowing on it.
            b.a.a.b_2.c_2 pdBuilder = new b.a.a.b_2.c_2(context);
            pdBuilder.a(100);
            pdBuilder.c(Color.WHITE);
            pdBuilder.a(loadingMessage);
            pdBuilder.a(FontLoader.loadUbuntuMedium(context));
            pdBuilder.b(Color.DKGRAY);
            progressDialog = pdBuilder.a();
            progressDialog.setCanceledOnTouchOutside(false);
            // The dialog appears only when showDialog is true and context is not null. Otherwise
            // the request runs without any visible progress.
            if (context != null && showDialog) {
                progressDialog.show();
            }
            AppUtils.logMessage("Data in Constructor","Server "+url+" Loading Message "+loadingMessage+" Type "+requestType);
        }
        /**
         * Runs on the main thread after doInBackground returns. It logs the raw result, then
         * passes it and the dialog to onResult.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            AppUtils.logMessage("Data Getting Data",s+" ");
            onResult(s, progressDialog);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Each setter stores one value and returns the Builder so calls can be chained. Fields that
     * are not set stay null, except showProgress, which defaults to true. method should be "POST"
     * or "GET" in any letter case.
     */
    public static class Builder {
        String url, loadingMessage, body, sessionToken, sessionUserName;
        String method;
        Context context;
        boolean showProgress = true;
        ScreenType screenType;
        Listener listener;
        Refreshable offlineHandler;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setLoadingMessage(String loadingMessage) {
            this.loadingMessage = loadingMessage;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public Builder setSessionUserName(String sessionUserName) {
            this.sessionUserName = sessionUserName;
            return this;
        }

        public Builder setScreenType(ScreenType screenType) {
            this.screenType = screenType;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOfflineHandler(Refreshable offlineHandler) {
            this.offlineHandler = offlineHandler;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        /**
         * Builds the parameters and starts the request right away through the constructor, so
         * calling build twice sends the request twice.
         */
        public ServerRequest build() {

            RequestParams requestParams = new RequestParams();
            requestParams.setContext(context);
            requestParams.setUrl(url);
            requestParams.setLoadingMessage(loadingMessage);
            // The body text, session token and session user name are carried together in a Notice.
            // Only its message is sent later.
            Notice n = new Notice();
            n.setMessage(body);
            n.withLabel(sessionToken);
            n.withHint(sessionUserName);
            requestParams.setBody(n);
            requestParams.setMethod(this.method);
            requestParams.setShowProgress(showProgress);
            requestParams.setRequestType(screenType);
            requestParams.setListener(listener);
            requestParams.setOfflineHandler(offlineHandler);
            return new ServerRequest(requestParams);
        }

    }
}
