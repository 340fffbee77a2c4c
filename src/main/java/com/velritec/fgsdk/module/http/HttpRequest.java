/*
 * Sends a JSON body by POST to a set URL and returns the response text. send starts the work on a
 * new thread through a FutureTask and blocks until it ends, giving null on failure. sendAsync runs
 * the request on a new thread and hands the result to a ResponseCallback. Both end in
 * readResponse, which calls openConnection to configure the connection and write the body, then
 * reads the reply. isNetworkAvailable is a separate check of the active network.
 */
package com.velritec.fgsdk.module.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

public class HttpRequest {

    private String url;
    private JSONObject body;
    private int connectTimeout;
    private int readTimeout;

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest setBody(JSONObject body) {
        this.body = body;
        return this;
    }

    /**
     * Returns null when the request threw, for instance on a connection failure or an interrupted
     * wait.
     */
    public String send() {
        return this.request(HttpMethod.POST);
    }

    /**
     * With a null callback nothing is sent at all.
     */
    public void sendAsync(ResponseCallback callback) {
        if (callback != null) {
        	RequestRunnable request = new RequestRunnable(this, callback);
            new Thread(request).start();
        }
    }

    private String request(HttpMethod method) {
    	RequestCallable request = new RequestCallable(this, method);
        FutureTask<String> task = new FutureTask<String>(request);
        new Thread(task).start();
        String response = null;
        try {
            // get() waits for the worker thread. An IOException from readResponse arrives wrapped
            // in an ExecutionException.
            response = task.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return response;
    }

    final String readResponse(HttpMethod method) throws IOException {
        BufferedReader reader = null;
        HttpURLConnection connection = this.openConnection(method);
        StringBuffer response = new StringBuffer();
        try {
            InputStream is = null;
            // A null connection (bad or empty url) throws a NullPointerException here.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
            } else {
                is = connection.getErrorStream();
            }
            // For a non-200 status this reads the error body, which the caller receives like any
            // other response text.
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            // Lines are joined without separators, so a body of "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed request has no body: it reaches the caller as an IOException.
            throw new IOException(e);
        } finally {
            if (reader != null) {
                reader.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        Log.i("示例支付", "服务器回传的参数：" + response.toString());
        return response.toString();
    }

    private HttpURLConnection openConnection(HttpMethod method) {
        HttpURLConnection connection = null;
        // A null or empty url returns null without opening anything.
        if (this.url != null && !this.url.equals("")) {
            try {
                connection = (HttpURLConnection) new URL(this.url).openConnection();
                // Timeouts left at 0 become 8000 ms. The values are stored back, so later calls
                // reuse them.
                if (this.connectTimeout == 0) {
                    this.connectTimeout = 8000;
                }
                if (this.readTimeout == 0) {
                    this.readTimeout = 8000;
                }
                connection.setConnectTimeout(this.connectTimeout);
                connection.setReadTimeout(this.readTimeout);
                if (method == HttpMethod.GET) {
                    connection.setRequestMethod("GET");
                } else {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    // The body is required for POST: body.toString() is called here for the log
                    // and for the write.
                    Log.i("示例支付", "请求：" + this.body.toString());
                    // The body is written here, before readResponse asks for the status code, so
                    // the request is fully sent by then.
                    connection.getOutputStream().write(this.body.toString().getBytes("UTF-8"));

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return connection;
    }

    /**
     * 检测网络是否可用
     */
    public boolean isNetworkAvailable(Context ctx) {
        // Returns false for a null context or when no network is active.
        if (ctx != null) {
            ConnectivityManager cm = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                return netInfo.isAvailable();
            }
        }
        return false;
    }

}
