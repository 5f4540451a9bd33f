/*
 * Settings screen that loads liveness count, liveness time, face server address, licence text and
 * a server-detection flag from shared preferences, shows them for editing, and writes them back
 * after validation. onCreate initialises the Cloudwalk SDK before initData, because initData reads
 * the init return code to decide what the version field shows. onDestroy releases the detector
 * that this init set up. The switch icon only changes an in-memory flag, and nothing reaches
 * preferences until Save passes every check.
 */
package com.eltetro.whnsh;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.sdkexample.MainActivity;

import cn.cloudwalk.CloudwalkSDK;
import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.TemplatedActivity;
import cn.cloudwalk.libproject.util.NullUtils;
import cn.cloudwalk.libproject.util.PreferencesUtils;
import cn.cloudwalk.libproject.util.ToasterUtil;

public class SetActivity extends TemplatedActivity implements View.OnClickListener {
    public CloudwalkSDK cloudwalkSDK;
    /**
     * Holds cwInit's return code; initData treats 0 as success when filling the version field.
     */
    public int initRet;

    public static final String PREF_LIVECOUNT = "pref_livecount";
    public static final String PREF_FACESERVER = "pref_faceserver";
    public static final String PREF_LICENCE = "pref_licence";
    public static final String PREF_LIVETIME = "pref_livetime";
    public static final String PREF_IS_SER_DET = "pref_isServerDet";//服务端检测开关

    /**
     * Mirrors the switch icon's activated state and is persisted only by the Save branch of
     * onClick.
     */
    private boolean isServerDetForSetting;//是否服务端

    int liveCount;
    int liveTime;
    float faceThreshold;
    String faceserver;
    EditText et_livecount, et_liveTime, et_version, et_faceserver, et_licence;
    Button bt_save;
    private ImageView iv_switch;
    private int livelevel = 1;
    protected String licence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        setTitle("设置");
        et_version = findViewById(R.id.et_version);
        et_livecount = findViewById(R.id.et_livecount);
        et_liveTime = findViewById(R.id.et_liveTime);
        et_faceserver = findViewById(R.id.et_faceserver);
        et_licence = findViewById(R.id.et_licence);
        bt_save = findViewById(R.id.bt_save);
        iv_switch = findViewById(R.id.iv_switch);
        iv_switch.setOnClickListener(this);
        bt_save.setOnClickListener(this);

