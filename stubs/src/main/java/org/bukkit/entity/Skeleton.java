// Stand-in for org.bukkit.entity.Skeleton of the Spigot 1.8.8 API, with its normal or wither type.
package org.bukkit.entity;

public class Skeleton extends LivingEntity {
	private SkeletonType type = SkeletonType.NORMAL;

	public SkeletonType getSkeletonType() { return type; }

	public void setSkeletonType(SkeletonType type) { this.type = type; }

	public enum SkeletonType { NORMAL, WITHER }
}
