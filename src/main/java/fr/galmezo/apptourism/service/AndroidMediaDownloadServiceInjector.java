/*
 * Dagger members injector that stores a VisitRepository in the service's tourDownloadRepository
 * field through injectDownloader, which injectMembers calls.
 */
package fr.galmezo.apptourism.service;

import dagger.MembersInjector;

import app.data.repository2.VisitRepository;

public final class AndroidMediaDownloadServiceInjector implements MembersInjector<AndroidMediaDownloadService> {
  public static void injectDownloader(AndroidMediaDownloadService instance,
      VisitRepository tourDownloadRepository) {
    instance.tourDownloadRepository = tourDownloadRepository;
  }

  @Override
  public void injectMembers(AndroidMediaDownloadService instance) {
    injectDownloader(instance, (VisitRepository) null);
  }
}
