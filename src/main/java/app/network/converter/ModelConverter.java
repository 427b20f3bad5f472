/*
 * Defines a one-way conversion from a network model to a domain value. The helper converts only
 * models that pass NetworkModelKt.isValidModel and yields null otherwise.
 */
package app.network.converter;

import app.core.util.NetworkModelKt;

import fr.galmezo.apptourism.data.network.model.INetworkModel;

import kotlin.jvm.internal.Intrinsics;

public interface ModelConverter<T extends INetworkModel, V> {
    V convert(T model);

    final class ModelConverterHelper {
        public static <T extends fr.galmezo.apptourism.data.network.model.INetworkModel, V> V convertIfValid(
                app.network.converter.ModelConverter<? super T, ? extends V> converter,
                final T model) {
            final V r2;
            // isValidModel decides between calling convert and returning null.
            if (NetworkModelKt.isValidModel(model)) {
                Intrinsics.checkNotNull(model);
                r2 = converter.convert(model);
            } else {
                r2 = null;
            }
            return r2;
        }
    }
}
