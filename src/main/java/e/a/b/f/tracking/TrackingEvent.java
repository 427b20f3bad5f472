/*
 * Pairs an event name with its parameter Bundle and defines equality, hashing and toString over
 * both fields.
 */
package e.a.b.f.tracking;

import android.os.Bundle;

import java.util.Objects;

public final class TrackingEvent {
    private final String name;
    private final Bundle properties;

    public TrackingEvent(String name, Bundle properties) {
        this.name = name;
        this.properties = properties;
    }

    public final String getName() {
        return name;
    }

    public final Bundle getProperties() {
        return properties;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackingEvent)) {
            return false;
        }
        TrackingEvent other = (TrackingEvent) o;
        // Bundle does not override equals, so two events match only when they share the same
        // Bundle instance, not merely equal contents.
        return Objects.equals(name, other.name) && Objects.equals(properties, other.properties);
    }

    @Override
    public int hashCode() {
        // The hash is the name's hash times 31 plus the Bundle's hash, with a null field counting
        // as 0.
        int result = (name != null ? name.hashCode() : 0) * 31;
        return result + (properties != null ? properties.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TrackingEvent(name=" + name + ", properties=" + properties + ")";
    }
}
