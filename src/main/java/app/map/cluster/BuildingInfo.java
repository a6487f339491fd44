/*
 * Plain holder for a building's name, address, description and coordinates, read and written
 * through getters and setters.
 */
package app.map.cluster;

public class BuildingInfo {

	public static String nameKey = "build_description_name";
	/**
	 * Text fields start empty and coordinates start at 0, so getters return non-null strings and a
	 * 0,0 point until a setter changes them.
	 */
	public String name = "";
	public String address = "";
	public String description = "";

	public double longitude = 0;
	public double latitude = 0;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDescription() {
		return description;
	}


	public void setLatitude(double latitude){
		this.latitude = latitude;
	}

	public void setLongitude(double longitude){
		this.longitude = longitude;
	}

	public void setName(String buildingName){
		this.name = buildingName;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public void setDescription(String buildingDesc){
		this.description = buildingDesc;
	}

	public void setTimestamp(long timestamp) {
	}
}
