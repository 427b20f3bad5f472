package app.data.service;

/**
 * Download operations returned as Completables, plus one that cancels them.
 */
public interface DownloadService {

    io.reactivex.Completable downloadPage(int bytesRead);

    io.reactivex.Completable downloadMap(long totalBytes);

    io.reactivex.Completable cancelDownloads();
}
