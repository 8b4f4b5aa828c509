/*
 * Shows one order passed in by intent as an OrderInfo and lets the user replace their avatar from
 * the same screen. The base class hooks fill the screen: readIntent stores the order, bindViews
 * looks up every view, fillContent writes the order's fields and picks which sections show from
 * its status, and bindListeners routes clicks to onClick. Tapping the round head image opens a
 * picker dialog. The camera or gallery result comes back through onActivityResult and goes to the
 * system crop screen, and the crop result starts an upload of the cropped file. photoPath,
 * photoUri and cropUri carry state between these separate activity results.
 */
package com.lormerio.shequ.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.base.BaseDetailActivity;
import com.lormerio.shequ.model.OrderInfo;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.lib.CircularImageView;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.DeviceInfo;
import com.lormerio.shequ.util.ImagePickerHelper;
import com.lormerio.yijushequ.R;

import java.util.Map;

public class OrderDetailActivity extends BaseDetailActivity implements
        View.OnClickListener {
    private TextView stateView, orderNumView, createManView, serviceForView,
	    phoneView, createDateView, serviceTypeView, addressView,
	    askForView;
    private LinearLayout businessLayout;
    private TextView businessNameView, businessPhoneView, businessAddressView,
	    businessTypeView;
    private OrderInfo orderInfo;
    private Button consultButton, appraiseButton;
    private TextView createManImageText;

    private TextView titleView;
    private LinearLayout backLayout;

    private CircularImageView headImage;
    /**
     * Path of the file to upload. captureFromCamera sets it, and cropImage overwrites it with the
     * crop output path, so the upload after a crop sends the cropped file rather than the raw
     * photo.
     */
    private String photoPath; // Caching state
    private Uri cropUri; // Caching state
    /**
     * Camera output uri. onActivityResult does not read the camera result intent; request code 1
     * crops this stored uri instead.
     */
    private Uri photoUri; // Caching state

    /**
     * Opens the system crop screen for the given image with a square 1:1 aspect. Each side is
     * ImagePickerHelper.portraitSize, and the output goes to a new uri from ImagePickerHelper.
     * Request code 0 makes onActivityResult upload the result once the user confirms.
     */
    private void cropImage(Uri uri) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");

        // "1" holds the image path, "2" the output uri
        Map<String, Object> cropMap = ImagePickerHelper.createCropOutput(uri,
                context);
        photoPath = (String) cropMap.get("1");
        cropUri = (Uri) cropMap.get("2");

        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", ImagePickerHelper.portraitSize);
        cropIntent.putExtra("outputY", ImagePickerHelper.portraitSize);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(cropIntent, 0);
    }

    private void showPickerDialog(CharSequence[] items) {
        AlertDialog.Builder dialogBuilder;
        android.content.DialogInterface.OnClickListener clickListener;
        // An SDK version above GINGERBREAD_MR1 means API 11 or higher, where the Builder
        // constructor that takes a theme exists. Older devices use the plain constructor and a
        // different listener class.
        if (DeviceInfo.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
            dialogBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
            clickListener = new OrderDetailDialogListener(this);
        } else {
            dialogBuilder = new AlertDialog.Builder(context);
            clickListener = new OrderDetailAltDialogListener(this);
        }

        dialogBuilder.setTitle("上传头像").setIcon(android.R.drawable.btn_star)
                .setItems(items, clickListener).create().show();
    }

    private void showAvatarOptions() {
        CharSequence[] items = ActivityUtils.getAvatarOptions(context);
        showPickerDialog(items);
    }

    /**
     * Package-private rather than private, so other classes in this package can start the gallery
     * pick; nothing in this class calls it directly. The chooser result returns with request code
     * 2.
     */
    final void pickFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        startActivityForResult(
                Intent.createChooser(galleryIntent, "选择图片"),
                2);
    }

    /**
     * Also package-private and not called in this class. It asks ImagePickerHelper for a file to
     * write the photo to and passes its uri as EXTRA_OUTPUT, so the full image lands there.
     * onActivityResult then reads it back from photoUri under request code 1.
     */
    final void captureFromCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Map<String, Object> cameraMap = ImagePickerHelper
                .createCameraOutput(context);
        photoPath = (String) cameraMap.get("1");
        photoUri = (Uri) cameraMap.get("2");

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(cameraIntent,
                1);
    }

    /**
     * Sends the file at photoPath. It runs only from onActivityResult after a successful crop.
     */
    private void uploadAvatar() {
        ActivityUtils.uploadImage(context, photoPath);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.user_orderdetail_activity);
    }

    @Override
    protected void readIntent() {
        // fillContent reads this without a null check, so every caller must put ORDER_BEAN.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra(
                AppConstants.ORDER_BEAN);
    }

    @Override
    protected void bindViews() {
        // fillContent and bindListeners use every view looked up here, so this must run before
        // both of them or they dereference null fields.
        titleView = (TextView) findViewById(R.id.title_common);
        backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);

        stateView = (TextView) findViewById(R.id.user_orderdetail_state);
        orderNumView = (TextView) findViewById(R.id.user_orderdetail_ordernum);
        createManView = (TextView) findViewById(R.id.user_orderdetail_ordercreateman);
        serviceForView = (TextView) findViewById(R.id.user_orderdetail_orderserviceforman);
        phoneView = (TextView) findViewById(R.id.user_orderdetail_orderphone);
        createDateView = (TextView) findViewById(R.id.user_orderdetail_ordercreatedate);
        serviceTypeView = (TextView) findViewById(R.id.user_orderdetail_ordertypeStringproject);
        addressView = (TextView) findViewById(R.id.user_orderdetail_orderaddress);
        askForView = (TextView) findViewById(R.id.user_orderdetail_orderaskfor);
        businessLayout = (LinearLayout) findViewById(R.id.user_orderdetail_servicebusiness_ll);
        businessNameView = (TextView) findViewById(R.id.user_orderdetail_businessname);
        businessPhoneView = (TextView) findViewById(R.id.user_orderdetail_businessphone);
        businessAddressView = (TextView) findViewById(R.id.user_orderdetail_businessaddress);
        businessTypeView = (TextView) findViewById(R.id.user_orderdetail_businesstype);
        createManImageText = (TextView) findViewById(R.id.user_orderdetail_ordercreateman_imagetext);
        consultButton = (Button) findViewById(R.id.user_orderdetail_footer_consult_button);
        appraiseButton = (Button) findViewById(R.id.user_orderdetail_footer_appraise_button);
        headImage = (CircularImageView) findViewById(R.id.user_headimage_siv_img);

    }

    @Override
    protected void fillContent() {
        titleView.setText("订单详情");

        String status = orderInfo.getStatus();
        stateView.setText(status);

        orderNumView.setText(orderInfo.getOrderNum());
        createManImageText.setText(orderInfo.getCreateMan());
        createManView.setText("下单人：" + orderInfo.getCreateMan());
        serviceForView.setText("服务对象：" + orderInfo.getServiceFor());
        phoneView.setText("联系电话：" + orderInfo.getPhone());
        createDateView.setText("下单时间：" + orderInfo.getCreateDate());
        serviceTypeView.setText("服务项目：" + orderInfo.getServiceProject());
        addressView.setText("联系地址：" + orderInfo.getAddress());
        askForView.setText("服务要求：" + orderInfo.getAskFor());

        // Worked cases: status 已完成 shows the business block and the appraise button. 已派商家 shows
        // the business block but hides the button. Any other status, null included, hides both.
        if (("已派商家".equals(status)) | ("已完成".equals(status))) {
            businessLayout.setVisibility(View.VISIBLE);
        } else {
            businessLayout.setVisibility(View.GONE);
        }

        // The business fields are filled whatever the status, so they hold text even while the
        // block is hidden.
        businessNameView.setText("服务商：" + orderInfo.getBusinessName());
        businessPhoneView.setText("服务商电话：" + orderInfo.getBusinessPhone());
        businessAddressView.setText("服务商地址：" + orderInfo.getBusinessAddress());
        businessTypeView.setText("服务项目：" + orderInfo.getBusinessType());

        if ("已完成".equals(status)) {
            appraiseButton.setVisibility(View.VISIBLE);
        } else {
            appraiseButton.setVisibility(View.GONE);
        }
        // An empty stored head image value falls back to the bundled default drawable; any other
        // value is handed to ViewUtils.loadSmallImage.
        if ("".equals(ActivityUtils.getPreference(context,
                AppConstants.KEY_HEAD_IMAGES))) {
            headImage.setImageDrawable(getResources().getDrawable(
                    R.drawable.default_big_shequ_news_imageview));

        } else {
            ViewUtils.loadSmallImage(
                    ActivityUtils.getPreference(context,
                            AppConstants.KEY_HEAD_IMAGES), headImage);
        }

    }

    @Override
    protected void bindListeners() {
        consultButton.setOnClickListener(this);
        appraiseButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        headImage.setOnClickListener(this);
    }

    @Override
    protected void initMenu() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the cached paths from the last attempt stay
        // as they were and nothing is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            // 0: crop finished, 1: camera, 2: gallery
            switch (requestCode) {
                case 1:
                    cropImage(photoUri);
                    break;

                case 2:
                    // For the gallery, the picked image comes from the result intent's data uri
                    // rather than from a cached field.
                    cropImage(data.getData());
                    break;

                case 0:
                    uploadAvatar();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.user_headimage_siv_img:
                showAvatarOptions();
                break;

            case R.id.back_linearlayout_alluse:
                ViewUtils.finishWithAnimation(this);
                break;

            case R.id.user_orderdetail_footer_consult_button:

                ViewUtils.showCallDialogWithNumber(this, "社区服务中心官方热线",
                        AppConstants.HOTLINE_NUMBER);

                break;
            case R.id.user_orderdetail_footer_appraise_button:
                // The appraisal screen receives the same OrderInfo under ORDER_BEAN, and the
                // transition is set before startActivity.
                intent = new Intent(context, OrderAppraiseActivity.class);
                intent.putExtra(AppConstants.ORDER_BEAN, orderInfo);
                ViewUtils.overrideTransition(this, false);
                startActivity(intent);
                break;
        }

    }
}
