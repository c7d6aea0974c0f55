/*
 * Builds a GET request from a base address and a map of query parameters, sends it over HTTPS, and
 * returns the status code and body text. buildUrl joins the parameters into a query string and
 * appends it to the address. fetch opens the connection, applies any entries placed in headers,
 * and reads the whole body as UTF-8. The finally block always closes the stream and disconnects,
 * even when a step throws.
 */
package app.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequest {
    public final String url;
    public final Map<String, String> params;
    /**
     * Starts empty. Entries added before fetch are sent as request properties.
     */
    public final HashMap headers;

    /**
     * 创建请求，请求头初始为空。
     *
     * @param url    地址
     * @param params 查询参数
     */
    public HttpRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;

        this.headers = new HashMap();
    }

    /**
     * 构建名值对。
     *
     * @param url    地址
     * @param params 参数
     * @return 返回带查询字符串（如果有）的地址
     * @throws UnsupportedEncodingException 如果不支持查询字符串的（UTF-8）编码
     */
    public static String buildUrl(String url, Map params) throws UnsupportedEncodingException {
        // Only values are URL-encoded. Keys are appended as they are, and a null value gives
        // "key=".
        StringBuilder urlbuilder = new StringBuilder();
        // Parameter order follows the map's iterator, which for a HashMap is unspecified.
        Iterator iterator = params.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            urlbuilder.append((String) entry.getKey());
            urlbuilder.append("=");
            urlbuilder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");

            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();

                urlbuilder.append("&");
                urlbuilder.append((String) entry.getKey());
                urlbuilder.append("=");
                urlbuilder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
            }
        }

        String query = urlbuilder.toString();

        // Example with q mapped to "a b": "/search" becomes "/search?q=a+b", "/search?x=1" becomes
        // "/search?x=1&q=a+b", and an address already ending in & gets no second &.
        if (query.isEmpty()) {
            // 没有查询字符串，返回地址
            return url;
        } else if (url.contains("?")) {
            // 地址中已经有查询字符串，追加查询字符串
            return url.concat(!url.endsWith("&") ? "&".concat(query) : query);
        } else {
            // 没有查询字符串，添加查询字符串
            return url + "?" + query;
        }
    }

    /**
     * 发送 Get 请求。
     *
     * @return 响应实体
     */
    public HttpResponse fetch() throws IOException {
        InputStream inputStream = null;
        String responseBody = null;
        HttpsURLConnection httpsURLConnection = null;
        int responseCode;

        try {
            // The cast means a plain http address throws ClassCastException, because only HTTPS
            // connections are accepted.
            httpsURLConnection = (HttpsURLConnection) (new URL(buildUrl(url, params))).openConnection();
            // Both timeouts are 10 seconds, given in milliseconds.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");


            for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) headers.entrySet()) {
                httpsURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            // 开始请求
            httpsURLConnection.connect();

            // 响应状态码
            responseCode = httpsURLConnection.getResponseCode();

            // For status codes of 400 and above, getInputStream throws IOException. Such responses
            // therefore reach the caller as exceptions rather than as an HttpResponse.
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

                // Reads in 8192-char chunks until the end of the stream, appending only the chars
                // actually read.
                char[] data = new char[8192];
                StringBuilder stringBuffer = new StringBuilder();
                int read;

                while ((read = bufferedReader.read(data)) != -1) {
                    stringBuffer.append(data, 0, read);
                }

                responseBody = stringBuffer.toString();
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }

        return new HttpResponse(responseCode, responseBody);
    }
}
