package com.mojang.datafixers.kinds;

/** Stand-in for DataFixerUpper's type application marker. */
public interface App<F, A> {
}
