package fr.galmezo.apptourism.presentation.mvp.staticcontent;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.StaticContent;

import java.util.List;

/**
 * View that lays out static content sections (titles, subtitles, texts) inside another screen.
 */
public interface StaticContentMvpView extends BrandedView {

    /**
     * Replaces the shown sections with the given ones, in order.
     */
    void showContents(List<StaticContent> content);
}
