/*
 * Keeps indoor map data in one folder per building under the public cache folder, named
 * "{poi}_{buildingVersion}_{SDK_VERSION}", and keeps brand icon PNGs in a separate folder.
 * saveBuilding is expected to run first for a POI: it deletes that POI's other folders, creates
 * the current one and writes the building file there. saveFloor and both loaders then find that
 * folder through getLatestCache. Building and floor files begin with a 10-byte zero header, which
 * loaders read past before passing the stream to the model's cache reader. requestBrandIcon
 * downloads an icon and stores it so that getBrandIconFromCache can return it later.
 */
package com.autonavi.indoor2d.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.autonavi.indoor2d.sdk.model.IndoorBuilding;
import com.autonavi.indoor2d.sdk.model.IndoorFloor;
import com.autonavi.indoor2d.sdk.request.IndoorServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/** 缓存工具类 */
public class IndoorCache {
	/**
	 * 判断是否需要请求数据
	 */
	public static boolean isRequestBrandIcon = true;

	static {
		// Runs once when the class is loaded, so the cache root exists before any method here uses
		// it.
		AsFolders.createDirs(getCacheRoot());
	}

	/**
	 * indoor sdk 版本号
	 */
	public static final int SDK_VERSION = 723;

	/**
	 * 查找指定POI ID的最新缓存目录
	 *
	 * @param poi POI ID
	 * @return 最新缓存目录路径，找不到时返回null
	 */
	public static String getLatestCache(final String poi) {
		String latest = null;
		try {
			String root = getCacheRoot();

			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					// The "_" makes the match exact on the id: for poi "12", "123_..." is not
					// matched.
					return filename.startsWith(poi + "_");
				}
			};

			String[] list = new File(root).list(filter);

			// If no folder matches, latest stays null and is returned.
			if (list.length > 0) {
				// The sort compares whole names as strings, and the greatest one is taken; for
				// example, of "P_3_723" and "P_5_723" it picks "P_5_723".
				Arrays.sort(list, 0, list.length);
				latest = root + File.separator + list[list.length - 1];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return latest;
	}

	/**
	 * 获取存储室内图文件夹的根目录
	 *
	 * @return 存放室内图的根目录
	 */
	public static String getCacheRoot() {
		return AsFolders.getPublicCacheFolder();
	}

	/**
	 * 清除指定POI ID的所有缓存
	 */
	public static void clearBuildingCache(final String poi) {
		try {
			final File fRoot = new File(getCacheRoot());

			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					return filename.startsWith(poi + "_");
				}
			};

			String[] list = fRoot.list(filter);

			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					File temp = new File(fRoot.getAbsolutePath() + File.separator + list[i]);
					// Deletes each matching folder together with its contents.
					AsFolders.clearDir(temp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void clearSearchCache(final String poi, String search) {
		try {
			String latest = getLatestCache(poi);

			if (latest == null) {
				return;
			}

			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					return filename.startsWith("search");
				}
			};

			String[] list = new File(latest).list(filter);
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					// Deletes files starting with "search" in the newest folder, except those
					// ending with search: with "abc", "search_abc" is kept and "search_xyz" is
					// deleted.
					if (!list[i].endsWith(search)) {
						try {
							File file = new File(latest + File.separator + list[i]);
							file.delete();
						} catch (Exception e) {
							continue;
						}
					}
				}
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清除旧的缓存，保留最新
	 *
	 * @param poi      POI ID
	 * @param building 室内建筑对象
	 */
	public static void keepLatestCache(final String poi, final IndoorBuilding building) {
		try {
			final File fRoot = new File(getCacheRoot());

			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					// Keeps only the folder whose name ends with the current building version and
					// SDK_VERSION. Folders for other versions of this POI, or from another
					// SDK_VERSION, are removed.
					return filename.startsWith(poi + "_") && !filename.endsWith("_" + building.mVersion + "_" + SDK_VERSION);
				}
			};

