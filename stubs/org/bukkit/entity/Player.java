// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender
{
	String getName();
	Location getLocation();
	boolean hasPermission(String permission);
	boolean teleport(Location location);
	void playSound(Location location, Sound sound, float volume, float pitch);
}
