/*
 * Runs the MyOwnPlugin "tablet" action through CordovaHost under Robolectric and checks its answer
 * on a default phone, with no telephony, and on an xlarge screen that still has GSM.
 */
package com.miviren.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.galnoto.homecentre.CordovaHost;

import org.apache.cordova.LOG;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyOwnPluginTest {

	@Test
	public void tabletAnswersZeroOnAPhoneAndOneOnAnXlargeScreenOrWithoutTelephony() throws Exception {
		CordovaHost phone = new CordovaHost();
		// Cordova's LOG drops messages below WARN, so the check that follows sees only warnings
		// and errors.
		LOG.setLogLevel(LOG.WARN);
		assertEquals("0", phone.exec("MyOwnPlugin", "tablet", "[]").getMessage());
		//an action that is handled must not be answered again as invalid
		assertTrue(ShadowLog.getLogsForTag("CordovaPlugin").isEmpty());

		TelephonyManager manager = (TelephonyManager) phone.activity.getSystemService(Activity.TELEPHONY_SERVICE);
		// With phone type NONE the same host now answers "1".
		shadowOf(manager).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		assertEquals("1", phone.exec("MyOwnPlugin", "tablet", "[]").getMessage());

		shadowOf(manager).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		RuntimeEnvironment.setQualifiers("xlarge");
		// A new host is built after the qualifier is set, so its activity starts with the xlarge
		// configuration.
		assertEquals("1", new CordovaHost().exec("MyOwnPlugin", "tablet", "[]").getMessage());
	}
}
