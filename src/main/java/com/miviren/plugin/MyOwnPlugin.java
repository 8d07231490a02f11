/*
 * Answers the Cordova action "tablet" with 1 or 0: a device reporting no phone type counts as a
 * tablet, otherwise the isTablet boolean resource decides.
 */
package com.miviren.plugin;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.galnoto.homecentre.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class MyOwnPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		if (action.equals("tablet")) {
			boolean isTablet = miviRen();
			if (isTablet) 
				callbackContext.success(1);
			else
				callbackContext.success(0);
			return true;
		}
		// Any other action returns false and leaves the callback unanswered.
		return false;
	}

	public boolean miviRen() {
		Activity activity = cordova.getActivity();
		TelephonyManager manager = (TelephonyManager) activity
				.getSystemService(Activity.TELEPHONY_SERVICE);
		// devices without telephony are treated as tablets
		if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			return true;
		} else {
			// A device with telephony still counts as a tablet when the resource-selected isTablet
			// value is true.
			return cordova.getActivity().getResources()
					.getBoolean(R.bool.isTablet);
		}

	}
}