        cloudwalkSDK = new CloudwalkSDK();
        // Bulider.licence is used for init here, not the licence text stored in preferences.
        initRet = cloudwalkSDK.cwInit(this, Bulider.licence);
        initData();
    }

    private void initData() {
        // Each getter falls back to the matching static field of MainActivity when the key was
        // never saved, so a first launch shows those defaults.
        liveCount = PreferencesUtils.getInt(this, PREF_LIVECOUNT, MainActivity.liveCount);
        faceserver = PreferencesUtils.getString(this, PREF_FACESERVER, MainActivity.faceserver);
        licence = PreferencesUtils.getString(this, PREF_LICENCE, MainActivity.licence);
        liveTime = PreferencesUtils.getInt(this, PREF_LIVETIME, MainActivity.liveTime);

        isServerDetForSetting = PreferencesUtils.getBoolean(this, PREF_IS_SER_DET, MainActivity.isServerDet);
        // Both the drawable and the activated flag are set, because onClick decides the toggle
        // direction from isActivated(), not from isServerDetForSetting.
        if (isServerDetForSetting) {
            iv_switch.setImageResource(R.drawable.icon_switch_on);
            iv_switch.setActivated(true);
        } else {
            iv_switch.setImageResource(R.drawable.icon_swith_off);
            iv_switch.setActivated(false);
        }
        et_livecount.setText(liveCount + "");
        et_liveTime.setText(liveTime + "");
        et_faceserver.setText(faceserver);
        et_licence.setText(licence);
        // When init failed, the field shows an error message and the SDK is not asked for its
        // version.
        if (initRet == 0) {
            String version = cloudwalkSDK.cwGetVersionInfo() + "";
            et_version.setText(version);
        } else {
            et_version.setText("句柄初始化失败,请检查授权");
        }
    }


    @Override
    protected void onDestroy() {
        cloudwalkSDK.cwReleaseDetector();
        super.onDestroy();
    }

    /**
     * Trims before testing, so a field holding only spaces counts as empty. On empty it shows a
     * toast, moves focus to that field and returns true so the caller can stop.
     */
    private boolean checkEmpty(EditText et) {
        boolean empty;
        if (NullUtils.isEmpty(et.getText().toString().trim())) {
            ToasterUtil.showToast(this, null, "输入不能为空");
            et.requestFocus();
            empty = true;
        } else {
            empty = false;
        }
        return empty;
    }

    @Override
    public void onClick(View v) {
        //先判断输入是否合法
        try {
            // Both integer fields are parsed before the view id is checked, so while either holds
            // a non-integer, a tap on the switch icon is also rejected with a toast and the switch
            // does not move.
            liveCount = Integer.parseInt(et_livecount.getText().toString().trim());
        } catch (NumberFormatException NFE) {
            ToasterUtil.showToast(this, null, "活体个数输入不合法");
            return;
        }
        try {
            liveTime = Integer.parseInt(et_liveTime.getText().toString().trim());
        } catch (NumberFormatException NFE) {
            ToasterUtil.showToast(this, null, "活体检测时间输入不合法");
            return;
        }
        switch (v.getId()) {
            // Flips the icon and the flag together; the new value is not stored until a later Save
            // succeeds.
            case R.id.iv_switch:
                //当前是活动
                if (iv_switch.isActivated()) {
                    //点击以后变成关闭

                    isServerDetForSetting = false;
                    iv_switch.setImageResource(R.drawable.icon_swith_off);
                    iv_switch.setActivated(false);
                } else {
                    //变成开启
                    isServerDetForSetting = true;
                    iv_switch.setImageResource(R.drawable.icon_switch_on);
                    iv_switch.setActivated(true);

                }
                break;
            case R.id.bt_save:
                // Checked in this order, so the first empty field gets focus and the remaining
                // fields are not checked.
                if (checkEmpty(et_livecount)) return;
                if (checkEmpty(et_faceserver)) return;
                if (checkEmpty(et_licence)) return;
                if (checkEmpty(et_liveTime)) return;
                liveCount = Integer.parseInt(et_livecount.getText().toString().trim());
                liveTime = Integer.parseInt(et_liveTime.getText().toString().trim());
                // Server and licence are stored as typed, untrimmed; only their emptiness test
                // uses the trimmed text.
                faceserver = et_faceserver.getText().toString();
                licence = et_licence.getText().toString();

                // The accepted range is 0 to 4 inclusive. For example, 5 or -1 shows a toast and
                // returns before any preference is written.
                if (liveCount > 4 || liveCount < 0) {
                    ToasterUtil.showToast(this, null, "活体个数范围为0 - 4");
                    return;
                }
                if (faceThreshold > 1 || faceThreshold < 0) {
                    ToasterUtil.showToast(this, null, "人脸阈值范围为0 - 1");
                    return;
                }
                // Zero is rejected as well as negatives, so 1 is the smallest accepted time.
                if (liveTime <= 0) {
                    ToasterUtil.showToast(this, null, "活体检测时间大于0");
                    return;
                }
                // Reached only after every check passes, so a rejected save leaves all stored
                // values unchanged; the switch flag is written here as well.
                PreferencesUtils.putInt(this, PREF_LIVECOUNT, liveCount);
                PreferencesUtils.putString(this, PREF_FACESERVER, faceserver);
                PreferencesUtils.putString(this, PREF_LICENCE, licence);

                PreferencesUtils.putInt(this, PREF_LIVETIME, liveTime);
                PreferencesUtils.putBoolean(this, PREF_IS_SER_DET, isServerDetForSetting);

                ToasterUtil.showToast(this, null, "设置保存成功!");
                break;
            default:
                break;
        }

    }

    @Override
    public void onLeftClick(View v) {
        this.onBackPressed();
    }


    /**
     * Finishes without setting a result; onLeftClick routes here, so both paths behave alike.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }


}
