/*
 * Drives meeting actions through the ZHUMU SDK after loading the user's account from a server.
 * onCreate reads email and zcode from the launching intent's dataJson, posts the API credentials
 * to url, and getMeeting turns the reply into a Meeting whose id, token and pmi fill the static
 * fields and the meeting number box. It then initializes the SDK, and 3 seconds later LoginSDK
 * logs in with that email. The join, start and instant-meeting buttons check SDK state before
 * calling the meeting service. A start requested during another meeting is resumed by
 * onMeetingStatusChanged once that meeting goes idle.
 */
package com.android.sdkexample;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.eltetro.whnsh.R;
import com.fenratia.zhumu.ZHUMUInMeetingServiceListener;
import com.fenratia.zhumu.ZHUMUInstantMeetingOptions;
import com.fenratia.zhumu.ZHUMUJoinMeetingOptions;
import com.fenratia.zhumu.ZHUMUMeetingService;
import com.fenratia.zhumu.ZHUMUMeetingServiceListener;
import com.fenratia.zhumu.ZHUMUMeetingStatus;
import com.fenratia.zhumu.ZHUMUSdk;
import com.fenratia.zhumu.ZHUMUSdkAuthenticationListener;
import com.fenratia.zhumu.ZHUMUSdkInitializeListener;
import com.fenratia.zhumu.ZHUMUStartMeetingOptions;
import com.fenratia.zhumu.ZHUMUStartMeetingParamsWithoutLogin;
import com.belrozo.videobox.ptapp.PTApp;

import io.dcloud.PandoraEntry;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingError;
import us.zoom.sdk.MeetingStatus;

