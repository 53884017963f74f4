// Stand-in for org.bukkit.entity.Villager of the Spigot 1.8.8 API.
package org.bukkit.entity;

public class Villager extends LivingEntity {
}
