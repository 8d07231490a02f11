package com.galnoto.homecentre;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.robolectric.Robolectric;

/**
 * Joins the plugins as a Cordova app does: config.xml through ConfigXmlParser into Cordova's
 * PluginManager, with a web view that keeps the results sent to JavaScript.
 */
public class CordovaHost {

	public final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
	private final List<PluginResult> results = new ArrayList<>();
	private final PluginManager pluginManager;

	public CordovaHost() {
		ConfigXmlParser parser = new ConfigXmlParser();
		parser.parse(activity);
		// Results are kept here instead of being passed on to JavaScript, so exec can return them.
		CordovaWebViewImpl webView = new CordovaWebViewImpl(null) {
			@Override
			public void sendPluginResult(PluginResult result, String callbackId) {
				results.add(result);
			}
		};
		// The plugins are those config.xml declares, as parsed above.
		this.pluginManager = new PluginManager(webView, new CordovaInterfaceImpl(activity), parser.getPluginEntries());
	}

	//calls the action as cordova.exec does and waits for its first result, which Volley delivers on the main looper
	public PluginResult exec(String service, String action, String args) throws InterruptedException {
		// Cleared so that a result from an earlier call is never returned for this one.
		results.clear();
		pluginManager.exec(service, action, "callback", args);
		// Up to 1000 waits of 10 ms, about ten seconds; if nothing arrives, get(0) below throws.
		for (int i = 0; results.isEmpty() && i < 1000; i++) {
			Thread.sleep(10);
			// Runs the tasks posted to the paused main looper, where Volley delivers responses.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return results.get(0);
	}
}
