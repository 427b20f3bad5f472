/*
 * Maps a quiz model into a Realm quiz record together with its whole question tree. update copies
 * the title, description and timer value, cascade-deletes every stored question, then maps the
 * incoming questions through QuestionCacheMapper on the quiz's own Realm, which in turn rebuilds
 * each question's answers. create always allocates a new Realm object.
 */
package app.cache.quiz;

import app.cache.mapper.Mapper;

import fr.galmezo.apptourism.data.cache.model.QuestionDB;
import fr.galmezo.apptourism.data.cache.model.QuizDB;
import fr.galmezo.apptourism.data.network.model.quiz.QuizModel;

import io.realm.Realm;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class QuizCacheMapper implements Mapper<QuizModel, QuizDB> {
  private final Realm realm;

  public QuizCacheMapper(Realm realm) {
    Intrinsics.checkNotNullParameter(realm, "realm");
    this.realm = realm;
  }

  @Override public QuizDB update(QuizDB quiz, QuizModel o) {
    Intrinsics.checkNotNullParameter(quiz, "dbObject");
    Intrinsics.checkNotNullParameter(o, "o");
    quiz.setTitle(o.getTitle());
    quiz.setDescription(o.getDescription());
    quiz.setTimerValue(o.getTimerValue());
    // The list is copied before the deletes so the loop does not iterate the managed list while
    // its elements are removed.
    for (QuestionDB questionDB : new ArrayList<>(quiz.getQuestions())) questionDB.deleteOnCascade();
    quiz.setQuestions(new QuestionCacheMapper(quiz.getRealm()).toDbList(o.getQuestions()));
    return quiz;
  }

  @Override public QuizDB create(QuizModel o) {
    Intrinsics.checkNotNullParameter(o, "o");
    QuizDB quiz = realm.createObject(QuizDB.class);
    Intrinsics.checkNotNullExpressionValue(quiz, "realm.createObject(QuizDB::class.java)");
    return quiz;
  }

  @Override public QuizDB map2(QuizModel model) {
    return Mapper.MapperDefaults.mapOne(this, model);
  }
}
