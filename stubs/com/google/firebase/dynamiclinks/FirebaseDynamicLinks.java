// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links): not the real
// library; the link is read locally from the intent's data, with no network lookup.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    @NonNull
    public static synchronized FirebaseDynamicLinks getInstance() {
        // Never fails here; the SDK throws when Firebase is not initialised.
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    /**
     * Hands back a completed task. Its result is null when the intent has no data Uri; otherwise its
     * link is the Uri in the data's "link" query parameter when there is one (a Dynamic Link URL),
     * else the data Uri itself.
     */
    @NonNull
    public Task<PendingDynamicLinkData> getDynamicLink(@Nullable Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data == null) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(new PendingDynamicLinkData(deepLinkOf(data)));
    }

    private static Uri deepLinkOf(Uri data) {
        // Opaque Uris (mailto:...) have no query to read.
        if (data.isHierarchical()) {
            String link = data.getQueryParameter("link");
            if (link != null && !link.isEmpty()) {
                return Uri.parse(link);
            }
        }
        return data;
    }
}
