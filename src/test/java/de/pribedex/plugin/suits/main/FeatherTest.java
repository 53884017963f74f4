/*
 * Covers the Raven Feather: left-click toggles flight mode, right-click in flight mode launches
 * the player along their view, and flight mode cancels fall damage. suitUpWithFeather puts on all
 * four Raven pieces and takes the feather from menu slot 10, and interact holds it in hotbar slot
 * 8. The static main.flying and main.jumper sets keep this state by player name; start clears
 * them, so no test sees another's state.
 */
package de.pribedex.plugin.suits.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.Test;

/** The Raven Feather's flight mode, launch and fall protection. */
public class FeatherTest extends ServerTestBase {
	private static final String PREFIX = "§9Suits> §7";

	/** A player in full Raven armor holding the feather from the Suits menu. */
	private ItemStack suitUpWithFeather(Player p) {
		// The feather is only handed out once the full armor is worn; find then picks it by name.
		suitUp(p);
		openMenu(p);
		click(p, 10);
		return find(p, "§dRaven Feather");
	}

	/**
	 * Fires a damage event of the given cause and reports whether a listener cancelled it.
	 */
	private boolean cancelled(Player p, DamageCause cause) {
		return call(new EntityDamageEvent(p, cause)).isCancelled();
	}

	@Test
	public void leftClickTogglesFlightModeAndRightClickLaunches() {
		Player p = server.join("Steve");
		ItemStack feather = suitUpWithFeather(p);
		p.teleport(new Location(p.getWorld(), 0, 64, 0, 30, -20));
		// Outside flight mode a right-click does not launch, so vertical velocity stays 0.
		interact(p, Action.RIGHT_CLICK_AIR, feather, null);
		assertEquals(0, p.getVelocity().getY(), 0);
		// Creative first, so the toggle is seen to switch the player back to survival.
		p.setGameMode(GameMode.CREATIVE);
		interact(p, Action.LEFT_CLICK_AIR, feather, null);
		assertEquals(GameMode.SURVIVAL, p.getGameMode());
		assertTrue(p.getAllowFlight());
		// Flight is allowed but real flying ends on the next tick, so movement comes from
		// launches.
		p.setFlying(true);
		server.tick();
		assertFalse(p.isFlying());
		interact(p, Action.RIGHT_CLICK_AIR, feather, null);
		// Launch is view direction times 2.25 with Y set to exactly 1. Yaw 30 and pitch -20 give x
		// = -sin30·cos20 ≈ -0.470 → -1.057, and z = cos30·cos20 ≈ 0.814 → 1.831.
		Vector expected = p.getLocation().getDirection().multiply(2.25);
		assertEquals(expected.getX(), p.getVelocity().getX(), 1e-9);
		assertEquals(1, p.getVelocity().getY(), 0);
		assertEquals(expected.getZ(), p.getVelocity().getZ(), 1e-9);
		assertEquals("(sound ENDERDRAGON_WINGS)", lastSaid(p));
		assertTrue(cancelled(p, DamageCause.FALL));
		assertFalse(cancelled(p, DamageCause.ENTITY_ATTACK));
		// Velocity reset so a launch would show; right-clicking a block must not launch, while
		// left-clicking a block still toggles.
		p.setVelocity(new Vector(0, 0, 0));
		p.setGameMode(GameMode.CREATIVE);
		interact(p, Action.RIGHT_CLICK_BLOCK, feather, p.getWorld().getBlockAt(1, 64, 0));
		assertEquals(0, p.getVelocity().getY(), 0);
		interact(p, Action.LEFT_CLICK_BLOCK, feather, p.getWorld().getBlockAt(1, 64, 0));
		assertEquals(PREFIX + "§3You deactivated the §dRaven Feather§3!", lastSaid(p));
		assertFalse(p.getAllowFlight());
		// Once deactivated, flying survives the tick and fall damage goes through again.
		p.setFlying(true);
		server.tick();
		assertTrue(p.isFlying());
		assertFalse(cancelled(p, DamageCause.FALL));
	}

	@Test
	public void missingOrWrongPieceIsNamed() {
		Player p = server.join("Steve");
		ItemStack feather = suitUpWithFeather(p);
		// With boots missing, the reply names the whole armor, and a hit outside flight mode adds
		// no line.
		ItemStack boots = p.getInventory().getBoots();
		p.getInventory().setBoots(null);
		interact(p, Action.RIGHT_CLICK_AIR, feather, null);
		assertEquals(PREFIX + "You must be wearing the §8Raven Armor §7to fly!", lastSaid(p));
		int shown = said(p).size();
		cancelled(p, DamageCause.ENTITY_ATTACK);
		assertEquals("outside flight mode a hit says nothing", shown, said(p).size());
		p.getInventory().setBoots(boots);
		ItemStack chestplate = p.getInventory().getChestplate();
		// An iron chestplate in place: the toggle names the chestplate and leaves flight off. Then
		// flight mode is turned on with the real chestplate and it is swapped out again: launch
		// and fall protection are both refused, naming the chestplate.
		p.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		interact(p, Action.LEFT_CLICK_AIR, feather, null);
		assertEquals(PREFIX + "You must be wearing the §8Raven Chestplate §7to activate flying!", lastSaid(p));
		assertFalse(p.getAllowFlight());
		p.getInventory().setChestplate(chestplate);
		interact(p, Action.LEFT_CLICK_AIR, feather, null);
		p.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		interact(p, Action.RIGHT_CLICK_AIR, feather, null);
		assertEquals(PREFIX + "You must be wearing the §8Raven Chestplate §7to fly!", lastSaid(p));
		assertFalse(cancelled(p, DamageCause.FALL));
		assertEquals(PREFIX + "You must be wearing the §8Raven Chestplate §7to provides Damage!", lastSaid(p));
	}

	@Test
	public void quittingClearsFlightMode() {
		Player p = server.join("Steve");
		interact(p, Action.LEFT_CLICK_AIR, suitUpWithFeather(p), null);
		// Quitting must empty both sets and turn off allowed flight, after which the tick no
		// longer ends flying.
		assertTrue(main.flying.contains("Steve"));
		server.quit(p);
		assertTrue(main.flying.isEmpty());
		assertTrue(main.jumper.isEmpty());
		assertFalse(p.getAllowFlight());
		p.setFlying(true);
		server.tick();
		assertTrue(p.isFlying());
	}
}
