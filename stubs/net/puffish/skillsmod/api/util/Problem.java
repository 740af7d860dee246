package net.puffish.skillsmod.api.util;

import java.util.Collection;
import java.util.stream.Collectors;

/** Stand-in for Pufferfish's Skills API problem: a config error message; combined ones join lines. */
public final class Problem {
    private final String message;

    private Problem(String message) {
        this.message = message;
    }

    public static Problem message(String message) {
        return new Problem(message);
    }

    public static Problem combine(Collection<Problem> problems) {
        return new Problem(problems.stream().map(problem -> problem.message).collect(Collectors.joining("\n")));
    }

    @Override
    public String toString() {
        return message;
    }
}
