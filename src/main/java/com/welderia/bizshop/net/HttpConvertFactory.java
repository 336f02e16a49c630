/*
 * Plugs Gson into Retrofit as a converter factory for both directions. Request objects are written
 * as UTF-8 JSON through the adapter Gson returns for the declared type. Responses are read whole
 * into a string and parsed with such an adapter. If Gson rejects the JSON shape, the body is
 * reparsed with org.json into an HttpResult, and if that also fails, an HttpResult carrying
 * REQUEST_EXCEPTION is returned instead of an error.
 */
package com.welderia.bizshop.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.welderia.bizshop.entity.HttpResult;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class HttpConvertFactory extends Converter.Factory {

    public static HttpConvertFactory create(){
        return create(new Gson());
    }

    /**
     * Rejects a null Gson at setup, before any request is converted.
     */
    public static HttpConvertFactory create(Gson gson){
        if (gson == null){
            throw new NullPointerException("gson == null");
        }
        return new HttpConvertFactory(gson);
    }

    private final Gson gson;

    private HttpConvertFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new HttpResponseBodyConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new HttpRequestBodyConverter<>(gson, adapter);
    }

    static final class HttpRequestBodyConverter<T> implements Converter<T, RequestBody> {

        private final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private final Charset UTF_8 = Charset.forName("UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        HttpRequestBodyConverter(Gson gson, TypeAdapter<T> adapter){
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // Encodes characters as UTF-8 to match the charset declared in MEDIA_TYPE.
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes both the JsonWriter and the OutputStreamWriter into the buffer;
            // reading the buffer before this could miss characters still held in them.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    static final class HttpResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private final TypeAdapter<T> adapter;

        HttpResponseBodyConverter(TypeAdapter<T> adapter){
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the whole body at once, so the same text can be parsed a second time
            // in the fallback.
            String body = value.string();
            T returnData;
            try {
                JsonReader reader = new JsonReader(new StringReader(body));
                returnData = adapter.read(reader);
            }catch (JsonSyntaxException e){
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    HttpResult httpResult = new HttpResult();
                    httpResult.setData(jsonObject.optString("data"));
                    httpResult.setCode(jsonObject.optInt("code"));
                    httpResult.setMsg(jsonObject.optString("message"));
                    // Unchecked cast: the value is an HttpResult whatever T was requested.
                    returnData = (T) httpResult;
                }catch (JSONException exception){
                    // The body is not a JSON object at all; the parser's message becomes msg.
                    HttpResult httpResult = new HttpResult();
                    httpResult.setCode(HttpExceptionCode.REQUEST_EXCEPTION);
                    httpResult.setMsg(exception.getMessage());
                    returnData = (T) httpResult;
                }
            }
            return returnData;
        }
    }

}