			String[] list = fRoot.list(filter);

			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					File temp = new File(fRoot.getAbsolutePath() + File.separator + list[i]);
					AsFolders.clearDir(temp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存建筑物数据
	 *
	 * @param poi      POI ID
	 * @param building 室内建筑对象
	 */
	public static void saveBuilding(String poi, IndoorBuilding building) {
		// 先清除旧的缓存
		keepLatestCache(poi, building);

		// The folder name comes from building.mStrAutonaviPID, while cleanup and lookup use poi,
		// so the two are expected to be equal.
		AsFolders.createDirs(getCacheRoot() + File.separator + building.mStrAutonaviPID + "_" + building.mVersion + "_" + SDK_VERSION);

		try {
			RandomAccessFile raf = new RandomAccessFile(getCacheRoot() + File.separator + building.mStrAutonaviPID + "_" + building.mVersion + "_" + SDK_VERSION +
					"/building", "rw");

			FileOutputStream fos = new FileOutputStream(raf.getFD());

			BufferedOutputStream bos = new BufferedOutputStream(fos, 32768);
			// Writes the 10-byte header before the payload; loadBuilding and loadFloor read past
			// exactly 10 bytes.
			bos.write(new byte[10]);

			DataOutputStream dos = new DataOutputStream(bos);

			building.toCacheFile(dos);

			// Closing the outermost stream flushes the 32 KB buffer into the file before the file
			// is closed.
			dos.close();
			raf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载建筑物数据
	 *
	 * @param poi POI ID
	 * @return 室内建筑对象
	 */
	public static IndoorBuilding loadBuilding(String poi) {
		IndoorBuilding b = null;
		String latest = getLatestCache(poi);
		// Any failure, including a missing file or an exception in fromCacheFile, makes the method
		// return null.
		try (RandomAccessFile raf = new RandomAccessFile(latest + "/building", "rw")) {
			FileInputStream fis = new FileInputStream(raf.getFD());

			BufferedInputStream bis = new BufferedInputStream(fis, 32768);

			// skip 10 bytes;
			bis.read(new byte[10]);

			DataInputStream dis = new DataInputStream(bis);
			b = new IndoorBuilding();

			b.fromCacheFile(dis);

			dis.close();
			raf.close();
		} catch (Exception e) {
			b = null;
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * 保存单层数据
	 *
	 * @param poi   POI ID
	 * @param floor 室内单层对象
	 */
	public static void saveFloor(String poi, IndoorFloor floor) {
		String latest = getLatestCache(poi);

		try {
			// 先写入临时文件
			RandomAccessFile raf = new RandomAccessFile(latest + "/temp_" + floor.mFloorNo, "rw");

			FileOutputStream fos = new FileOutputStream(raf.getFD());

			BufferedOutputStream bos = new BufferedOutputStream(fos, 32768);
			bos.write(new byte[10]);

			DataOutputStream dos = new DataOutputStream(bos);

			floor.toCacheFile(dos);

			dos.close();
			raf.close();

			// The floor is written to "temp_{floor}" and then renamed to "{floor}", so loadFloor,
			// which opens "{dir}/{floor}", never reads a partly written file.
			new File(latest + "/temp_" + floor.mFloorNo).renameTo(new File(latest + File.separator + floor.mFloorNo));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载单层的数据
	 *
	 * @param poi POI ID
	 * @param f   楼层号
	 * @return 室内单层对象
	 */
	public static IndoorFloor loadFloor(String poi, int f) {
		IndoorFloor floor = null;
		String latest = getLatestCache(poi);
		// The file name is the floor number: floor 3 reads "{dir}/3".
		try (RandomAccessFile raf = new RandomAccessFile(latest + File.separator + f, "rw")) {
			byte[] version = new byte[10];
			FileInputStream fis = new FileInputStream(raf.getFD());

			BufferedInputStream bis = new BufferedInputStream(fis, 32768);
			// Reads the 10-byte header before the deserializer starts.
			bis.read(version);

			DataInputStream dis = new DataInputStream(bis);
			floor = new IndoorFloor();
			floor.fromCacheFile(dis);

			dis.close();
			raf.close();
		} catch (Exception e) {
			floor = null;
			e.printStackTrace();
		}
		return floor;
	}

	/**
	 * 获取存储的品牌图片
	 *
	 * @param fileName 图片名字
	 * @return 存储的品牌图片对象
	 */
	public static Bitmap getBrandIconFromCache(String fileName) {
		String sIconFile = null;

		// 检查文件是否存在
		sIconFile = AsFolders.getPublicBrandIconFolder();

		// Creates the icon folder if it is missing, so the existence check below runs on a real
		// directory.
		AsFolders.createDirs(sIconFile);

		Bitmap bm = null;
		// For example, "abc" maps to "{brandicon}/abc.png".
		sIconFile = sIconFile + File.separator + fileName + ".png";

		if ((new File(sIconFile)).exists()) {
			bm = BitmapFactory.decodeFile(sIconFile);
		}

		return bm;
	}

	// 下载单个品牌icon图片，下载成功后保存到本地缓存
	public static Bitmap requestBrandIcon(String iconName) {
		Bitmap bitmap = null;
		try {
			// The URL is the server base, then File.separator ("/" on Android), then the name with
			// ".png".
			URL myFileUrl = new URL(IndoorServer.mRequestIconURL + File.separator + iconName + ".png");

			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();

			if (bitmap != null) {
				// Saves a successful decode so later lookups can read it from
				// getBrandIconFromCache.
				saveBrandIconToCache(iconName, bitmap);
			}

			// This log is printed whenever no IOException occurs, including when decoding returned
			// null.
			LogHelper.print("======>" + IndoorCache.class.getSimpleName(), "image download finished.");
		} catch (IOException e) {
			e.printStackTrace();
			LogHelper.print("======>" + IndoorCache.class.getSimpleName(), "image download failed.");
		}

		return bitmap;
	}

	/**
	 * 保存品牌图片
	 *
	 * @param imgName 图片名字
	 * @param bitmap  品牌图片
	 */
	public static void saveBrandIconToCache(String imgName, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}

		try {
			String iconfile = AsFolders.getPublicBrandIconFolder() + File.separator + imgName + ".png";

			File file = new File(iconfile);

			if (!file.exists()) {
				file.createNewFile();
			}

			FileOutputStream out = new FileOutputStream(file);

			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			LogHelper.print("======>" + IndoorCache.class.getSimpleName(), "图片保存失败，异常信息是：" + e.toString());
		}
	}
}
