package beacon.scan;

import beacon.events.BeaconListener;

import fr.galmezo.proxima.model.exception.BadStateException;
import fr.galmezo.proxima.model.region.XPDRegion;

import java.util.List;

/**
 * Cette classe gère les balises
 */

public interface BeaconMonitor
{

	/**
	 * nous indique si nous avons des régions enregistrées
	 *
	 * @return true si il y a des régions enregistrées false sinon
	 */
	boolean hasRegions();

	/**
	 * démarre la détection des balises
	 *
	 * @throws BadStateException si aucune région n'est enregistrée ou si une détection est déjà en cours
	 */
	void startMonitoring() throws BadStateException;

	/**
	 * arrête la détection des balises
	 *
	 * @throws BadStateException si aucune détection n'est en cours
	 */
	void stopMonitoring() throws BadStateException;

	/**
	 * True while a bind is pending or the scanning service is bound.
	 */
	boolean isMonitoring();

	void clearListener();

	/**
	 * Removes every region in the list one by one; regions that were never added are ignored.
	 */
	void removeRegions(List<XPDRegion> xpdRegions);

	/**
	 * Adding a region that is already registered has no effect.
	 */
	void addRegion(XPDRegion r);

	void clearRegions();

	void removeRegion(XPDRegion r);

	/**
	 * enregistre la callback à appeler lorsqu'un balise rentre ou sort de sa zone de couverture
	 *
	 * @param listener CallBack qui sera appelé pour tout entrée dans une zone de couverture ou sortie
	 */
	void setListener(BeaconListener listener);

	/**
	 * Switches to the foreground scan periods and recomputes the beacon lost delay.
	 */
	void enterForegroundMode();

	/**
	 * Switches to the background scan periods and recomputes the beacon lost delay.
	 */
	void enterBackgroundMode();
}
