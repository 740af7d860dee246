package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's scoreboard (class_269): objectives by name and scores by holder. */
public class class_269 {
    private final Map<String, class_266> objectives = new LinkedHashMap<>();
    private final Map<String, Map<class_266, int[]>> scores = new HashMap<>();

    public class_266 method_1170(String name) {
        return objectives.get(name);
    }

    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName,
            class_274.class_275 renderType, boolean displayAutoUpdate, class_9025 numberFormat) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists");
        }
        // Only the name is kept; the criterion, display name, render type, auto-update flag and
        // number format are ignored, where Minecraft's objective stores them.
        class_266 objective = new class_266(name);
        objectives.put(name, objective);
        return objective;
    }

    /** Creates the score at 0 when the holder has none in that objective yet. */
    public class_9014 method_1180(class_9015 holder, class_266 objective) {
        int[] cell = scores.computeIfAbsent(holder.scoreHolderName(), name -> new HashMap<>())
                .computeIfAbsent(objective, key -> new int[1]);
        return new class_9014() {
            @Override
            public int method_55409() {
                return cell[0];
            }

            @Override
            public void method_55410(int score) {
                cell[0] = score;
            }

            @Override
            public void method_55414(int amount) {
                cell[0] += amount;
            }
        };
    }

    /** Reads a world's saved scoreboard into this one; a saved objective already here is an error. */
    public void load(class_269 saved) {
        for (class_266 objective : saved.objectives.values()) {
            method_1168(objective.getName(), null, null, null, false, null);
        }
        saved.scores.forEach((holder, cells) -> cells.forEach((objective, cell) -> scores
                .computeIfAbsent(holder, name -> new HashMap<>()).put(method_1170(objective.getName()), cell.clone())));
    }

    public Collection<class_266> getObjectives() {
        return objectives.values();
    }
}
