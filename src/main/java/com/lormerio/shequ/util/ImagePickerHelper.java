/*
 * Prepares where camera and crop results are written and turns image Uris into file paths. Both
 * create methods make the portrait directory on external storage and build a timestamped file
 * name. They store the path, File and Uri in shared static fields that the next call overwrites.
 * Each returns a map with the path under "1" and the Uri under "2", or null after a toast when
 * storage is not mounted.
 */
package com.lormerio.shequ.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lormerio.shequ.ui.toast.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ImagePickerHelper {
	
	/**
	 * Computed once when the class loads, from the external storage root at that time.
	 */
	public final static String portraitDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/yijushequ/Portrait/";
    public static int portraitSize = 320;
    private static String currentPath;
    private static File currentFile;
    private static Uri currentUri;
    
    /*!
     * @functional: content://xxx 图片地址--> file://本地存储地址
     * @param url
     * @return
     */
    public static String getPathFromUri(Context c,Uri url){
    	
    	String picturePath="";
    	
     	 // The cast requires an Activity context; managedQuery ties the cursor to that activity's
     	 // lifecycle.
     	 Cursor cursor = ((Activity)c).managedQuery(url, new String[] { MediaStore.Images.Media.DATA }, null, null, null);

          int column_index=-1;
          
          if(cursor!=null){
        	  column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        	  
        	  if(cursor.getCount()>0){
        		  
        		  if(cursor.moveToFirst()){
        			  return cursor.getString(column_index);
        			  
        		  }
        	  }
          }
  
         
         
          // Returns an empty string when the query gives no cursor or no rows.
          return picturePath;
    }
    /*!
     * @functional 转换 Uri 为本地路径
     * @param uri
     * @return
     */
    public static String uriToPath(Uri uri) {
        String path = null;
        try {
            path = uri.toString();
            // Decoding turns escapes such as %20 back into characters, so the path matches the
            // file on disk.
            path = Uri.decode(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sd = "file:///sdcard" + File.separator;
        String mnt = "file:///mnt/sdcard" + File.separator;
        if (path.startsWith(sd)) {
            return Environment.getExternalStorageDirectory().getPath() + File.separator + path.substring(sd.length());
        } else {
            if (path.startsWith(mnt)) {
                return Environment.getExternalStorageDirectory().getPath() + File.separator + path.substring(mnt.length());
            }
        }
        return null;
    }
    
    /*!
     * @functional: //创建相机输出
     * @param ctx
     * @return
     */
    public static Map createCameraOutput(Context ctx) {
    	
      Map  retMap = null; 
      if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    	  
    	   File dir = new File(portraitDir); 
    	   if (!dir.exists()) dir.mkdirs();
     	   
    	   // The timestamp has one-second resolution, so two calls in the same second produce the
    	   // same file name.
    	   String dateTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    	   String fileName = "yjsq_camera_" + dateTime + ".jpg";
    	   currentPath = portraitDir + fileName;
    	   currentFile = new File(currentPath);
    	   currentUri = Uri.fromFile(currentFile);
    	   retMap = new HashMap();
    	   retMap.put("1", currentPath);
    	   retMap.put("2", currentUri);
    	   
      }else{
    	  
    	  ToastUtils.show(ctx, "无法保存上传的头像，请检查SD卡是否挂载");
      }
      
      
      return retMap;
    }
    
    
    public static Map createCropOutput(Uri imageUri ,Context ctx){
    	
 	      Map  retMap = null; 
 	      if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
 	    	  
 	    	   File dir = new File(portraitDir); 
 	    	   if (!dir.exists()) dir.mkdirs();
 	     	   
 	    	   String dateTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
 	    	   
 	    	   
 	    	  String path = uriToPath(imageUri);
              
              // Example: a content Uri makes uriToPath return null, so the media-store path is
              // used, and a .png there yields osc_crop_<timestamp>.png; with no extension found,
              // jpg is used.
              String extension = getFileExtension(isBlank(path) ? getPathFromUri(ctx, imageUri) : path);
 	    	  
              String fileName = "osc_crop_" + dateTime + "." + (isBlank(extension) ? "jpg" : extension);
 	    	   
 	    	    currentPath = portraitDir + fileName;
 	    	    currentFile = new File(currentPath);
 	    	    currentUri = Uri.fromFile(currentFile);
 	    	    retMap = new HashMap();
 	    	    retMap.put("1", currentPath);
 	    	    retMap.put("2", currentUri);
 	    	   
 	      }else{
 	    	  
 	    	  ToastUtils.show(ctx, "无法保存上传的头像，请检查SD卡是否挂载");
 	      }
 	      
 	      
 	      return retMap;
    }
    
    /**
     * String is null or blank
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        int strLen;
        // Only space, tab, carriage return and line feed count as blank; other whitespace
        // characters do not.
        if (str == null || "".equals(str) || (strLen = str.length()) == 0)
            return true;
        for (int i = 0; i < strLen; i++) {
            char ch = str.charAt(i);
            if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n')
                return false;
        }
        return true;
    }
  
    /**
     * 根据路径获取文件扩展名
     *
     * @param filePath
     * @return
     */
    public static String getFileExtension(String filePath) {
        if (isBlank(filePath)) {
            return "";
        } else {
            // Uses the last dot in the string, so photo.tar.gz gives gz and a name without a dot
            // gives an empty string.
            int extenPosi = filePath.lastIndexOf('.');
            return extenPosi == -1 ? "" : filePath.substring(extenPosi + 1);
        }
    }
}
