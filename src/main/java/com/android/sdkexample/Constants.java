package com.android.sdkexample;

public interface Constants {

	// SDK key and secret used to initialize the ZHUMU SDK
	    String APP_KEY = "YOUR_APP_KEY";
		String APP_SECRET = "YOUR_APP_SECRET";

		String WEB_DOMAIN = "launcher.zhumu.me";
	    
	// Server API key and secret used for API requests
		String API_KEY = "YOUR_API_KEY";
		String API_SECRET = "YOUR_API_SECRET";
    /**
     * Endpoint that MainActivity POSTs the API key, secret, login type and login name to, in order
     * to fetch the user record. The system property "user.api.url" points it elsewhere.
     */
    String url = System.getProperty("user.api.url", "https://api.zhumu.me/v3/user/get");
    /**
     * Sent as the "logintype" body parameter of that request.
     */
    public static final String API_LOGINTYPE = "3";
    /**
     * Sent as the "loginname" body parameter of that request.
     */
    public static final String API_LOGINNAME = "Email";

	/**
	 * Dropbox key and secret for storing recording files.
	 * */
	String DROPBOX_APP_KEY = null;
    String DROPBOX_APP_SECRET = null;
	
	/**
	 * OneDrive client id for storing recording files.
	 * */
	String ONEDRIVE_CLIENT_ID = null;
}
