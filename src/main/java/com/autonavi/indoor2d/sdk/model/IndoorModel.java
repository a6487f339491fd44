/*
 * Stores a floor model in the cache stream and restores it; each polygon, line and point writes
 * and reads its own fields through IIndoorCacheStream.
 */
package com.autonavi.indoor2d.sdk.model;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One model of a floor (a themed layer such as prices), holding its polygons, lines and points.
 * It is cached as the index, the name, then three count-prefixed lists: polygons, lines, points.
 */
public class IndoorModel implements Serializable, IIndoorCacheStream {
	public static final long serialVersionUID = 1L;

	public int mModelIndex;
	public String mStrModelName = "";
	public ArrayList<IndoorModelPolygon> mModelPolygonList = new ArrayList<IndoorModelPolygon>();
	public ArrayList<IndoorModelLine> mModelLineList = new ArrayList<IndoorModelLine>();
	public ArrayList<IndoorModelPoint> mModelPointList = new ArrayList<IndoorModelPoint>();

	/**
	 * Must read in exactly the order toCacheFile writes, or every later field is misread. Parsed
	 * items are appended, so a model that already holds items keeps them as well.
	 */
	@Override
	public void fromCacheFile(DataInputStream in) throws IOException {
		mModelIndex = in.readInt();
		mStrModelName = in.readUTF();
		// A count of zero, or a negative one, skips the loop and leaves that list unchanged.
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			IndoorModelPolygon polygon = new IndoorModelPolygon();
			polygon.fromCacheFile(in);
			mModelPolygonList.add(polygon);
		}
		size = in.readInt();
		for (int i = 0; i < size; i++) {
			IndoorModelLine line = new IndoorModelLine();
			line.fromCacheFile(in);
			mModelLineList.add(line);
		}
		size = in.readInt();
		for (int i = 0; i < size; i++) {
			IndoorModelPoint point = new IndoorModelPoint();
			point.fromCacheFile(in);
			mModelPointList.add(point);
		}
	}

	@Override
	public void toCacheFile(DataOutputStream out) throws IOException {
		out.writeInt(mModelIndex);
		// writeUTF stores modified UTF-8 behind a two-byte length, so the name must not be null
		// and must encode to at most 65535 bytes, or the write throws.
		out.writeUTF(mStrModelName);
		// Each count goes out before its items; that count is what tells fromCacheFile how many
		// children to build.
		out.writeInt(mModelPolygonList.size());
		for (IndoorModelPolygon polygon : mModelPolygonList) {
			polygon.toCacheFile(out);
		}
		out.writeInt(mModelLineList.size());
		for (IndoorModelLine line : mModelLineList) {
			line.toCacheFile(out);
		}
		out.writeInt(mModelPointList.size());
		for (IndoorModelPoint point : mModelPointList) {
			point.toCacheFile(out);
		}
	}
}
