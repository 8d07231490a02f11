package plugin.http.request;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.Map;

/**
 * Volley string request that sends the plugin's options: form-encoded in the body for post and put,
 * on the query string for get and delete, which carry no body.
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {

	private Map<String, String> options;

	public StringRequest(Context context, int method, String url, Map<String, String> options,
			Listener<String> listener, ErrorListener errorListener) {
		// The query is built in a static helper because nothing of this object may be used before
		// super runs.
		super(method, withQuery(method, url, options), listener, errorListener);
		this.options = options;
	}

	@Override
	protected Map<String, String> getParams() {
		// Volley form-encodes these into the body only for methods that carry one, so get and
		// delete send them through the url alone.
		return this.options;
	}

	//append the options to the url of the methods that send no body
	private static String withQuery(int method, String url, Map<String, String> options) {
		if (method != Method.GET && method != Method.DELETE) {
			return url;
		}
		// Parameters already on the url are kept, and these are appended after them, encoded.
		Uri.Builder builder = Uri.parse(url).buildUpon();
		for (Map.Entry<String, String> option : options.entrySet()) {
			builder.appendQueryParameter(option.getKey(), option.getValue());
		}
		return builder.build().toString();
	}
}
