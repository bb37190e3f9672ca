/*
 * Text engine whose testlet runs end in an unchecked TestFailedException, after the summary
 * prints, when any test failed or errored.
 */
package org.calmera.testlet.engine;

import org.calmera.testlet.TestFailedException;
import org.calmera.testlet.Testlet;
import org.calmera.testlet.TestletContext;

/**
 * Engine for the Ant task: writes to standard out like the text engine, and ends a testlet with
 * any failed test or error in a TestFailedException, which the task turns into a failed build.
 */
public class AntTestEngine
    extends TextTestEngine
{
    public void processTestlet( final Testlet testlet, final TestletContext context )
    {
        super.processTestlet( testlet, context );
        // The counts survive the super call; one failure and one error give 1 failed and 1 errors.
        if( 0 != m_failed + m_errors )
        {
            throw new TestFailedException( m_failed + " failed and " + m_errors + " errors in " +
                                           context.getTestName() );
        }
    }
}
