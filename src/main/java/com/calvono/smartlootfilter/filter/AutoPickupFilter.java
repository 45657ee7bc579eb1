/*
 * Provides a register method whose body is empty, so calling it does nothing.
 */
package com.calvono.smartlootfilter.filter;

public class AutoPickupFilter {
    public static void register() {
        // Заглушка
    }
}
