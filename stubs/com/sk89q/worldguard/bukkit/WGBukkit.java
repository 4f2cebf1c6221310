// WorldGuard stand-in.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;
import java.util.*;
import org.bukkit.World;

public class WGBukkit
{
	static Map<World, RegionManager> managers = new HashMap<>();

	/**
	 * Never null, unlike WorldGuard with regions disabled.
	 */
	public static RegionManager getRegionManager(World world) { return managers.computeIfAbsent(world, key -> new RegionManager()); }
}
