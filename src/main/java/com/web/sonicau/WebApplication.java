/*
 * Keeps a static reference to the application context and, when the process starts, configures and
 * initialises the Tencent X5 web core through QbSdk, with empty init callbacks and core downloads
 * allowed without Wi-Fi.
 */
package com.web.sonicau;

import android.app.Application;
import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class WebApplication extends Application {
	public static Context application;

	@Override
	public void onCreate() {
		super.onCreate();
		application=this;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("use_speedy_classloader", true);
		map.put("use_dexloader_service", true);
		QbSdk.initTbsSettings(map);
		QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
			@Override
			public void onCoreInitFinished() {

			}

			@Override
			public void onViewInitFinished(boolean b) {

			}
		});
		QbSdk.setDownloadWithoutWifi(true);
	}
}
