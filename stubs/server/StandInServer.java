// Stand-in for a Bukkit server with WorldGuard, one world named "world".
package server;

import com.sk89q.worldguard.bukkit.*;
import com.sk89q.worldguard.protection.regions.*;
import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ConsoleCommandSender, World
{
	Consumer<String> out;
	JavaPlugin plugin;
	List<Listener> listeners = new ArrayList<>();
	Map<String, Material> blocks = new HashMap<>();
	Map<String, StandInPlayer> players = new HashMap<>();

	public StandInServer(File plugins, Consumer<String> out) throws Exception
	{
		this.out = out;
		Bukkit.setServer(this);
		Map<String, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(plugins, description);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception
	{
		StandInServer server = new StandInServer(new File("plugins"), System.out::println);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) server.console(in.nextLine());
		server.plugin.onDisable();
	}

	public void console(String line) throws Exception
	{
		String[] words = line.split(" ");
		StandInPlayer player = players.get(words[0]);
		if (line.startsWith("/")) dispatchCommand(this, line.substring(1));
		else if (words[0].equals("join")) players.put(words[1], new StandInPlayer(words[1], words[2].equals("op"), at(words, 3)));
		else if (words[0].equals("region")) WGBukkit.getRegionManager(this).addRegion(new ProtectedRegion(words[1], Arrays.stream(words, 2, 8).mapToDouble(Double::parseDouble).toArray()));
		else if (words[0].equals("block")) blocks.put(line.substring(6, line.lastIndexOf(' ')), Material.valueOf(words[4]));
		else if (words[1].startsWith("/")) dispatchCommand(player, line.substring(line.indexOf('/') + 1));
		else if (words[1].equals("move")) player.move(at(words, 2));
		else if (words[1].equals("fall")) player.fall();
	}

	Location at(String[] words, int i) { return new Location(this, Double.parseDouble(words[i]), Double.parseDouble(words[i + 1]), Double.parseDouble(words[i + 2]), 0, 0); }

	void callEvent(Object event) throws Exception
	{
		// Handlers run in registration order, and they still run after an earlier one cancels;
		// Bukkit sorts them by EventPriority and skips ignoreCancelled handlers for cancelled
		// events.
		for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" ");
		// Only this plugin's commands are found, and only by exact name; Bukkit also resolves
		// aliases, other plugins' commands and built-in commands.
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) out.accept("Unknown command: " + commandLine);
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	public PluginManager getPluginManager() { return this; }
	public World getWorld(String name) { return name.equals(getName()) ? this : null; }
	public ConsoleCommandSender getConsoleSender() { return this; }
	public void sendMessage(String message) { out.accept(message); }
	public String getName() { return "world"; }
	public Block getBlockAt(int x, int y, int z) { return () -> blocks.getOrDefault(x + " " + y + " " + z, Material.AIR); }

	class StandInPlayer implements Player
	{
		String name;
		boolean op;
		Location location;

		StandInPlayer(String name, boolean op, Location location) { this.name = name; this.op = op; this.location = location; }
		public String getName() { return name; }
		public Location getLocation() { return location; }
		/**
		 * Op status alone answers every permission; Bukkit also checks granted permissions and
		 * each permission's default.
		 */
		public boolean hasPermission(String permission) { return op; }
		public void sendMessage(String message) { out.accept("[" + name + "] " + message); }
		public void playSound(Location at, Sound sound, float volume, float pitch) { out.accept(name + " hears " + sound); }
		public boolean teleport(Location to) { location = to; out.accept(name + " is teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ()); return true; }

		void move(Location to) throws Exception
		{
			PlayerMoveEvent event = new PlayerMoveEvent(this, location, to);
			callEvent(event);
			// On cancel the location just stays as it was, where Bukkit sends the player back to
			// from.
			if (!event.isCancelled() && location == event.getFrom()) location = to;
		}

		void fall() throws Exception
		{
			EntityDamageEvent event = new EntityDamageEvent(this, EntityDamageEvent.DamageCause.FALL);
			callEvent(event);
			out.accept(name + " takes " + (event.isCancelled() ? "no " : "") + "fall damage");
		}
	}
}
