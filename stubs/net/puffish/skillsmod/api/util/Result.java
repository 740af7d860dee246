package net.puffish.skillsmod.api.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/** Stand-in for Pufferfish's Skills API result: a success value or a failure value. */
public final class Result<S, F> {
    private final S success;
    private final F failure;

    private Result(S success, F failure) {
        this.success = success;
        this.failure = failure;
    }

    public static <S, F> Result<S, F> success(S value) {
        return new Result<>(value, null);
    }

    public static <S, F> Result<S, F> failure(F value) {
        return new Result<>(null, value);
    }

    public <T> Result<T, F> andThen(Function<S, Result<T, F>> function) {
        return failure == null ? function.apply(success) : failure(failure);
    }

    public Result<S, F> ifFailure(Consumer<F> consumer) {
        if (failure != null) {
            consumer.accept(failure);
        }
        return this;
    }

    public Optional<S> getSuccess() {
        return failure == null ? Optional.of(success) : Optional.empty();
    }

    public Optional<F> getFailure() {
        return Optional.ofNullable(failure);
    }
}
