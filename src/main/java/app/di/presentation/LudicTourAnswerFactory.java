/*
 * Produces a LudicStepQuestionDisplay by passing a LudicStepQuestionPresenter from its provider to
 * LudicTourModule.provideQuestionDisplay. get() resolves the presenter, calls the module and
 * throws if the module returns null. Nothing is cached between calls.
 */
package app.di.presentation;

import fr.galmezo.apptourism.presentation.mvp.ludictour.question.LudicStepQuestionDisplay;
import fr.galmezo.apptourism.presentation.mvp.ludictour.question.LudicStepQuestionPresenter;

import javax.inject.Provider;

public final class LudicTourAnswerFactory implements Provider {
    private final LudicTourModule module;

    /**
     * Supplies the presenter that the module attaches to the display.
     */
    private final Provider<LudicStepQuestionPresenter> questionProvider;

    public LudicTourAnswerFactory(LudicTourModule module,
                                  Provider<LudicStepQuestionPresenter> questionProvider) {
        this.module = module;
        this.questionProvider = questionProvider;
    }

    public static LudicTourAnswerFactory create(LudicTourModule module, Provider<LudicStepQuestionPresenter> questionProvider) {
        return new LudicTourAnswerFactory(module, questionProvider);
    }

    public static LudicStepQuestionDisplay provideInstance(LudicTourModule module, Provider<LudicStepQuestionPresenter> questionProvider) {
        // The presenter is fetched again on every call. Whether the display shares a presenter
        // with other consumers depends on how that provider is scoped.
        return proxyProvide(module, questionProvider.get());
    }

    public static LudicStepQuestionDisplay proxyProvide(LudicTourModule instance,
                                                        LudicStepQuestionPresenter question) {
        LudicStepQuestionDisplay _instance = instance.provideQuestionDisplay(question);
        // A null display becomes a NullPointerException at this point.
        if (null == _instance) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return _instance;
    }

    @Override
    public LudicStepQuestionDisplay get() {
        return provideInstance(module, questionProvider);
    }
}
