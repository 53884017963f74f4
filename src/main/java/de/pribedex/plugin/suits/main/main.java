/*
 * Plugin entry point that loads three YAML files under plugins/Suits and stops early unless
 * HolographicDisplays is enabled. It writes default files on first run, then sets up crafting,
 * listeners and the suits command in that order. It also holds the message prefixes and rarity
 * labels other classes read. The static flying list and jumper map are shared across the feather
 * listener's handlers, and a static self-reference serves code without a plugin handle.
 */
package de.pribedex.plugin.suits.main;

import de.pribedex.plugin.suits.main.Commands.COMMAND_suits;
import de.pribedex.plugin.suits.main.Items.Item_FlyFeather;
import de.pribedex.plugin.suits.main.Listener.CraftItemEvent_Listener;
import de.pribedex.plugin.suits.main.Listener.EntityDeath;
import de.pribedex.plugin.suits.main.Listener.JoinListener;
import de.pribedex.plugin.suits.main.Listener.PlayerEntityInteractEvent;
import de.pribedex.plugin.suits.main.Listener.SignOpen;
import de.pribedex.plugin.suits.main.Listener.SuitsInteract;
import de.pribedex.plugin.suits.main.Methods.CraftItems;
import de.pribedex.plugin.suits.main.Methods.Suitsmethods;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class main extends JavaPlugin implements Listener {
	
	//Loot
	public String rarity_common = "§7§l[§8Common§7§l] ";
	public static String rarity_uncommon = "§f§l[§bUncommon§f§l] ";
	public String rarity_rare = "§f§l[§7Rare§f§l] ";
	public String rarity_invaluable = "§f§l[§cInvaluable§f§l] ";
	public String rarity_unique = "§f§l[§bUnique§f§l] ";
	public static String rarity_legendary = "§f§l[§5Legendary§f§l] ";
	
	public String rarity_unfailing = "§2§l[§6Unfailing§2§l] ";
	public String rarity_inaccessible = "§0§l[§4Inaccessible§0§l] ";
	public String rarity_majestical = "§a§l[§4Majestical§a§l] ";
	
	/**
	 * Names of players currently in feather flight mode, kept in step with jumper, which holds
	 * each such name's repeating task.
	 */
	public static ArrayList<String> flying = new ArrayList<String>();
	public static HashMap<String, BukkitRunnable> jumper = new HashMap<String, BukkitRunnable>();
	/**
	 * Set at the start of onEnable, so getInstance returns null before the plugin is enabled.
	 */
	public static main m;
	public String prefix = "§9Suits> §7";
	public String args = "§cYou use wrong arguments!";
	public String noperm = "§cYou don't have permission. Permission needed: §6";
	
	public String loot = "§9SuitsLoot> §7";
	public String buysell = "§9SuitReBuy> §7";
	public String instantcraft = "§9SuitIC> §7";
	
	/**
	 * These files are read when the plugin object is constructed, before onEnable creates them,
	 * and the paths are relative to the server's working directory. A missing file loads as an
	 * empty configuration.
	 */
	public File blocks = new File("plugins/Suits", "blocks.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(blocks);
	public File unlockedarmor = new File("plugins/Suits", "unlockedarmor.yml");
	public FileConfiguration uacfg = YamlConfiguration.loadConfiguration(unlockedarmor);
	public File settings = new File("plugins/Suits", "settings.yml");
	public FileConfiguration settingscfg = YamlConfiguration.loadConfiguration(settings);
	
	public boolean writeBlocksToFile;
	
	public static main getInstance() {
		return m;
	}
	
	@Override
	public void onEnable() {
	
		m = this;
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// This is read before settings.yml is written below, so on a first run the key is absent
		// and getBoolean gives false.
		writeBlocksToFile = settingscfg.getBoolean("commands.boolean.writeBlocksToFile");
		
		// Returning here after disabling skips the recipe, listener and command setup, so none of
		// the plugin's features become active.
		if(!Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays")) {
			getLogger().severe("*** HolographicDisplays is not installed or not enabled. ***");
			getLogger().severe("*** This plugin will be disabled. ***");
			this.setEnabled(false);
			return;
		}
		
		System.out.println("[Suits] Plugin enabled!");
		if(!unlockedarmor.exists()){
			   // A placeholder value is set so that save produces a file; on the next start the
			   // file exists and this block is skipped.
			   uacfg.set("players", "PLACEHOLDER");
			    try {
			      uacfg.save(unlockedarmor);
			      System.out.println("unlockedarmor.yml File created");
			    } catch (IOException e) {
			      e.printStackTrace();
			    }
		}
		if(!settings.exists()){
			settingscfg.set("commands", "PLACE");
			try {
				settingscfg.save(settings);
				System.out.println("settings.yml File created");
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
		
		CraftItems.craftItems();
		registerEvents();
		cmds();
		
	}
	
		@Override
		public void onDisable() {
		System.out.println("[Suits] Plugin disabled!");
		}
			
		private void registerEvents() {
			new SuitsInteract(this);
			new JoinListener(this);
			new PlayerEntityInteractEvent(this);
			new EntityDeath(this);
			new SignOpen(this);
			new CraftItemEvent_Listener(this);
			new Item_FlyFeather(this);
			new Suitsmethods(this); 
			
		}
		private void cmds() {
			// getCommand returns null if suits is not declared in plugin.yml, and this line then
			// throws.
			getCommand("suits").setExecutor(new COMMAND_suits(this));
		}
}
