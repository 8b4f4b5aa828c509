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
	* @param c
	*/
	public static void applyCloseTransition(Activity c){
		
		c.overridePendingTransition(R.anim.anim_pin_window_close_in,R.anim.anim_pin_window_close_out);
	}
	
	/*!
	 * @functional 以新任务方式打开，记录左侧转场动画
	 * @param f
	 * @param t
	 */
    public static void startActivityFromLeft(Context f,Class t) {
    	Intent intent = new Intent();
		intent.setClass(f, t);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		TransitionAnim.setAnim(R.anim.new_in_left, R.anim.old_out_left);
     	f.startActivity(intent);
    }
    
    
    /*!
	 * @functional 打开Activity并传递一个字符串参数，带转场动画
	 * @param f
	 * @param t
	 * @param key  -->mIntent.putExtra(key,value);
	 * @param value-->same as above
	 */
    public static void startActivityWithExtra(Context f, Class t, String key,String value) {
     	 Activity tt = ((Activity)f);	
    	 Intent intent = new Intent();
		 intent.setClass(f, t);
     	 intent.putExtra(key, value);
    	 f.startActivity(intent);
     	 tt.overridePendingTransition(R.anim.anim_pin_window_right_in,R.anim.anim_pin_window_right_out);
     }
		
    public static void openPolicySearch(Context c,String categoryType,int whichIndex) {
    	Intent intent = null;
    	if(whichIndex == 0){
    		intent = new Intent(c,QAMingZhengSearchActivity.class);  //明政问题一问一答搜索
    	}else if (whichIndex == 1){
    		intent = new Intent(c,QAZhengWuSearchActivity.class);    //政务问题一问一答搜索
    	}
     	intent.putExtra("policy_help_project", categoryType);
     	
    	TransitionAnim.setAnim(R.anim.anim_pin_window_right_in,R.anim.anim_pin_window_right_out);
    	c.startActivity(intent);
    	
    }
    
	 /*!
	 * @functional: 应用右侧转场动画
	 * @param c
	 */
    private static void applyRightTransition(Activity c)
    {
    	c.overridePendingTransition(R.anim.anim_pin_window_right_in,R.anim.anim_pin_window_right_out);
    }
    
    public static void startActivityFromRight(Context f,Class t) {
		Intent intent = new Intent();
		intent.setClass(f, t);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		TransitionAnim.setAnim(R.anim.new_in_right, R.anim.old_out_right);
     	f.startActivity(intent);
    }
    
    
    public static void  startActivityWithRightAnim(Context f,Class t){
    	Intent intent = new Intent();
		intent.setClass(f, t);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		TransitionAnim.setAnim(R.anim.anim_pin_window_right_in,R.anim.anim_pin_window_right_out);
     	f.startActivity(intent);
    }
    
    public static  void  startActivityAnimated(Context  c, Class t){
    	   
    	 Intent intent = new Intent();
		 intent.setClass(c,t);
  	     c.startActivity(intent);
  	     applyRightTransition((Activity) c);
     }
    
    
    public  static  void  startActivityIfLoggedIn(Context c, Class t){
	
	    boolean isLogin = UserPrefs.getBoolean(c,AppConstants.KEY_IS_LOGIN);  //获取是否登录
	  	if(isLogin) startActivityAnimated(c, t);
     	else   startActivityAnimated(c, LoginActivity.class);
  }
    
  

   
}
