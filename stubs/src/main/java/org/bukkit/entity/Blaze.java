// Stand-in for org.bukkit.entity.Blaze of the Spigot 1.8.8 API.
package org.bukkit.entity;

public class Blaze extends LivingEntity {
}
