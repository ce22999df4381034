/*
 * Stores and reads app settings in one private SharedPreferences file, choosing the typed putter
 * or getter from the runtime class of the value or default passed in. Every write goes through the
 * nested SharedPreferencesCompat helper, which calls Editor.apply through reflection when that
 * method exists and otherwise commits synchronously. Images are saved by compressing an
 * ImageView's bitmap to PNG, Base64-encoding the bytes and storing the text under a key; getImage
 * reverses those steps. No state is kept between calls apart from the reflected method handle.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharePreferenceUtil {
	
    /**
     * Every method opens this one file in MODE_PRIVATE, so all keys share a single namespace and
     * clear() removes every one of them.
     */
    public static final String FILE_NAME = "bosum_res";
    
    public static void put(Context context, String key, Object value) {
    	// Only the key is logged, never the value.
    	LogUtils.e(SharePreferenceUtil.class, "key:" + key);
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (value instanceof String) {
            editor.putString(key, (String)value);
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer)value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean)value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float)value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long)value).longValue());
        } else {
            editor.putString(key, value.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

	/**
	 * The default's runtime class picks the getter and so the returned type; a null or unsupported
	 * default returns null without reading. SharedPreferences throws ClassCastException when the
	 * key holds a different type than the default asks for.
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		if (context == null) {
			return null;
		}
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (sp == null) {
			return null;
		}
        if (defaultObject instanceof String) {
            return sp.getString(key, (String)defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, ((Integer)defaultObject).intValue());
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, ((Boolean)defaultObject).booleanValue());
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, ((Float)defaultObject).floatValue());
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, ((Long)defaultObject).longValue());
        }

        return null;
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String,?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * Resolves Editor.apply once by reflection and falls back to commit when it cannot be used.
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used; it stays null when apply is absent.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * apply updates memory at once and writes to disk in the background; the reflection
         * failures below are swallowed so that the synchronous commit still persists the edit.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
    
    public static void putImage(Context context,String key,ImageView image){
    	// Only a BitmapDrawable works here; any other drawable type throws ClassCastException.
    	Bitmap bitmap = ((BitmapDrawable)image.getDrawable()).getBitmap();
        // PNG is lossless, so the quality value 80 has no effect on the output.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //这里是保存PNG格式的图片
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        // Base64.DEFAULT wraps lines, and getImage decodes with the same flag.
        byte[] buffer = baos.toByteArray();
        //保存本地
        put(context,key,Base64.encodeToString(buffer, Base64.DEFAULT));
    }
    
    public static Bitmap getImage(Context context,String key,ImageView image){
    	// A missing key yields "" through the default and so returns null; BitmapFactory also
    	// returns null when the stored bytes do not decode as an image.
    	String iamgeBase64 = (String) get(context, key, "");
    	if(!iamgeBase64.equals("")){
    		//读取字节
	    	byte[] base64 = Base64.decode(iamgeBase64, Base64.DEFAULT); 
	        //封装到字节流
	        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
	        //再次封装；生成bitmap
	        return BitmapFactory.decodeStream(bais);
    	}else{
    		return null;
    	}
    }
}
