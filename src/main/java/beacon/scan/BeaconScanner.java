package beacon.scan;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.RemoteException;

import beacon.events.BeaconListener;

import app.beacon.mapping.BeaconRegionMapper;

import fr.galmezo.proxima.model.beacon.BeaconInfo;
import fr.galmezo.proxima.model.beacon.BeaconRegionInfo;
import fr.galmezo.proxima.model.beacon.CoverZone;
import fr.galmezo.proxima.model.beacon.enums.ProximityZoneState;
import fr.galmezo.proxima.model.exception.BadStateException;
import fr.galmezo.proxima.model.region.XPDBeacon;
import fr.galmezo.proxima.model.region.XPDRegion;
import fr.galmezo.proxima.model.settings.MonitoringSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.RunningAverageRssiFilter;

/**
 * Cette classe gère les balises
 */
public class BeaconScanner implements BeaconMonitor, MonitorNotifier, RangeNotifier, BeaconConsumer
{
	/**
	 * Contexte Android utilisé pour lancer les différents observateurs
	 */
	private final Context context;
	/**
	 * Object fournissant accès aux paramètres de configuration
	 */
	private final MonitoringSettings settings;
	/**
	 * Object permettant d'enregistrer des régions ou déclencher l'observation des balises présentes dans ces régions
	 */
	private BeaconManager beaconManager;
	/**
	 * Callback appelé par cette classe lorsque nous entrons ou sortons d'une zone de couverture appartenant à une balise
	 */
	private BeaconListener listener;
	/**
	 * Nombre de régions dans lesquelles nous sommes entrés, décrémenté lorsque nous en sortons.
	 * Les périodes de scan rapides sont appliquées à l'entrée dans la première région
	 * et les périodes lentes à la sortie de la dernière.
	 */
	private int enterCount;
	/**
	 * Indique si nous en cours d'enregistrement des balises (false après le chargement du service)
	 */
	private boolean monitoring = false;
	/**
	 * Only reset to false in this class, so unbindService always clears tracking.
	 */
	private boolean serviceBound;
	/**
	 * la période après laquelle nous considérons que l'absence d'une balise indique que nous sortons de sa zone de couverture
	 */
	private long exitPeriod;
	/**
	 * liste des régions de balises enregistrées
	 */
	private List<BeaconRegionInfo> regions = new ArrayList<>();
	/**
	 * Indique quelles balises nous sommes en train de suivre grace aux régions enregistrés
	 */
	private List<BeaconInfo> beaconInfos = new ArrayList<>();
	/**
	 * Indique les zones de couverture définies pour chacune de ces balises
	 */
	private Map<XPDBeacon, CoverZone> coverZones = new HashMap<>();
	/**
	 * Indique quelles tâches ont été planifiés suite à la perte d'une balise
	 */
	private Map<XPDBeacon, Runnable> pendingLostTasks = new HashMap<>();
	/**
	 * Lost-beacon tasks are posted here, so they run on the thread whose looper created this
	 * scanner.
	 */
	private final Handler handler = new Handler();
	/**
	 * Indique si l'application est au premier plan (scan hors mode background)
	 */
	private boolean paused = false;

	/**
	 * Initialise un object de scan de balises.
	 *
	 * @param context contexte à partir duquel nous obtenons le BeaconManager pour la surveillance des balises BLE
	 */
	public BeaconScanner(Context context, MonitoringSettings settings)
	{
		this.context = context;
		this.settings = settings;
		configureBeaconManager();
	}

	private boolean hasCoverZone(XPDBeacon beacon)
	{
		return coverZones.get(beacon) != null;
	}

