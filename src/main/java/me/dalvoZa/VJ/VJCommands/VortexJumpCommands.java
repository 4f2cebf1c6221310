/*
 * Handles the /vj and /vortexjump commands for players with the vortexjump.command permission:
 * setwin and setlose store the player's current position in the config as the win or lose teleport
 * target, and reload rereads the config from disk.
 */
package me.dalvoZa.VJ.VJCommands;

import me.dalvoZa.VJ.VortexJump;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VortexJumpCommands implements CommandExecutor{

	  @Override
	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	  {
	    // Only players may use these commands; returning true keeps Bukkit from printing the usage
	    // text.
	    if (!(sender instanceof Player))
	    {
	      sender.sendMessage("§cSolo jugadores conectados");
	      return true;
	    }
	    Player p = (Player)sender;
	    if ((label.equalsIgnoreCase("vj")) || (label.equalsIgnoreCase("vortexjump")))
	    {
	      if (!p.hasPermission("vortexjump.command"))
	      {
	        p.sendMessage("§cNo tienes permisos para hacer esto!");
	        return true;
	      }
	      if (args.length < 1)
	      {
	        p.sendMessage("§a/vj §csetwin");
	        p.sendMessage("§a/vj §csetlose");
	        return true;
	      }
	      else if (args[0].equalsIgnoreCase("setwin"))
	      {
	        setLoc(p.getLocation(), "VortexJump.winloc");
	        p.sendMessage("§aWin location set!");
	        return true;
	      }
	      else if (args[0].equalsIgnoreCase("setlose"))
	      {
	        setLoc(p.getLocation(), "VortexJump.loseloc");
	        p.sendMessage("§aLose location set!");
	        return true;
	      }
	      else if (args[0].equalsIgnoreCase("reload"))
	      {
	        VortexJump.get().reloadConfig();
	        p.sendMessage("§aReload vortex jump config!");
	        return true;
	      }
	    }
	    // Reached for an unknown subcommand or any other label; false makes Bukkit print the
	    // command's usage text.
	    return false;
	  }
	 
	  /**
	   * Stores the location as world,x,y,z,yaw,pitch under the given path and saves the file at
	   * once, e.g. world,10.5,64.0,-3.0,90.0,0.0; VortexJumpEvents.getLoc splits the same order
	   * back apart.
	   */
	  public void setLoc(Location loc, String warp)
	  {
	    String name = loc.getWorld().getName();
	    double x = loc.getX();double y = loc.getY();double z = loc.getZ();
	    float yaw = loc.getYaw();
	    float pitch = loc.getPitch();
	    VortexJump.get().getConfig().set(warp, name + "," + x + "," + y + "," + z + "," + yaw + "," + pitch);
	    VortexJump.get().saveConfig();
	  }

}
