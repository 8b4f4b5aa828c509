/*
 * Starts screens with Intents and picks slide animations for them in two ways. Methods given an
 * Activity call overridePendingTransition right after startActivity, so the animation applies at
 * once. The others set FLAG_ACTIVITY_NEW_TASK and only record the animation pair in
 * TransitionAnim's static fields. startActivityIfLoggedIn goes through startActivityAnimated and
 * sends the user to LoginActivity when the stored login flag is false.
 */
package com.lormerio.shequ.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lormerio.shequ.activity.qa.QAMingZhengSearchActivity;
import com.lormerio.shequ.activity.qa.QAZhengWuSearchActivity;
import com.lormerio.shequ.activity.user.LoginActivity;
import com.lormerio.yijushequ.R;

public class ActivityNavigator {
	
	
	/*!
	* @functional 关闭转场
	* @param activity
	*/
	public static void applyCloseTransition(Activity activity){
		
		// The platform honours this only if it runs just after finish() or startActivity() on the
		// same activity, so call it at that point.
		activity.overridePendingTransition(R.anim.anim_pin_window_close_in,R.anim.anim_pin_window_close_out);
	}
	
	/*!
	 * @functional 以新任务方式打开，记录左侧转场动画
	 * @param context
	 * @param activityClass
	 */
    public static void startActivityFromLeft(Context context, Class activityClass) {
    	Intent intent = new Intent();
		intent.setClass(context, activityClass);
		// NEW_TASK lets a non-Activity context such as the application context start the activity;
		// the next line only records the transition and does not apply it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		TransitionAnim.setAnim(R.anim.new_in_left, R.anim.old_out_left);
     	context.startActivity(intent);
    }
    
    
    /*!
	 * @functional 打开Activity并传递一个字符串参数，带转场动画
	 * @param context
	 * @param activityClass
	 * @param key  -->intent.putExtra(key,value);
	 * @param value-->same as above
	 */
    public static void startActivityWithExtra(Context context, Class activityClass, String key,String value) {
     	 // The cast runs before anything is launched, so the context must be an Activity; the
     	 // right-side animation is then applied directly after startActivity.
     	 Activity activity = (Activity) context;	
    	 Intent intent = new Intent();
		 intent.setClass(context, activityClass);
     	 intent.putExtra(key, value);
    	 context.startActivity(intent);
     	 activity.overridePendingTransition(R.anim.anim_pin_window_right_in,R.anim.anim_pin_window_right_out);
     }
		
    public static void openPolicySearch(Context context,String categoryType,int whichIndex) {
    	Intent intent = null;
    	// whichIndex 0 opens QAMingZhengSearchActivity and 1 opens QAZhengWuSearchActivity; both
    	// receive categoryType under the key policy_help_project.
    	if(whichIndex == 0){
    		intent = new Intent(context,QAMingZhengSearchActivity.class);  //明政问题一问一答搜索
    	}else if (whichIndex == 1){
    		intent = new Intent(context,QAZhengWuSearchActivity.class);    //政务问题一问一答搜索
    	}
     	intent.putExtra("policy_help_project", categoryType);
     	
    	TransitionAnim.setAnim(R.anim.anim_pin_window_right_in,R.anim.anim_pin_window_right_out);
    	context.startActivity(intent);
    	
    }
    
	 /*!
	 * @functional: 应用右侧转场动画
	 * @param activity
	 */
    private static void applyRightTransition(Activity activity)
    {
    	activity.overridePendingTransition(R.anim.anim_pin_window_right_in,R.anim.anim_pin_window_right_out);
    }
    
    public static void startActivityFromRight(Context context, Class activityClass) {
		Intent intent = new Intent();
		intent.setClass(context, activityClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		TransitionAnim.setAnim(R.anim.new_in_right, R.anim.old_out_right);
     	context.startActivity(intent);
    }
    
    
    public static void  startActivityWithRightAnim(Context context, Class activityClass){
    	Intent intent = new Intent();
		intent.setClass(context, activityClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		TransitionAnim.setAnim(R.anim.anim_pin_window_right_in,R.anim.anim_pin_window_right_out);
     	context.startActivity(intent);
    }
    
    public static  void  startActivityAnimated(Context context, Class activityClass){
    	   
    	 Intent intent = new Intent();
		 intent.setClass(context, activityClass);
  	     context.startActivity(intent);
  	     // Applied after startActivity so it replaces the default transition; the cast requires an
  	     // Activity context.
  	     applyRightTransition((Activity) context);
     }
    
    
    public  static  void  startActivityIfLoggedIn(Context context, Class activityClass){
	
	    boolean isLogin = UserPrefs.getBoolean(context,AppConstants.KEY_IS_LOGIN);  //获取是否登录
	  	// Only the login flag decides the target; activityClass is not put into the Intent sent to
	  	// LoginActivity.
	  	if(isLogin) startActivityAnimated(context, activityClass);
     	else   startActivityAnimated(context, LoginActivity.class);
  }
    
  

   
}
