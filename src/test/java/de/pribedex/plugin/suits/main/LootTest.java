/*
 * Tests mob loot and secret obsidian blocks. A kill by a player can roll loot, which empties the
 * drops and puts a hologram two blocks above the mob; touching its item line gives the item and
 * deletes the hologram. Rolls are random, so loops repeat kills or clicks up to a cap until the
 * wanted outcome comes. A Secrets Opener turns a right-clicked obsidian block into air, uses up
 * one opener and rolls one of three outcomes.
 */
package de.pribedex.plugin.suits.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine;

/** Mob loot and secret obsidian blocks. Rolls are repeated until they come. */
public class LootTest extends ServerTestBase {
	/**
	 * Custom name of the skeleton that drops the bone, and of the skeleton obsidian can spawn.
	 */
	private static final String EXOE = "§2Ex'o'e erebus urlit";
	private static final String OPENER = "§2§l[§6Unfailing§2§l] §6Secrets Opener";

	/**
	 * Spawns the mob at 3/64/0, so a hologram at y 66 is two blocks up, and passes one string drop
	 * so the test can see whether the drops were emptied.
	 */
	private EntityDeathEvent kill(Player killer, EntityType type, String name) {
		LivingEntity mob = (LivingEntity) server.getWorld("world").spawnEntity(new Location(server.getWorld("world"), 3, 64, 0), type);
		mob.setCustomName(name);
		mob.setKiller(killer);
		return call(new EntityDeathEvent(mob, new ArrayList<ItemStack>(Arrays.asList(new ItemStack(Material.STRING)))));
	}

	/** Touches the item line of the newest hologram, which gives the loot and deletes it. */
	private Hologram pickUp(Player p) {
		List<Hologram> holograms = HologramsAPI.getHolograms(plugin);
		Hologram hologram = holograms.get(holograms.size() - 1);
		((ItemLine) hologram.getLines().get(1)).getPickupHandler().onPickup(p);
		assertEquals(holograms.size() - 1, HologramsAPI.getHolograms(plugin).size());
		return hologram;
	}

	@Test
	public void mobsDropTheirLootAsHolograms() {
		Player p = server.join("Steve");
		// Each row: mob type, custom name (null for none), expected item name with its colour
		// code.
		Object[][] mobs = {{EntityType.SPIDER, null, "§6Gorgon Eye"}, {EntityType.ZOMBIE, null, "§6Shiny Dust"},
				{EntityType.BLAZE, null, "§eSight Dust"}, {EntityType.SQUID, null, "§9Water Sack"},
				{EntityType.SILVERFISH, null, "§bRobust Crystal"}, {EntityType.CREEPER, null, "§2Spiky Block"},
				{EntityType.SKELETON, EXOE, "§2Ex'o'e Bone"}};
		for(Object[] mob : mobs) {
			EntityDeathEvent death = null;
			// Every earlier hologram was picked up, so an empty list means no roll hit yet; up to
			// 2000 kills, and the kept death is the one that made the hologram.
			for(int i = 0; i < 2000 && HologramsAPI.getHolograms(plugin).isEmpty(); i++) death = kill(p, (EntityType) mob[0], (String) mob[1]);
			assertTrue(death.getDrops().isEmpty());
			assertTrue(lastSaid(p).contains((String) mob[2]));
			Hologram hologram = pickUp(p);
			assertEquals(66, hologram.getLocation().getY(), 0);
			// The hologram text ends with the item name minus its two-character colour code, e.g.
			// "Gorgon Eye" from "§6Gorgon Eye".
			assertTrue(((String) hologram.getLines().get(0)).endsWith(((String) mob[2]).substring(2)));
			// Slots 0 and 1 hold the join items, so loot lands in slot 2; removing it frees that
			// slot for the next row.
			ItemStack loot = p.getInventory().getContents()[2];
			assertTrue(name(loot).endsWith((String) mob[2]));
			p.getInventory().remove(loot);
		}
	}

	@Test
	public void noLootWithoutAKillerOrForAnUnnamedSkeleton() {
		Player p = server.join("Steve");
		// 200 rolls each for an unnamed skeleton and a zombie with no killer; none may make a
		// hologram.
		for(int i = 0; i < 200; i++) {
			kill(p, EntityType.SKELETON, null);
			kill(null, EntityType.ZOMBIE, null);
		}
		assertTrue(HologramsAPI.getHolograms(plugin).isEmpty());
	}

