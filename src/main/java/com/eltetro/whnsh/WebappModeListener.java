/*
 * Serves as both the core status listener and the splash creator for the proxy in WebAppActivity,
 * placing views into the rootView it shares with that activity. onCoreReady initialises the SDK
 * and its image loader. onCoreInitEnd starts the web app and reacts to its load events: the
 * WebView is added hidden at the bottom of rootView, a progress dialog tracks loading, and the
 * view is shown on completion. The splash frame is added and removed through its own pair of
 * callbacks.
 */
package com.eltetro.whnsh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.dcloud.RInformation;
import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.common.util.ImageLoaderUtil;
import io.dcloud.feature.internal.sdk.SDK;

/**
 * 监听HBuilder初始化状态，控制启动起始页面
 */
class WebappModeListener implements ICore.ICoreStatusListener, IOnCreateSplashView {
	Activity activity = null;
	ViewGroup rootView = null;
	ProgressDialog pd = null;
	public WebappModeListener(Activity host, ViewGroup rootView) {
		this.activity = host;
		this.rootView = rootView;
	}

	
	View splashView = null;
	IApp app = null;
	@Override
	public void onCoreInitEnd(ICore coreHandler) {
		final String startPage = "/apps/eltetro";	// 启动页面路径
		String extra = "{url:'http://www.baidu.com'}";	// 打开应用时传入的参数
		app = SDK.startWebApp(activity, startPage, extra, new IWebviewStateListener() {

			@Override
			public Object onCallBack(int pType, Object pArgs) {
				switch ( pType ) {
				case -1:	// WebView已就绪
					IWebview wo = (IWebview)pArgs;	// 当前WEBAPP页面的WebviewObject对象
					View curWebview = wo.obtainApp().obtainWebAppRootView().obtainMainView();
					// Kept invisible until the load-complete case makes it visible.
					curWebview.setVisibility(View.INVISIBLE);
					// 记得添加WebView之前先从父容器中删除
					if ( curWebview.getParent() != null  ) {
						((ViewGroup)curWebview.getParent()).removeView(curWebview);
					}
			        // Index 0 puts the WebView behind any view already in rootView, such as the
			        // splash frame.
			        rootView.addView(curWebview, 0);
					break;
				case 3:	// 加载进度变化
					// pd is shared across cases: it is created when loading starts, updated on
					// progress, and dismissed and cleared when loading ends. The null checks
					// ignore events outside that window.
					if ( pd != null ) {
						// 动态更新WebView加载进度
						pd.setMessage(pArgs + "/100");
					}
					break;
				case 0:	// 页面开始加载
					// 在Webapp加载过程中显示提示框
					pd = ProgressDialog.show(activity, "加载中", "0/100");
					break;
				case 1:	// 页面加载完成
					if ( pd != null ) {
						pd.dismiss();
						pd = null;
					}
					app.obtainWebAppRootView().obtainMainView().setVisibility(View.VISIBLE);
				}
				return null;
			}

		}, this);
		app.setIAppStatusListener(new IApp.IAppStatusListener() {
			
			@Override
			public void onStart() {
			}

			@Override
			public void onPause(IApp context, IApp stop) {
			}

			@Override
			public String onStoped(boolean success, String message) {
				return null;
			}

			@Override
			public boolean onStop() {
				// Detaches the app's main view from rootView when the app stops.
				rootView.removeView(app.obtainWebAppRootView().obtainMainView());
				return false;
			}
		});
	}

	@Override
	public void onCoreReady(ICore coreHandler) {
		// Initialises the SDK with the core handle and requests all features, then sets up the
		// image loader with the host activity.
		SDK.initSDK(coreHandler);
		SDK.requestAllFeature();
		ImageLoaderUtil.initImageLoaderL(activity);
	}

	@Override
	public Object onCreateSplash(Context context) {
		// The splash is a plain frame showing the SDK splash drawable, added as the topmost child
		// of rootView and kept in splashView so onCloseSplash can remove it.
		splashView = new FrameLayout(activity);
		splashView.setBackgroundResource(RInformation.DRAWABLE_SPLASH);
		rootView.addView(splashView);
		return null;
	}

	@Override
	public void onCloseSplash() {
		rootView.removeView(splashView);
	}
	
	@Override
	public boolean onCoreStop() {
		return false;
	}
}
