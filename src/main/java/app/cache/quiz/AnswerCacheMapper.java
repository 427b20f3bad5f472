/*
 * Maps quiz answer models into Realm answer records. create always allocates a fresh Realm object
 * and update fills it in: it copies correctness and text, then replaces any attached media with a
 * newly mapped one. map2 and toDbList pass the work to the shared Mapper defaults.
 */
package app.cache.quiz;

import app.cache.mapper.Mapper;
import app.cache.mapper.MediaMapper;
import app.data.model.MediaType;

import fr.galmezo.apptourism.data.cache.model.AnswerDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.network.model.MediaModel;
import fr.galmezo.apptourism.data.network.model.quiz.AnswerModel;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerCacheMapper implements Mapper<AnswerModel, AnswerDB> {
  private final Realm realm;

  public AnswerCacheMapper(Realm realm) {
    Intrinsics.checkNotNullParameter(realm, "realm");
    this.realm = realm;
  }

  @Override public AnswerDB update(AnswerDB answer, AnswerModel o) {
    Intrinsics.checkNotNullParameter(answer, "dbObject");
    Intrinsics.checkNotNullParameter(o, "o");

    answer.setCorrect(o.isCorrect());
    answer.setText(o.getText());

    // The old media object is deleted from Realm before the new one is attached, so a replaced
    // image does not stay behind unreferenced; a model without media leaves the answer with null
    // media.
    MediaDB media = answer.getMedia();
    if (media != null) media.deleteFromRealm();
    MediaModel mediaModel = o.getMedia();
    // The media mapper works on the answer's own Realm and always maps as an image.
    answer.setMedia(mediaModel == null ? null : new MediaMapper(answer.getRealm(), MediaType.IMAGE).mapMedia(mediaModel));
    return answer;
  }

  @Override public AnswerDB create(AnswerModel o) {
    Intrinsics.checkNotNullParameter(o, "o");
    AnswerDB answerDB = realm.createObject(AnswerDB.class);
    Intrinsics.checkNotNullExpressionValue(answerDB, "realm.createObject(AnswerDB::class.java)");
    return answerDB;
  }

  @Override public AnswerDB map2(AnswerModel model) {
    return Mapper.MapperDefaults.mapOne(this, model);
  }

  public RealmList<AnswerDB> toDbList(List<AnswerModel> list) {
    return Mapper.MapperDefaults.mapAll(this, list);
  }
}
