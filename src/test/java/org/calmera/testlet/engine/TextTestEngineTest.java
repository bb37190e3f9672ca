/*
 * Runs the text engine through main with captured standard output and checks the printed lines for
 * the sample testlet and Test1, the effect of each option, loading failures, and how the factory
 * hands init parameters to a testlet.
 */
package org.calmera.testlet.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import org.calmera.testlet.Testlet;
import org.calmera.testlet.TestletException;
import org.junit.Test;

public class TextTestEngineTest
{
    private static final String SAMPLE = "org.calmera.testlet.sample.SampleTestlet";
    private static final String TEST1 = "org.calmera.tests.Test1";

    /**
     * Swaps System.out for a buffer during main and restores it in finally, so a throwing run does
     * not leave output redirected.
     */
    private static String run( final String... args )
    {
        final PrintStream out = System.out;
        final ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut( new PrintStream( captured, true ) );
        try
        {
            TextTestEngine.main( args );
        }
        finally
        {
            System.setOut( out );
        }
        return captured.toString();
    }

    @Test
    public void runsEachNamedTestletAndCountsOutcomes()
    {
        final String output = run( "--success", SAMPLE, TEST1 );
        assertTrue( output.contains( "Passed: testSuccess\n" ) );
        assertTrue( output.contains( "Passed: testTestIsASlightGrooverButStillOK\n" ) );
        assertTrue( output.contains( "Failed: testFail: Blah\n" ) );
        assertTrue( output.contains( "Error: testFailBecauseOfNullPtr: java.lang.NullPointerException" ) );
        assertTrue( output.contains( "Error: testTestParameter: java.lang.NullPointerException" ) );
        // One summary per testlet, in argument order: the sample's counts, then Test1's, which
        // runs no tests.
        assertTrue( output.endsWith( "Passed: 5  Failed: 1  Errors: 2\nPassed: 0  Failed: 0  Errors: 0\n" ) );
    }

    @Test
    public void optionsShowBannerSuccessAndTraces()
    {
        // Without options, no banner, testlet name, pass lines or stack frames are printed.
        final String plain = run( SAMPLE );
        assertFalse( plain.contains( "Copyright" ) );
        assertFalse( plain.contains( "Testlet: " ) );
        assertFalse( plain.contains( "Passed: testSuccess" ) );
        assertFalse( plain.contains( "\tat " ) );

        final String full = run( "--banner", "--trace", SAMPLE );
        assertTrue( full.startsWith( "JTest testing framework.\n" ) );
        assertTrue( full.contains( "Testlet: " + SAMPLE + "\n" ) );
        // With --trace the stack trace follows the failure line directly.
        assertTrue( full.contains( "Failed: testFail: Blah\norg.calmera.testlet.TestFailedException: Blah\n\tat " ) );
    }

    @Test
    public void unloadableNamesAreReportedAndTheNextRuns()
    {
        // The empty name also fails to load, with an empty message, and Test1 still runs
        // afterwards.
        final String output = run( "no.such.Testlet", "", TEST1 );
        assertEquals( "Failed to load testlet 'no.such.Testlet': no.such.Testlet\n" +
                      "Failed to load testlet '': \n" +
                      "Passed: 0  Failed: 0  Errors: 0\n", output );
    }

    @Test
    public void factoryHandsInitParametersToTheTestlet()
        throws TestletException
    {
        final Hashtable params = new Hashtable();
        params.put( "oink", "true" );
        final TextTestEngine engine = new TextTestEngine();
        final Testlet testlet = TestletFactory.getInstance( "sample", SAMPLE, params, engine );
        // Given parameters are found; unknown names give null.
        assertEquals( "true", testlet.getContext().getInitParameter( "oink" ) );
        assertNull( testlet.getContext().getInitParameter( "moo" ) );

        engine.processTestlet( testlet, testlet.getContext() );
        // With oink set only one error remains, against two when the sample runs with no
        // parameters.
        assertEquals( 1, engine.m_errors );

        // A class that loads but is not a Testlet is rejected with a TestletException.
        assertThrows( TestletException.class,
                      () -> TestletFactory.getInstance( "string", "java.lang.String", params, engine ) );
    }
}
