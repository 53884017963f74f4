// Stand-in for org.bukkit.entity.Squid of the Spigot 1.8.8 API.
package org.bukkit.entity;

public class Squid extends LivingEntity {
}
