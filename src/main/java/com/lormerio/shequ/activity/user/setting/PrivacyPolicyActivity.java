/*
 * Shows the privacy policy page in a WebView, reusing the web screens' layout with its own title.
 * JavaScript and zoom are on, and the page starts zoomed out to the screen width. The
 * WebViewClient, WebChromeClient and back-area listener each get this activity. Back walks the
 * WebView's history before leaving the screen.
 */
package com.lormerio.shequ.activity.user.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

/**
 * 隐私条款.
 */
public class PrivacyPolicyActivity extends Activity {

  // WebView
  private WebView webView;

  // 进度条
  ProgressBar progressBar;

  // Loading
  LinearLayout loadingView;

  // back
  private LinearLayout backLayout;

  @Override
  public void onBackPressed() {
    if (webView.canGoBack()) {
      webView.goBack();// 返回前一个页面
    } else {
      this.finish();
    }
    super.onBackPressed();
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.app.Activity#onCreate(android.os.Bundle)
   */
  @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 设置布局文件
    setContentView(R.layout.userinfo_my_weibo_activity);
    // title
    TextView titleView = (TextView) findViewById(R.id.title_common);
    titleView.setText("隐私条款");
    // WebView
    webView = (WebView) findViewById(R.id.webview);
    progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    loadingView = (LinearLayout) findViewById(R.id.loading);
    // 支持javascript
    webView.getSettings().setJavaScriptEnabled(true);
    // 设置滚动条的样式
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    // 设置可以支持缩放
    webView.getSettings().setSupportZoom(true);
    // 设置出现缩放工具
    webView.getSettings().setBuiltInZoomControls(true);
    // 设置此属性，可任意比例缩放。大视图模式
    webView.getSettings().setUseWideViewPort(true);
    // 自适应屏幕
    webView.getSettings().setLoadWithOverviewMode(true);
    // The address comes from AppConstants, unlike the website and weibo screens, which write
    // theirs in the code.
    webView.loadUrl(AppConstants.PRIVACY_POLICY_URL);
    webView.setWebViewClient(new PrivacyPolicyViewClient(this));
    webView.setWebChromeClient(new PrivacyPolicyChromeClient(this, this));
    // back
    backLayout = (LinearLayout) this.findViewById(R.id.back_linearlayout_alluse);
    backLayout.setOnClickListener(new PrivacyPolicyBackListener(this));
  }

  // 设置回退
  // 覆写返回事件，按返回键时会回调这个方法
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean flag;
    // Back with history only goes back a page and consumes the key.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { // 如果返回键按下，且历史记录里有页面
      webView.goBack(); // 返回上一页面
      flag = true;
    } else { // 如果不是返回键按下，或者返回键按下但是没有历史记录，那么执行默认的按键处理
      // Back without history finishes and slides out to the right, then super still gets the key;
      // other keys go to super alone.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        finish();
        overridePendingTransition(R.anim.old_in_right, R.anim.new_out_right);
      }
      flag = super.onKeyDown(keyCode, event);
    }
    return flag;
  }
}
