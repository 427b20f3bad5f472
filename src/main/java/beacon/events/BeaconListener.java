package beacon.events;

import fr.galmezo.proxima.model.beacon.BeaconInfo;

/**
 * Receives coverage zone transitions reported by the scanner.
 */
public interface BeaconListener
{
	/**
	 * Cette callback est appelé lorsque nous entrons dans la zone de couverture d'une balise
	 *
	 * @param beaconInfo l'état détaillé de cette balise lorsqu'elle entre dans la zone de couverture
	 */
	void onBeaconEntered(BeaconInfo beaconInfo);

	/**
	 * Cette callback est appelé lorsque nous sortons de la zone de couverture d'une balise
	 *
	 * @param beaconInfo l'état détaillé de cette balise lorsqu'elle quitte la zone de couverture
	 */
	void onBeaconExited(BeaconInfo beaconInfo);
}
