/*
 * Pairs a SectionType with its text, both required, as a value compared and hashed on both fields.
 */
package fr.galmezo.apptourism.domain.model;

import app.data.model.SectionType;
import kotlin.jvm.internal.Intrinsics;

public final class StaticContent {
    private final SectionType type;
    private final String text;

    public StaticContent(SectionType type, String text) {
        // Both arguments are checked before any field is assigned, so a failed check never leaves
        // a half-built object.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(text, "text");
        this.type = type;
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    public final SectionType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StaticContent) {
            StaticContent other = (StaticContent) obj;
            return Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.text, other.text);
        }
        return false;
    }

    @Override
    public int hashCode() {
        SectionType sectionType = this.type;
        // The hash is type.hashCode() * 31 + text.hashCode(); the zero fallbacks cannot apply
        // because the constructor rejects null.
        int result = (sectionType != null ? sectionType.hashCode() : 0) * 31;
        String text = this.text;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StaticContentEntity(type=" + this.type + ", text=" + this.text + ")";
    }
}