public class MainActivity extends Activity 
		implements Constants, ZHUMUSdkInitializeListener,
		ZHUMUMeetingServiceListener{

	/**
	 * Full class name, used as the tag for this activity's own Log calls.
	 */
	private static final String TAG = MainActivity.class.getName();
	
	private Meeting mMeeting;
	private static final String DISPLAY_NAME = "ZHUMU SDK";	//DISPLAY NAME
	/**
	 * Passed as the user type to both start-meeting calls in onClickBtnStartMeeting.
	 */
	private static final int STYPE = 99;	//user type
    /**
     * These four are filled in onSuccess from the parsed Meeting and stay empty strings until that
     * reply arrives; user_id and token feed the start calls.
     */
    public static String meet_num = "";
    public static String token = "";
    public static String user_id = "";
    public static String user_name = "";
    // Liveness defaults that SetActivity shows until the user saves other values.
    public static int liveCount = 3;
    public static String faceserver = "http://localhost:8080/face";
    public static String licence = "";
    public static int liveTime = 8;
    public static boolean isServerDet = false;
    // your meeting uniqe no
    private EditText mEdtMeetingNo;

	/**
	 * Set by the dialog's Yes button and consumed in onMeetingStatusChanged when the status
	 * reaches IDLE.
	 */
	private boolean mbPendingStartMeeting = false;
	/**
	 * Both stay null when the intent carries no extras; email is the login name for zmlogin, and
	 * zcode is handed back to PandoraEntry on back press.
	 */
	private String email;
	private String zcode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String data = extras.getString("dataJson");
			Log.e("json",data);
			// dataJson must hold an object with a nested "data" object carrying email and zcode.
			JSONObject jsonObj = JSONObject.parseObject(data);
			JSONObject jsonObject = jsonObj.getJSONObject("data");
			 email = jsonObject.getString("email");
			zcode = jsonObject.getString("zcode");
			if (email != null) {
				Log.e("email",email);
			}
			if (zcode != null){
				Log.e("zcode",zcode);}
		}

		setContentView(R.layout.main);
		Log.i(TAG, "onCreate()");
		mEdtMeetingNo = findViewById(R.id.edtMeetingNo);

		// http 请求获取用户信息

		x.Ext.init(this.getApplication());

		// The request body carries four form fields, all taken from Constants.
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("api_key", API_KEY);
		params.addBodyParameter("api_secret", API_SECRET);
		params.addBodyParameter("logintype", API_LOGINTYPE);
		params.addBodyParameter("loginname", API_LOGINNAME);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e("MainActivity", "服务器返回结果：" + result);
				// getMeeting returns null on any parse failure, which this branch only logs.
				mMeeting = getMeeting(result);
				if(mMeeting != null){
					user_id = mMeeting.getId();
					token = mMeeting.getToken();
					user_name = mMeeting.getUsername();
					meet_num = mMeeting.getPmi();
					// The Handler was created with the activity on the main thread, so setText
					// runs there.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mEdtMeetingNo.setText(meet_num);
						}
					});
				}else{
					Log.e("error", "onCreate():--mMeeting is null !!!");
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("MainActivity", "onError：");
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				Log.e("MainActivity", "onCancelled（）：");
			}

			@Override
			public void onFinished() {
				Log.e("MainActivity", "onFinished（）:" + "meet_num:" + meet_num);
			}});

		// initialize sdk
		ZHUMUSdk sdk = ZHUMUSdk.getInstance();
		// Initialization happens once per process; its outcome arrives in
		// onZHUMUSdkInitializeResult.
		if (!sdk.isInitialized()) {
			sdk.initSDK(this, APP_KEY, APP_SECRET, WEB_DOMAIN, this);
		}
		// Login runs 3000 ms later, on the main thread, while initSDK reports back asynchronously
		// through onZHUMUSdkInitializeResult. LoginSDK retries init itself if it is still not
		// initialized. onDestroy drops it if the screen closes first.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				LoginSDK();
			}
		},3000);

	}

	/**
	 * Lets this activity's onMeetingStatusChanged hear status changes; it is called only after a
	 * successful initialization.
	 */
	private void registerMeetingServiceListener() {
		ZHUMUSdk sdk = ZHUMUSdk.getInstance();
		ZHUMUMeetingService meetingService = sdk.getMeetingService();
		if(null != meetingService) {
			meetingService.addListener(this);
		}
	}
	
	@Override
	public void onZHUMUSdkInitializeResult(int errorCode, int internalErrorCode) {
	    Log.i(TAG, "onZHUMUSdkInitializeResult, errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);
	    // Zero is the only code treated as success here.
	    if(errorCode != 0) {
	        Toast.makeText(this, "Failed to initialize ZHUMUSDK. Error: " + errorCode + ", internalErrorCode=" + internalErrorCode, Toast.LENGTH_LONG).show();
	    } else {
	        Toast.makeText(this, "Initialize ZHUMUSDK successfully.", Toast.LENGTH_LONG).show();
	        registerMeetingServiceListener();
	    }
			// 设置域名


			ZHUMUSdk.getInstance().setDomain(WEB_DOMAIN);

			Log.e("domain",PTApp.getInstance().getZoomDomain());
	}

	
	@Override
	protected void onDestroy() {
	    // Drops the pending delayed login and any queued setText before the activity goes away.
	    mHandler.removeCallbacksAndMessages(null);
	    ZHUMUSdk sdk = ZHUMUSdk.getInstance();
        // Guarded like the registration, which only happens once the SDK is initialized.
        if(sdk.isInitialized()) {
            ZHUMUMeetingService meetingService = sdk.getMeetingService();
            meetingService.removeListener(this);    
        }
	    
		super.onDestroy();
	}

	Handler mHandler = new Handler();


	/**
	 * Join flow: checks the number box is non-empty, adds an in-meeting listener, checks SDK
	 * initialization, then joins by number.
	 */
	public void onClickBtnJoinMeeting(View view){
		String meetingNo = mEdtMeetingNo.getText().toString().trim();
		if(meetingNo.length() == 0){
			Toast.makeText(this, "You need to enter a meeting number which you want to join.", Toast.LENGTH_LONG).show();
			return;
		}
        ZHUMUSdk sdk = ZHUMUSdk.getInstance();
	    // 监听会议内事件
        sdk.getInMeetingService().addListener(new ZHUMUInMeetingServiceListener() {
			@Override
			public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler) {

			}

			@Override
			public void onUserVideoStatusChanged(long  userId) {

			}

			@Override
			public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error) {

			}

			@Override
			public void onMeetingSecureKeyNotification(byte[] key) {

			}

			@Override
			public void onMeetingReady() {

			}

			@Override
			public void onMeetingReadyToJoin() {

			}

			@Override
			public void onMeetingNeedWaitHost() {

			}

			@Override
			public void onMeetingNeedColseOtherMeeting(InMeetingEventHandler handler) {

			}

			@Override
			public void onMeetingFail(int errorCode, int internalErrorCode) {

			}

			@Override
			public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler) {

			}



			@Override
			public void onWebinarNeedRegister() {

			}

			@Override
			public void onUserAudioTypeChanged(long userId) {

			}

			@Override
			public void onUserAudioStatusChanged(long  userId) {

			}

			@Override
			public void onSpotlightVideoChanged(boolean on) {

			}

			@Override
			public void onMyAudioSourceTypeChanged(int type) {

			}

			@Override
			public void onMeetingUserUpdated(long  userId) {

			}

			@Override
			public void onMeetingUserLeave(List<Long> userList) {

			}

			@Override
			public void onMeetingUserJoin(List<Long> userList) {

			}

			@Override
			public void onMeetingLeaveComplete(long result) {

			}

			@Override
			public void onMeetingHostChanged(long userId) {

			}

			@Override
			public void onMeetingCoHostChanged(long userId) {

			}

			@Override
			public void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand) {

			}

			@Override
			public void onChatMessageReceived(InMeetingChatMessage message) {
				Log.e("收到消息",message.getContent());
			}
		});

		if(!sdk.isInitialized()) {
	        Toast.makeText(this, "ZHUMUSDK has not been initialized successfully", Toast.LENGTH_LONG).show();
	        return;
	    }
		ZHUMUMeetingService meetingService = sdk.getMeetingService();

		ZHUMUJoinMeetingOptions options = new ZHUMUJoinMeetingOptions();
		options.no_invite = true;
		options.no_disconnect_audio = true;
		options.no_audio = false;
		options.no_video = false;

		JoinMeetingParams params = new JoinMeetingParams();
		// Joins under the fixed name "zhumusdk", not DISPLAY_NAME.
		params.displayName = "zhumusdk";
		params.meetingNo = meetingNo;
        int ret = meetingService.joinMeetingWithParams(this,params);
		Log.i(TAG, "onClickBtnJoinMeeting, ret=" + ret);

        }

	/**
	 * Start flow: if the SDK is idle it starts meetingNo; if a meeting is running it either
	 * returns to it or offers to leave it first.
	 */
	public void onClickBtnStartMeeting(View view){
		final String meetingNo = mEdtMeetingNo.getText().toString().trim();
		if(meetingNo.length() == 0){
            Toast.makeText(this, "You need to enter a scheduled meeting number.", Toast.LENGTH_LONG).show();
			return;
		}
	    ZHUMUSdk sdk = ZHUMUSdk.getInstance();

	    if(!sdk.isInitialized()) {
	        Toast.makeText(this, "ZHUMUSDK has not been initialized successfully", Toast.LENGTH_LONG).show();
	        return;
	    }
		final ZHUMUMeetingService meetingService = sdk.getMeetingService();
		meetingService.addListener(new ZHUMUMeetingServiceListener() {
			@Override
			public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
				Log.e("meetingstatus",""+meetingStatus);

			}
		});

		// 已在会议中：返回该会议或询问是否离开
		if(!meetingService.getMeetingStatus().equals(ZHUMUMeetingStatus.MEETING_STATUS_IDLE)) {
			final long number;
			try {
				// Parsing is needed to compare with the long from getCurrentRtcMeetingNumber;
				// input such as "12a" shows a toast and stops.
				number = Long.parseLong(meetingNo);
			} catch (NumberFormatException e) {
				Toast.makeText(this, "Invalid meeting number: " + meetingNo, Toast.LENGTH_LONG).show();
				return;
			}
			// Same number as the running meeting, so it is brought back instead of started again.
			if(meetingService.getCurrentRtcMeetingNumber() == number ) {
				meetingService.returnToMeeting(this);
			}else {
		    	new AlertDialog.Builder(MainActivity.this).setMessage("Do you want to leave current meeting and start another?").
		    	setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Set before leaving so the start can be resumed after the leave
						// completes, in onMeetingStatusChanged.
						mbPendingStartMeeting = true;
						// Leaving moves the status toward IDLE, which fires onMeetingStatusChanged
						// and repeats this method.
						meetingService.leaveCurrentMeeting(false);
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
		    }
		}
		else{
			ZHUMUStartMeetingOptions opts = new ZHUMUStartMeetingOptions();
			opts.no_invite = true;
			opts.no_disconnect_audio = true;
			opts.invite_options = 255;
			opts.no_audio = false;
			opts.no_video = false;
			// user_id and token come from the server reply; if onSuccess has not run yet, both are
			// still empty strings.
			int ret = meetingService.startMeeting(this,user_id,token,STYPE,meetingNo,DISPLAY_NAME,opts);
			ZHUMUStartMeetingParamsWithoutLogin startParams = new  ZHUMUStartMeetingParamsWithoutLogin();
			startParams.userId = user_id;
			startParams.zoomToken = token;
			startParams.userType = STYPE;
			startParams.displayName = DISPLAY_NAME;
			startParams.meetingNo = meetingNo;
			// Tried with the same options only when the startMeeting call above was refused, so one
			// click sends one start request that the engine accepts.
			if (ret != MeetingError.MEETING_ERROR_SUCCESS) {
				ret = meetingService.startMeetingWithParams(this,startParams,opts);
			}
		    Log.i(TAG, "onClickBtnStartMeeting, ret=" + ret);
			}
		}
	public void onclickLogin(View view){
		LoginSDK();
	}

	/**
	 * Re-runs initSDK when needed, registers the login listeners, then calls zmlogin with the
	 * email from the intent; the login result arrives later through those listeners.
	 */
	private void LoginSDK() {
		Log.e("LoginSDK start","------------------------------------------------------->");
		ZHUMUSdk sdk = ZHUMUSdk.getInstance();
		if(!sdk.isInitialized()){
			Log.e("sdk初始化失败","正在重试");
			sdk.initSDK(this,APP_KEY,APP_SECRET,WEB_DOMAIN,this);
		}
		ZHUMUSdkAuthenticationListener listener = new ZHUMUSdkAuthenticationListener() {
			@Override
			public void onZhuMuSDKLoginResult(long resultCode) {
				Log.e("resultCode","login" + resultCode);
			}

			@Override
			public void onZhuMuSDKLogoutResult(long resultCode) {
				Log.e("resultCode","logout" + resultCode);
			}
		};
		// The SDK holds one authentication listener, so the second one below replaces this one and
		// logs each result once.
		sdk.addZhuMuAuthenticationListener(listener);
		/*
		 *登录是一个异步过程
		 */
		sdk.addZhuMuAuthenticationListener(new ZHUMUSdkAuthenticationListener() {
			@Override
			public void onZhuMuSDKLoginResult(long code) {
				Log.e("ZhuMuSDKLoginResult","code:"+ code);
			}

			@Override
			public void onZhuMuSDKLogoutResult(long code) {
				Log.e("onZhuMuSDKLogoutResult","code:" + code);
			}
		});
		int ret;
		// email is null when onCreate found no extras.
		ret = sdk.zmlogin(email,"YOUR_PASSWORD");
		Log.e("ret","rtddr"+ret);
		Log.e("LoginSDK finish","------------------------------------------------------->");
	}

	/**
	 * Activity-level listener registered after initialization; it only acts when a start is
	 * pending.
	 */
	@Override
	public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode,
			int internalErrorCode) {
		// The flag is cleared before the call, so status changes caused by the new start cannot
		// trigger another one; the null view is never read.
		if (mbPendingStartMeeting && meetingStatus == MeetingStatus.MEETING_STATUS_IDLE) {
			mbPendingStartMeeting = false;
			onClickBtnStartMeeting(null);
		}
	}