	private void configureBeaconManager()
	{
		// The manager is shared per application; notifiers are added to it rather than replacing
		// existing ones.
		beaconManager = BeaconManager.getInstanceForApplication(context);
		beaconManager.addMonitorNotifier(this);
		beaconManager.addRangeNotifier(this);
		// enregistrement des parseurs indiquant comment décoder les "Advertising packets"
		// iBeacon : préfixe 0215 suivi de l'UUID, du major, du minor et de la puissance
		beaconManager.getBeaconParsers()
				.add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
		//Eddystone-UID
		beaconManager.getBeaconParsers().add(
				new BeaconParser().setBeaconLayout("s:0-1=feaa,m:2-2=00,p:3-3:-41,i:4-13,i:14-19"));
		//Eddystone-URL
		beaconManager.getBeaconParsers().add(
				new BeaconParser().setBeaconLayout("s:0-1=feaa,m:2-2=10,p:3-3:-41,i:4-21v"));
		//Eddystone-TLM
		beaconManager.getBeaconParsers().add(
				new BeaconParser().setBeaconLayout("x,s:0-1=feaa,m:2-2=20,d:3-3,d:4-5,d:6-7,d:8-11,d:12-15"));
		// Region state is not persisted, so every bind starts with no region entered and
		// enterCount counts from zero.
		beaconManager.setRegionStatePersistenceEnabled(false);
		beaconManager.setBackgroundBetweenScanPeriod(settings.getScanDelayBGSlow());
		beaconManager.setBackgroundScanPeriod(settings.getScanDurationBGSlow());
		beaconManager.setForegroundBetweenScanPeriod(settings.getScanDelayFGSlow());
		beaconManager.setForegroundScanPeriod(settings.getScanDurationFGSlow());
		// exitPeriod must be computed before it is handed to the manager as the region exit
		// period.
		updateLostDelay();
		BeaconManager.setRegionExitPeriod(exitPeriod);
		BeaconManager.setRssiFilterImplClass(RunningAverageRssiFilter.class);
		RunningAverageRssiFilter.setSampleExpirationMilliseconds(settings.getRssiFilterDuration());
		beaconManager.setEnableScheduledScanJobs(false);
		// paused starts false, so the scanner begins in background mode.
		setBackgroundMode(!paused);
	}

	private boolean isInCoverZone(XPDBeacon beacon)
	{
		CoverZone coverZone = coverZones.get(beacon);
		return coverZone != null && coverZone.isInZone();
	}

	/**
	 * Searches from the end and removes only the first match; returns null when the beacon is not
	 * tracked.
	 */
	private BeaconInfo removeBeaconInfo(XPDBeacon beacon, boolean notify)
	{
		for (int i = beaconInfos.size() - 1; i >= 0; i--)
		{
			BeaconInfo beaconInfo = beaconInfos.get(i);
			if (beaconInfo.getBeacon().equals(beacon))
			{
				removeBeaconInfoAt(i, beaconInfo, notify);
				return beaconInfo;
			}
		}
		return null;
	}

	/**
	 * An exit is reported only for a lost beacon that was inside its zone; the cover zone is
	 * dropped either way, so a later sighting starts a fresh zone.
	 */
	private void removeBeaconInfoAt(int index, BeaconInfo beaconInfo, boolean beaconLost)
	{
		XPDBeacon beacon = beaconInfo.getBeacon();
		beaconInfos.remove(index);
		if (beaconLost && isInCoverZone(beacon))
		{
			notifyExiting(beaconInfo);
		}
		removeCoverZone(beacon);
	}

	private void removeBeaconsForRegion(Region beaconRegionInfo, boolean beaconLost)
	{
		XPDRegion xpdRegion = BeaconRegionMapper.findRegion(beaconRegionInfo, regions);
		if (xpdRegion != null && xpdRegion.isBeaconRegion())
		{
			removeBeaconInfo(xpdRegion.getBeacon(), beaconLost);
		}
	}

	private void removeCoverZone(XPDBeacon beacon)
	{
		coverZones.remove(beacon);
	}

	/**
	 * Tracked beacon info is removed without notifying the listener; ranging and monitoring stop
	 * only while bound, and remote errors are ignored.
	 */
	private void unregisterRegion(BeaconRegionInfo region)
	{
		if (region != null && regions.contains(region))
		{
			removeBeaconsForRegion(region, false);
			regions.remove(region);
			if (isBound())
			{
				try
				{
					beaconManager.stopRangingBeaconsInRegion(region);
					beaconManager.stopMonitoringBeaconsInRegion(region);
				}
				catch(RemoteException e) {}
			}
		}
	}

	@Override public void clearRegions()
	{
		if (regions != null && !regions.isEmpty())
		{
			// Iterates backwards because unregisterRegion removes entries from the same list.
			for (int i = regions.size() - 1; i >= 0; i--)
			{
				BeaconRegionInfo iBeaconRegion = regions.get(i);
				unregisterRegion(iBeaconRegion);
			}
		}
	}

	@Override public boolean bindService(Intent intent, ServiceConnection connection, int mode)
	{
		return context.bindService(intent, connection, mode);
	}

	/**
	 * When fast and slow periods match, switching between them is skipped, avoiding a needless
	 * updateScanPeriods call.
	 */
	private boolean hasDistinctScanPeriods()
	{
		return settings.getScanDelayBGFast() != settings.getScanDelayBGSlow() ||
				settings.getScanDurationBGFast() != settings.getScanDurationBGSlow() ||
				settings.getScanDelayFGFast() != settings.getScanDelayFGSlow() ||
				settings.getScanDurationFGFast() != settings.getScanDurationFGSlow();
	}

