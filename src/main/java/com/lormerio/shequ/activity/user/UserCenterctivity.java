/*
 * User center screen that shows the login state and avatar from stored preferences. It sends taps
 * to the login, registration, order, favorite, correction, settings and update screens, and it
 * handles logout. The avatar flow runs in steps through onActivityResult: a chooser picks gallery
 * or camera, the returned image is cropped to a square, and the crop's paired path is uploaded.
 * Two broadcast receivers are registered in onCreate and unregistered in onDestroy; they update
 * the header and avatar when login happens elsewhere. imagePath and the two Uri fields carry state
 * between the avatar steps, so each step relies on the one before it having set them.
 */
package com.lormerio.shequ.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.activity.user.register.RegisterStepOneActivity;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.ApkUpdateDialog;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.DeviceInfo;
import com.lormerio.shequ.util.ImagePickerHelper;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.lib.CircularImageView;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.yijushequ.R;

import java.util.Map;

public class UserCenterctivity extends Activity implements View.OnClickListener {
    private LinearLayout backLayout, registerLayout;
    private TextView titleText;

    private LinearLayout orderLayout, likeLayout, errorLayout, settingLayout,
            updateLayout, logoutLayout;

    /**
     * Created in initContentView and used only to post the delayed latest-version task.
     */
    private Handler handler;
    /**
     * These receiver fields are kept so that onDestroy can unregister exactly the instances that
     * registerReceivers registered.
     */
    private LoginStateReceiver loginReceiver;
    private AvatarChangeReceiver avatarReceiver;

    /**
     * Both receivers are registered on context, which initContentView sets to this activity, so
     * this must run after initContentView. Each filter matches only its own action.
     */
    private void registerReceivers() {
        // 登录

        IntentFilter loginFilter = new IntentFilter(
                AppConstants.ACTION_IS_LOGIN);
        loginFilter.addCategory(Intent.CATEGORY_DEFAULT);

        loginReceiver = new LoginStateReceiver(this);
        // Registering without a handler delivers onReceive on the main thread. It therefore cannot
        // interleave with onCreate, even though the view fields it writes are assigned later, in
        // initViews.
        context.registerReceiver(loginReceiver, loginFilter);

        // 更新图像

        IntentFilter avatarFilter = new IntentFilter(
                AppConstants.ACTION_HEAD_IMAGE);
        avatarFilter.addCategory(Intent.CATEGORY_DEFAULT);

        avatarReceiver = new AvatarChangeReceiver(this);

        context.registerReceiver(avatarReceiver, avatarFilter);

    }

    /**
     * Launches the platform crop activity on source and asks for a square result written to
     * cropUri. The result comes back with request code 0.
     */
    private void startCrop(Uri source) {
        // 设置要裁减的图片文件的uri地址
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");

        // 设置临时图片文件的uri地址
        Map<String, Object> output = ImagePickerHelper.createCropOutput(source,
                context);
        // createCropOutput returns the path under key "1" and the Uri under key "2". imagePath is
        // overwritten here, so the later upload uses the path paired with the crop output rather
        // than the camera file.
        imagePath = (String) output.get("1");
        cropUri = (Uri) output.get("2");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);

        // An aspect of 1:1, with outputX and outputY both set to portraitSize, gives a square
        // result. scale and scaleUpIfNeeded let a smaller source be enlarged to that size.
        intent.putExtra("crop", "true");

