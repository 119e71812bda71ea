/*
 * Checks two small contracts without starting Main. A click on ActionClickableSpan passes the
 * action id, with the span id in a Bundle, to its ActionHost. ConfigSource's default value is
 * Kotlin's Unit singleton.
 */
package com.allevia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import app.network.ConfigSource;
import app.ui.text.ActionClickableSpan;

import kotlin.Unit;

import org.junit.Test;

public class ContractsTest extends AppTest {

    @Test
    public void spanClickForwardsTheActionWithTheSpanId() {
        // One-element arrays let the lambda record its arguments. The distinct values 7 and 16
        // would expose swapped arguments.
        int[] action = new int[1];
        Bundle[] extras = new Bundle[1];
        new ActionClickableSpan(7, (actionId, bundle) -> {
            action[0] = actionId;
            extras[0] = bundle;
        }, 16).onClick(null);
        assertEquals(16, action[0]);
        assertEquals(7, extras[0].getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void configDefaultIsTheUnitValue() {
        assertSame(Unit.INSTANCE, ConfigSource.ConfigDefaults.defaultValue(null, null));
    }
}
