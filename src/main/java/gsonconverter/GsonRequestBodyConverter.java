/*
 * Turns a value into an OkHttp request body by writing it as JSON through the supplied TypeAdapter
 * into an in-memory Okio buffer, then wrapping the buffered bytes with a fixed UTF-8 JSON media
 * type.
 */
package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

public final class GsonRequestBodyConverter implements Converter {

    public static final MediaType MEDIA_TYPE_JSON = MediaType.Companion.parse("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        // Serialize the value as JSON into an in-memory buffer
        Buffer buffer = new Buffer();
        // The writer's encoding matches the charset declared in MEDIA_TYPE_JSON.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing also flushes the stream writer, so characters it still holds reach the buffer
        // before the bytes are read.
        jsonWriter.close();

        MediaType mediaType = MEDIA_TYPE_JSON;
        // Reading drains the buffer into an immutable byte string.
        ByteString byteString = buffer.readByteString();
        RequestBody.Companion logger = RequestBody.Companion;
        Intrinsics.checkNotNullParameter(byteString, "content");
        return logger.create(byteString, mediaType);
    }
}
