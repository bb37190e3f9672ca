/*
 * Checked exception for testlets that cannot be loaded or initialized.
 */
package org.calmera.testlet;

/**
 * Thrown when a testlet cannot be loaded or initialized.
 */
public class TestletException
    extends Exception
{
    public TestletException( final String message )
    {
        super( message );
    }
}
