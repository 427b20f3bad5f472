/*
 * Gson factory that answers each type request with a SafeReadTypeAdapter around the adapter Gson
 * would have chosen next, so reads of that type fall back to null on failure.
 */
package app.data.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class SafeReadTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        // Passing this makes Gson skip this factory when it looks up the delegate; otherwise the
        // lookup would find this factory's own wrapper again.
        TypeAdapter delegate = gson.getDelegateAdapter(this, typeToken);
        return new SafeReadTypeAdapter(delegate);
    }
}
