package indoorserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the indoor map data server (part of indoorserver.IndoorDataServer): writes a
 * building of the data file in the binary layout that the library's binary.IndoorParser reads,
 * struct version 3 (floors, then models, then categories). Points in the data file are [x, y] in
 * millionths of a degree from the building's centre point; the layout stores them as lat (y),
 * lng (x). Shop labels are placed from each outline's bounding box, in millimetres of the
 * library's metre projection.
 */
public class BuildingEncoder {

	private final ByteBuffer out = ByteBuffer.allocate(1 << 20).order(ByteOrder.LITTLE_ENDIAN);
	private final double xMetersPerDeg6;
	private final double yMetersPerDeg6 = 0.11119492;

	private BuildingEncoder(double lat) {
		xMetersPerDeg6 = 0.11119492 * Math.cos(lat / 180 * Math.PI);
	}

	public static byte[] encode(JsonObject b) {
		BuildingEncoder e = new BuildingEncoder(b.get("lat").getAsDouble());
		JsonArray floors = b.getAsJsonArray("floors");
		int floorNum = floors.size();
		e.ints(b.get("version").getAsInt(), 3, floorNum, 0, 0);
		e.text(b, "poiid", 12).text(b, "cpid", 12).text(b, "nameCn", 64).text(b, "nameEn", 64);
		e.out.put(b.get("defaultFloor").getAsByte()).put(b.get("location").getAsByte())
				.put(b.get("pano").getAsByte()).put(b.get("routing").getAsByte());
		e.text(b, "type", 8);
		e.out.putDouble(b.get("lat").getAsDouble()).putDouble(b.get("lng").getAsDouble());
		JsonArray outline = b.getAsJsonArray("outline");
		e.ints(floorNum, outline.size()).points(outline);
		for (JsonElement f : floors) {
			e.ints(f.getAsJsonObject().get("index").getAsInt());
		}
		for (JsonElement f : floors) {
			e.text(f.getAsJsonObject(), "name", 32);
		}
		for (JsonElement f : floors) {
			e.text(f.getAsJsonObject(), "nona", 8);
		}
		for (JsonElement f : floors) {
			e.floor(f.getAsJsonObject());
		}

		JsonArray names = b.getAsJsonArray("modelNames");
		JsonArray modelFloors = b.getAsJsonArray("modelFloors");
		e.ints(names.size(), modelFloors.size());
		for (JsonElement name : names) {
			e.text(name.getAsString(), 8);
		}
		for (JsonElement m : modelFloors) {
			e.modelFloor(m.getAsJsonObject());
		}

		JsonArray shopCategories = b.getAsJsonArray("shopCategories");
		JsonArray pubCategories = b.getAsJsonArray("pubCategories");
		e.ints(shopCategories.size(), pubCategories.size());
		for (JsonArray list : new JsonArray[] { shopCategories, pubCategories }) {
			for (JsonElement c : list) {
				e.text(c.getAsJsonArray().get(0).getAsString(), 8).text(c.getAsJsonArray().get(1).getAsString(), 16);
			}
		}
		e.out.putInt(12, e.out.position() - 20); // Header length: the bytes after the header
		return Arrays.copyOf(e.out.array(), e.out.position());
	}

	private void floor(JsonObject f) {
		JsonArray parts = f.getAsJsonArray("parts");
		JsonArray shops = f.getAsJsonArray("shops");
		JsonArray pubs = f.getAsJsonArray("pubs");
		JsonArray cons = f.getAsJsonArray("cons");
		text(f, "sourceId", 32).text("", 8);
		out.put(f.get("index").getAsByte());
		ints(shops.size(), pubs.size(), cons.size(), parts.size());
		for (JsonElement part : parts) {
			ints(part.getAsJsonArray().size()).points(part.getAsJsonArray());
		}
		for (JsonElement s : shops) {
			JsonObject shop = s.getAsJsonObject();
			JsonArray points = shop.getAsJsonArray("outline");
			text(shop, "name", 64).text(shop, "pid", 12).text(shop, "cpid", 24).text("", 12);
			out.put((byte) 0).put((byte) 1).put((byte) 0);
			text(shop, "type", 8).text(shop, "type", 8);
			ints(points.size());
			label(points);
			points(points);
		}
		for (JsonArray list : new JsonArray[] { pubs, cons }) {
			for (JsonElement p : list) {
				JsonObject pub = p.getAsJsonObject();
				text(pub, "cpid", 24).text(pub, "name", 24).text("", 12).text(pub, "type", 8).text(pub, "type", 8);
				point(pub.getAsJsonArray("at"));
			}
		}
	}

