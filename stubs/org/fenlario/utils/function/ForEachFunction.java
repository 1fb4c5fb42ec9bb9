package org.fenlario.utils.function;

// Stand-in for the server's function run on each item of a list.
public interface ForEachFunction<T> {
    void run(T item);
}
