/*
 * Error callback for the branding subscription: it checks that the throwable is non-null and
 * returns Unit, so a stream error is absorbed and the current branding stays as it was.
 */
package app.branding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores errors of the branding stream.
 */
final class BrandingErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final BrandingErrorHandler INSTANCE = new BrandingErrorHandler();

    @Override
    public final Unit invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    BrandingErrorHandler() {
        super(1);
    }
}
