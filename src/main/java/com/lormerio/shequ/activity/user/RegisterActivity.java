/*
 * Registers a new user. The screen animates the user image, shows the form after a short delay,
 * checks the three fields and sends a registration request. setupViews must run before
 * setupLayout, because showFormLater posts to the Handler that setupViews creates. validateInput
 * stores the trimmed name and password in fields, and onClick reads those fields to build the
 * request. loadAsync hands the request's result to RegisterResultCallback.
 */
package com.lormerio.shequ.activity.user;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormerio.shequ.base.BaseActivity;
import com.lormerio.shequ.parser.UserInfoParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.etfloatlabel.FloatLabel;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.DeviceInfo;
import com.lormerio.yijushequ.R;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements
        View.OnClickListener {
    private FloatLabel nameLabel;
    private FloatLabel passwordLabel;
    private FloatLabel confirmLabel;
    private Button registerButton;

    /**
     * Filled by validateInput on each click and only meaningful after it returned true.
     */
    private String userName, password;

    LinearLayout rootLayout;
    ImageView userImage;
    private Handler handler;

    /**
     * Posts RegisterLayoutRunnable on the handler to run 200 ms later, so the handler must already
     * exist.
     */
    private void showFormLater() {
        handler.postDelayed(new RegisterLayoutRunnable(this), 200);
    }

    /**
     * Plays the scale-in animation on the user image over 2.5 s. The scale-out animation is handed
     * to the listener to run afterwards.
     */
    private void animateUserImage() {
        Animation in = AnimationUtils
                .loadAnimation(context, R.anim.splash_in_scale);
        in.setDuration(2500);
        // Final because it is passed to the listener attached to the scale-in animation.
        final Animation out = AnimationUtils.loadAnimation(context,
                R.anim.splash_out_scale);
        out.setDuration(2500);
        userImage.startAnimation(in);
        in.setAnimationListener(new RegisterAnimationEndListener(this, out));
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and shakes the field
     * at fault. All values are trimmed first, so "abc " and "abc" count as matching passwords, and
     * input made only of spaces counts as empty. On a mismatch both password fields shake.
     */
    private boolean validateInput() {
        Animation shake = AnimationUtils.loadAnimation(this,
                R.anim.anim_shake);
        userName = nameLabel.getEditText().getText().toString().trim();
        password = passwordLabel.getEditText().getText().toString().trim();
        String confirm = confirmLabel.getEditText().getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show(context, "请填入用户姓名");
            nameLabel.startAnimation(shake);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(context, "请填入用户密码");
            passwordLabel.startAnimation(shake);
            return false;
        }

        if (TextUtils.isEmpty(confirm)) {
            ToastUtils.show(context, "请填入要确认的密码");
            confirmLabel.startAnimation(shake);
            return false;
        }

        if (!confirm.equals(password)) {
            ToastUtils.show(context, "两次输入的密码不对");
            passwordLabel.startAnimation(shake);
            confirmLabel.startAnimation(shake);
            return false;
        }

        return true;
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.user_register_activity);
        // Created on the thread running setupViews, before setupLayout calls showFormLater.
        handler = new Handler();
    }

    @Override
    protected void setupLayout() {

        userImage = (ImageView) findViewById(R.id.register_activity_userimage);
        rootLayout = (LinearLayout) findViewById(R.id.register_activity_lay);
        nameLabel = (FloatLabel) findViewById(R.id.register_activity_edittext_realname);
        passwordLabel = (FloatLabel) findViewById(R.id.register_activity_edittext_password);
        confirmLabel = (FloatLabel) findViewById(R.id.register_activity_edittext_confirm_password);
        registerButton = (Button) findViewById(R.id.register_button);

        // The runnable is posted 200 ms out while the 2.5 s scale-in is still playing, so the two
        // overlap rather than run one after the other.
        animateUserImage();
        showFormLater();
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupListeners() {
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_button:
                // The request is built only after validation passed. It uses the trimmed values
                // stored by validateInput.
                if (validateInput()) {
                    String method = AppConstants.METHOD_REGISTER_USER;
                    Map<String, Object> keys = new HashMap<String, Object>();
                    keys.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
                    keys.put("key", "");
                    keys.put("UserName", userName);
                    keys.put("Password", password);
                    // Device details go along with the credentials: OS name, IMEI, OS version and
                    // app version name, all from DeviceInfo.
                    keys.put("MobileInformation", DeviceInfo.getOsName());
                    keys.put("Imei", DeviceInfo.getImei(context));
                    keys.put("OsVersion", DeviceInfo.getOsVersion());
                    keys.put("AppVersion", DeviceInfo.getVersionName(context));

                    super.loadAsync(ActivityUtils.createRequest(method, keys,
                            new UserInfoParser(), this), new RegisterResultCallback(
                            this));
                }
                break;
            default:
                break;
        }
    }

}
