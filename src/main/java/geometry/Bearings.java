/*
 * Computes the initial great-circle bearing from one point toward another, in degrees.
 */
package geometry;

public class Bearings
{

	private Bearings()
	{
		// Prevents instantiation
	}

	public static double initialBearing(LatLng2 o, LatLng2 d)
	{
		final double lat1 = Math.toRadians(o.latitude);
		final double lon1 = Math.toRadians(o.longitude);
		final double lat2 = Math.toRadians(d.latitude);
		final double lon2 = Math.toRadians(d.longitude);
		final double lonDelta = (lon2 - lon1);

		final double x = Math.sin(lonDelta) * Math.cos(lat2);
		final double y = Math.cos(lat1) * Math.sin(lat2) -
			Math.sin(lat1) * Math.cos(lat2) * Math.cos(lonDelta);

		// atan2(east, north) measures clockwise from north; wrapping to [-180, 180) makes due west
		// -90 and turns 180 into -180.
		return Angles.wrap(Math.toDegrees(Math.atan2(x, y)), -180, 180);
	}
}
