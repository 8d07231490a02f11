package plugin.http.request;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest extends CordovaPlugin{
	
	/**
	 * Names are lower case because valueOf matches the JavaScript string exactly; "GET" or "Post"
	 * fall back to GET.
	 */
	private enum REQUEST_METHODS {get, post, delete, put};
	
	private Context context = null;
	private RequestQueue queue = null;
	
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		this.context = cordova.getActivity();
		// One queue per plugin instance, created once and shared by every request.
		this.queue = Volley.newRequestQueue(this.context);
	}
	
	@Override
	public boolean execute(String action, JSONArray args,
			final CallbackContext callback) {

		if (!action.contentEquals("execute")) {
			return false; // unknown action
		}
		else {
			try {
				//init all the variables that we need 
				String methodStr = args.getString(0);
				String url = args.getString(1);
				Map<String, String> options = new HashMap<>();
				int method;
				REQUEST_METHODS currentMethod;
				
				// A JavaScript null arrives as JSONObject.NULL, which equals(null) reports as
				// true, so it is skipped like a missing argument.
				if(args.length() > 2 && !args.get(2).equals(null)) {
					JSONObject parametersObject = args.getJSONObject(2);
					
					//get all the keys of the json object
					@SuppressWarnings("unchecked")
					Iterator<String> i = parametersObject.keys();
					
					//copy the parameters into the options map for the request
					while (i.hasNext()) {
						// Every value is read with getString, so numbers and booleans are sent as
						// their text form.
						String key = i.next();
		                options.put(key, parametersObject.getString(key));
		            }
				}
				
				//map the method name to the Volley request method, unknown names fall back to GET
				try {
					// valueOf throws IllegalArgumentException for any name outside the enum,
					// caught below.
					currentMethod = REQUEST_METHODS.valueOf(methodStr);
					switch(currentMethod) {
						case get:
							method = Method.GET;
							break;
						case post:
							method = Method.POST;
							break;
						case put:
							method = Method.PUT;
							break;
						case delete:
							method = Method.DELETE;
							break;
						default:
							method = Method.DEPRECATED_GET_OR_POST;
							break;
					}
				}
				catch (Exception e) {
					method = Method.GET;
				}
				
				// return the response string to the callback
				Listener<String> success = new Listener<String>() {
					@Override
					public void onResponse(String response) {
						callback.success(response);
					}
				};
				
				//error handler to return the error to the callback
				ErrorListener error = new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							callback.error(error.getMessage());
						}
				};
				
				//create our request with all the variables coming from the javascript
				StringRequest request = new StringRequest(this.context, method, url, options, success, error);
				//add request to queue, the request is executed in background.
				this.queue.add(request);
				
			} catch (JSONException e) {
				e.printStackTrace();
				// Bad or missing arguments are reported to JavaScript before returning false.
				callback.error(e.getMessage());
				return false;
			} 
		}
		//return true if everything went right
		return true;
	}
}
