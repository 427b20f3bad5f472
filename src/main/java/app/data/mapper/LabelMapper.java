/*
 * Turns a text entry into StaticContent, resolving its section type by name and requiring non-null
 * text, which otherwise throws NullPointerException.
 */
package app.data.mapper;

import fr.galmezo.apptourism.domain.model.StaticContent;
import app.core.resource.Optional;
import app.data.model.SectionType;
import app.dto.text.TextEntry;

import java.util.List;
import java.util.Objects;

public final class LabelMapper implements Mapper<TextEntry, StaticContent> {

    @Override
    public List<StaticContent> mapList(List<? extends TextEntry> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<StaticContent> mapOptional(Optional<TextEntry> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public StaticContent map(final TextEntry o) {
        // The type string is resolved by name; what an unmatched name yields depends on
        // SectionType.factory.
        SectionType type = SectionType.factory.fromName(o.getType());
        String text = o.getText();
        Objects.requireNonNull(text);
        return new StaticContent(type, text);
    }

}
