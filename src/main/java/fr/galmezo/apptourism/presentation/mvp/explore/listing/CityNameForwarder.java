/*
 * Adapts a one-argument function call into onNext on the wrapped Subject, so each value from a
 * city-name stream is republished to that subject's subscribers.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing;

import app.core.resource.Optional;

import io.reactivex.subjects.Subject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CityNameForwarder extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object argument) {
        // The cast assumes every argument is an Optional; any other type fails here with
        // ClassCastException.
        this.forward((Optional) argument);
        return Unit.INSTANCE;
    }

    public final void forward(Optional<String> cityName) {
        ((Subject) receiver).onNext(cityName);
    }

    CityNameForwarder(Subject subject) {
        super(1, subject, Subject.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
    }
}
