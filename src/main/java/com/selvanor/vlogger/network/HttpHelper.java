/*
 * Sends one blocking HTTP request and returns the whole response body as a String, or the literal
 * "Connection Error" if an IOException occurs. request handles calls without a body and first
 * replaces the process-wide default HTTPS socket factory through initSslContext, while post writes
 * a UTF-8 body before it reads the response. Both methods block the calling thread. ServerRequest
 * calls them from AsyncTask.doInBackground and checks the result against the same "Connection
 * Error" text.
 */
package com.selvanor.vlogger.network;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import com.selvanor.vlogger.util.AppUtils;

public class HttpHelper {


    /**
     * requestMethod goes straight to setRequestMethod, so an unsupported method name throws a
     * ProtocolException, which is an IOException, and the call returns "Connection Error".
     */
    public static String request(String url, String requestMethod) {
        initSslContext();
        try {
            URL obj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
            conn.setDoOutput(false);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "text/html");
            conn.setRequestMethod(requestMethod);
            conn.setAllowUserInteraction(false);
            conn.setInstanceFollowRedirects(true);
            // Only the connect phase is limited, to 20 000 ms; this method sets no limit for
            // reading the response.
            conn.setConnectTimeout(20000);
            conn.connect();
            // getInputStream throws an IOException for an error status such as 404 or 500, so
            // those responses also come back as "Connection Error" rather than as the server's
            // error body.
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder responseOutput = new StringBuilder();

            String output;
            // readLine drops line terminators, so a body of "a", newline, "b" is returned as "ab".
            // JSON still parses, but the original line breaks are lost.
            while((output = in.readLine()) != null) {
                responseOutput.append(output);
            }

            in.close();
            String result = responseOutput.toString();
            AppUtils.logMessage("Result of Servuice",result+" ");

            // The status code is logged only after the body has been read, and it never affects
            // the returned value.
            AppUtils.logMessage("MK Request", requestMethod + " " + conn.getResponseCode() + " " + url);
            return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This point is reached only through a catch. Callers must compare the result with this
        // exact text to tell a failure apart from a real body.
        return "Connection Error";
    }

    public static String post(String url, String query, String requestMethod) {
        try {
            URL obj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
            // setDoOutput(true) must be set before getOutputStream. The body is written after
            // connect, which the connection allows as long as the response has not been read yet.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "text/html");
            conn.setRequestMethod(requestMethod);
            conn.setConnectTimeout(20000);
            conn.connect();
            AppUtils.logMessage("MK Request 2", requestMethod);
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            // query is sent as given. It must not be null, because writing null throws a
            // NullPointerException, which neither catch below handles.
            writer.write(query);
            writer.close();
            os.close();

            BufferedReader in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder responseOutput = new StringBuilder();

            String output;
            while((output = in.readLine()) != null) {
                responseOutput.append(output);
            }

            in.close();
            
            String result = responseOutput.toString();
            AppUtils.logMessage("Result of Servuice",result+" ");
            // The request body may carry credentials, so it is not logged
            AppUtils.logMessage("MK Request", requestMethod + " " + conn.getResponseCode() + " " + url);
            return result;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "Connection Error";
    }

    /**
     * Installs a new TLS context as the default factory for every HttpsURLConnection opened
     * afterwards anywhere in the process. request calls it on every invocation. Any failure is
     * printed and swallowed, which leaves the previous default in place.
     */
    public static void initSslContext() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null trust managers keep the platform's default certificate validation
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc
                    .getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
