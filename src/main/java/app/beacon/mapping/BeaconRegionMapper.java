package app.beacon.mapping;

import fr.galmezo.proxima.model.beacon.BeaconInfo;
import fr.galmezo.proxima.model.beacon.BeaconRegionInfo;
import fr.galmezo.proxima.model.enums.RegionType;
import fr.galmezo.proxima.model.region.XPDBeacon;
import fr.galmezo.proxima.model.region.XPDRegion;

import java.net.MalformedURLException;
import java.util.Collection;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.utils.UrlBeaconUrlCompressor;

/**
 * Mapper pour convertir les régions en BeaconRegionInfo
 */
public final class BeaconRegionMapper {
    /**
     * Constructeur privé - classe utilitaire
     */
    private BeaconRegionMapper() {
        // Classe utilitaire
    }

    /**
     * Crée un BeaconRegionInfo pour un beacon Eddystone-UID
     *
     * @param region Région
     * @return BeaconRegionInfo
     */
    private static BeaconRegionInfo createEddystoneUidInfo(final XPDRegion region) {
        // Namespace and instance become the first two identifiers; Identifier.parse throws on text
        // it cannot read, and toRegionInfo catches that.
        final XPDBeacon beacon = region.getBeacon();
        return new BeaconRegionInfo(
                region.getId(),
                Identifier.parse(beacon.getNamespace()),
                Identifier.parse(beacon.getInstance()),
                null,
                region
        );
    }

    /**
     * Crée un BeaconRegionInfo pour un beacon Eddystone-URL
     *
     * @param region Région
     * @return BeaconRegionInfo
     */
    private static BeaconRegionInfo createEddystoneUrlInfo(final XPDRegion region) {
        // The compressed URL bytes become the only identifier, so a region is matched on its URL
        // alone.
        final XPDBeacon beacon = region.getBeacon();
        byte[] compressedUrl = null;

        // A malformed URL is not an error here: it yields a null result instead of a region with
        // an empty identifier.
        try {
            compressedUrl = UrlBeaconUrlCompressor.compress(beacon.getUrl());
        } catch (MalformedURLException e) {
            // URL invalide, compressedUrl reste null
        }

        return compressedUrl != null
                ? new BeaconRegionInfo(
                        region.getId(),
                        Identifier.fromBytes(compressedUrl, 0, compressedUrl.length, false),
                        null,
                        null,
                        region
                )
                : null;
    }

    /**
     * Crée un BeaconRegionInfo pour un beacon iBeacon
     *
     * @param region Région
     * @return BeaconRegionInfo
     */
    private static BeaconRegionInfo createIBeaconInfo(final XPDRegion region) {
        // UUID, major and minor fill the three identifier slots in that order; a null or
        // unreadable value throws and toRegionInfo returns null.
        final XPDBeacon beacon = region.getBeacon();
        return new BeaconRegionInfo(
                region.getId(),
                Identifier.parse(beacon.getUuid()),
                Identifier.parse(beacon.getMajor()),
                Identifier.parse(beacon.getMinor()),
                region
        );
    }

    /**
     * Convertit une région en BeaconRegionInfo
     *
     * @param region Région
     * @return BeaconRegionInfo ou null si inconnu
     */
    public static BeaconRegionInfo toRegionInfo(final XPDRegion region) {
        // Returns null for a null region, a null type, a type with no case below, or any exception
        // while building the info.
        BeaconRegionInfo regionInfo = null;
        if (region != null) {
            final RegionType regionType = region.getType();
            if (regionType != null) {
                try {
                    switch (regionType) {
                        case EDDYSTONE_UID:
                            regionInfo = createEddystoneUidInfo(region);
                            break;
                        case EDDYSTONE_URL:
                            regionInfo = createEddystoneUrlInfo(region);
                            break;
                        case IBEACON:
                            regionInfo = createIBeaconInfo(region);
                            break;
                    }
                } catch (Exception e) {
                    // Une erreur s'est produite, régionInfo reste null
                }
            }
        }
        return regionInfo;
    }

    /**
     * Trouve une information de beacon parmi une liste
     *
     * @param beacons Collection de beacons
     * @param target Beacon à trouver
     * @return BeaconInfo ou null si non trouvé
     */
    public static BeaconInfo findBeaconInfo(
            final Collection<Beacon> beacons,
            final XPDBeacon target
    ) {
        // The first beacon that the target accepts wins, even if later beacons also match; an
        // empty collection gives null.
        for (Beacon beacon : beacons) {
            if (target.compare(beacon)) {
                return new BeaconInfo(beacon, target);
            }
        }
        return null;
    }

    /**
     * Trouve une région correspondante dans une liste
     *
     * @param region Région à trouver
     * @param regions Liste de régions
     * @return XPDRegion ou null si non trouvé
     */
    public static XPDRegion findRegion(
            final Region region,
            final List<BeaconRegionInfo> regions
    ) {
        // The match relies on the list elements' equals accepting a Region, since indexOf compares
        // each element with the given Region.
        final int idx = regions.indexOf(region);
        // A match returns the source XPDRegion kept inside the info, not the info itself.
        return idx != -1 ? regions.get(idx).getRegion() : null;
    }
}
