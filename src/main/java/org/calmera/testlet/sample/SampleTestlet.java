/*
 * Sample testlet whose test methods show each outcome. One fails through a null dereference, one
 * throws TestFailedException, several pass by doing nothing, and one requires the init parameter
 * oink to equal true.
 */
package org.calmera.testlet.sample;

import org.calmera.testlet.AbstractTestlet;
import org.calmera.testlet.TestFailedException;

public final class SampleTestlet
    extends AbstractTestlet
{
    public void initialize()
    {
    }

    public void testFailBecauseOfNullPtr()
    {
        final Object o = null;
        System.out.println( o.getClass() );
    }

    public void testFail()
    {
        throw new TestFailedException( "Blah" );
    }

    public void testSuccess()
    {
    }

    public void testTestIsASlightGrooverButStillOK()
    {
    }

    public void testTestIsOkStill2()
    {
    }

    public void testTestIsOkStill()
    {
    }

    public void testTestIsOk()
    {
    }

    public void testTestParameter()
    {
        final String parameter = getContext().getInitParameter("oink");
        // Passes only if the context was given oink set to the exact string true.
        if( ! parameter.equals( "true" ) )
        {
            throw new TestFailedException( "Failed to retrieve init parameter." );
        }
    }
}
