/*
 * Picks the string resource naming a chosen time, from now through next weekend; NO_MATTER shares
 * its string with DurationWording.
 */
package app.presentation.wording;

import app.data.model.DayPeriod;

import fr.galmezo.apptourism.R;

import kotlin.NoWhenBranchMatchedException;

public final class WhenWording {
    public static final int whenWordingRes(DayPeriod dayPeriod) {
        switch (dayPeriod) {
            case NO_MATTER:
                return R.string.profile_others_when_noMatter;
            case NOW:
                return R.string.profile_others_when_now;
            case MORNING:
                return R.string.profile_others_when_thisMorning;
            case NOON:
                return R.string.profile_others_when_thisNoon;
            case AFTERNOON:
                return R.string.profile_others_when_thisAfternoon;
            case EVENING:
                return R.string.profile_others_when_thisEvening;
            case TOMORROW:
                return R.string.profile_others_when_tomorrow;
            case WEEKEND:
                return R.string.profile_others_when_nextWeekend;
            default:
                // A DayPeriod constant without a case lands here and throws, so each new constant
                // needs its own case; null fails at the switch.
                throw new NoWhenBranchMatchedException();
        }
    }
}
