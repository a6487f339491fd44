/*
 * Converts Retrofit request objects into UTF-8 JSON bodies and JSON responses into typed objects,
 * using the Gson adapter for each declared type. Each response is first parsed into the untyped
 * CernoHttpCommonResponse envelope so that session expiry and failure flags can be checked
 * whatever the target type is. Failures become exceptions carrying a message taken from the
 * envelope. On success the body is re-read by the typed adapter. Both converters share the
 * factory's Gson, media type and charset.
 */
package app.network;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.eltalix.vanke.app.App;

import common.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

import net.gtr.framework.exception.IgnoreRunTimeError;
import net.gtr.framework.rx.model.BaseModel;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 转换器
 */
public class JsonConverterFactory extends Converter.Factory {

  /**
   * Every request body is tagged with this JSON media type, and responses fall back to this
   * charset when their content type names none.
   */
  public static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
  public static final Charset charset = Charset.forName("UTF-8");

  public static Charset getCharset() {
    return charset;
  }

  public static MediaType getMediaType() {
    return mediaType;
  }

  /**
   * Every converter the factory creates shares this instance, so its configuration applies to both
   * serializing and parsing.
   */
  public final Gson gson;

  /**
   * Rejects null at construction, so a wrong setup fails when the factory is built rather than on
   * the first call.
   */
  public JsonConverterFactory(Gson gson) {
    if (gson == null) {
      throw new NullPointerException("gson == null");
    }
    this.gson = gson;
  }

  public static JsonConverterFactory create(Gson gson) {
    return new JsonConverterFactory(gson);
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit mRetrofit) {
    // The adapter is resolved once per declared type here and then reused by the converter for
    // every call of that endpoint.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new JsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit mRetrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new JsonResponseBodyConverter<>(gson, adapter);
  }

  public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
      // Serializes into an in-memory buffer so the whole JSON exists before the body is created.
      // Closing the JsonWriter flushes the OutputStreamWriter into the buffer, so it must happen
      // before readByteString.
      Buffer buffer = new Buffer();
      Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);
      JsonWriter mJsonWriter = gson.newJsonWriter(writer);
      adapter.write(mJsonWriter, value);
      mJsonWriter.close();
      return RequestBody.create(mediaType, buffer.readByteString());
    }
  }

  public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
      // string() consumes the entire body. From here on, the code works only with this string and
      // only closes the stream.
      String responseString = value.string();
      Logger.log("responseString = " + responseString);
      if (TextUtils.isEmpty(responseString)) {
        value.close();
        throw new RuntimeException("后台返回数异常(为空)");
      }
      // Parses the raw envelope, leaving the result as a generic Gson value, so the status checks
      // below do not depend on the type T.
      CernoHttpCommonResponse mCernoHttpCommonResponse = gson.fromJson(responseString, CernoHttpCommonResponse.class);

      //登录已过期，广播通知重新登录
      if (mCernoHttpCommonResponse.isNotValidity()) {
        Logger.log("responseString = " + responseString);
        value.close();
        // An expired session sends the "validity_broadcast" action through the application context
        // and throws IgnoreRunTimeError instead of returning data.
        Intent mIntent = new Intent("validity_broadcast");
        App.getInstance().sendBroadcast(mIntent);
        throw new IgnoreRunTimeError("用户数据已过期，请重新登录");
      }

      //商品已下架
      if (mCernoHttpCommonResponse.getErrCode() == 3001) {
        throw new RuntimeException("商品已下架");
      }

      // For a failed response, a BaseModel is built from the result. For a list, it comes from the
      // first element, and an empty list leaves a blank BaseModel. Any other non-null result is
      // converted directly. A null result fails both instanceof checks and also keeps the blank
      // model.
      if (!mCernoHttpCommonResponse.isResponseOK()) {
        value.close();
        Logger.log("responseString = " + responseString);
        mCernoHttpCommonResponse = new Gson().fromJson(responseString, CernoHttpCommonResponse.class);
        BaseModel mBaseModel = new BaseModel();
        if (mCernoHttpCommonResponse.getResult() instanceof java.util.List) {
          List mList = (List) mCernoHttpCommonResponse.getResult();
          if (mList.size() > 0) {
            String responseStringTest = new Gson().toJson(mList.get(0));
            mBaseModel = new Gson().fromJson(responseStringTest, BaseModel.class);
          }
        } else if (mCernoHttpCommonResponse.getResult() instanceof Object) {
          String responseStringTest = new Gson().toJson(mCernoHttpCommonResponse.getResult());
          if (!TextUtils.isEmpty(responseStringTest)) {
            mBaseModel = new Gson().fromJson(responseStringTest, BaseModel.class);
          }
        }

        // The message is errDesc when that is non-empty, otherwise the BaseModel's msgDetail. For
        // example, an empty errDesc with a one-element list result yields that element's message
        // detail.
        String msg = TextUtils.isEmpty(mCernoHttpCommonResponse.getErrDesc()) ? TextUtils.isEmpty(mCernoHttpCommonResponse.getErrDesc()) ? mBaseModel.getMsgDetail() : mCernoHttpCommonResponse.getErrDesc() : mCernoHttpCommonResponse.getErrDesc();
        throw new RuntimeException(msg);
      }

      try {
        // A null result is replaced with an empty object and the envelope is reserialized, so the
        // typed adapter reads an empty JSON object instead of a null result.
        if (mCernoHttpCommonResponse.getResult() == null) {
          mCernoHttpCommonResponse.setResult(new Object());
          responseString = new Gson().toJson(mCernoHttpCommonResponse);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      MediaType mediaType = value.contentType();
      // The declared charset is used if the content type has one, otherwise UTF-8. The string is
      // re-encoded with that same charset before the typed read.
      Charset charset = mediaType != null ? mediaType.charset(getCharset()) : getCharset();
      InputStream inputStream = new ByteArrayInputStream(responseString.getBytes(charset));
      Reader reader = new InputStreamReader(inputStream, charset);
      JsonReader jsonReader = gson.newJsonReader(reader);
      // The finally block closes the body whether the adapter succeeds or throws.
      try {
        return adapter.read(jsonReader);
      } finally {
        value.close();
      }
    }
  }
}
