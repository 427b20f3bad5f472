/*
 * Serves the bundled EULA and credits texts as lists of TextEntry through the OpinionDataSource
 * contract. Both public methods call loadFromAsset, which opens a JSON asset through the
 * AssetManager and parses it with Gson as an array of entries. The asset is read when the method
 * is called, not when the Single is subscribed. Any failure comes back as an erroring Single
 * instead of being thrown.
 */
package app.cache.query;

import android.content.res.AssetManager;

import app.dto.text.TextEntry;

import com.google.gson.Gson;

import io.reactivex.Single;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class AssetLegalSource implements OpinionDataSource {
    private final Gson gson;
    private final AssetManager assetManager;

    private static final String CREDITS_FILE = "credits.json";
    private static final String EULA_FILE = "eula.json";

    public AssetLegalSource(Gson gson, AssetManager assetManager) {
        this.gson = gson;
        this.assetManager = assetManager;
    }

    @NotNull
    @Override
    public Single<List<TextEntry>> getOpinions() {
        try {
            // Opinions map to the EULA asset, and pending opinions map to the credits asset.
            return Single.just(loadFromAsset(EULA_FILE));
        } catch (Exception ex) {
            return Single.error(ex);
        }
    }

    @NotNull
    @Override
    public Single<List<TextEntry>> getPendingOpinions() {
        try {
            return Single.just(loadFromAsset(CREDITS_FILE));
        } catch (Exception ex) {
            return Single.error(ex);
        }
    }

    @NotNull
    private List<TextEntry> loadFromAsset(String file) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(file);
            Reader reader = new InputStreamReader(inputStream);
            TextEntry[] modelList = gson.fromJson(reader, TextEntry[].class);
            List<TextEntry> list = ArraysKt.asList(modelList);
            inputStream.close();
            return list;
        } catch (Exception ex) {
            // The stream is also closed on the failure path, and the original exception is then
            // rethrown so that the caller can wrap it in Single.error.
            if(inputStream != null) {
                inputStream.close();
            }
            throw ex;
        }
    }
}
