// Stand-in host: the console of a stand-in Spigot 1.8.8 server. It starts the server, enables the
// HolographicDisplays stand-in (not with --without-holographicdisplays), loads the plug-in that
// plugin.yml on the classpath names, enables it, then plays one action a line from standard input
// and prints what players, the console and the log see. "&" in typed text stands for "§".
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

import com.gmail.fedmanddev.VillagerTrade;
import com.gmail.fedmanddev.VillagerTradeApi;
import com.gmail.filoghost.holographicdisplays.HolographicDisplays;
import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine;

public class ServerConsole {
	private final Server server = new Server(true);
	private JavaPlugin plugin;
	/**
	 * Null until the first sign action, so a sign click before then is an air click; after a
	 * cancelled sign it still points at that block, now AIR.
	 */
	private Block lastSign;

	public static void main(String[] args) throws Exception {
		ServerConsole console = new ServerConsole();
		console.start(!Arrays.asList(args).contains("--without-holographicdisplays"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null; ) {
			// Every & becomes §, so "&aHi" reaches the plug-in as "§aHi".
			line = line.trim().replace('&', '\u00a7');
			if(line.isEmpty() || line.startsWith("#")) continue;
			console.out("> " + line);
			// A RuntimeException from an action, such as a bad number or an unknown player, is
			// printed and the next line is read.
			try {
				console.act(line.split(" +"), line);
			} catch(RuntimeException ex) {
				console.out("? " + ex + " (see the README for the actions)");
			}
		}
	}

	private void start(boolean holographicDisplays) throws Exception {
		// HolographicDisplays is enabled before the plug-in is loaded, so it is already running
		// when the plug-in's enable code runs.
		if(holographicDisplays) server.getPluginManager().enablePlugin(new HolographicDisplays(server));
		plugin = server.getPluginManager().loadPlugin(ServerConsole.class.getResourceAsStream("/plugin.yml"));
		server.getPluginManager().enablePlugin(plugin);
		out("(" + plugin.getName() + " " + (plugin.isEnabled() ? "enabled" : "disabled") + ", "
				+ server.getPluginManager().getHandlerCount(plugin) + " event handlers)");
	}

	private void out(String line) { server.say(line); }

	private Player player(String name) {
		for(Player p : server.getOnlinePlayers()) {
			if(p.getName().equals(name)) return p;
		}
		throw new IllegalArgumentException("no player " + name + " online");
	}

	/** The block at the player's feet moved by dx/dz. */
	private Block near(Player p, int dx, int dz) {
		Location l = p.getLocation();
		// y stays that of the feet: a player in block 10, 64, -3 with dz 2 gets block 10, 64, -1.
		return p.getWorld().getBlockAt(l.getBlockX() + dx, l.getBlockY(), l.getBlockZ() + dz);
	}

	private void call(Event event) {
		server.getPluginManager().callEvent(event);
		if(event.isCancelled()) out("(cancelled)");
	}

	private void act(String[] w, String line) {
		// rest is the raw text from the third word on, searched for just past the first two words,
		// so "sign Alex Hi  there" keeps both spaces in rest.
		String rest = w.length > 2 ? line.substring(line.indexOf(w[2], w[0].length() + w[1].length() + 1)) : "";
		// Only join, tick, world and console need no player; any other first word is a player
		// action whose second word must name an online player.
		switch(w[0]) {
		case "join": server.join(w[1]); break;
		case "tick": for(int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tick(); break;
		case "world": showWorld(); break;
		// substring(8) drops "console ", then a leading slash and the spaces before it go, so
		// "console /time set 0" dispatches "time set 0".
		case "console": server.dispatchCommand(server.getConsoleSender(), line.substring(8).replaceFirst("^ */", "")); break;
		default: act(player(w[1]), w, rest);
		}
	}

	private void act(Player p, String[] w, String rest) {
		switch(w[0]) {
		case "quit": server.quit(p); break;
		case "grant": p.grant(w[2]); break;
		case "give":
			// give NAME MATERIAL [DATA [AMOUNT]]: "give Alex wool 14 3" gives three WOOL of data
			// 14; an unknown material throws.
			p.getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 4 ? Integer.parseInt(w[4]) : 1, w.length > 3 ? Short.parseShort(w[3]) : 0));
			break;
		case "hold": p.getInventory().setHeldItemSlot(Integer.parseInt(w[2])); break;
		case "right": case "left": click(p, w); break;
		case "sign":
			lastSign = near(p, 0, 1);
			lastSign.setType(Material.SIGN_POST);
			// The added bars and limit -1 give at least four parts: "Top|Mid" yields Top, Mid and
			// three empty strings, and copyOf keeps four, dropping text after a fourth bar.
			String[] lines = (rest + "|||").split("\\|", -1);
			SignChangeEvent sign = new SignChangeEvent(lastSign, p, Arrays.copyOf(lines, 4));
			call(sign);
			if(sign.isCancelled()) {
				// A cancelled sign is removed again, though lastSign keeps pointing at the block.
				lastSign.setType(Material.AIR);
			} else {
				// The sign gets the lines as the event holds them after handlers ran, not the
				// typed text.
				for(int i = 0; i < 4; i++) ((Sign) lastSign.getState()).setLine(i, sign.getLine(i));
				out("(sign: " + signText(lastSign) + ")");
			}
			break;
		case "click": clickSlot(p, Integer.parseInt(w[2])); break;
		case "cmd": server.dispatchCommand(p, rest.replaceFirst("^/", "")); break;
		// The custom name is the text after the type word, spaces kept, or null: "kill Alex zombie
		// Big Bob" names the mob "Big Bob".
		case "kill": kill(p, EntityType.valueOf(w[2].toUpperCase()), w.length > 3 ? rest.substring(w[2].length()).trim() : null); break;
		case "touch":
			// Stands in for walking into a floating item: each item line with a pickup handler, in
			// the plug-in's holograms within 4 blocks in this world, runs it.
			for(Hologram h : HologramsAPI.getHolograms(plugin)) {
				if(h.getLocation().getWorld() == p.getWorld() && h.getLocation().distance(p.getLocation()) <= 4) {
					for(Object l : h.getLines()) {
						if(l instanceof ItemLine && ((ItemLine) l).getPickupHandler() != null) ((ItemLine) l).getPickupHandler().onPickup(p);
					}
				}
			}
			break;
		case "villager": call(new PlayerInteractEntityEvent(p, nearestVillager(p))); break;
		// Trades count from 1 as showWorld lists them, so "trade Alex 1" takes index 0; 0 or a
		// number past the list throws.
		case "trade": trade(p, VillagerTradeApi.getTrades(nearestVillager(p)).get(Integer.parseInt(w[2]) - 1)); break;
		case "damage": call(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(w[2].toUpperCase()))); break;
		case "move":
			if(w.length > 3) moveSlot(p, Integer.parseInt(w[2]), Integer.parseInt(w[3]));
			else call(new PlayerMoveEvent(p));
			break;
		case "place":
			Block block = near(p, 0, 2);
			// The block is set two along +z before the event so handlers see it placed, and set
			// back to AIR on cancel.
			block.setType(Material.valueOf(w[2].toUpperCase()));
			BlockPlaceEvent place = new BlockPlaceEvent(p, block);
			call(place);
			if(place.isCancelled()) block.setType(Material.AIR);
			break;
		case "craft": craft(p, Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Short.parseShort(w[3]) : 0); break;
		case "show": show(p); break;
		default: throw new IllegalArgumentException("unknown action " + w[0]);
		}
	}

	/** right|left NAME [air | block MATERIAL | sign] [sneak] */
	private void click(Player p, String[] w) {
		List<String> words = Arrays.asList(w);
		// Sneaking holds only for this event and is cleared below, so later actions never see it.
		p.setSneaking(words.contains("sneak"));
		Block block = null;
		if(words.contains("sign")) {
			block = lastSign;
		} else if(words.contains("block")) {
			// The clicked block is one along +x, typed by the word after "block"; "block" as the
			// last word throws.
			block = near(p, 1, 0);
			block.setType(Material.valueOf(w[words.indexOf("block") + 1].toUpperCase()));
		}
		boolean right = w[0].equals("right");
		Action action = block == null ? (right ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR) : (right ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK);
		ItemStack hand = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
		call(new PlayerInteractEvent(p, action, hand, block));
		p.setSneaking(false);
		if(block != null) out("(block " + block.getLocation() + " is " + block.getType() + ")");
	}

	/** A slot of the open inventory, else of the player's own (36-39: boots, leggings, chestplate, helmet). */
	private void clickSlot(Player p, int slot) {
		PlayerInventory own = p.getInventory();
		Inventory top = p.getOpenInventory() != null ? p.getOpenInventory() : own;
		ItemStack[] armor = {own.getBoots(), own.getLeggings(), own.getChestplate(), own.getHelmet()};
		// Armor slots exist only in the own inventory: 38 gives armor[2], the chestplate, and 40
		// or more throws; an opened inventory uses the plain index.
		ItemStack item = top == own && slot >= 36 ? armor[slot - 36] : top.getItem(slot);
		InventoryClickEvent click = new InventoryClickEvent(p, top, item);
		call(click);
		// An allowed click on an opened inventory moves the item into the player's own, as a shift-click does.
		if(!click.isCancelled() && top != own && p.getOpenInventory() == top && item != null && item == top.getItem(slot)) {
			// Reached only while the same inventory is open and the slot holds the very object
			// clicked, so a handler that closes it or changes the slot stops this.
			top.setItem(slot, null);
			own.addItem(item);
			out("(took " + item + ")");
		}
	}

	/** Moves the item of own slot FROM to TO, swapping the two, unless the click on FROM is cancelled. */
	private void moveSlot(Player p, int from, int to) {
		PlayerInventory own = p.getInventory();
		ItemStack item = own.getItem(from);
		InventoryClickEvent click = new InventoryClickEvent(p, own, item);
		call(click);
		if(click.isCancelled()) return;
		// After "move Alex 0 5", slot 5 holds slot 0's item and slot 0 what slot 5 held; only FROM
		// got a click event.
		own.setItem(from, own.getItem(to));
		own.setItem(to, item);
		out("(slot " + to + ": " + item + ", slot " + from + ": " + own.getItem(from) + ")");
	}

	private void kill(Player killer, EntityType type, String name) {
		LivingEntity mob = (LivingEntity) killer.getWorld().spawnEntity(killer.getLocation().add(1, 0, 0), type);
		mob.setCustomName(name);
		mob.setKiller(killer);
		List<ItemStack> drops = new ArrayList<ItemStack>();
		// Listed types get fixed drops; any other type starts handlers with an empty list.
		switch(type) {
		case SPIDER: drops.add(new ItemStack(Material.STRING)); drops.add(new ItemStack(Material.SPIDER_EYE)); break;
		case ZOMBIE: drops.add(new ItemStack(Material.ROTTEN_FLESH)); break;
		case BLAZE: drops.add(new ItemStack(Material.BLAZE_ROD)); break;
		case SQUID: drops.add(new ItemStack(Material.INK_SACK)); break;
		case CREEPER: drops.add(new ItemStack(Material.SULPHUR)); break;
		case SKELETON: drops.add(new ItemStack(Material.BONE)); drops.add(new ItemStack(Material.ARROW)); break;
		default:
		}
		// Fired directly, not through call, so a death never prints "(cancelled)"; drops are
		// printed after handlers ran.
		server.getPluginManager().callEvent(new EntityDeathEvent(mob, drops));
		killer.getWorld().getEntities().remove(mob);
		out("(" + type + " died, drops " + drops + ")");
	}

	private Villager nearestVillager(Player p) {
		Villager nearest = null;
		for(Entity e : p.getWorld().getEntities()) {
			// The comparison is strict, so of two villagers at equal distance the first in the
			// entity list wins.
			if(e instanceof Villager && (nearest == null || e.getLocation().distance(p.getLocation()) < nearest.getLocation().distance(p.getLocation()))) nearest = (Villager) e;
		}
		if(nearest == null) throw new IllegalArgumentException("no villager in " + p.getWorld().getName());
		return nearest;
	}

	/** Matched by type and amount, as Minecraft 1.8 does: the ingredients are taken, the result given. */
	private void trade(Player p, VillagerTrade trade) {
		// Every ingredient is checked before any is taken, so a refused trade leaves the inventory
		// as it was; a null second ingredient is skipped.
		for(ItemStack in : Arrays.asList(trade.getIngredient(), trade.getSecondIngredient())) {
			if(in != null && !p.getInventory().contains(in.getType(), in.getAmount())) {
				out("(trade refused: needs " + in.getAmount() + " " + in.getType() + ")");
				return;
			}
		}
		for(ItemStack in : Arrays.asList(trade.getIngredient(), trade.getSecondIngredient())) {
			// A null ingredient gives amount 0, so the loop, which reads in.getType(), never runs
			// for it.
			int amount = in == null ? 0 : in.getAmount();
			for(int s = 0; s < p.getInventory().getSize() && amount > 0; s++) {
				ItemStack slot = p.getInventory().getItem(s);
				if(slot == null || slot.getType() != in.getType()) continue;
				// Slots drain in index order by type alone: needing 20, with 16 in slot 0 and 10
				// in slot 4, leaves 6 in slot 4.
				int taken = Math.min(amount, slot.getAmount());
				slot.setAmount(slot.getAmount() - taken);
				if(slot.getAmount() == 0) p.getInventory().setItem(s, null);
				amount -= taken;
			}
		}
		p.getInventory().addItem(trade.getResult().clone());
		out("(traded for " + trade.getResult() + ")");
	}

	/** The registered recipe for that result, else a plain one; the result is given unless cancelled. */
	private void craft(Player p, Material type, short data) {
		// A shaped recipe with no ingredients serves when no registered recipe has this result.
		Recipe recipe = new ShapedRecipe(new ItemStack(type, 1, data));
		for(java.util.Iterator<Recipe> it = server.recipeIterator(); it.hasNext(); ) {
			Recipe r = it.next();
			// The loop never stops at a match, so with several recipes for one type and data the
			// last the iterator returns wins.
			if(r.getResult().getType() == type && r.getResult().getDurability() == data) recipe = r;
		}
		CraftItemEvent craft = new CraftItemEvent(recipe, p);
		call(craft);
		if(craft.isCancelled()) return;
		p.getInventory().addItem(craft.getCurrentItem().clone());
		String shape = recipe instanceof ShapedRecipe && ((ShapedRecipe) recipe).getIngredientMap().size() > 0
				? " from " + Arrays.toString(((ShapedRecipe) recipe).getShape()) + " " + ((ShapedRecipe) recipe).getIngredientMap() : "";
		out("(crafted " + craft.getCurrentItem() + shape + ")");
	}

	private void show(Player p) {
		PlayerInventory inv = p.getInventory();
		out("[show " + p.getName() + "] " + p.getGameMode() + ", allow-flight " + p.getAllowFlight() + ", flying " + p.isFlying()
				+ ", velocity " + p.getVelocity() + ", held slot " + inv.getHeldItemSlot());
		for(int s = 0; s < inv.getSize(); s++) {
			if(inv.getItem(s) != null) out("  slot " + s + ": " + inv.getItem(s));
		}
		out("  helmet " + inv.getHelmet() + ", chestplate " + inv.getChestplate() + ", leggings " + inv.getLeggings() + ", boots " + inv.getBoots());
		for(PotionEffect effect : p.getActivePotionEffects()) out("  effect " + effect);
		Inventory open = p.getOpenInventory();
		if(open != null) {
			out("  open \"" + open.getName() + "\" (" + open.getSize() + " slots)");
			for(int s = 0; s < open.getSize(); s++) {
				if(open.getItem(s) != null) out("    " + s + ": " + open.getItem(s));
			}
		}
	}

	private String signText(Block sign) {
		// The cast needs a sign state; callers pass lastSign after an uncancelled sign action or a
		// block checked to hold a Sign.
		Sign s = (Sign) sign.getState();
		return s.getLine(0) + " | " + s.getLine(1) + " | " + s.getLine(2) + " | " + s.getLine(3);
	}

	private void showWorld() {
		// Lists the world named "world": entities with their effects or item stack, then the
		// plug-in's holograms, then every block not AIR.
		for(Entity e : server.getWorld("world").getEntities()) {
			out("[world] " + e.getClass().getSimpleName() + " \"" + e.getCustomName() + "\" at " + e.getLocation()
					+ (e instanceof LivingEntity ? " " + ((LivingEntity) e).getActivePotionEffects() : "")
					+ (e instanceof Item ? " " + ((Item) e).getItemStack() : ""));
			if(e instanceof Villager) {
				List<VillagerTrade> trades = VillagerTradeApi.getTrades((Villager) e);
				for(int i = 0; i < trades.size(); i++) {
					out("  trade " + (i + 1) + ": " + trades.get(i).getIngredient() + " + " + trades.get(i).getSecondIngredient() + " -> " + trades.get(i).getResult());
				}
			}
		}
		for(Hologram h : HologramsAPI.getHolograms(plugin)) out("[world] hologram at " + h.getLocation() + ": " + h.getLines().toString());
		for(Block b : server.getWorld("world").getBlocks()) {
			if(b.getType() != Material.AIR) out("[world] block " + b.getType() + " at " + b.getLocation() + (b.getState() instanceof Sign ? ": " + signText(b) : ""));
		}
	}
}