	/**
	 * Only one pending task per beacon; repeated misses do not postpone the timer that is already
	 * running.
	 */
	private void scheduleBeaconLost(XPDBeacon beacon)
	{
		if (getBeaconLostTask(beacon) == null)
		{
			Runnable task = createBeaconLostTask(beacon);
			pendingLostTasks.put(beacon, task);
			handler.postDelayed(task, exitPeriod);
		}
	}

	/**
	 * Regions added before the service connected are only registered here, once the service is
	 * ready.
	 */
	private void startMonitoringRegions()
	{
		if (regions != null && !regions.isEmpty())
		{
			try
			{
				for (BeaconRegionInfo beaconRegionInfo : regions)
				{
					beaconManager.startMonitoringBeaconsInRegion(beaconRegionInfo);
				}
			} catch(RemoteException e) {}
		}
	}

	private void startRanging(Region region)
	{
		if (region != null)
		{
			try
			{
				beaconManager.startRangingBeaconsInRegion(region);
			} catch(RemoteException e) {}
		}
	}

	private void stopMonitoringRegions()
	{
		if (regions != null && !regions.isEmpty())
		{
			try
			{
				for (BeaconRegionInfo beaconRegionInfo : regions)
				{
					beaconManager.stopMonitoringBeaconsInRegion(beaconRegionInfo);
				}
			} catch(RemoteException e) {}
		}
	}

	private void stopRangingRegions()
	{
		if (regions != null && !regions.isEmpty())
		{
			try
			{
				for (BeaconRegionInfo beaconRegionInfo : regions)
				{
					beaconManager.stopRangingBeaconsInRegion(beaconRegionInfo);
				}
			} catch(RemoteException e) {}
		}
	}

	private void stopRanging(Region region)
	{
		if (region != null)
		{
			try
			{
				beaconManager.stopRangingBeaconsInRegion(region);
			} catch(RemoteException e) {}
		}
	}

	private boolean isBound()
	{
		return beaconManager.isBound(this);
	}

	private void registerRegion(BeaconRegionInfo r)
	{
		if (r != null && !regions.contains(r))
		{
			regions.add(r);
			if (isBound())
			{
				try
				{
					beaconManager.startMonitoringBeaconsInRegion(r);
				}
				catch(RemoteException e) {}
			}
		}
	}

	/**
	 * The task fires after exitPeriod with no sighting and reports the beacon as lost.
	 */
	private Runnable createBeaconLostTask(XPDBeacon beacon)
	{
		return () ->
		{
			onBeaconLost(beacon);
		};
	}

	private ProximityZoneState getProximityState(BeaconInfo beaconInfo)
	{
		CoverZone zone = coverZones.get(beaconInfo.getBeacon());
		if (zone == null)
		{
			return ProximityZoneState.UNKNOWN;
		}
		return zone.buildState(beaconInfo.getDistance());
	}

	/**
	 * Relies on BeaconInfo equality to find the existing entry to replace.
	 */
	private void upsertBeaconInfo(BeaconInfo beaconInfo)
	{
		int index = beaconInfos.indexOf(beaconInfo);
		if (index != -1)
		{
			beaconInfos.set(index, beaconInfo);
		}
		else
		{
			beaconInfos.add(beaconInfo);
		}
	}

	/**
	 * A sighting cancels the pending loss so the beacon is not reported as lost while still
	 * visible.
	 */
	private void cancelBeaconLost(XPDBeacon beacon)
	{
		Runnable pending = getBeaconLostTask(beacon);
		if (pending != null)
		{
			handler.removeCallbacks(pending);
			pendingLostTasks.remove(beacon);
		}
	}

	private void setBackgroundMode(boolean backgrounded)
	{
		beaconManager.setBackgroundMode(backgrounded);
	}

	private void refreshScanSettings()
	{
		updateLostDelay();
		BeaconManager.setRegionExitPeriod(exitPeriod);
	}