// 开始即时会议
public void onclickStartInstantMeeting(View view) {
	// Only a logged-in user may start an instant meeting; others get the toast.
	boolean loggedIn = ZHUMUSdk.getInstance().isLoggedIn();
	// isLoggedIn depends on the asynchronous zmlogin having finished, so an early tap shows the
	// toast.
	if(!loggedIn){
		Toast.makeText(this,"only loged in  user",Toast.LENGTH_SHORT).show();
		return;
	}
	ZHUMUInstantMeetingOptions options = new ZHUMUInstantMeetingOptions();
	options.no_driving_mode = true;
	ZHUMUMeetingService meetingService = ZHUMUSdk.getInstance().getMeetingService();
	int ret = meetingService.startInstantMeeting(this,options);
	// The status listener is added after the start call, and a new one on every tap.
	meetingService.addListener(new ZHUMUMeetingServiceListener() {
		@Override
		public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
			Log.e("meetingStatus", "status = " + meetingStatus);
		}
	});
	Log.e("code","code="+ret);
	}

	//监听返回
	@Override
	public void onBackPressed() {
		// Back does not return to the previous screen; it opens PandoraEntry with is_success set
		// to true and the zcode from onCreate.
		Intent intent = new Intent(MainActivity.this,
				PandoraEntry.class);
		intent.putExtra("is_success", true);
		intent.putExtra("zcode",zcode);
		handleLivenessFinish(intent);
	}
	private void handleLivenessFinish(Intent intent) {
		startActivity(intent);
		// finish removes this activity once PandoraEntry is launched.
		finish();
	}
	/**
	 * 解析服务器返回的用户信息
	 * @param JsonStr 服务器返回的 JSON
	 * @return 解析失败时返回 null
	 */
	private Meeting getMeeting(String JsonStr){
		Meeting m = null;
		try {
			// Parses with org.json rather than fastjson; every key below is required, so any
			// missing key or wrong type throws, is caught, and leaves m null. A reply without
			// "pmi" therefore yields null.
			org.json.JSONObject json = new org.json.JSONObject(JsonStr);
			int code = json.getInt("code");
			// These locals shadow the zcode and email fields, which this method leaves unchanged.
			int zcode = json.getInt("zcode");
			String id = json.getString("id");
			String username = json.getString("username");
			String mobile = json.getString("mobile");
			int usertype = json.getInt("usertype");
			String det = json.getString("det");
			String createtime = json.getString("createtime");
			String createby = json.getString("createby");
			String pmi = json.getString("pmi");
			int role = json.getInt("role");
			String email = json.getString("email");
			int isowner = json.getInt("isowner");
			int accounttype = json.getInt("accounttype");
			String token = json.getString("token");
			// 设置Bean属性

			m = new Meeting();
			m.setCode(code);
			m.setZcode(zcode);
			m.setId(id);
			m.setUsername(username);
			m.setMobile(mobile);
			m.setUsertype(usertype);
			m.setDet(det);
			m.setCreatetime(createtime);
			m.setCreateby(createby);
			m.setPmi(pmi);
			m.setRole(role);
			m.setEmail(email);
			m.setIsowner(isowner);
			m.setAccounttype(accounttype);
			m.setToken(token);



		} catch (Exception e) {
			e.printStackTrace();
		}
		return m;
	}

}
