package app.download;

import android.app.PendingIntent;

import fr.galmezo.apptourism.data.download.model.TourDownloadRequest;

/**
 * @brief Gestionnaire de téléchargment
 */
public interface TourDownloadController {

    /**
     * Démarre le téléchargement
     * @param request Requête
     */
    void startDownload(TourDownloadRequest request);

    /**
     * Annule le téléchargement
     * @param tourId ID de l'itinéraire concerné
     */
    void cancelDownload(String tourId);

    /**
     * Intent handed out by the controller, for example to attach to a download notification.
     */
    PendingIntent getPendingIntent();
}
