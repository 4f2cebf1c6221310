// WorldGuard stand-in.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.*;

public class RegionManager
{
	List<ProtectedRegion> regions = new ArrayList<>();

	/**
	 * Keeps duplicate ids, unlike WorldGuard, which replaces them.
	 */
	public void addRegion(ProtectedRegion region) { regions.add(region); }
	public ApplicableRegionSet getApplicableRegions(Vector point) { return () -> regions.stream().filter(region -> region.contains(point)).iterator(); }
}
