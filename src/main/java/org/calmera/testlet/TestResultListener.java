/*
 * Callback interface with one method per test outcome: passed, failed by TestFailedException, or
 * other error.
 */
package org.calmera.testlet;

/**
 * Told the outcome of each test method as it is run.
 */
public interface TestResultListener
{
    void testPassed( String name );

    void testFailed( String name, TestFailedException failure );

    void testError( String name, Throwable error );
}