	/** ShopFont: radius, height, width, angle, anchor, in millimetres. */
	private void label(JsonArray points) {
		double[] box = bounds(points);
		int width = (int) ((box[2] - box[0]) * xMetersPerDeg6 * 1000);
		int height = (int) ((box[3] - box[1]) * yMetersPerDeg6 * 1000);
		ints(Math.min(width, height) / 2, height, width, 0);
		ints((int) ((box[1] + box[3]) / 2 * yMetersPerDeg6 * 1000), (int) ((box[0] + box[2]) / 2 * xMetersPerDeg6 * 1000));
	}

	/** {minX, minY, maxX, maxY} of [x, y] points. */
	static double[] bounds(JsonArray points) {
		double[] box = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		for (JsonElement p : points) {
			double x = p.getAsJsonArray().get(0).getAsDouble(), y = p.getAsJsonArray().get(1).getAsDouble();
			box[0] = Math.min(box[0], x);
			box[1] = Math.min(box[1], y);
			box[2] = Math.max(box[2], x);
			box[3] = Math.max(box[3], y);
		}
		return box;
	}

	private void modelFloor(JsonObject m) {
		JsonArray shops = m.getAsJsonArray("shops");
		JsonArray lines = m.getAsJsonArray("lines");
		JsonArray points = m.getAsJsonArray("points");
		out.put(m.get("index").getAsByte());
		ints(shops.size(), lines.size(), points.size());
		for (JsonElement s : shops) {
			JsonObject shop = s.getAsJsonObject();
			text(shop, "cpid", 24).text(shop, "info", 128);
			out.put(shop.get("model").getAsByte()).put((byte) 0);
			ints(shop.get("style").getAsInt());
		}
		for (JsonElement l : lines) {
			JsonObject line = l.getAsJsonObject();
			JsonArray linePoints = line.getAsJsonArray("points");
			byte[] name = line.get("name").getAsString().getBytes(StandardCharsets.UTF_8);
			out.putShort((short) name.length).put(name);
			text(line, "cpid", 24).text(line, "info", 128);
			out.put(line.get("model").getAsByte()).put((byte) 0);
			ints(line.get("style").getAsInt());
			JsonArray first = linePoints.get(0).getAsJsonArray(), last = linePoints.get(linePoints.size() - 1).getAsJsonArray();
			ints((first.get(1).getAsInt() + last.get(1).getAsInt()) / 2, (first.get(0).getAsInt() + last.get(0).getAsInt()) / 2);
			ints(linePoints.size()).points(linePoints);
		}
		for (JsonElement p : points) {
			JsonObject point = p.getAsJsonObject();
			text(point, "cpid", 24).text(point, "info", 128);
			out.put(point.get("model").getAsByte()).put(point.get("toFloor").getAsByte());
			point(point.getAsJsonArray("at"));
		}
	}

	private BuildingEncoder ints(int... values) {
		for (int v : values) {
			out.putInt(v);
		}
		return this;
	}

	private void point(JsonArray xy) {
		ints(xy.get(1).getAsInt(), xy.get(0).getAsInt());
	}

	private void points(JsonArray list) {
		for (JsonElement p : list) {
			point(p.getAsJsonArray());
		}
	}

	private BuildingEncoder text(JsonObject o, String key, int width) {
		return text(o.get(key).getAsString(), width);
	}

	/** A fixed-width UTF-8 field, zero-padded; text longer than the field is cut. */
	private BuildingEncoder text(String s, int width) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		out.put(Arrays.copyOf(bytes, width));
		return this;
	}
}
