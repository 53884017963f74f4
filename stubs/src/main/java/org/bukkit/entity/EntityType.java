// Stand-in for org.bukkit.entity.EntityType of the Spigot 1.8.8 API: the mobs the plug-in and the
// stand-in console spawn.
package org.bukkit.entity;

public enum EntityType {
	CREEPER(Creeper.class), SKELETON(Skeleton.class), SPIDER(Spider.class), ZOMBIE(Zombie.class),
	SILVERFISH(Silverfish.class), BLAZE(Blaze.class), SQUID(Squid.class), VILLAGER(Villager.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) { this.entityClass = entityClass; }

	public Class<? extends Entity> getEntityClass() { return entityClass; }
}
