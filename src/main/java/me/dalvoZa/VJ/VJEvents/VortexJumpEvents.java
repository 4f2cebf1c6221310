/*
 * Runs the ring course. As a player moves through numbered WorldGuard ring regions, their progress
 * is kept in the plugin's shared jumps map and advances only when rings are entered in order.
 * Touching a block, staying at one block height inside a ring, taking fall damage or dropping to Y
 * 0 or below sends them to the lose location. Reaching the last ring after all earlier ones sends
 * them to the win location and can run console commands. Both targets are config strings decoded
 * by getLoc.
 */
package me.dalvoZa.VJ.VJEvents;

import me.dalvoZa.VJ.VortexJump;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class VortexJumpEvents implements Listener{

	  @EventHandler
	  public void onMovePlayer(PlayerMoveEvent e)
	  {
	    Player p = e.getPlayer();
	    Location loc = p.getLocation().clone();
	    if ((VortexJump.get().isInRing(p.getLocation())) || (VortexJump.get().isInRing(loc)))
	    {
	      // Inside a ring, a non-air block at the player's position or a move that keeps the same
	      // block Y counts as a loss; progress is cleared before the teleport.
	      if (((VortexJump.get().isInRing(loc)) && (loc.getBlock().getType() != Material.AIR)) || (e.getFrom().getBlockY() == e.getTo().getBlockY()))
	      {
	        VortexJump.get().getJumps().remove(p);
	        p.teleport(getLoc(VortexJump.get().getConfig().getString("VortexJump.loseloc")));
	      }
	      else
	      {
	        String region = VortexJump.get().getRegion(loc);
	        if (region.startsWith("v"))
	        {
	          // The digits after the leading v give the ring number, e.g. region v3 is ring 3.
	          int type = Integer.parseInt(region.substring(1));
	          if ((type >= 1) && (type <= VortexJump.get().getConfig().getInt("rings")))
	          {
	            // Ring 1 starts a run only for untracked players, so re-entering it mid-run does
	            // not reset progress.
	            if (type == 1)
	            {
	              if (!VortexJump.get().getJumps().containsKey(p))
	              {
	                VortexJump.get().getJumps().put(p, 1);
	                p.sendMessage(VortexJump.get().getConfig().getString("message.getpassing").replaceAll("&", "§").replaceAll("%can%", "1"));
	                p.playSound(p.getLocation(), Sound.valueOf(VortexJump.get().getConfig().getString("sound-passing")), 1.0F, 0.0F);
	              }
	            }
	            else if (type == VortexJump.get().getConfig().getInt("rings"))
	            {
	              // With rings set to 3, a player stored at 2 wins on entering v3; any other
	              // stored value, or none, leaves the player where they are.
	              if (Integer.valueOf(type - 1).equals(VortexJump.get().getJumps().get(p)))
	              {
	                VortexJump.get().getJumps().remove(p);
	                p.teleport(getLoc(VortexJump.get().getConfig().getString("VortexJump.winloc")));
	                p.sendMessage(VortexJump.get().getConfig().getString("message.getfinish").replaceAll("&", "§").replaceAll("%can%", "1"));
	                p.playSound(p.getLocation(), Sound.valueOf(VortexJump.get().getConfig().getString("sound-finish")), 1.0F, 0.0F);
	                if (VortexJump.get().getConfig().getBoolean("enable-win-command")) {
	                  for (String winCommand : VortexJump.get().getConfig().getStringList("win-commands"))
	                  {
	                    // Each win command runs as the console, with %Player% replaced by the
	                    // winner's name.
	                    String command = winCommand.replaceAll("%Player%", p.getName());
	                    VortexJump.get().getServer().dispatchCommand(VortexJump.get().getServer().getConsoleSender(), command);
	                  }
	                }
	              }
	            }
	            else if (Integer.valueOf(type - 1).equals(VortexJump.get().getJumps().get(p)))
	            {
	              VortexJump.get().getJumps().put(p, type);
	              p.sendMessage(VortexJump.get().getConfig().getString("message.getpassing").replaceAll("&", "§").replaceAll("%can%", String.valueOf(type)));
	              p.playSound(p.getLocation(), Sound.valueOf(VortexJump.get().getConfig().getString("sound-passing")), 1.0F, 0.0F);
	            }
	          }
	        }
	      }
	    }
	  }
	  
	  @EventHandler
	  public void onDamage(EntityDamageEvent e)
	  {
	    if ((e.getEntity() instanceof Player))
	    {
	      Player p = (Player)e.getEntity();
	      // Fall damage ends a tracked run: the damage is cancelled and the player goes to the
	      // lose location.
	      if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
	        if (VortexJump.get().getJumps().containsKey(p))
	        {
	          e.setCancelled(true);
	          VortexJump.get().getJumps().remove(p);
	          p.teleport(getLoc(VortexJump.get().getConfig().getString("VortexJump.loseloc")));
	        }
	      }
	    }
	  }
	  
	  @EventHandler
	  public void onMove(PlayerMoveEvent e)
	  {
	    Player p = e.getPlayer();
	    // Catches tracked players who fall to Y 0 or lower, cancelling the move before sending
	    // them to the lose location.
	    if (p.getLocation().getY() <= 0.0D) {
	      if (VortexJump.get().getJumps().containsKey(p))
	      {
	        e.setCancelled(true);
	        VortexJump.get().getJumps().remove(p);
	        p.teleport(getLoc(VortexJump.get().getConfig().getString("VortexJump.loseloc")));
	      }
	    }
	  }
	  
	  public Location getLoc(String s)
	  {
	    String[] parts = s.split(",");
	    double x = Double.parseDouble(parts[1]);double y = Double.parseDouble(parts[2]);double z = Double.parseDouble(parts[3]);
	    float yaw = Float.parseFloat(parts[4]);
	    float pitch = Float.parseFloat(parts[5]);
	    World world = Bukkit.getWorld(parts[0]);
	    return new Location(world, x, y, z, yaw, pitch);
	  }

}
