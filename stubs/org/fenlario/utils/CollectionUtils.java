package org.fenlario.utils;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.fenlario.utils.function.ForEachFunction;

// Stand-in for the server's collection helpers.
public class CollectionUtils {
    private static final Logger logger = Logger.getLogger(CollectionUtils.class.getName());

    // one item's exception is logged, and the rest still run
    public static <T> void safeForEach(List<T> list, ForEachFunction<T> fn) {
        for (T item : list) {
            try {
                fn.run(item);
            } catch (RuntimeException e) {
                logger.log(Level.WARNING, "failed on " + item, e);
            }
        }
    }
}
