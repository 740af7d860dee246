package com.cobblemon.mod.common.api.berry;

import com.cobblemon.mod.common.item.berry.BerryItem;

/** Stand-in for Cobblemon's berry: its item and the most a plant can yield. */
public record Berry(BerryItem item, int maxYield) {
}
