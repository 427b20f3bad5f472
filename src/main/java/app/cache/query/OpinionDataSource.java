/*
 * Declares reading stored opinions and pending opinions, each as a list of text entries.
 */
package app.cache.query;

import io.reactivex.Single;

import app.dto.text.TextEntry;

import java.util.List;

public interface OpinionDataSource {
    Single<List<TextEntry>> getOpinions();

    Single<List<TextEntry>> getPendingOpinions();
}
