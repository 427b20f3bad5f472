/*
 * Maps quiz question models into Realm question records and rebuilds each question's answers.
 * update copies the label, type and anecdote, deletes every stored answer with cascade, then keeps
 * only the incoming answers that pass validation for the question's type and maps them through
 * AnswerCacheMapper on the same Realm. create always allocates a new Realm object, and map2 and
 * toDbList pass the work to the shared Mapper defaults.
 */
package app.cache.quiz;

import app.cache.mapper.Mapper;
import app.data.model.ContentType2;

import fr.galmezo.apptourism.data.cache.model.AnswerDB;
import fr.galmezo.apptourism.data.cache.model.QuestionDB;
import fr.galmezo.apptourism.data.network.model.quiz.AnswerModel;
import fr.galmezo.apptourism.data.network.model.quiz.QuestionModel;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class QuestionCacheMapper implements Mapper<QuestionModel, QuestionDB> {
  private final Realm realm;

  public QuestionCacheMapper(Realm realm) {
    Intrinsics.checkNotNullParameter(realm, "realm");
    this.realm = realm;
  }

  @Override public QuestionDB update(QuestionDB question, QuestionModel o) {
    Intrinsics.checkNotNullParameter(question, "dbObject");
    Intrinsics.checkNotNullParameter(o, "o");

    question.setLabel(o.getLabel());
    question.setType(o.getType());
    question.setAnecdote(o.getAnecdote());

    // The answers are copied into a plain list first, so the loop never walks the managed Realm
    // list while its elements are being deleted.
    for (AnswerDB answerDB : new ArrayList<>(question.getAnswers())) answerDB.deleteOnCascade();

    List<AnswerModel> answers = o.getAnswers();
    // A null answer list is treated as empty, which leaves the question with no answers.
    if (answers == null) answers = CollectionsKt.emptyList();

    // Keep only the answers that are valid for this question's type
    ArrayList<AnswerModel> validatables = new ArrayList<>();
    for (AnswerModel answerModel : answers) {
      // The type is resolved per answer; checkNotNull fails if the question's type is unknown, but only
      // when there is at least one answer.
      ContentType2 questionType = ContentType2.factory.fromValue(o.getType());
      Intrinsics.checkNotNull(questionType);
      if (answerModel.validate(questionType)) validatables.add(answerModel);
    }
    // Answers that fail validation are dropped: for example, three incoming answers of which one
    // fails give a stored list of two.
    question.setAnswers(new AnswerCacheMapper(question.getRealm()).toDbList(validatables));

    return question;
  }

  @Override public QuestionDB create(QuestionModel o) {
    Intrinsics.checkNotNullParameter(o, "o");
    QuestionDB questionDB = realm.createObject(QuestionDB.class);
    Intrinsics.checkNotNullExpressionValue(questionDB, "realm.createObject(QuestionDB::class.java)");
    return questionDB;
  }

  @Override public QuestionDB map2(QuestionModel model) {
    return Mapper.MapperDefaults.mapOne(this, model);
  }

  public RealmList<QuestionDB> toDbList(List<QuestionModel> list) {
    return Mapper.MapperDefaults.mapAll(this, list);
  }
}
