// Stand-in for org.bukkit.entity.Creeper of the Spigot 1.8.8 API.
package org.bukkit.entity;

public class Creeper extends LivingEntity {
}
