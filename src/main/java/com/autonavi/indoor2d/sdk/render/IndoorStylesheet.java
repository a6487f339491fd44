/*
 * Loads a JSON style file from assets into a static map that goes from integer keys to
 * IndoorStyle. The keys are TYPE ordinals or the "type" values given in the file. Because the map
 * is static, every instance shares it, and a later load overwrites entries that have the same key.
 * A background entry is always written first. Then come text, click, floor and building when
 * present, and one entry per element of the "func" array. IndoorRenderObj reads fill and stroke
 * colors by an object's mStyleType, which IndoorObject.setStyleType sets to these ordinals.
 */
package com.autonavi.indoor2d.sdk.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import com.autonavi.indoor2d.sdk.util.AssetsManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndoorStylesheet {

	/**
	 * The ordinals are the map keys. Reordering the constants changes the keys that
	 * IndoorObject.setStyleType and the file's numeric "type" values depend on.
	 */
	public enum TYPE {
		/**
		 * 空铺
		 */
		EMPTY,
		/**
		 * 公司、服务
		 */
		SERVE,
		/**
		 * 餐饮
		 */
		CATERING,
		/**
		 * 休闲娱乐
		 */
		PRECINCT,
		/**
		 * 教育培训
		 */
		EDUCATION,
		/**
		 * 医疗保健
		 */
		MEDICAL,
		/**
		 * 住宿
		 */
		STAY,
		/**
		 * 交通设施
		 */
		TRAFFIC,
		/**
		 * 其他
		 */
		OTHER,
		/**
		 * 空腔
		 */
		CAVITY,
		/**
		 * 歇业
		 */
		NOOPEN,

		/**
		 * 背景
		 */
		BACKGROUND,
		/**
		 * 文字
		 */
		TEXT,
		/**
		 * 选中
		 */
		CLICK,
		/**
		 * 楼宇
		 */
		BUILDING,
		/**
		 * 楼层
		 */
		FLOOR


	}

	@SuppressLint("UseSparseArrays")
	public static Map<Integer, IndoorStyle> mMapStylesheet = new HashMap<Integer, IndoorStyle>();


	/**
	 * 获取样式表
	 *
	 * @param styleType 样式类型
	 * @return 样式
	 */
	public IndoorStyle getIndoorStyle(int styleType) {

		return mMapStylesheet != null ? mMapStylesheet.get(styleType) : null;

	}


	public static IndoorStyle getTextStyle() {
		return mMapStylesheet != null ? mMapStylesheet.get(TYPE.TEXT.ordinal()) : null;
	}

	/**
	 * 构造函数传入室内渲染文件路径
	 *
	 * @param filePath 文件路径
	 */
	public IndoorStylesheet(Context context, String filePath) {
		String data = AssetsManager.getStringFromAssetsFile(filePath);
		// Only JSONException is caught here. The IllegalArgumentException that Color.parseColor
		// throws for a bad color leaves the constructor, and the entries already put stay in the
		// map.
		try {
			JSONObject reader = new JSONObject(data);
			parseData(reader);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载样式文件
	 *
	 * @return 成功与否
	 */
	public boolean loadStyleFromFile(String filePath) {

		return true;
	}


	private int parseData(JSONObject reader) {

		String backgroundColor = reader.optString("backgroundColor", "#ffffff");
		// A missing backgroundColor defaults to white, and the one color serves as both surface
		// and border.
		int color = Color.parseColor(backgroundColor);

		IndoorStyle tmpIndoorStyle = new IndoorStyle();
		tmpIndoorStyle.mType = TYPE.BACKGROUND.ordinal();
		tmpIndoorStyle.mSurfaceColor = color;
		tmpIndoorStyle.mSurfaceBorderColor = color;
		mMapStylesheet.put(tmpIndoorStyle.mType, tmpIndoorStyle);

		// Sections are stored in this order, and later puts win. A func entry whose "type" equals,
		// say, the CLICK ordinal replaces the click style.
		JSONObject textReader = reader.optJSONObject("text");
		if (textReader != null) {
			parseText(textReader);
		}

		JSONObject clickReader = reader.optJSONObject("click");
		if (clickReader != null) {
			parseClick(clickReader);
		}

		JSONObject floorReader = reader.optJSONObject("floor");
		if (floorReader != null) {
			parseFloor(floorReader);
		}

		JSONObject buildingReader = reader.optJSONObject("building");
		if (buildingReader != null) {
			parseBuilding(buildingReader);
		}
		JSONArray funcReader = reader.optJSONArray("func");
		if (funcReader != null) {
			parseFuncs(funcReader);
		}
		reader.optJSONObject("type");

		return 1;
	}

	private int parseFuncs(JSONArray funcReader) {
		int size = funcReader.length();
		for (int i = 0; i < size; i++) {
			// optJSONObject returns null for an element that is not an object, and
			// parseUsuallFields then throws on it. An entry without "type" keeps whatever mType a
			// new IndoorStyle starts with.
			JSONObject jsonObject = funcReader.optJSONObject(i);
			IndoorStyle tmpIndoorStyle = new IndoorStyle();
			parseUsuallFields(jsonObject, tmpIndoorStyle);
			mMapStylesheet.put(tmpIndoorStyle.mType, tmpIndoorStyle);
		}

		return 1;
	}

	private int parseText(JSONObject textReader) {

		IndoorStyle tmpIndoorStyle = new IndoorStyle();
		tmpIndoorStyle.mType = TYPE.TEXT.ordinal();
		try {


			// Any exception in this block returns 0 without storing a TEXT entry, and getTextStyle
			// then returns null. The text size defaults to 36, and the glow color is read from the
			// key "textGrowColor".
			int color = Color.parseColor(textReader.optString("textColor", "#000000"));
			tmpIndoorStyle.mTextColor = color;
			tmpIndoorStyle.mTextSize = textReader.optInt("textSize", 36);


			color = Color.parseColor(textReader.optString("textGrowColor", "#ffffff"));
			tmpIndoorStyle.mTextGlowColor = color;

		} catch (Exception e) {
			return 0;
		}
		mMapStylesheet.put(tmpIndoorStyle.mType, tmpIndoorStyle);

		return 1;
	}


	private int parseClick(JSONObject clickReader) {
		IndoorStyle tmpIndoorStyle = new IndoorStyle();
		tmpIndoorStyle.mType = TYPE.CLICK.ordinal();
		parseUsuallFields(clickReader, tmpIndoorStyle);
		mMapStylesheet.put(tmpIndoorStyle.mType, tmpIndoorStyle);
		return 1;
	}


	private int parseFloor(JSONObject floorReader) {
		IndoorStyle tmpIndoorStyle = new IndoorStyle();
		tmpIndoorStyle.mType = TYPE.FLOOR.ordinal();
		parseUsuallFields(floorReader, tmpIndoorStyle);
		mMapStylesheet.put(tmpIndoorStyle.mType, tmpIndoorStyle);
		return 1;

	}

	private int parseBuilding(JSONObject buildingReader) {
		IndoorStyle tmpIndoorStyle = new IndoorStyle();
		tmpIndoorStyle.mType = TYPE.BUILDING.ordinal();
		parseUsuallFields(buildingReader, tmpIndoorStyle);
		mMapStylesheet.put(tmpIndoorStyle.mType, tmpIndoorStyle);
		return 1;

	}


	private int parseUsuallFields(JSONObject reader, IndoorStyle tmpIndoorStyle) {


		// Both surface colors are required. A missing key yields an empty string, which parseColor
		// rejects by throwing, and nothing here catches it.
		String tmpStr = reader.optString("surfaceColor", "");
		tmpIndoorStyle.mSurfaceColor = Color.parseColor(tmpStr);

		tmpStr = reader.optString("surfaceBorderColor", "");
		tmpIndoorStyle.mSurfaceBorderColor = Color.parseColor(tmpStr);
		tmpIndoorStyle.mBorderWidth = reader.optInt("surfaceBorderWidth");

		// "type" overrides mType only when present and non-null, so click, floor and building keep
		// their enum ordinal unless the file names another key.
		if (!reader.isNull("type")) {
			tmpIndoorStyle.mType = reader.optInt("type");
		}

		return 1;
	}
}
