/*
 * Holds regex source strings, not compiled patterns, for emails, web URLs and phone numbers, plus
 * one string matching any of the three.
 */
package app.core.resource;

import android.util.Patterns;

public final class RegexPatterns {

    public static final RegexPatterns INSTANCE = new RegexPatterns();

    private static final String EMAIL_REGEX = "([^\\s]+)@([^\\s]+)[\\.][a-zA-Z]{2,3}";

    private static final String WEB_URL_REGEX;

    /**
     * Matches a leading 0, 33, +33 or 0033, then a digit from 1 to 9, then eight digits each
     * optionally preceded by a dot or space, as in 06 12 34 56 78.
     */
    private static final String PHONE_REGEX = "(0|(\\+|00)?33)[1-9]((\\.| |)[0-9]){8}";

    private static final String ANY_REGEX;

    private RegexPatterns() {
    }

    public final String getEmailRegex() {
        return EMAIL_REGEX;
    }

    public final String getAnyRegex() {
        return ANY_REGEX;
    }

    public final String getPhoneRegex() {
        return PHONE_REGEX;
    }

    public final String getWebUrlRegex() {
        return WEB_URL_REGEX;
    }

    static {
        WEB_URL_REGEX = Patterns.WEB_URL.toString();
        ANY_REGEX = EMAIL_REGEX + '|' + WEB_URL_REGEX + '|' + PHONE_REGEX;
    }
}
