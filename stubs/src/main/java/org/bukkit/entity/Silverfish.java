// Stand-in for org.bukkit.entity.Silverfish of the Spigot 1.8.8 API.
package org.bukkit.entity;

public class Silverfish extends LivingEntity {
}
