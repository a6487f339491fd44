package com.autonavi.indoor2d.sdk.model;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An indoor object that writes itself to the file cache and reads itself back, field by field.
 */
public interface IIndoorCacheStream {

	void fromCacheFile(DataInputStream in) throws IOException;

	void toCacheFile(DataOutputStream out) throws IOException;
}
