/*
 * Builds file-system paths for indoor map data on external storage, and creates and deletes
 * folders there. getRootFolder joins the mounted storage root, or "/mnt/sdcard" when storage is
 * not mounted, with the settable relative folder mIndoorFolder, and stores the result in
 * mDataRoot. The cache and brand-icon getters call it on every use and append fixed subpaths, so a
 * later setIndoorFolderPath changes every path computed after it.
 */
package com.autonavi.indoor2d.sdk.util;

import android.os.Environment;

import java.io.File;

/** app 中 目录常量 */
public class AsFolders {

	/**
	 * 本地室内图数据存放地址 indoor文件夹
	 * 
	 * 相对于SDCard根目录的路径，可通过setIndoorFolderPath修改。
	 */
	public static String mIndoorFolder = "/autonavi/indoor";

	/**
	 * 本地室内图数据存放地址
	 * 
	 * 最近一次getRootFolder计算得到的根目录。
	 */
	public static String mDataRoot;
	
	// 获取公共数据 /
	public static String getRootFolder() {
		// An empty string here means external storage is not mounted.
		String rootPath = getSDCardRoot();
		
		if (rootPath.equals("")) {
			// sdcard不可用时使用默认路径
			rootPath = "/mnt/sdcard";
		}

		// /sdcard/autonavi/indoor
		mDataRoot = String.format("%s%s", rootPath, mIndoorFolder);

		return mDataRoot;
	}

	/**
	 * 获取SDCard的目录路径功能
	 *
	 * @return SDCard目录。如果sd卡不存在，返回""
	 */
	public static String getSDCardRoot() {
		File sdDir = null;
		String sdCardString = "";
		// The state must equal MEDIA_MOUNTED, ignoring case, so a read-only mount counts as no
		// storage.
		boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
			sdCardString = sdDir.getAbsolutePath();
		}

		return sdCardString;
	}

	/**
	 * 设置室内图数据存放的文件夹。
	 * 数据存放在：{sdcard}{indoor}/目录下。
	 *
	 * @param indoor 室内图储存指定文件夹。如：{sdcard}/自定义/public/...
	 */
	public static void setIndoorFolderPath(String indoor) {
		// No separator is inserted when joining, so the value should start with "/": "/x" gives
		// "{root}/x", but "x" gives "{root}x".
		AsFolders.mIndoorFolder = indoor;
	}

	/**
	 * 获取存储室内图文件夹的根目录
	 *
	 * @return 存放室内图的根目录
	 */
	public static String getIndoorCachePath() {
		String root = getRootFolder();
		if (root == null) {
			return null;
		}

		// Same folder as getPublicCacheFolder, but with a trailing slash, so callers can append a
		// file name directly.
		return String.format("%s/public/cache/", root);
	}
	
	public static String getPublicCacheFolder() {
		String root = getRootFolder();
		if (root == null) {
			return null;
		}

		return String.format("%s/public/cache", root);
	}
	
	public static String getPublicBrandIconFolder() {
		String root = getRootFolder();
		if (root == null) {
			return null;
		}

		return String.format("%s/public/cache/brandicon", root);
	}
	
	/**
	 * 创建文件夹
	 *
	 * @param str 新建文件夹路径
	 */
	public static void createDirs(String str) {
		try {
			File file = new File(str);

			if (!file.exists()) {
				// mkdirs also creates missing parent folders; its boolean result is not checked.
				file.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除文件夹.
	 *
	 * @param f 删除文件
	 */
	public static void clearDir(File f) {
		// Deletes depth-first: a subfolder is emptied before it is deleted, because File.delete
		// does not remove a non-empty directory.
		if (f.isDirectory()) {
			for (File file : f.listFiles()) {
				// 如果是文件
				if (file.isFile()) {
					file.delete();
				} else {
					clearDir(file);
					file.delete();
				}
			}
		}

		// f itself is removed last, whether it is a plain file or a folder that has just been
		// emptied.
		f.delete();
	}
	
	/**
	 * 创建所需文件夹 提前创建
	 */
	public static void initFolders() {
		String cache = AsFolders.getPublicCacheFolder();
		if(cache!=null){
			new File(cache).mkdirs();	
		}
	}
}
