package com.cobblemon.mod.common.api.spawning.detail;

import java.util.List;

/** Stand-in for Cobblemon's SpawnDetail: something that can spawn, with its labels. */
public class SpawnDetail {
    private final List<String> labels;

    public SpawnDetail(List<String> labels) {
        this.labels = labels;
    }

    public List<String> getLabels() {
        return labels;
    }
}
