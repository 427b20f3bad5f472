/*
 * Turns a config data envelope into a ConfigEntity through ConfigConverter, as an RxJava map step
 * for the config fetch.
 */
package app.favorite.sync;

import app.main.core.data.error.ServerException;
import app.network.converter.ConfigConverter;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.network.model.ConfigModel;
import fr.galmezo.apptourism.data.network.model.DataModel;
import fr.galmezo.apptourism.domain.model.ConfigEntity;

final class ConfigMapper implements Function<DataModel<ConfigModel>, ConfigEntity> {
   public static final ConfigMapper INSTANCE = new ConfigMapper();

   @Override
   public final ConfigEntity apply(DataModel<ConfigModel> it) throws ServerException {
      // Content that ConfigConverter cannot convert comes back as null and becomes a
      // ServerException, which fails the whole fetch chain.
      ConfigEntity config = new ConfigConverter().convertOrNull(it.getContent());
      if (config == null) {
         throw new ServerException("Config content is invalid");
      }
      return config;
   }
}
