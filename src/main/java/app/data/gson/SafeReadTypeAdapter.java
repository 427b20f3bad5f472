/*
 * Wraps another Gson TypeAdapter so that a read which throws any Exception yields null instead of
 * propagating. Before returning, it steps the reader past the token the failure left it on.
 * Writing goes straight to the wrapped adapter. SafeReadTypeAdapterFactory builds one of these
 * around the adapter Gson would otherwise use, so a bad value inside a larger document is dropped
 * and the values around it can still be parsed.
 */
package app.data.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class SafeReadTypeAdapter extends TypeAdapter {
    /**
     * The adapter that does the real work; this class adds only the failure handling around its
     * read.
     */
    final TypeAdapter delegate;

    SafeReadTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(com.google.gson.stream.JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        try {
            return delegate.read(reader);
        } catch (Exception ex) {
            // Consume the token that failed to parse and yield null instead of failing
            JsonToken token = reader.peek();
            if (token != null) {
                // Tokens are handled by kind. A NAME is left in place and END_DOCUMENT closes the
                // reader. END_ARRAY and END_OBJECT close the container the reader is inside. Any
                // other value token is consumed whole: a failure sitting on BEGIN_OBJECT, for
                // example, skips the entire nested object, so the caller resumes at the next
                // member.
                switch (token) {
                    case NAME:
                        break;
                    case END_DOCUMENT:
                        reader.close();
                        break;
                    case STRING:
                        reader.nextString();
                        break;
                    default:
                        switch (token) {
                            case NUMBER:
                                reader.nextDouble();
                                break;

                            case BOOLEAN:
                                reader.nextBoolean();
                                break;

                            case BEGIN_ARRAY:
                                reader.skipValue();
                                break;

                            case BEGIN_OBJECT:
                                reader.skipValue();
                                break;

                            case END_ARRAY:
                                reader.endArray();
                                break;

                            case END_OBJECT:
                                reader.endObject();
                                break;

                            case NULL:
                                reader.nextNull();
                                break;
                        }
                }
            }
            // Unless peeking or consuming throws in turn, the catch path ends here whatever the
            // token, so the caller gets null for this value rather than an exception.
            return null;
        }
    }

    @Override
    public void write(JsonWriter writer, Object o) throws IOException {
        delegate.write(writer, o);
    }
}