        // 设置图片剪裁宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // 设置剪裁的图片大小
        intent.putExtra("outputX", ImagePickerHelper.portraitSize);
        intent.putExtra("outputY", ImagePickerHelper.portraitSize);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        startActivityForResult(intent, 0);
    }

    /**
     * Shows the avatar source chooser. The items come from getAvatarOptions, and the listener maps
     * index 0 to gallery and index 1 to camera.
     */
    private void showAvatarDialog(CharSequence[] items) {
        // 兼容 3.X
        if (DeviceInfo.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Above GINGERBREAD_MR1 means API 11 or later, where the themed builder constructor
            // and THEME_HOLO_LIGHT exist. Older devices get the plain builder and the legacy
            // listener.
            new AlertDialog.Builder(context,
                    AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle("上传头像")
                    .setIcon(android.R.drawable.btn_star)
                    .setItems(items,
                            new UserCenterPhotoPickListener(
                                    UserCenterctivity.this)).create().show();

        } else {
            new AlertDialog.Builder(context)
                    .setTitle("上传头像")
                    .setIcon(android.R.drawable.btn_star)
                    .setItems(items,
                            new UserCenterPhotoPickListenerLegacy(
                                    UserCenterctivity.this)).create().show();
        }

    }

    /**
     * cameraUri is the capture target that is later passed to the crop step; cropUri is where the
     * crop writes its result.
     */
    private Uri cameraUri, cropUri;
    private String imagePath;// 裁剪图片地址

    /**
     * 上下文
     */
    Context context;

    /**
     * Package-private views that LoginStateReceiver and AvatarChangeReceiver write to, as well as
     * this class.
     */
    TextView usernameText;
    Button loginButton;
    CircularImageView avatarImage;

    /**
     * Must run first in onCreate, because registerReceivers and initViews use context, and the
     * handler is created here on the main thread so that posts run there.
     */
    private void initContentView() {
        setContentView(R.layout.user_center_activity);
        context = this;
        handler = new Handler();
    }

    private void initViews() {
        // 页面标题
        titleText = (TextView) findViewById(R.id.title_common);

        // 返回按钮
        backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);

        // 注册按钮
        registerLayout = (LinearLayout) findViewById(R.id.project_activity_go_to_register);

        // 用户名
        usernameText = (TextView) findViewById(R.id.user_center_username);

        // 登录
        loginButton = (Button) findViewById(R.id.user_center_loginbutton);
        // 我的工单
        orderLayout = (LinearLayout) findViewById(R.id.user_center_gotoorder);
        // 我的收藏
        likeLayout = (LinearLayout) findViewById(R.id.user_center_gotolike);
        // 我的纠错
        errorLayout = (LinearLayout) findViewById(R.id.user_center_gotoerrorempty);
        // 设置
        settingLayout = (LinearLayout) findViewById(R.id.user_center_gotosetting);
        // 更新
        updateLayout = (LinearLayout) findViewById(R.id.user_center_gotoupdate);
        // 退出
        logoutLayout = (LinearLayout) findViewById(R.id.user_center_gotologout);

        // Logged-in header: two-line text with the stored username at size 22 and the login button
        // hidden. When logged out, the layout's defaults stay.
        boolean isLogin = UserPrefs.getBoolean(context,
                AppConstants.KEY_IS_LOGIN);
        if (isLogin) {
            String username = ActivityUtils.getPreference(context,
                    AppConstants.KEY_USERNAME);
            usernameText.setText("登陆成功" + "\n" + "用户名：" + username);
            usernameText.setTextSize(22);
            loginButton.setVisibility(View.GONE);
        }

        // 头像
        avatarImage = (CircularImageView) findViewById(R.id.user_headimage_siv_img);

        // 加载头像
        boolean isLoginAvatar = UserPrefs.getBoolean(context,
                AppConstants.KEY_IS_LOGIN);
        // An empty stored head image falls back to the default drawable, as does the logged-out
        // state; a non-empty value is loaded with loadSmallImage.
        if (isLoginAvatar) {
            String loginAvatar = ActivityUtils.getPreference(context,
                    AppConstants.KEY_HEAD_IMAGES);
            if ("".equals(loginAvatar)) {
                avatarImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.default_big_shequ_news_imageview));
            } else {
                ViewUtils.loadSmallImage(ActivityUtils.getPreference(context,
                        AppConstants.KEY_HEAD_IMAGES), avatarImage);
            }

        } else {
            avatarImage.setImageDrawable(getResources().getDrawable(
                    R.drawable.default_big_shequ_news_imageview));
        }

    }

    private void setTitleText() {
        titleText.setText("用户中心");
    }

    private void setClickListeners() {
        loginButton.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        registerLayout.setOnClickListener(this);
    }

    /**
     * Clears only the logged-in flag; the stored user fields stay. The header text, button and
     * avatar are reset to the logged-out look by hand.
     */
    private void logout() {
        // 设置未登录
        UserPrefs.putBoolean(context, AppConstants.KEY_IS_LOGIN, false);

        // 设置默认用户名
        usernameText.setTextSize(14);
        usernameText.setText("您还没有登陆^-^");

        // 显示按钮
        loginButton.setVisibility(View.VISIBLE);

        // 恢复头像
        avatarImage.setImageDrawable(getResources().getDrawable(
                R.drawable.default_big_shequ_news_imageview));

        ToastUtils.show(context, "注销登录成功," + "欢迎再次登录");

    }

    private void onAvatarClick() {
        CharSequence[] items = ActivityUtils.getAvatarOptions(context);
        showAvatarDialog(items);
    }

    /**
     * Asks any openable image provider through a chooser. The result returns with request code 2,
     * and its data Uri becomes the crop source.
     */
    final void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
    }

    /**
     * Prepares a file Uri for the camera to write into and returns with request code 1. imagePath
     * is set here but replaced again in startCrop.
     */
    final void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Map<String, Object> output = ImagePickerHelper
                .createCameraOutput(context);
        imagePath = (String) output.get("1");
        cameraUri = (Uri) output.get("2");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Uploads whatever imagePath holds, which after a completed crop is the path set in startCrop.
     */
    private void saveAvatar() {
        ActivityUtils.uploadImage(context, imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result at any step is dropped, so the flow just stops. Codes 1 and
        // 2 lead into the crop, then code 0 leads into the upload. Code 2 relies on data being
        // non-null and carrying a Uri.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    startCrop(cameraUri);
                    break;
                case 2:
                    startCrop(data.getData());
                    break;
                case 0:
                    saveAvatar();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_linearlayout_alluse:
                // 返回
                ViewUtils.finishWithAnimation(this);
                break;
            case R.id.user_center_loginbutton:
                // 去登陆
                ActivityNavigator.startActivityAnimated(
                        UserCenterctivity.this, LoginActivity.class);
                break;
            case R.id.user_headimage_siv_img:
                // 头像
                boolean isLoginAvatar = UserPrefs.getBoolean(context,
                        AppConstants.KEY_IS_LOGIN);
                // A tap on the avatar opens the chooser only when logged in; otherwise it goes to
                // the login screen, like the login button.
                if (isLoginAvatar) {
                    onAvatarClick();
                } else {
                    ActivityNavigator.startActivityAnimated(
                            UserCenterctivity.this, LoginActivity.class);
                }
                break;

            // The order, favorite and correction lists go through startActivityIfLoggedIn, while
            // settings and registration open regardless of login.
            case R.id.user_center_gotoorder:
                // 我的工单时间轴
                ActivityNavigator.startActivityIfLoggedIn(context,
                        OrderListActivityWithTimeLine.class);
                break;
            case R.id.user_center_gotolike:
                // 我的收藏
                ActivityNavigator.startActivityIfLoggedIn(context,
                        FavListActivtiy.class);
                break;
            case R.id.user_center_gotoerrorempty:
                // 我要纠错
                ActivityNavigator.startActivityIfLoggedIn(context,
                        ErrorListActivtiy.class);
                break;
            case R.id.user_center_gotosetting:
                // 设置
                ActivityNavigator.startActivityAnimated(context,
                        SettingActivity.class);
                break;
            // AppConfig.hasNewVersion decides the path. If it is set, the update dialog appears.
            // If not, a progress dialog shows and LatestVersionRunnable dismisses it 1500 ms later
            // with a toast.
            case R.id.user_center_gotoupdate:
                // 版本更新
                if (AppConfig.hasNewVersion) {
                    ApkUpdateDialog.getInstance().showUpdateDialog(context,
                            AppConfig.updateTitle);
                } else {
                    // 提示无需更新
                    ProgressDialog progressDialog = ProgressDialog.show(
                            UserCenterctivity.this, "提示",
                            "正在搜索升级APP程序中...");
                    progressDialog.show();
                    handler.postDelayed(new LatestVersionRunnable(this, progressDialog), 1500);
                }
                break;
            case R.id.user_center_gotologout:
                // 安全退出

                boolean isLogined = UserPrefs.getBoolean(context,
                        AppConstants.KEY_IS_LOGIN);
                // Logout is guarded by the stored flag, so a logged-out user only gets a notice
                // instead of a second reset.
                if (isLogined) {
                    // 退出登录,具体的退出操作
                    logout();
                } else {
                    // 未登录
                    ToastUtils.show(context, "当前还未登录");
                }

                break;
            case R.id.project_activity_go_to_register:
                // 注册
                ActivityNavigator.startActivityAnimated(context,
                        RegisterStepOneActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order: content and context first, then receivers, then views, title and listeners.
        // setClickListeners needs the views that initViews finds.
        initContentView();
        // 注册广播接收者
        registerReceivers();
        initViews();
        setTitleText();
        setClickListeners();
    }

    /**
     * Unregisters both receivers through the same context that registered them, before
     * super.onDestroy, so no broadcast reaches a destroyed screen.
     */
    @Override
    public void onDestroy() {

        // 取消注册登录及头像广播接收者
        context.unregisterReceiver(loginReceiver);
        loginReceiver = null;

        context.unregisterReceiver(avatarReceiver);
        avatarReceiver = null;

        super.onDestroy();
    }

}
