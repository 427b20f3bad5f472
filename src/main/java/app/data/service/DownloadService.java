package app.data.service;

public interface DownloadService {

    /**
     * Takes an int byte count.
     */
    f.b.b_2 downloadPage(int bytesRead);

    f.b.b_2 downloadMap(long totalBytes);

    f.b.b_2 cancelDownloads();
}
