/*
 * Plugin entry point that registers the listeners and both command names, writes the default
 * config if none exists, and exposes itself through a static instance used by the other classes.
 * It owns the jumps map of each player's progress and answers, through WorldGuard, whether a
 * location lies in a ring region and which one.
 */
package me.dalvoZa.VJ;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.HashMap;

import me.dalvoZa.VJ.VJCommands.VortexJumpCommands;
import me.dalvoZa.VJ.VJEvents.VortexJumpEvents;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class VortexJump extends JavaPlugin implements Listener{

	  /**
	   * Set in onEnable and cleared in onDisable, so get() returns null outside that window.
	   */
	  public static VortexJump pl;
	  /**
	   * Maps a player to the number of the last ring passed in order; an absent key means no run
	   * is in progress.
	   */
	  private HashMap<Player, Integer> jumps = new HashMap<Player, Integer>();
	  
	  public void onEnable() {
		  pl = this;
		  Bukkit.getServer().getPluginManager().registerEvents(this, this);
		  Bukkit.getServer().getPluginManager().registerEvents(new VortexJumpEvents(), this);
		  
		  getCommand("vortexjump").setExecutor(new VortexJumpCommands());
		  getCommand("vj").setExecutor(new VortexJumpCommands());
		  
		  getConfig();
		  saveDefaultConfig();
		  
		  log("Enable");
		  
	  }	
	  
	  public void onDisable(){
		pl= null;
	  }
	  
	  public static void log(String log)
	  {
	    Bukkit.getConsoleSender().sendMessage("§a[VortexJump] §e"+log);	
	  }
	  
	  public HashMap<Player, Integer> getJumps()
	  {
	    return this.jumps;
	  }
	  
	  public boolean isInRing(Location loc)
	  {
	    // Regions are looked up at the block Y but at the exact X and Z.
	    Vector vector = new Vector(loc.getX(), loc.getBlockY(), loc.getZ());
	    ApplicableRegionSet regions = WGBukkit.getRegionManager(loc.getWorld()).getApplicableRegions(vector);
	    for (ProtectedRegion rs : regions)
	    {
	      String region = rs.getId();
	      int type;
	      try
	      {
	        // A region counts when its id after the first character parses as a number from 1 to
	        // the configured rings count, e.g. v2 with rings 5; an id like spawn fails to parse
	        // and is skipped.
	        type = Integer.parseInt(region.substring(1));
	      }
	      catch (NumberFormatException ex)
	      {
	        // not a ring region
	        continue;
	      }
	      if ((type >= 1) && (type <= getConfig().getInt("rings")))
	      {
	        return true;
	      }
	    }
	    return false;
	  }
	  
	  public String getRegion(Location loc)
	  {
	    Vector vector = new Vector(loc.getX(), loc.getBlockY(), loc.getZ());
	    ApplicableRegionSet regions = WGBukkit.getRegionManager(loc.getWorld()).getApplicableRegions(vector);
	    for (ProtectedRegion rs : regions)
	    {
	      String region = rs.getId();
	      int type;
	      try
	      {
	        type = Integer.parseInt(region.substring(1));
	      }
	      catch (NumberFormatException ex)
	      {
	        // not a ring region
	        continue;
	      }
	      if ((type >= 1) && (type <= getConfig().getInt("rings")))
	      {
	        return rs.getId();
	      }
	    }
	    // Empty string when no ring region covers the location.
	    return "";
	  }
	  
	  public static VortexJump get()
	  {
		 return pl;	  
	  }
	
}
