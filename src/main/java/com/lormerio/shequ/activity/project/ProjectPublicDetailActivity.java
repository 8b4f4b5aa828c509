/*
 * Shows one project passed in the Intent, in one of two layouts chosen by its type. onCreate runs
 * a fixed order: readIntent loads the bean and type, and bindViews looks up views and shows the
 * fields for that type. fillData then copies the bean into the views, followed by listeners, the
 * floating path menu and the scroll listener. The path menu offers favorite, share and error
 * report. ProjectScrollListener reads the package-private pathView to collapse or expand that menu
 * while the page scrolls.
 */
package com.lormerio.shequ.activity.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.activity.user.AddErrorActivity;
import com.lormerio.shequ.activity.user.LoginActivity;
import com.lormerio.shequ.model.ProjectBean;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.kenburnsimageview.KenBurnsView;
import com.lormerio.shequ.ui.path.MyScrollView;
import com.lormerio.shequ.ui.path.OnItemClickListener;
import com.lormerio.shequ.ui.path.PathView;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

/**
 * 项目详情
 */
public class ProjectPublicDetailActivity extends Activity implements View.OnClickListener, OnItemClickListener {

    private Context context;
    /**
     * Package-private so ProjectScrollListener can reach the menu. It is set in initPath, which
     * runs before initScroll attaches that listener.
     */
    PathView pathView;
    private TextView titleText, basisText, contentText, serviceObjectText, undertakeUnitText,
            coverageText, cycleText, bidSubjectText, communityBackgroundText, objectivesText;
    private KenBurnsView backgroundImage;
    private LinearLayout backLayout;
    private TextView nameText,basisTitleText, contentTitleText, undertakeUnitTitleText,
            bidSubjectText_tt, communityBackgroundText_tt, objectivesText_tt;

    /**
     * 判断公共或公益项目
     */
    private String projectType;
    private Button footerButton;
    private String projectTitle;
    private ProjectBean project;

    /**
     * 读取传递的项目信息
     */
    private void readIntent() {
        Intent intent = getIntent();
        // The bean must be present under PROJECT_PUBLIC_BEAN, because getProjectType is called on
        // it right away. bindViews, fillData and the menu actions also read it.
        project = (ProjectBean) intent.getSerializableExtra(AppConstants.PROJECT_PUBLIC_BEAN);
        projectTitle = intent.getStringExtra(AppConstants.PROJECT_TITLE_NAME);

        projectType = project.getProjectType(); // 判断公共或公益项目
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        // Lookups read the layout set by setContentView in onCreate, which must run first.
        titleText = (TextView) findViewById(R.id.title_common);
        backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
        backgroundImage = (KenBurnsView) findViewById(R.id.project_imagebackgroud);
        nameText = (TextView) findViewById(R.id.project_name);
        serviceObjectText = (TextView) findViewById(R.id.project_serviceobject);
        coverageText = (TextView) findViewById(R.id.project_coverage);
        cycleText = (TextView) findViewById(R.id.project_projectcycle);
        // 公共项目
        basisText = (TextView) findViewById(R.id.project_basis);
        contentText = (TextView) findViewById(R.id.project_content);
        undertakeUnitText = (TextView) findViewById(R.id.project_undertakeunit);
        // 公益项目
        bidSubjectText = (TextView) findViewById(R.id.project_bidsubject);
        communityBackgroundText = (TextView) findViewById(R.id.project_communitybackground);
        objectivesText = (TextView) findViewById(R.id.project_projectobjectives);
        //标题
        basisTitleText = (TextView) findViewById(R.id.project_basis_tt);
        contentTitleText = (TextView) findViewById(R.id.project_content_tt);
        undertakeUnitTitleText = (TextView) findViewById(R.id.project_undertakeunit_tt);
        bidSubjectText_tt = (TextView) findViewById(R.id.project_bidsubject_tt);
        communityBackgroundText_tt = (TextView) findViewById(R.id.project_communitybackground_tt);
        objectivesText_tt = (TextView) findViewById(R.id.project_projectobjectives_tt);

        // "公共" shows basis, content and undertaking unit with their titles and hides the three 公益
        // fields; "公益" does the reverse. Any other type leaves every field as the layout defines
        // it.
        if ("公共".equals(projectType)) {
            basisTitleText.setVisibility(View.VISIBLE);
            contentTitleText.setVisibility(View.VISIBLE);
            undertakeUnitTitleText.setVisibility(View.VISIBLE);
            basisText.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            undertakeUnitText.setVisibility(View.VISIBLE);
            bidSubjectText_tt.setVisibility(View.GONE);
            communityBackgroundText_tt.setVisibility(View.GONE);
            objectivesText_tt.setVisibility(View.GONE);
            bidSubjectText.setVisibility(View.GONE);
            communityBackgroundText.setVisibility(View.GONE);
            objectivesText.setVisibility(View.GONE);
        } else if ("公益".equals(projectType)) {
            basisTitleText.setVisibility(View.GONE);
            contentTitleText.setVisibility(View.GONE);
            undertakeUnitTitleText.setVisibility(View.GONE);
            basisText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            undertakeUnitText.setVisibility(View.GONE);
            bidSubjectText_tt.setVisibility(View.VISIBLE);
            communityBackgroundText_tt.setVisibility(View.VISIBLE);
            objectivesText_tt.setVisibility(View.VISIBLE);
            bidSubjectText.setVisibility(View.VISIBLE);
            communityBackgroundText.setVisibility(View.VISIBLE);
            objectivesText.setVisibility(View.VISIBLE);
        }
        footerButton = (Button) findViewById(R.id.project_public_detail_footer_button);

        // Runs last because it writes to views found above and reads the type already set by
        // readIntent.
        applyTextSizes();
    }

