/*
 * Gives the mod one SLF4J logger named overmek and passes debug messages and their format
 * arguments to it.
 */
package com.solnovo.overmek.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's log.
 */
public final class OverMekLog {

    private static final Logger LOGGER = LoggerFactory.getLogger("overmek");

    private OverMekLog() {
    }

    public static void debug(String format, Object... args) {
        LOGGER.debug(format, args);
    }
}
