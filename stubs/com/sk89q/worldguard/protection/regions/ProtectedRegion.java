// WorldGuard stand-in: a box of blocks between two corners.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.Vector;

/**
 * Concrete here, unlike WorldGuard's abstract ProtectedRegion.
 */
public class ProtectedRegion
{
	String id;
	double[] corners;

	public ProtectedRegion(String id, double... corners) { this.id = id; this.corners = corners; }
	public String getId() { return id; }
	public boolean contains(Vector point) { return holds(point.getX(), 0) && holds(point.getY(), 1) && holds(point.getZ(), 2); }
	boolean holds(double value, int axis) { return (Math.floor(value) - corners[axis]) * (Math.floor(value) - corners[axis + 3]) <= 0; }
}
