/*
 * Application entry point that runs at process start. It publishes itself through getInstance,
 * sets up logging and configures networking: an OkHttpClient with a cookie jar and the HttpManager
 * defaults (base URL, interceptors on, cache off).
 */
package com.evlevio.userblankcard_android;

import android.app.Application;
import android.content.Context;

import com.evlevio.userblankcard_android.config.AppConfig;
import com.evlevio.userblankcard_android.net.config.HttpConfig;
import com.evlevio.userblankcard_android.net.manager.HttpManager;
import com.evlevio.userblankcard_android.utils.LogUtils;
import com.zhy.http.okhttp.a_2;
import com.zhy.http.okhttp.cookie.store.b;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用 application 类
 */

public class XiaoBaiApplication extends Application {

	private Context context;
	/**
	 * Null until onCreate runs, so getInstance returns null before that.
	 */
	private static XiaoBaiApplication instance = null;
	public String userName="";
	/**
	 * Shared mutable session fields; isLoggedIn is a string whose starting value is false.
	 */
	public String password="", deviceId = "",token="",isLoggedIn="false";

	public static XiaoBaiApplication getInstance() {
		return instance;
	}

	private void initNetwork() {
		 com.zhy.http.okhttp.cookie.a cookieJar = new com.zhy.http.okhttp.cookie.a(new b(getApplicationContext()));

		// Both timeouts set here are 10000 ms, i.e. 10 seconds; cookies go through cookieJar.
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L,TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar);

		a_2.a(builder.build());

		// These are global defaults. Requests built through HttpManager.with can override them, as
		// MasterListRepository does by turning both interceptor kinds off.
		HttpManager.init(new HttpConfig(this)
				.baseUrl(AppConfig.baseUrl)
				.enableInterceptors(true)
				.enableParamsInterceptors(true)
				.enableCache(false));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before initNetwork, so code that runs during setup can already reach
		// getInstance.
		instance = this;
		context = this;

		LogUtils.initLogger();

		// 初始化网络请求
		initNetwork();

	}



}
