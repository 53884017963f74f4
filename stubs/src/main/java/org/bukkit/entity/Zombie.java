// Stand-in for org.bukkit.entity.Zombie of the Spigot 1.8.8 API.
package org.bukkit.entity;

public class Zombie extends LivingEntity {
}
