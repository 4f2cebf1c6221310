// Bukkit stand-in.
package org.bukkit;

/**
 * Only two of Bukkit's sounds.
 */
public enum Sound { ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_LEVELUP }
