package com.autonavi.indoor2d.sdk.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器请求的基类: builds the URL from the server address, the request path and the parameters,
 * sends it on the library's thread pool and hands the answer to the callback. Output format
 * "bin" gives the raw bytes to OnResponseDataParse(byte[]), any other format parses them as one
 * JSON object for OnResponseDataParse(JSONObject).
 */
public abstract class IndoorRequestBase {

	/**
	 * 请求的应答处理
	 */
	public interface IndoorRequestCallBack {
		int OnResponseDataParse(byte[] data);

		int OnResponseDataParse(JSONObject result);

		int OnResponseError(int errCode);
	}

	/** The request did not reach the server, or its answer could not be read. */
	public static final int ERROR_REQUEST_FAILED = 10010;

	public String mRequestMethod = "GET";
	public List<BasicNameValuePair> mPairParamList = null;
	public int mErrorCode = 0;

	public String mHost;
	public String mPath;
	public String mParams = "";
	public String mExtraParams = "";
	public String mRequestSource = "";
	public String mOutputFormat = "json";
	public boolean isParamCompress = false;
	public IndoorRequestCallBack mRequestCallBack;

	public IndoorRequestBase(String strHost, String strPath) {
		mHost = strHost;
		mPath = strPath;
	}

	public void setRequestCallBack(IndoorRequestCallBack callBack) {
		mRequestCallBack = callBack;
	}

	public void setRequestParams(String params) {
		mParams = params;
	}

	/**
	 * Appended to the GET parameters after "&" when not empty.
	 */
	public void setExtraParams(String extraParams) {
		mExtraParams = extraParams;
	}

	public String getRequestSource() {
		return mRequestSource;
	}

	public void setRequestSource(String source) {
		mRequestSource = source;
	}

	public String getOutputFormat() {
		return mOutputFormat;
	}

	public void setOutputFormat(String format) {
		mOutputFormat = format;
	}

	/**
	 * true: the answer comes gzip-compressed and is inflated before it is handed on.
	 */
	public void setParamCompress(boolean compress) {
		isParamCompress = compress;
	}

	private String getRequestURL() {
		String url = mHost + mPath;
		if (mRequestMethod.equals("GET")) {
			url += mParams;
			if (mExtraParams != null && mExtraParams.length() > 0) {
				url += "&" + mExtraParams;
			}
		}
		return url;
	}

	/**
	 * Sends the request on ThreadPoolUtils' pool; the callback runs on that pool's thread.
	 */
	public void startRequestTask() {
		ThreadPoolUtils.execute(new Runnable() {
			@Override
			public void run() {
				doRequest();
			}
		});
	}

	private void doRequest() {
		byte[] data;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(getRequestURL()).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			if (mRequestMethod.equals("POST") && mPairParamList != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = conn.getOutputStream();
				os.write(URLEncodedUtils.format(mPairParamList, "UTF-8").getBytes("UTF-8"));
				os.close();
			}
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				// An HTTP error status goes to the callback as the error code.
				conn.disconnect();
				mRequestCallBack.OnResponseError(status);
				return;
			}
			InputStream is = conn.getInputStream();
			try {
				if (isParamCompress) {
					is = new GZIPInputStream(is);
				}
				data = readAll(is);
			} finally {
				try {
					is.close();
				} finally {
					conn.disconnect();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			mRequestCallBack.OnResponseError(ERROR_REQUEST_FAILED);
			return;
		}

		if ("bin".equals(mOutputFormat)) {
			mRequestCallBack.OnResponseDataParse(data);
			return;
		}
		try {
			mRequestCallBack.OnResponseDataParse(new JSONObject(new String(data, "UTF-8")));
		} catch (JSONException | IOException e) {
			e.printStackTrace();
			mRequestCallBack.OnResponseError(ERROR_REQUEST_FAILED);
		}
	}

	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = is.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		is.close();
		return out.toByteArray();
	}
}
