/*
 * Copies a media entity's credit, title and url into a MediaViewModel; the list and optional
 * helpers reuse the Mapper interface's defaults with this mapper.
 */
package app.presentation.mapper;

import app.core.resource.Optional;
import app.data.mapper.Mapper;

import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import java.util.List;

public final class MediaMapper implements Mapper<MediaEntity, MediaViewModel> {

    @Override
    public List mapList(List list) {
        return Mapper.MapperDefaults.mapList(this, list);
    }

    @Override
    public Optional mapOptional(Optional optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public MediaViewModel map(MediaEntity mediaEntity) {
        // Arguments follow the view model's constructor order: credit, then title, then url.
        return new MediaViewModel(mediaEntity.getCredit(), mediaEntity.getTitle(), mediaEntity.getUrl());
    }
}