	private void rightClickObsidian(Player p, Block b) {
		b.setType(Material.OBSIDIAN);
		interact(p, Action.RIGHT_CLICK_BLOCK, null, b);
	}

	@Test
	public void openerOpensObsidianOnce() {
		Player p = server.join("Steve");
		// Tripwire hook with the opener's name, fortune 10 and lore; all three are set so it
		// matches the real opener.
		ItemStack opener = item(Material.TRIPWIRE_HOOK, 0, OPENER, Enchantment.LOOT_BONUS_BLOCKS, 10, "§5With this Item you can open secret Blocks!");
		Block b = p.getWorld().getBlockAt(1, 64, 0);
		// Two openers go in; one click must spend one and clear the block.
		p.getInventory().addItem(amount(opener.clone(), 2));
		rightClickObsidian(p, b);
		assertEquals(1, count(p, OPENER));
		assertEquals(Material.AIR, b.getType());
		List<String> seen = new ArrayList<String>();
		// Up to 3000 clicks to see each outcome once: a loot hologram, a "found nothing" reply or
		// a spawned skeleton. Each round adds an opener back, so exactly one remains after it is
		// spent, and resets the block to obsidian.
		for(int i = 0; i < 3000 && seen.size() < 3; i++) {
			p.getInventory().addItem(opener.clone());
			int holograms = HologramsAPI.getHolograms(plugin).size(), lines = said(p).size();
			rightClickObsidian(p, b);
			assertEquals(1, count(p, OPENER));
			assertEquals(Material.AIR, b.getType());
			// Only a line shown during this round counts, otherwise "", so an older reply is not
			// matched again.
			String last = said(p).size() > lines ? lastSaid(p) : "";
			if(HologramsAPI.getHolograms(plugin).size() > holograms && !seen.contains("hologram")) {
				assertEquals(66, pickUp(p).getLocation().getY(), 0);
				assertTrue(lastSaid(p).startsWith("§9SuitsLoot> §7You found a "));
				seen.add("hologram");
			} else if(last.equals("§9SuitsLoot> §7§cYou found nothing! Try again!") && !seen.contains("nothing")) {
				seen.add("nothing");
			} else if(last.endsWith(" §aspawned! §4BEWARE: He is for 5 seconds invincible!") && !seen.contains("skeleton")) {
				Skeleton skeleton = null;
				// The last entity listed is taken as the new skeleton.
				for(Entity e : p.getWorld().getEntities()) skeleton = (Skeleton) e;
				assertEquals(EXOE, skeleton.getCustomName());
				assertEquals(Skeleton.SkeletonType.WITHER, skeleton.getSkeletonType());
				assertEquals(Material.DIAMOND_SWORD, skeleton.getEquipment().getItemInHand().getType());
				assertEquals(Material.DIAMOND_CHESTPLATE, skeleton.getEquipment().getChestplate().getType());
				// 100 no-damage ticks are the 5 seconds of invincibility at 20 ticks a second.
				assertEquals(100, skeleton.getNoDamageTicks());
				seen.add("skeleton");
			}
		}
		// The failure names the outcomes that did come.
		if(seen.size() < 3) fail("only " + seen);
	}

	@Test
	public void obsidianStaysWithoutAnOpenerOrWhenSneaking() {
		// Without an opener the block stays and one refusal is shown; sneaking with an opener
		// keeps block and opener and adds no line.
		Player p = server.join("Steve");
		Block b = p.getWorld().getBlockAt(1, 64, 0);
		rightClickObsidian(p, b);
		assertEquals(Material.OBSIDIAN, b.getType());
		assertEquals("§9Suits> §7§cYou don't have a §6Secrets Opener §cinside your Inventory!", said(p).get(0));
		p.getInventory().addItem(item(Material.TRIPWIRE_HOOK, 0, OPENER, Enchantment.LOOT_BONUS_BLOCKS, 10, "§5With this Item you can open secret Blocks!"));
		p.setSneaking(true);
		rightClickObsidian(p, b);
		assertEquals(Material.OBSIDIAN, b.getType());
		assertEquals(1, count(p, OPENER));
		assertEquals(1, said(p).size());
	}
}
