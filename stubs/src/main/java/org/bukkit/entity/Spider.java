// Stand-in for org.bukkit.entity.Spider of the Spigot 1.8.8 API.
package org.bukkit.entity;

public class Spider extends LivingEntity {
}
