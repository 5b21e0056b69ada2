package app.grocery2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiClient {
    /**
     * One client shared by every request method below.
     */
    public static final i4.a0_2 httpClient = new i4.a0_2();

    /**
     * Sends a DELETE with a JSON body. Returns null when the response has no body, no text, or
     * text that is not a JSON object; other exceptions propagate to the caller.
     */
    public static JSONObject deleteRequest(String endpoint, String requestBody, String apiToken) {
        o3.f_2.i("apiToken", apiToken);
        androidx.activity.result.i_2 bodyContent = androidx.activity.result.i_2.b(i4.y_2.b("application/json; charset=utf-8"), requestBody);
        String url = "https://api.recipes.example".concat(endpoint);

        i4.f0_2 builder = new i4.f0_2();
        builder.e(url);
        builder.c.e("Content-Type", "application/json");
        // The token is sent unchanged, with no scheme prefix.
        builder.c.e("Authorization", apiToken);
        builder.b("DELETE", bodyContent);
        i4.g0_2 request = builder.a();

        i4.a0_2 client = httpClient;

        i4.i0_2 response = i4.e0_2.e(client, request, false).c();

        try {
            i4.k0_2 responseBody = response.n;
            if (responseBody == null)
                return null;

            String responseString = responseBody.s();
            if (responseString == null)
                return null;

            return new JSONObject(responseString);
        } catch (JSONException e) {
            System.err.println(e);
            return null;
        }
    }

    /**
     * Same as deleteRequest, but it sends no body; the endpoint must still start with "/".
     */
    public static JSONObject getRequest(String endpoint, String apiToken) {
        o3.f_2.i("endpoint", endpoint);
        o3.f_2.i("apiToken", apiToken);

        String url = "https://api.recipes.example".concat(endpoint);

        i4.f0_2 builder = new i4.f0_2();
        builder.e(url);
        builder.c.e("Content-Type", "application/json");
        builder.c.e("Authorization", apiToken);
        i4.g0_2 request = builder.a();

        i4.a0_2 client = httpClient;

        i4.i0_2 response = i4.e0_2.e(client, request, false).c();

        try {
            i4.k0_2 responseBody = response.n;
            if (responseBody == null)
                return null;

            String responseString = responseBody.s();
            if (responseString == null)
                return null;

            return new JSONObject(responseString);
        } catch (JSONException e) {
            System.err.println(e);
            return null;
        }
    }

    /**
     * Same contract as deleteRequest, sent as a POST.
     */
    public static JSONObject postRequest(String endpoint, String requestBody, String apiToken) {
        o3.f_2.i("apiToken", apiToken);
        androidx.activity.result.i_2 bodyContent = androidx.activity.result.i_2.b(i4.y_2.b("application/json; charset=utf-8"), requestBody);
        String url = "https://api.recipes.example".concat(endpoint);

        i4.f0_2 builder = new i4.f0_2();
        builder.e(url);
        builder.c.e("Content-Type", "application/json");
        builder.c.e("Authorization", apiToken);
        builder.b("POST", bodyContent);
        i4.g0_2 request = builder.a();

        i4.a0_2 client = httpClient;

        i4.i0_2 response = i4.e0_2.e(client, request, false).c();

        try {
            i4.k0_2 responseBody = response.n;
            if (responseBody == null)
                return null;

            String responseString = responseBody.s();
            if (responseString == null)
                return null;

            return new JSONObject(responseString);
        } catch (JSONException e) {
            System.err.println(e);
            return null;
        }
    }

    /**
     * Same contract as deleteRequest, sent as a PUT.
     */
    public static JSONObject putRequest(String endpoint, String requestBody, String apiToken) {
        o3.f_2.i("apiToken", apiToken);
        androidx.activity.result.i_2 bodyContent = androidx.activity.result.i_2.b(i4.y_2.b("application/json; charset=utf-8"), requestBody);
        String url = "https://api.recipes.example".concat(endpoint);

        i4.f0_2 builder = new i4.f0_2();
        builder.e(url);
        builder.c.e("Content-Type", "application/json");
        builder.c.e("Authorization", apiToken);
        builder.b("PUT", bodyContent);
        i4.g0_2 request = builder.a();

        i4.a0_2 client = httpClient;

        i4.i0_2 response = i4.e0_2.e(client, request, false).c();

        try {
            i4.k0_2 responseBody = response.n;
            if (responseBody == null)
                return null;

            String responseString = responseBody.s();
            if (responseString == null)
                return null;

            return new JSONObject(responseString);
        } catch (JSONException e) {
            System.err.println(e);
            return null;
        }
    }

}
