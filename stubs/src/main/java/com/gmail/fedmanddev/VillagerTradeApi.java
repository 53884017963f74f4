// Stand-in for VillagerTradeApi: keeps each villager's trade list, which the host shows and lets
// players use.
package com.gmail.fedmanddev;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Villager;

public final class VillagerTradeApi {
	private static final Map<Villager, List<VillagerTrade>> trades = new WeakHashMap<Villager, List<VillagerTrade>>();

	private VillagerTradeApi() {}

	public static void clearTrades(Villager villager) { getTrades(villager).clear(); }

	public static void addTrade(Villager villager, VillagerTrade trade) { getTrades(villager).add(trade); }

	public static List<VillagerTrade> getTrades(Villager villager) {
		if(!trades.containsKey(villager)) trades.put(villager, new ArrayList<VillagerTrade>());
		return trades.get(villager);
	}
}
