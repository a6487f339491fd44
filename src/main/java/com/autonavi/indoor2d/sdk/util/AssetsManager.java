/*
 * Loads bitmaps and text from the app's assets through a Context held in a static field.
 * setContext must be called before any loader, because each loader reads mContext's AssetManager.
 * Icons come from two fixed asset prefixes, one for public icons and one for brand icons, and a
 * missing asset returns null instead of throwing.
 */
package com.autonavi.indoor2d.sdk.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** 资源管理工具类 */
public class AssetsManager {

	public static Context mContext;

	/**
	 * The field is shared by the whole process, so the last call wins.
	 */
	public static void setContext(Context context) {
		mContext = context;
	}

	public static final String ASSETS_PUBPATH = "indoor/pubicon/";
	
	public static Bitmap getPubImageFromAssetsFile(String strImageName) {
		Bitmap image = null;
		AssetManager am = mContext.getResources().getAssets();
		
		try {
			InputStream is = am.open(ASSETS_PUBPATH + strImageName);

			if (is != null) {
				// decodeStream returns null if the asset is not a decodable image.
				image = BitmapFactory.decodeStream(is);
				is.close();
			}

		} catch (IOException e) {

		}

		return image;
	}
	
	public static final String ASSETS_BRANDPATH = "indoor/brandicon/";

	public static Bitmap getBrandImageFromAssetsFile(String strImageName) {
		Bitmap image = null;
		AssetManager am = mContext.getResources().getAssets();

		try {
			// Names are relative to the brand folder: "abc.png" opens "indoor/brandicon/abc.png".
			InputStream is = am.open(ASSETS_BRANDPATH + strImageName);

			if (is != null) {
				image = BitmapFactory.decodeStream(is);
				is.close();
			}

		} catch (IOException e) {

		}

		return image;
	}
	
	//从Assets中读取文本，各行直接拼接
    public static String getStringFromAssetsFile(String strFileName) {
        StringBuffer strBuf = new StringBuffer();
        String strLine;
        AssetManager am = mContext.getResources().getAssets();
        
        try {
        	// Unlike the icon loaders, strFileName is the full asset path and gets no prefix.
        	InputStreamReader inputReader = new InputStreamReader(am.open(strFileName));  	     
            BufferedReader bufReader = new BufferedReader(inputReader);

            while( (strLine = bufReader.readLine()) != null)
            {
                // readLine drops line terminators, so the lines "a" and "b" become "ab".
                strBuf.append(strLine);
            }
            
            bufReader.close();
            inputReader.close();
        }
        catch(Exception e)
        {
            // On failure, returns whatever text was read before the error, which may be "".
            e.printStackTrace();
        }
        
        return strBuf.toString();
    }
}
