package com.miviren.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.galnoto.homecentre.CordovaHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyOwnPluginTest {

	@Test
	public void tabletAnswersZeroOnAPhoneAndOneOnAnXlargeScreenOrWithoutTelephony() throws Exception {
		CordovaHost phone = new CordovaHost();
		assertEquals("0", phone.exec("MyOwnPlugin", "tablet", "[]").getMessage());

		TelephonyManager manager = (TelephonyManager) phone.activity.getSystemService(Activity.TELEPHONY_SERVICE);
		shadowOf(manager).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		assertEquals("1", phone.exec("MyOwnPlugin", "tablet", "[]").getMessage());

		shadowOf(manager).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		RuntimeEnvironment.setQualifiers("xlarge");
		assertEquals("1", new CordovaHost().exec("MyOwnPlugin", "tablet", "[]").getMessage());
	}
}
