/*
 * Unchecked exception marking a test failure, so test methods can throw it undeclared.
 */
package org.calmera.testlet;

/**
 * Thrown from a test method to fail it; any other throwable counts as an error.
 */
public class TestFailedException
    extends RuntimeException
{
    public TestFailedException( final String message )
    {
        super( message );
    }
}
