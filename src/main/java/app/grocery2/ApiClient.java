/*
 * Sends JSON requests over HTTP to a fixed base address through one shared OkHttpClient and parses
 * each reply body as a JSONObject. Each of the four verb methods appends the endpoint to the base,
 * passes the result through address() for an optional override, sets the Content-Type and raw
 * Authorization headers, and executes the call synchronously. Network failures reach the caller as
 * IOException. A missing body, or one that does not parse as a JSON object, yields null, and parse
 * errors are printed to stderr. GET sends no body; DELETE, POST and PUT send requestBody as UTF-8
 * JSON.
 */
package app.grocery2;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public abstract class ApiClient {
    /**
     * All four methods use this one client, so they share its connection pool and settings.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();

    public static JSONObject deleteRequest(String endpoint, String requestBody, String apiToken) throws IOException {
        // Kotlin null check: a null token throws before any request is built.
        Intrinsics.checkNotNullParameter(apiToken, "apiToken");
        RequestBody bodyContent = RequestBody.create(MediaType.get("application/json; charset=utf-8"), requestBody);
        // The endpoint is plain string-appended to the base, so it must begin with the path
        // separator; address() may then swap the base for the override.
        String url = address("https://api.recipes.example".concat(endpoint));

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("Content-Type", "application/json");
        builder.header("Authorization", apiToken);
        // OkHttp accepts a request body on DELETE, so the JSON payload is sent along with it.
        builder.method("DELETE", bodyContent);
        Request request = builder.build();

        // execute() blocks the calling thread until the response arrives, so these methods must
        // not run on a thread that may not block.
        Response response = httpClient.newCall(request).execute();

        try {
            ResponseBody responseBody = response.body();
            if (responseBody == null)
                return null;

            // string() reads the whole body into memory, and an OkHttp body can be consumed only
            // once.
            String responseString = responseBody.string();
            if (responseString == null)
                return null;

            // The reply must be a JSON object; an array, plain text or an empty body throws
            // JSONException, which is caught below.
            return new JSONObject(responseString);
        } catch (JSONException e) {
            // Parse failures are logged and turned into null, so callers see the same null for a
            // missing body and a malformed one.
            System.err.println(e);
            return null;
        }
    }

    public static JSONObject getRequest(String endpoint, String apiToken) throws IOException {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(apiToken, "apiToken");

        String url = address("https://api.recipes.example".concat(endpoint));

        // No method() call here: Request.Builder defaults to GET, so this request carries no body.
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("Content-Type", "application/json");
        builder.header("Authorization", apiToken);
        Request request = builder.build();

        Response response = httpClient.newCall(request).execute();

        try {
            ResponseBody responseBody = response.body();
            if (responseBody == null)
                return null;

            String responseString = responseBody.string();
            if (responseString == null)
                return null;

            return new JSONObject(responseString);
        } catch (JSONException e) {
            System.err.println(e);
            return null;
        }
    }

    public static JSONObject postRequest(String endpoint, String requestBody, String apiToken) throws IOException {
        Intrinsics.checkNotNullParameter(apiToken, "apiToken");
        // requestBody is encoded as UTF-8 and sent as the POST payload.
        RequestBody bodyContent = RequestBody.create(MediaType.get("application/json; charset=utf-8"), requestBody);
        String url = address("https://api.recipes.example".concat(endpoint));

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("Content-Type", "application/json");
        builder.header("Authorization", apiToken);
        builder.method("POST", bodyContent);
        Request request = builder.build();

        Response response = httpClient.newCall(request).execute();

        try {
            ResponseBody responseBody = response.body();
            if (responseBody == null)
                return null;

            String responseString = responseBody.string();
            if (responseString == null)
                return null;

            return new JSONObject(responseString);
        } catch (JSONException e) {
            System.err.println(e);
            return null;
        }
    }

    public static JSONObject putRequest(String endpoint, String requestBody, String apiToken) throws IOException {
        Intrinsics.checkNotNullParameter(apiToken, "apiToken");
        // Same shape as postRequest, with only the HTTP verb changed to PUT.
        RequestBody bodyContent = RequestBody.create(MediaType.get("application/json; charset=utf-8"), requestBody);
        String url = address("https://api.recipes.example".concat(endpoint));

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("Content-Type", "application/json");
        builder.header("Authorization", apiToken);
        builder.method("PUT", bodyContent);
        Request request = builder.build();

        Response response = httpClient.newCall(request).execute();

        try {
            ResponseBody responseBody = response.body();
            if (responseBody == null)
                return null;

            String responseString = responseBody.string();
            if (responseString == null)
                return null;

            return new JSONObject(responseString);
        } catch (JSONException e) {
            System.err.println(e);
            return null;
        }
    }

    /** The url with the product address replaced by the stephanieskitchen.api setting, when that is set. */
    public static String address(String url) {
        // The property is read on every call, so setting it takes effect from the next request.
        String setting = System.getProperty("stephanieskitchen.api");
        // replace swaps every occurrence of the base and keeps the endpoint path; with the
        // property unset, the URL passes through unchanged.
        return setting == null ? url : url.replace("https://api.recipes.example", setting);
    }
}
