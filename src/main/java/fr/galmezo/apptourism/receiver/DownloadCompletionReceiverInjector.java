/*
 * Dagger members injector that writes a MediaDownloadService into the receiver's
 * mediaDownloadService field through the static injectRepository setter, which injectMembers
 * calls.
 */
package fr.galmezo.apptourism.receiver;

import dagger.MembersInjector;

import app.download.service.MediaDownloadService;

public final class DownloadCompletionReceiverInjector implements MembersInjector<DownloadCompletionReceiver> {
  public static void injectRepository(DownloadCompletionReceiver receiver, MediaDownloadService mediaDownloadService) {
    receiver.mediaDownloadService = mediaDownloadService;
  }

  @Override
  public void injectMembers(DownloadCompletionReceiver instance) {
    injectRepository(instance, (MediaDownloadService) null);
  }
}
