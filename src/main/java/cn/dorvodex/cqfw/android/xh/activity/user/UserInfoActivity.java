/*
 * Shows the current user's profile, loads it from the server on start, and lets the user switch
 * into an edit mode and save the changes. initLayout binds the views, shows a progress dialog and
 * calls getUserMsg. The network listener posts each result to the handler, which fills the string
 * fields and the read-only text views. The right title button toggles between the two modes:
 * entering edit copies the string fields into edit boxes, and leaving it validates the input and
 * calls saveUserInfoById. Pickers and the drawer fragment write straight into the string fields,
 * so those fields, not the views, hold the state that is saved.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;
import cn.addapp.pickers.picker.WheelPicker;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.activity.user.frag.LikeListFragment;
import cn.dorvodex.cqfw.android.xh.domain.user.UserData;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.AddressPickerTask;
import cn.dorvodex.cqfw.android.xh.engine.impl.UserEngineImpl;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;
import cn.dorvodex.cqfw.android.xh.utils.ValidateUtil;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity
        implements LikeListFragment.OnLikeCompleteClickListener{

    /**
     * Drawer that hosts a LikeListFragment; it is opened by tapping any of the three tag names.
     */
    private DrawerLayout mDrawerLayout_1;
    private FrameLayout mDrawerContent_1;

    /**
     * Preferences file "config"; getUserId_2 reads it as the fallback source of the user id.
     */
    private SharedPreferences mSp;

    private LinearLayout mLlRight;
    private TextView mTvRight;

    private TextView mTvUsername;

    private LinearLayout mLlRealname;
    private TextView mTvRealname;
    private EditText mEtRealname;

    private LinearLayout mLlEmail;
    private TextView mTvEmail;
    private EditText mEtEmail;

    private LinearLayout mLlWx;
    private TextView mTvWx;
    private EditText mEtWx;

    private LinearLayout mLlMobile;
    private TextView mTvMobile;
    private EditText mEtMobile;

    private LinearLayout mLlCompany;
    private TextView mTvCompany;
    private EditText mEtCompany;

    private LinearLayout mLlBirthday;
    private TextView mTvBirthday;
    private EditText mEtBirthday;

    private LinearLayout mLlGender;
    private TextView mTvGender;
    private EditText mEtGender;

    private LinearLayout mLlZone;
    private TextView mTvZone;
    private EditText mEtZone;

    private LinearLayout mLlLike;
    private TextView mTvNameCGQ;
    private TextView mTvNameQYZZ;
    private TextView mTvNameZZKG;

    private LinearLayout mLlMessage;
    private TextView mTvMessage;
    private EditText mEtMessage;

    /**
     * True while the edit boxes are showing. It decides whether the title button saves or enters
     * edit mode, and whether the drawer fragment gets a listener to report tag changes.
     */
    private boolean isEdit = false;

    /**
     * Working copies of the profile values. They are filled by the load result, by the edit boxes
     * when saving, and directly by the pickers. They stay empty strings until the load result
     * arrives.
     */
    private String username = "";
    private String realname = "";
    private String email = "";
    private String weixin = "";
    private String mobile = "";
    private String company = "";
    private String birthday = "";
    private String gender = "";
    private String zone = "";
    /**
     * Has no view of its own: it carries the intro string to the drawer fragment and back through
     * onLikeCompleteClick, then goes out unchanged in the save request.
     */
    private String like = "";
    private String message = "";

    /**
     * Parallel lists kept in the same index order (realname, email, wx, mobile, company, birthday,
     * gender, zone, message), so changeMode can flip row i, label i and box i together. Username
     * and the tag row are left out and never become editable.
     */
    private List<LinearLayout> tabLlList;
    private List<TextView> tabTextList;
    private List<EditText> tabEditList;

    /**
     * Created with the default constructor, so handleMessage runs on the thread whose looper it
     * was created on. The network callbacks hand their results over through it before any view is
     * touched.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            // The branch is chosen by the request code that the engine passes to onSuccess: 19 is
            // read as a UserData load result, 30 as a String save result.
            switch (msg.what) {
                case 19:
                    PromptManager.closeProgressDialog();
                    UserData userData = (UserData) obj;
                    if (userData != null) {
                        // Each assignment stores the server value in its field and shows it in one
                        // step, so updateDisplay can later redraw the same values.
                        mTvUsername.setText(username = userData.getUsername());
                        mTvRealname.setText(realname = userData.getContactName());
                        mTvEmail.setText(email = userData.getEmail());
                        mTvWx.setText(weixin = userData.getWeixin());
                        mTvMobile.setText(mobile = userData.getPhone());
                        mTvCompany.setText(company = userData.getExchanges());
                        mTvBirthday.setText(birthday = userData.getBirthday());
                        // Gender comes as "0" or "1"; any other value leaves gender and its label
                        // untouched, so it stays empty after a first load.
                        if ("0".equals(userData.getGender())) {
                            mTvGender.setText(gender = "女");
                        } else if ("1".equals(userData.getGender())) {
                            mTvGender.setText(gender = "男");
                        }
                        mTvZone.setText(zone = userData.getMsn());
                        // A null intro keeps the previous like value, which starts as an empty
                        // string.
                        if (userData.getIntro() != null) {
                            like = userData.getIntro();
                        }
                        // Only the exact string "true" maps to 是; anything else, including null,
                        // shows 否.
                        if ("true".equals(userData.getMobile())) {
                            mTvMessage.setText(message = "是");
                        } else {
                            mTvMessage.setText(message = "否");
                        }
                    }
                    break;
                case 30:
                    PromptManager.closeProgressDialog();
                    String saveCode = (String) obj;
                    // Any non-null result counts as success; the text of the returned code is not
                    // inspected.
                    if (saveCode != null) {
                        PromptManager.showToast(getApplicationContext(), "修改成功");
                        // Leaves edit mode only on success. On a null result or a network failure
                        // the boxes stay open, so the user can retry.
                        changeMode(false);
                        isEdit = false;
                        mTvRight.setText("编辑");
                        updateDisplay();
                    } else {
                        PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                    break;
            }
        }
    };

    /**
     * Redraws the read-only labels from the string fields after a save. The like value has no
     * label and is not redrawn.
     */
    private void updateDisplay() {
        mTvUsername.setText(username);
        mTvRealname.setText(realname);
        mTvEmail.setText(email);
        mTvWx.setText(weixin);
        mTvMobile.setText(mobile);
        mTvCompany.setText(company);
        mTvBirthday.setText(birthday);
        mTvGender.setText(gender);
        mTvZone.setText(zone);
        mTvMessage.setText(message);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_user_info);
        // Must be set before anything calls getUserId_2, which is first called in getUserMsg just
        // below.
        mSp = this.getSharedPreferences("config",MODE_PRIVATE);
        initView();
        // The dialog is shown before the request and closed either in handler case 19 or in
        // onFailure.
        PromptManager.showProgressDialog(UserInfoActivity.this, "加载中");
        getUserMsg();
    }

    private void initView() {
        mDrawerLayout_1 = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerContent_1 = (FrameLayout) findViewById(R.id.drawer_content);
        mLlRight = (LinearLayout) findViewById(R.id.ll_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLlRight.setVisibility(View.VISIBLE);
        mTvRight.setText("编辑");
        mTvUsername = (TextView) findViewById(R.id.tv_username);
        mLlRealname = (LinearLayout) findViewById(R.id.ll_realname);
        mTvRealname = (TextView) findViewById(R.id.tv_realname);
        mEtRealname = (EditText) findViewById(R.id.et_realname);
        mLlEmail = (LinearLayout) findViewById(R.id.ll_email);
        mTvEmail = (TextView) findViewById(R.id.tv_email);
        mEtEmail = (EditText) findViewById(R.id.et_email);
        mLlWx = (LinearLayout) findViewById(R.id.ll_wx);
        mTvWx = (TextView) findViewById(R.id.tv_wx);
        mEtWx = (EditText) findViewById(R.id.et_wx);
        mLlMobile = (LinearLayout) findViewById(R.id.ll_mobile);
        mTvMobile = (TextView) findViewById(R.id.tv_mobile);
        mEtMobile = (EditText) findViewById(R.id.et_mobile);
        mLlCompany = (LinearLayout) findViewById(R.id.ll_company);
        mTvCompany = (TextView) findViewById(R.id.tv_company);
        mEtCompany = (EditText) findViewById(R.id.et_company);
        mLlBirthday = (LinearLayout) findViewById(R.id.ll_birthday);
        mTvBirthday = (TextView) findViewById(R.id.tv_birthday);
        mEtBirthday = (EditText) findViewById(R.id.et_birthday);
        mLlGender = (LinearLayout) findViewById(R.id.ll_gender);
        mTvGender = (TextView) findViewById(R.id.tv_gender);
        mEtGender = (EditText) findViewById(R.id.et_gender);
        mLlZone = (LinearLayout) findViewById(R.id.ll_zone);
        mTvZone = (TextView) findViewById(R.id.tv_zone);
        mEtZone = (EditText) findViewById(R.id.et_zone);
        mLlLike = (LinearLayout) findViewById(R.id.ll_like);
        mTvNameCGQ = (TextView) findViewById(R.id.tv_name_cgq);
        mTvNameQYZZ = (TextView) findViewById(R.id.tv_name_qyzz);
        mTvNameZZKG = (TextView) findViewById(R.id.tv_name_zzkg);
        mLlMessage = (LinearLayout) findViewById(R.id.ll_message);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mEtMessage = (EditText) findViewById(R.id.et_message);
        // Must run after all findViewById calls above; otherwise the lists would hold null
        // entries.
        initViewList();
    }

    private void initViewList() {
        tabLlList = new ArrayList<LinearLayout>();
        tabLlList.add(mLlRealname);
        tabLlList.add(mLlEmail);
        tabLlList.add(mLlWx);
        tabLlList.add(mLlMobile);
        tabLlList.add(mLlCompany);
        tabLlList.add(mLlBirthday);
        tabLlList.add(mLlGender);
        tabLlList.add(mLlZone);
        tabLlList.add(mLlMessage);

        tabTextList = new ArrayList<TextView>();
        tabTextList.add(mTvRealname);
        tabTextList.add(mTvEmail);
        tabTextList.add(mTvWx);
        tabTextList.add(mTvMobile);
        tabTextList.add(mTvCompany);
        tabTextList.add(mTvBirthday);
        tabTextList.add(mTvGender);
        tabTextList.add(mTvZone);
        tabTextList.add(mTvMessage);

        tabEditList = new ArrayList<EditText>();
        tabEditList.add(mEtRealname);
        tabEditList.add(mEtEmail);
        tabEditList.add(mEtWx);
        tabEditList.add(mEtMobile);
        tabEditList.add(mEtCompany);
        tabEditList.add(mEtBirthday);
        tabEditList.add(mEtGender);
        tabEditList.add(mEtZone);
        tabEditList.add(mEtMessage);
    }

    @Override
    public void setListener() {
        mTvTitle.setText("个人信息");

        mLlRight.setOnClickListener(this);
        // These boxes open pickers on click instead of relying on typed text; their values are
        // written by the picker callbacks.
        mEtBirthday.setOnClickListener(this);
        mEtGender.setOnClickListener(this);
        mEtZone.setOnClickListener(this);
        mEtMessage.setOnClickListener(this);

        mTvNameCGQ.setOnClickListener(this);
        mTvNameQYZZ.setOnClickListener(this);
        mTvNameZZKG.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_birthday:
                showDatePicker();
                break;
            case R.id.et_gender:
                showSexPicker();
                break;
            case R.id.et_zone:
                showZonePicker();
                break;
            case R.id.tv_name_cgq:
                // The index (0, 1 or 2) tells the fragment which tag group to show. A fresh
                // fragment is built on every tap, so it always sees the current like and isEdit
                // values.
                initDrawerFrag(0);
                mDrawerLayout_1.openDrawer(mDrawerContent_1);
                break;
            case R.id.tv_name_qyzz:
                initDrawerFrag(1);
                mDrawerLayout_1.openDrawer(mDrawerContent_1);
                break;
            case R.id.tv_name_zzkg:
                initDrawerFrag(2);
                mDrawerLayout_1.openDrawer(mDrawerContent_1);
                break;
            case R.id.et_message:
                showMessagePicker();
                break;
            case R.id.ll_right:
                if (isEdit) {
                    // Only the five typed fields are read back here; birthday, gender, zone and
                    // message were already written into their fields by the pickers. The fields
                    // are overwritten even if validation then fails.
                    realname = mEtRealname.getText().toString().trim();
                    email = mEtEmail.getText().toString().trim();
                    weixin = mEtWx.getText().toString().trim();
                    mobile = mEtMobile.getText().toString().trim();
                    company = mEtCompany.getText().toString().trim();

                    if (TextUtils.isEmpty(email)) {
                        PromptManager.showToast(getApplicationContext(), "请输入电子邮箱");
                    } else if (!ValidateUtil.isEmail(email)) {
                        PromptManager.showToast(getApplicationContext(), "请输入正确的邮箱格式");
                    } else if (TextUtils.isEmpty(mobile)){
                        PromptManager.showToast(getApplicationContext(), "请输入手机号");
                    } else if (mobile.length() != 11) {
                        PromptManager.showToast(getApplicationContext(), "请输入11位的手机号");
                    } else if (!ValidateUtil.isMobile(mobile)) {
                        PromptManager.showToast(getApplicationContext(), "请输入正确格式的手机号");
                    } else {
                        PromptManager.showProgressDialog(UserInfoActivity.this, "修改中");
                        saveUserInfoById();
                    }
                } else {
                    // changeMode only swaps visibility; showEtView then seeds the boxes from the
                    // fields, so a cancelled earlier edit does not leave stale text.
                    changeMode(true);
                    showEtView();
                    isEdit = true;
                    mTvRight.setText("保存");
                }
                break;
        }
    }

    /**
     * 加载标签内容
     * @param index
     */
    private void initDrawerFrag(int index) {
        // Each call replaces whatever fragment is in drawer_content with a new one.
        LikeListFragment fragment = new LikeListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("like", like);
        // "edit" is 0 in edit mode, where this activity also registers as listener; otherwise it
        // is 1 and no listener is set, so changes are not reported back.
        if (isEdit) {
            bundle.putInt("edit",0);
            fragment.setOnLikeCompleteClickListener(this);
        } else {
            bundle.putInt("edit",1);
        }
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.drawer_content, fragment)
                .commit();
    }

    @Override
    public void onLikeCompleteClick(String like) {
        // Called by the drawer fragment with the new intro string; it only reaches the server on
        // the next save.
        this.like = like;
    }

    private void showEtView() {
        mEtRealname.setText(realname);
        mEtEmail.setText(email);
        mEtWx.setText(weixin);
        mEtMobile.setText(mobile);
        mEtCompany.setText(company);
        mEtBirthday.setText(birthday);
        mEtGender.setText(gender);
        mEtZone.setText(zone);
        mEtMessage.setText(message);
    }

    /**
     * The parameter shadows the isEdit field and is not stored; callers set the field themselves.
     */
    private void changeMode(boolean isEdit) {
        if (isEdit) {
            for (int i = 0; i < tabLlList.size(); i++) {
                tabLlList.get(i).setBackgroundResource(R.drawable.userinfo_et_bg);
                tabTextList.get(i).setVisibility(View.GONE);
                tabEditList.get(i).setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < tabLlList.size(); i++) {
                tabLlList.get(i).setBackgroundResource(R.drawable.userinfo_tv_bg);
                tabTextList.get(i).setVisibility(View.VISIBLE);
                tabEditList.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 出生日期
     */
    private void showDatePicker() {
        DatePicker picker = new DatePicker(this);
        picker.setTitleText("请选择出生日期");
        setPickerAttri(picker);
        picker.setWheelModeEnable(false);
        picker.setWeightEnable(true);
        // Defaults to today's date. Calendar.MONTH is zero-based, hence the +1: in March it gives
        // 2, and mMonth becomes 3.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH) + 1;
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        //控制时间范围
        picker.setRangeStart(mYear - 200, 1, 1);
        // The picker range is today's year ±200, so a stored birthday year is expected to fall
        // inside it.
        picker.setRangeEnd(mYear + 200, 12, 31);
        // A birthday of three dash-separated integers, such as "1990-5-12", preselects 1990, 5,
        // 12. Any other shape keeps today's date, and each part must parse as an integer.
        if (!TextUtils.isEmpty(birthday)) {
            String[] split = birthday.split("-");
            if (split.length == 3) {
                mYear = Integer.parseInt(split[0]);
                mMonth = Integer.parseInt(split[1]);
                mDay = Integer.parseInt(split[2]);
            }
        }
        picker.setSelectedItem(mYear, mMonth, mDay);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The stored string is built from the picker's own year, month and day strings
                // joined by dashes, which is the shape showDatePicker splits again next time.
                birthday = year + "-" + month + "-" + day;
                mEtBirthday.setText(birthday);
            }
        });

        picker.show();
    }

    /**
     * 选择性别
     */
    private void showSexPicker() {
        SinglePicker<String> picker = new SinglePicker<>(this, new String[]{"男","女"});
        picker.setTitleText("请选择性别");
        setPickerAttri(picker);
        picker.setItemWidth(200);

        // Index 0 (男) is preselected unless gender is exactly 女, so an empty gender opens on 男.
        int index = 0;
        if ("女".equals(gender)) {
            index = 1;
        }
        picker.setSelectedIndex(index);

        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                gender = item;
                mEtGender.setText(gender);
            }
        });

        picker.show();
    }

    /**
     * 地址选择
     */
    private void showZonePicker() {
        // The task loads the address data; its callback either reports failure or returns the
        // chosen province, city and county.
        AddressPickerTask task = new AddressPickerTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickerTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                PromptManager.showToast(getApplicationContext(), "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Without a county the zone is stored as two parts, for example "A-B". A county
                // adds a third part, as in "A-B-C".
                if (county == null) {
                    zone = province.getAreaName() + '-' + city.getAreaName();
                    mEtZone.setText(province.getAreaName() + '-' + city.getAreaName());
                } else {
                    zone = province.getAreaName() + '-' + city.getAreaName() + '-' + county.getAreaName();
                    mEtZone.setText(province.getAreaName() + '-' + city.getAreaName() + '-' + county.getAreaName());
                }
            }
        });

        String provinceName = "北京市";
        String cityName = "北京市";
        String countyName = "西城区";
        // Only a three-part zone reseeds the picker. A two-part zone such as "A-B" falls back to
        // the fixed default province, city and county.
        if (!TextUtils.isEmpty(zone)) {
            String[] split = zone.split("-");
            if (split.length == 3) {
                provinceName = split[0];
                cityName = split[1];
                countyName = split[2];
            }
        }
        task.execute(provinceName,cityName,countyName);
    }

    /**
     * 是否接收短信
     */
    private void showMessagePicker() {
        SinglePicker<String> picker = new SinglePicker<>(this, new String[]{"是","否"});
        picker.setTitleText("是否接收短信");
        setPickerAttri(picker);
        picker.setItemWidth(200);

        // Index 0 (是) is preselected unless message is exactly 否, so an empty value opens on 是.
        int index = 0;
        if ("否".equals(message)) {
            index = 1;
        }
        picker.setSelectedIndex(index);

        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                message = item;
                mEtMessage.setText(message);
            }
        });

        picker.show();
    }

    /**
     * 设置选择器参数
     * @param picker
     */
    private void setPickerAttri(WheelPicker picker) {
        //是否循环滚动
        picker.setCanLoop(true);
        //顶部背景颜色
        picker.setTopBackgroundColor(0xFFFFFFFF);
        picker.setTopHeight(50);
        //线条颜色
        picker.setTopLineColor(0xFF1467B3);
        picker.setTopLineHeight(1);
        //标题文字颜色
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(16);
        //取消按钮文字颜色
        picker.setCancelTextColor(0xFF1467B3);
        picker.setCancelTextSize(13);
        //确定按钮文字颜色
        picker.setSubmitTextColor(0xFF1467B3);
        picker.setSubmitTextSize(13);
        //选中与未选中文字颜色
        picker.setSelectedTextColor(0xFF1467B3);
        picker.setUnSelectedTextColor(0xFF999999);
        //分割线颜色
        LineConfig config = new LineConfig();
        config.setColor(0xFF1467B3);
        config.setAlpha(140);
        // Sets the divider line ratio to one eighth.
        config.setRatio(1.0f / 8.0f);
        picker.setLineConfig(config);

        picker.setBackgroundColor(0xFFFFFFFF);
    }

    /**
     * 个人信息
     */
    private void getUserMsg() {
        UserEngineImpl impl = new UserEngineImpl();
        // A TreeMap sends the parameters in sorted key order rather than insertion order.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("id", getUserId_2());
        // The user type is always sent as "1".
        params.put("userType","1");
        impl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // On failure the dialog closes but the fields stay empty and no message is shown.
                PromptManager.closeProgressDialog();
            }
        });
        impl.getUserMsg(this, params);
    }

    private String getUserId_2() {
        // Uses GlobalParams.USERID unless it is the empty string, then the stored "userId", which
        // is itself "" when never saved.
        return "".equals(GlobalParams.USERID) ? mSp.getString("userId", "") : GlobalParams.USERID;
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfoById() {
        UserEngineImpl impl = new UserEngineImpl();
        Map<String, String> params = new TreeMap<String, String>();
        params.put("id", getUserId_2());
        // Username is not editable here, so this sends back the value from the last load.
        params.put("username", username);
        params.put("contactName", realname);
        params.put("email", email);
        params.put("weixin", weixin);
        params.put("phone", mobile);
        params.put("exchanges", company);
        params.put("birthday", birthday);
        // Reverses the load mapping: 男 becomes "1", 女 "0", and an unset gender stays "".
        params.put("gender", "男".equals(gender) ? "1" : "女".equals(gender) ? "0" : "");
        params.put("msn", zone);
        params.put("intro", like);
        // Only the exact value 是 is sent as "true"; 否 and an unset value both become "false".
        params.put("mobile", "是".equals(message) ? "true" : "false");
        impl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.closeProgressDialog();
            }
        });
        // The result comes back through the listener above into handler case 30, which closes the
        // dialog and leaves edit mode on success.
        impl.saveUserInfoById(this, params);
    }

}
