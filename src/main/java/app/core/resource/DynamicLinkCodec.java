/*
 * Converts a DynamicLink to and from text made of the type's enum name followed by the id, so
 * format(POI, 42) gives "POI42" and parse reads it back.
 */
package app.core.resource;

/**
 * Classe servant pour les liens dynamiques.
 */
public final class DynamicLinkCodec {

    public static final DynamicLink parse(String parseInfos) {
        // The prefix match is case-sensitive. A non-numeric suffix makes parseInt throw
        // NumberFormatException, and an unknown prefix throws IllegalArgumentException.
        if (kotlin.text.StringsKt.startsWith(parseInfos, LinkType.POI.name(), false)) {
            return new DynamicLink(LinkType.POI, Integer.parseInt(kotlin.text.StringsKt.removePrefix(parseInfos, LinkType.POI.name())));
        }
        if (kotlin.text.StringsKt.startsWith(parseInfos, LinkType.TOUR.name(), false)) {
            return new DynamicLink(LinkType.TOUR, Integer.parseInt(kotlin.text.StringsKt.removePrefix(parseInfos, LinkType.TOUR.name())));
        }
        throw new IllegalArgumentException();
    }

    public static final String format(DynamicLink link) {
        String sb = "" + link.getType() + link.getId();
        return sb;
    }
}