		/**
		 * Fast periods apply while at least one region is entered, slow periods otherwise; the new
		 * periods are pushed to the running service.
		 */
		private void applyScanPeriods(boolean fast)
		{
			if (hasDistinctScanPeriods())
			{
				if (fast)
				{
					beaconManager.setBackgroundBetweenScanPeriod(settings.getScanDelayBGFast());
					beaconManager.setBackgroundScanPeriod(settings.getScanDurationBGFast());
					beaconManager.setForegroundBetweenScanPeriod(settings.getScanDelayFGFast());
					beaconManager.setForegroundScanPeriod(settings.getScanDurationFGFast());
				}
				else
				{
					beaconManager.setBackgroundBetweenScanPeriod(settings.getScanDelayBGSlow());
					beaconManager.setBackgroundScanPeriod(settings.getScanDurationBGSlow());
					beaconManager.setForegroundBetweenScanPeriod(settings.getScanDelayFGSlow());
					beaconManager.setForegroundScanPeriod(settings.getScanDurationFGSlow());
				}
				try
				{
					beaconManager.updateScanPeriods();
				} catch(RemoteException e) {}
			}
		}

	/**
	 * The cover zone is created on first sighting, and its state decides whether an entry or exit
	 * event is raised.
	 */
	private void updateZone(BeaconInfo info)
	{
		XPDBeacon xpdBeacon = info.getBeacon();
		if (!hasCoverZone(xpdBeacon))
		{
			createCoverZone(xpdBeacon);
		}
		ProximityZoneState state = getProximityState(info);
		if (state == ProximityZoneState.ENTERING)
		{
			notifyEntering(info);
		}
		else if (state == ProximityZoneState.EXITING)
		{
			notifyExiting(info);
		}
	}

	private void onBeaconLost(XPDBeacon beacon)
	{
		pendingLostTasks.remove(beacon);
		removeBeaconInfo(beacon, true);
	}

	private void createCoverZone(XPDBeacon beacon)
	{
		CoverZone coverZone = new CoverZone(beacon.getCoverZone());
		coverZones.put(beacon, coverZone);
	}

	/**
	 * Clears the handler queue completely, dropping every pending lost task along with the
	 * tracking maps.
	 */
	private void clearTracking()
	{
		beaconInfos.clear();
		coverZones.clear();
		handler.removeCallbacksAndMessages(null);
		pendingLostTasks.clear();
	}

	/**
	 * Loss delay covers three full fast scan cycles plus one second, and is never below the
	 * configured minimum. Example: duration 1100 and delay 0 give 4300 ms.
	 */
	private void updateLostDelay()
	{
		exitPeriod = paused
				?
				Math.max(
						(settings.getScanDurationFGFast() + settings.getScanDelayFGFast()) * 3L + 1000L,
						settings.getMinDelayBeforeBeaconLost()
				)
				:
				Math.max(
						(settings.getScanDurationBGFast() + settings.getScanDelayBGFast()) * 3L + 1000L,
						settings.getMinDelayBeforeBeaconLost()
				);
	}

	private Runnable getBeaconLostTask(XPDBeacon beacon)
	{
		return pendingLostTasks.get(beacon);
	}

	private void notifyEntering(BeaconInfo info)
	{
		if (listener != null)
		{
			listener.onBeaconEntered(info);
		}
	}

	private void notifyExiting(BeaconInfo info)
	{
		if (listener != null)
		{
			listener.onBeaconExited(info);
		}
	}

	private void startBinding()
	{
		// Set before bind so a start call before the service connects is rejected as already
		// running.
		monitoring = true;
		beaconManager.bind(BeaconScanner.this);
	}

	private void stopBinding()
	{
		// Ranging and monitoring stop before unbinding while the manager is still bound, and
		// tracking is cleared last.
		monitoring = false; // on n'est plus en mode pre-initialisation on peut donc supprimer cet etat pour pouvoir rebinder
		stopRangingRegions();
		stopMonitoringRegions();
		enterCount = 0;
		applyScanPeriods(false);
		beaconManager.unbind(BeaconScanner.this);
		clearTracking();
	}

	@Override public void didEnterRegion(Region r)
	{
		// Only the first entered region switches to the fast periods.
		enterCount++;
		if (enterCount == 1)
		{
			applyScanPeriods(true);
		}
		startRanging(r);
	}

	@Override public void didExitRegion(Region r)
	{
		// Fast periods end when the last entered region is left; the beacons of that region are
		// reported as lost.
		enterCount--;
		if (enterCount == 0)
		{
			applyScanPeriods(false);
		}
		stopRanging(r);
		removeBeaconsForRegion(r, true);
	}

	@Override
	public void didDetermineStateForRegion(int i, Region region)
	{
		//Nothing to do
	}

