/*
 * Immutable latitude/longitude pair, in degrees as Bearings reads it, compared by exact double
 * values.
 */
package geometry;

public final class LatLng2
{
	public final double latitude;
	public final double longitude;
	
	public LatLng2(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	@Override public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof LatLng2)) return false;
		LatLng2 latLng2 = (LatLng2) o;
		// Double.compare treats NaN as equal to itself and 0.0 as unlike -0.0, which keeps equals
		// consistent with hashCode.
		return Double.compare(latLng2.latitude, latitude) == 0 &&
			Double.compare(latLng2.longitude, longitude) == 0;
	}
	
	@Override public int hashCode()
	{
		long temp;
		temp = Double.doubleToLongBits(latitude);
		// Each 64-bit pattern is folded to 32 bits by XOR of its halves, then combined with the
		// usual 31 multiplier.
		int result = (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(longitude);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		return result;
	}
	
	@Override public String toString()
	{
		return "LatLng(" + //
			"latitude=" + latitude + ", " + //
			"longitude=" + longitude + ")";
	}
}
