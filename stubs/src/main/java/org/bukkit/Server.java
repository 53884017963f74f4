// Stand-in for the Minecraft server behind the Bukkit API (org.bukkit.Server, CraftServer): it holds
// the worlds, the online players, the plug-in manager, the scheduled tasks and the recipes, and
// keeps a transcript of what players, the console and the log see.
package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
	private static PrintStream console;
	private final PrintStream echo;
	private final List<String> transcript = new ArrayList<String>();
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final List<Player> players = new ArrayList<Player>();
	private final Map<String, Player> offline = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final ConsoleCommandSender consoleSender = new ConsoleCommandSender(this);
	private long currentTick;

	/**
	 * Starts a server with the world "world" and makes it the one Bukkit serves. Like a real server
	 * it sends System.out into its log; with echo the log is printed to the console as well.
	 */
	public Server(boolean echo) {
		if(console == null) console = System.out;
		this.echo = echo ? console : null;
		worlds.put("world", new World("world"));
		Bukkit.setServer(this);
		System.setOut(new PrintStream(new OutputStream() {
			private final ByteArrayOutputStream line = new ByteArrayOutputStream();
			public void write(int b) {
				if(b != '\n') { line.write(b); return; }
				say(new String(line.toByteArray(), StandardCharsets.UTF_8).replace("\r", ""));
				line.reset();
			}
		}, true));
	}

	/** One line that players, the console or the log show. */
	public synchronized void say(String line) {
		transcript.add(line);
		if(echo != null) echo.println(line);
	}

	public List<String> getTranscript() { return transcript; }

	public PluginManager getPluginManager() { return pluginManager; }

	public World getWorld(String name) { return worlds.get(name); }

	public List<Player> getOnlinePlayers() { return players; }

	public ConsoleCommandSender getConsoleSender() { return consoleSender; }

	/** A player with this name enters the first world, or comes back as they quit, and PlayerJoinEvent is called. */
	public Player join(String name) {
		Player p = offline.containsKey(name) ? offline.remove(name) : new Player(name, new Location(worlds.get("world"), 0.5, 64, 0.5));
		players.add(p);
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public void quit(Player p) {
		pluginManager.callEvent(new PlayerQuitEvent(p));
		players.remove(p);
		p.closeInventory();
		offline.put(p.getName(), p);
	}

	/** Runs /label args through the executor of the enabled plug-in that declares the command. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for(Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand cmd = plugin instanceof JavaPlugin ? ((JavaPlugin) plugin).getCommand(words[0].toLowerCase()) : null;
			if(plugin.isEnabled() && cmd != null && cmd.getExecutor() != null) {
				// A false result is returned as is; Bukkit would also send the usage message.
				return cmd.getExecutor().onCommand(sender, cmd, words[0], args);
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	public void schedule(BukkitRunnable task) { tasks.add(task); }

	public long getCurrentTick() { return currentTick; }

	/** One server tick: every task that is due runs. */
	public void tick() {
		currentTick++;
		for(BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
			if(task.isCancelled()) tasks.remove(task);
			else if(task.isDue(currentTick)) task.run();
		}
	}

	public boolean addRecipe(Recipe recipe) { return recipes.add(recipe); }

	public Iterator<Recipe> recipeIterator() { return recipes.iterator(); }
}
