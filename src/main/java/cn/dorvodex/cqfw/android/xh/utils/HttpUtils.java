/*
 * Sends GET and POST requests through one Volley queue that is built on first use and kept for the
 * process, and hands each body to the listener as a string. POST form fields come from the map
 * that getParams returns, while GET passes none. Success and error go to the listeners given with
 * each call.
 */
package cn.dorvodex.cqfw.android.xh.utils;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * 网络请求: GET and POST on one Volley queue; answers are read as UTF-8, POST params go as a form.
 */
public class HttpUtils {

    private static RequestQueue mQueue;

    /**
     * Synchronized so that two first calls from different threads still build a single queue. The
     * application context keeps the queue from holding an activity.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack());
        }
        return mQueue;
    }

    public static void getGet(String url, Context context, Response.Listener<String> listener,
                              Response.ErrorListener errorListener) {
        getQueue(context).add(new Utf8StringRequest(Request.Method.GET, url, listener, errorListener, null));
    }

    public static void getPost(String url, Context context, Response.Listener<String> listener,
                               Response.ErrorListener errorListener, Map<String, String> params) {
        getQueue(context).add(new Utf8StringRequest(Request.Method.POST, url, listener, errorListener, params));
    }

    private static class Utf8StringRequest extends StringRequest {
        private final Map<String, String> params;

        Utf8StringRequest(int method, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, Map<String, String> params) {
            super(method, url, listener, errorListener);
            this.params = params;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            // The body is always decoded as UTF-8, and any charset in the Content-Type header is
            // ignored.
            String parsed = new String(response.data, Charset.forName("UTF-8"));
            // Cache headers are still parsed so that Volley can cache the response as its headers
            // allow.
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        }
    }
}
