/*
 * Pairs a stream URL with an SSID, both required, and compares and hashes them together as a
 * value.
 */
package fr.galmezo.apptourism.domain.model;

import kotlin.jvm.internal.Intrinsics;

public final class SoundStream {
    private final String url;
    private final String ssid;

    public SoundStream(String url, String ssid) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        this.url = url;
        this.ssid = ssid;
    }

    public final String getSsid() {
        return this.ssid;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SoundStream) {
            SoundStream other = (SoundStream) obj;
            return Intrinsics.areEqual(this.url, other.url) && Intrinsics.areEqual(this.ssid, other.ssid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String url = this.url;
        // The null checks never trigger, since the constructor rejects null for both fields; the
        // hash is url.hashCode() * 31 + ssid.hashCode().
        int result = (url != null ? url.hashCode() : 0) * 31;
        String ssid = this.ssid;
        return result + (ssid != null ? ssid.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SoundStreamingEntity(url=" + this.url + ", ssid=" + this.ssid + ")";
    }
}
