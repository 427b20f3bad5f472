/*
 * Calls each rule of the ScoreCalculator that NetworkModule provides with chosen inputs and checks
 * the points returned. The expected values fix the shape of each rule: desire overlap, profile
 * match, date and distance ramps, and the bad-weather bonus. Changing a weight or threshold in the
 * calculator therefore means changing these numbers.
 */
package app.score;

import static org.junit.Assert.assertEquals;

import app.data.model.Profile;
import app.data.model.Transport;
import app.di.factory.NetworkModule;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import kotlin.Pair;
import org.junit.Test;

/** The rules that score a place against the visitor's criteria, as the app builds the calculator. */
public class ScoreCalculatorTest {
    private final ScoreCalculator calculator = new NetworkModule().provideScoringCalculator();

    @Test
    public void desiresScoreTheirOverlapAndTheProfileMustMatch() {
        // The expectations fit 50 times shared ids over distinct ids: {1,2} and {2,3} share 1 of
        // 3, giving 50/3; the repeated 4 counts once, giving 50.
        assertEquals(50f / 3, calculator.desireScore(Arrays.asList(1L, 2L), Arrays.asList(2L, 3L)), 1e-4);
        assertEquals(50f, calculator.desireScore(Arrays.asList(4L, 4L), Collections.singletonList(4L)), 1e-4);
        // The same id list scores 30 for COUPLE and 0 for SOLO, and a null profile gives 0 rather
        // than throwing.
        assertEquals(30f, calculator.profileScore(Profile.COUPLE, Arrays.asList(1L, 2L)), 0);
        assertEquals(0f, calculator.profileScore(Profile.SOLO, Arrays.asList(1L, 2L)), 0);
        assertEquals(0f, calculator.profileScore(null, Arrays.asList(1L, 2L)), 0);
    }

    @Test
    public void eventDatesAndDistancesRampDown() {
        Date now = new Date(1_000_000_000_000L);
        // A date a day past scores the full 30, five days ahead 22.5 and thirty days ahead
        // nothing, so the score falls as the event gets further away.
        assertEquals(30f, calculator.dateScore(now, new Date(now.getTime() - 86_400_000L)), 1e-4);
        assertEquals(22.5f, calculator.dateScore(now, new Date(now.getTime() + 5 * 86_400_000L)), 1e-4);
        assertEquals(0f, calculator.dateScore(now, new Date(now.getTime() + 30 * 86_400_000L)), 1e-4);
        LocationEntity user = new LocationEntity(45.9, 6.12);
        // At the user's own location the first score is the full 60 and the second 0. A CAR trip
        // one degree of latitude north, about 111 km, earns no first score.
        Pair<Float, Float> onFoot = calculator.transportScores(Transport.ON_FOOT, user, user, null);
        assertEquals(60f, onFoot.getFirst(), 1e-4);
        assertEquals(0f, onFoot.getSecond(), 1e-4);
        Pair<Float, Float> far = calculator.transportScores(Transport.CAR, user, new LocationEntity(46.9, 6.12), null);
        assertEquals(0f, far.getFirst(), 1e-4);
    }

    @Test
    public void badWeatherFavoursPlacesThatDoNotDependOnIt() {
        // Only the combination true, false earns the 10; the other pairs give 0.
        assertEquals(10f, calculator.exclusiveScore(true, false), 0);
        assertEquals(0f, calculator.exclusiveScore(true, true), 0);
        assertEquals(0f, calculator.exclusiveScore(false, false), 0);
    }
}