	/**
	 * appelé avec les balises détectées dans une région lors de la mesure de distance
	 *
	 * @param beacons la liste des balises repérées dans cette région
	 * @param region  l'object contenant les conditions liées à la région
	 */
	@Override
	public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region)
	{
		// Only regions built by this scanner carry a beacon; ranging results for other regions are
		// ignored.
		if (region instanceof BeaconRegionInfo)
		{
			XPDBeacon xpdBeacon = ((BeaconRegionInfo) region).getBeacon();
			BeaconInfo beaconInfo = BeaconRegionMapper.findBeaconInfo(beacons, xpdBeacon);
			if (beaconInfo != null)
			{
				cancelBeaconLost(beaconInfo.getBeacon());
				updateZone(beaconInfo);
				// The zone is updated before upsert, so listeners get the fresh info before the
				// list holds it.
				upsertBeaconInfo(beaconInfo);
			}
			else
			{
				scheduleBeaconLost(xpdBeacon);
			}
		}
	}

	@Override public void clearListener()
	{
		listener = null;
	}

	@Override public void removeRegions(List<XPDRegion> xpdRegions)
	{
		for (int i = 0, size = xpdRegions.size(); i < size; i++)
		{
			XPDRegion r = xpdRegions.get(i);
			removeRegion(r);
		}
	}

	@Override public void addRegion(XPDRegion r)
	{
		BeaconRegionInfo beaconRegionInfo = BeaconRegionMapper.toRegionInfo(r);
		if (beaconRegionInfo != null)
		{
			registerRegion(beaconRegionInfo);
		}
	}

	@Override public Context getApplicationContext()
	{
		return context;
	}

	/**
	 * nous indique si nous avons des régions enregistrées
	 *
	 * @return true si il y a des régions enregistrées false sinon
	 */
	@Override public boolean hasRegions()
	{
		return !regions.isEmpty();
	}

	@Override public void enterBackgroundMode()
	{
		if (paused)
		{
			paused = false;
			refreshScanSettings();
			setBackgroundMode(true);
		}
	}

	/**
	 * démarre la détection des balises
	 *
	 * @throws BadStateException si aucune région n'est enregistrée ou si une détection est déjà en cours
	 */
	@Override public void startMonitoring() throws BadStateException
	{
		// Requires at least one region and no bind in progress, as the interface contract states.
		if (regions == null || regions.isEmpty())
		{
			throw new BadStateException("You should set beacons to monitor before enabled monitoring");
		}
		if (monitoring || isBound())
		{
			throw new BadStateException("monitoring already started");
		}
		startBinding();
	}

	/**
	 * arrête la détection des balises
	 *
	 * @throws BadStateException si aucune détection n'est en cours
	 */
	@Override public void stopMonitoring() throws BadStateException
	{
		// Stopping also clears all tracking and pending lost tasks.
		if (!monitoring && !isBound())
		{
			throw new BadStateException("monitoring not started");
		}
		stopBinding();
	}

	/**
	 * initialise le callback appelé lors de l'entrée / sortie d'une zone de couverture d'une balise
	 *
	 * @param listener CallBack qui sera appelé pour tout entrée dans une zone de couverture ou sortie
	 */
	@Override public void setListener(BeaconListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Notifie le module de scan que l'app passe en mode foreground :
	 * le délai de perte d'une balise est recalculé et le mode background du beaconManager est désactivé
	 */
	@Override public void enterForegroundMode()
	{
		if (!paused)
		{
			paused = true;
			refreshScanSettings();
			setBackgroundMode(false);
		}
	}

	@Override public void removeRegion(XPDRegion r)
	{
		BeaconRegionInfo beaconRegionInfo = BeaconRegionMapper.toRegionInfo(r);
		if (beaconRegionInfo != null)
		{
			unregisterRegion(beaconRegionInfo);
		}
	}

	/**
	 * notifie le client que le service de scan a bien été démarré
	 * Nous commençons par indiquer que nous ne sommes plus en mode binding. Nous pourrions rebinder
	 * Nous commencons également à enregistrer les régions
	 */
	@Override public void onBeaconServiceConnect()
	{
		// Bind is finished, so the pending flag is reset; isBound now reports the running state.
		monitoring = false;
		serviceBound = false;
		startMonitoringRegions();
	}

	@Override public boolean isMonitoring()
	{
		return monitoring || isBound();
	}

	@Override public void unbindService(ServiceConnection serviceConnection)
	{
		context.unbindService(serviceConnection);
		// serviceBound is always false here, so tracking is always cleared after unbinding.
		if (!serviceBound)
		{
			clearTracking();
		}
	}
}
