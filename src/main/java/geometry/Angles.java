/*
 * Wraps values into a half-open range [xMin, xMax) using a floored modulo.
 */
package geometry;

public class Angles
{
	
	public static double wrap(double x, double xMin, double xMax)
	{
		return x >= xMin && x < xMax ? x : mod(x - xMin, xMax - xMin) + xMin;
	}

	public static double mod(double x, double modulus)
	{
		// mod(-30, 360) gives (-30 + 360) % 360 = 330.
		return ((x % modulus) + modulus) % modulus;
	}
}