    private void applyTextSizes() {
        // Body text size in sp comes from user preferences, defaulting to 17 when none is saved.
        // The name and title keep their layout sizes.
        int sp = UserPrefs.getInt(context, AppConstants.KEY_TEXT_SIZE, 17);
        serviceObjectText.setTextSize(sp);
        coverageText.setTextSize(sp);
        cycleText.setTextSize(sp);
        // The three shared fields are always resized; of the type-specific fields, only the set
        // matching the type is resized.
        if ("公共".equals(projectType)) {
            basisText.setTextSize(sp);
            contentText.setTextSize(sp);
            undertakeUnitText.setTextSize(sp);
        } else if ("公益".equals(projectType)) {
            bidSubjectText.setTextSize(sp);
            communityBackgroundText.setTextSize(sp);
            objectivesText.setTextSize(sp);
        }

    }

    /**
     * 填充数据
     */
    private void fillData() {
        // All fields are filled whatever the type, and hidden ones are simply not seen. The title
        // is the passed name plus "项目", so "公益" becomes "公益项目".
        titleText.setText(projectTitle + "项目");
        nameText.setText(project.getName());
        basisText.setText(project.getBasis()); // 公共项目
        contentText.setText(project.getContent()); // 公共项目
        serviceObjectText.setText(project.getServiceObject());
        undertakeUnitText.setText(project.getUndertakeUnit()); // 公共项目
        coverageText.setText(project.getCoverage());
        cycleText.setText(project.getProjectCycle());
        bidSubjectText.setText(project.getBidSubject()); // 公益项目
        communityBackgroundText.setText(project.getCommunityBackground()); // 公益项目
        objectivesText.setText(project.getObjectives()); // 公益项目

        /**
         * 获取图片
         */
        if (!"".equals(project.getImageUrl())) {
            ViewUtils.loadImage(project.getImageUrl(), backgroundImage);
        } else {
            backgroundImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_big_shequ_news_imageview));
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        backLayout.setOnClickListener(this);
        footerButton.setOnClickListener(this);
    }

    /**
     * Registers this activity as the menu's click listener; without it, onItemClick is never
     * called.
     */
    private void initPath() {
        pathView = (PathView) findViewById(R.id.path);
        // ViewUtils builds the menu views, and onItemClick maps positions 0, 1 and 2 to favorite,
        // share and error report.
        View[] items = ViewUtils.createPathMenu(context, pathView);
        pathView.setItems(items);
        pathView.setOnItemClickListener(this);
    }


    private void initScroll() {
        MyScrollView scrollView = (MyScrollView) findViewById(R.id.scrollview);
        scrollView.setOnScrollListener(new ProjectScrollListener(this));
    }


    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0:
                // Saves the project under the public-project category by its name and id.
                ActivityUtils.addFavorite(context, AppConstants.PUBLIC_PROJECT_CATEGORY, project.getName(), project.getId());
                break;
            case 1:
                ViewUtils.shareText("我在e居社区观看项目:" + project.getName() + getResources().getString(R.string.app_share), context);
                break;
            case 2:
                // Error reports need a login. A logged-in user opens AddErrorActivity with the
                // module name "社区项目" and the project's name and id; anyone else is sent to
                // LoginActivity instead.
                if (UserPrefs.getBoolean(context, AppConstants.KEY_IS_LOGIN)) {
                    Intent intent_adderror = new Intent();
                    intent_adderror.setClass(context, AddErrorActivity.class);
                    intent_adderror.putExtra("modelname", "社区项目");
                    intent_adderror.putExtra("modeltitle", project.getName());
                    intent_adderror.putExtra("modeltitleid", project.getId());
                    context.startActivity(intent_adderror);
                    // Applies the slide-in animations immediately after startActivity.
                    overridePendingTransition(R.anim.anim_pin_window_right_in, R.anim.anim_pin_window_right_out);
                } else {
                    ActivityNavigator.startActivityAnimated(context, LoginActivity.class);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_linearlayout_alluse:
                ViewUtils.finishWithAnimation(this);
                break;

            case R.id.project_public_detail_footer_button:
                // Opens a call dialog for the fixed hotline label and number from AppConstants.
                ViewUtils.showCallDialogWithNumber(this, AppConstants.HOTLINE_LABEL, AppConstants.HOTLINE_NUMBER);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_public_detail);

        // context must be set before bindViews, whose applyTextSizes reads preferences through it.
        // readIntent must precede bindViews because visibility and text sizes depend on
        // projectType.
        context = this;
        readIntent();
        bindViews();
        fillData();
        bindListeners();
        initPath();
        initScroll();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ViewUtils.finishWithAnimation(this);
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }
        // Back is reported as handled and closes the screen with the custom animation instead of
        // the default; other keys go to super.
        return true;
    }

}
