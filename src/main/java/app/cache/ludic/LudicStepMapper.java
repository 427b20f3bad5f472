/*
 * Turns a cached ludic step, which carries one slot per challenge kind, into the single Challenge
 * it holds. The constructor receives one mapper per kind (info, puzzle, quiz, question, race,
 * trip). map probes the slots in a fixed order and delegates to the mapper for the first non-null
 * one. mapList and mapOptional pass through Mapper.MapperDefaults with this instance, so they rely
 * on the same probing.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;
import app.core.resource.Optional;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepInfoDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepPuzzleDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuestionDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuizDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRaceDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepTripDB;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeInfo;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengePuzzle;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeQuestion;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeQuiz;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeRace;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeTrip;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LudicStepMapper implements Mapper<LudicStepDB, Challenge> {
    private final Mapper<LudicStepInfoDB, ChallengeInfo> stepInfoMapper;
    private final Mapper<LudicStepPuzzleDB, ChallengePuzzle> stepPuzzleMapper;
    private final Mapper<LudicStepQuizDB, ChallengeQuiz> stepQuizMapper;
    private final Mapper<LudicStepQuestionDB, ChallengeQuestion> stepQuestionMapper;
    private final Mapper<LudicStepRaceDB, ChallengeRace> stepRaceMapper;
    private final Mapper<LudicStepTripDB, ChallengeTrip> stepTripMapper;

    /**
     * Each kind-specific mapper must be non-null; checkNotNullParameter throws
     * NullPointerException on the first missing one, so a partly wired mapper is never built.
     */
    public LudicStepMapper(Mapper<LudicStepInfoDB, ChallengeInfo> stepInfoMapper, Mapper<LudicStepPuzzleDB, ChallengePuzzle> stepPuzzleMapper, Mapper<LudicStepQuizDB, ChallengeQuiz> stepQuizMapper, Mapper<LudicStepQuestionDB, ChallengeQuestion> stepQuestionMapper, Mapper<LudicStepRaceDB, ChallengeRace> stepRaceMapper, Mapper<LudicStepTripDB, ChallengeTrip> stepTripMapper) {
        Intrinsics.checkNotNullParameter(stepInfoMapper, "stepInfoMapper");
        Intrinsics.checkNotNullParameter(stepPuzzleMapper, "stepPuzzleMapper");
        Intrinsics.checkNotNullParameter(stepQuizMapper, "stepQuizMapper");
        Intrinsics.checkNotNullParameter(stepQuestionMapper, "stepQuestionMapper");
        Intrinsics.checkNotNullParameter(stepRaceMapper, "stepRaceMapper");
        Intrinsics.checkNotNullParameter(stepTripMapper, "stepTripMapper");
        this.stepInfoMapper = stepInfoMapper;
        this.stepPuzzleMapper = stepPuzzleMapper;
        this.stepQuizMapper = stepQuizMapper;
        this.stepQuestionMapper = stepQuestionMapper;
        this.stepRaceMapper = stepRaceMapper;
        this.stepTripMapper = stepTripMapper;
    }

    @Override

    public List<Challenge> mapList(List<? extends LudicStepDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override

    public Optional<Challenge> mapOptional(Optional<LudicStepDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override

    public Challenge map(LudicStepDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        // The order of these checks sets priority: if a cached step had both stepInfo and stepQuiz
        // filled, only the info is returned and the quiz is ignored. For a step holding only a
        // race, the info, puzzle, quiz and question checks all see null and the race mapper
        // produces the result.
        LudicStepInfoDB stepInfo = o.getStepInfo();
        if (stepInfo != null) {
            // Each branch returns immediately, so later slots are not even read once a match is
            // found.
            return stepInfoMapper.map(stepInfo);
        }
        LudicStepPuzzleDB stepPuzzle = o.getStepPuzzle();
        if (stepPuzzle != null) {
            return stepPuzzleMapper.map(stepPuzzle);
        }
        LudicStepQuizDB stepQuiz = o.getStepQuiz();
        if (stepQuiz != null) {
            return stepQuizMapper.map(stepQuiz);
        }
        LudicStepQuestionDB stepQuestion = o.getStepQuestion();
        if (stepQuestion != null) {
            return stepQuestionMapper.map(stepQuestion);
        }
        LudicStepRaceDB stepRace = o.getStepRace();
        if (stepRace != null) {
            return stepRaceMapper.map(stepRace);
        }
        // Trip is checked last, so it only wins when every other slot is null.
        LudicStepTripDB stepTrip = o.getStepTrip();
        if (stepTrip != null) {
            return stepTripMapper.map(stepTrip);
        }
        // Reached when all six slots are null; the message embeds the step's string form to help
        // identify which row had no challenge data.
        throw new IllegalStateException("Unknown ludic step: " + o);
    }
}
