/*
 * Read-only view a testlet gets of its run: the test name and named string parameters.
 */
package org.calmera.testlet;

/**
 * What a testlet is given by its engine: its test name and its init parameters.
 */
public interface TestletContext
{
    String getTestName();

    /**
     * Returns the named init parameter, or null when it was not given.
     */
    String getInitParameter( String name );
}
