/*
 * Picks the string resource that names a chosen duration, with one case for each handled Duration
 * constant, from half an hour to a whole day.
 */
package app.presentation.wording;

import app.data.model.Duration;

import fr.galmezo.apptourism.R;

import kotlin.NoWhenBranchMatchedException;

public final class DurationWording {
    public static final int durationWordingRes(Duration duration) {
        switch (duration) {
            case NO_MATTER:
                // NO_MATTER reuses the string WhenWording shows for the same choice, not a
                // duration-specific one.
                return R.string.profile_others_when_noMatter;
            case HALF_HOUR:
                return R.string.profile_others_duration_halfHour;
            case ONE_HOUR:
                return R.string.profile_others_duration_oneHour;
            case ONE_HOUR_AND_HALF:
                return R.string.profile_others_duration_oneHourAndHalf;
            case TWO_HOURS:
                return R.string.profile_others_duration_twoHours;
            case THREE_HOURS:
                return R.string.profile_others_duration_threeHours;
            case HALF_DAY:
                return R.string.profile_others_duration_halfDay;
            case ONE_DAY:
                return R.string.profile_others_duration_oneDay;
            default:
                // Reached for any constant without a case above; a null duration fails earlier,
                // with a NullPointerException from the switch.
                throw new NoWhenBranchMatchedException();
        }
    }
}
