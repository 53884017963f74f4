// Stand-in for org.bukkit.util.Vector of the Spigot 1.8.8 API.
package org.bukkit.util;

/**
 * Compares by identity, unlike Bukkit, which compares coordinates.
 */
public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }

	public Vector multiply(double m) {
		x *= m; y *= m; z *= m;
		return this;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	@Override
	public String toString() { return x + "," + y + "," + z; }
}
