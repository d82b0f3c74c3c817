package com.velreno.cekresi;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Plain HTTP calls for the screens that fetch JSON themselves. Runs on the caller's thread, so it is
 * called from background tasks only.
 */
public class ServiceHandler {
    public final static int POST = 2;

    public String makeServiceCall(String url, int method) {
        return makeServiceCall(url, method, null);
    }

    /** Returns the response body, or null when the request fails or the server answers an error. */
    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (method == POST) {
                // The params are sent form-encoded; a null value is sent as an empty one.
                StringBuilder body = new StringBuilder();
                if (params != null) {
                    for (NameValuePair param : params) {
                        if (body.length() > 0) body.append('&');
                        String value = param.getValue() == null ? "" : param.getValue();
                        body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(value, "UTF-8"));
                    }
                }
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) response.write(buffer, 0, n);
            in.close();
            return response.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
