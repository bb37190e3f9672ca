/*
 * Drives the AWT engine's window directly: fills in the testlet name, fires the actions a user
 * would, and checks the text area.
 */
package org.calmera.testlet.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import org.junit.Test;

/**
 * Needs a display: the tests run under xvfb-run.
 */
public class AwtTestEngineTest
{
    /**
     * The Go button is a direct child of the frame.
     */
    private static Button findButton( final Frame frame, final String label )
    {
        // Only direct children are searched; gives null when none matches.
        final Component[] components = frame.getComponents();
        for( int i = 0; i < components.length; i++ )
        {
            if( components[ i ] instanceof Button && label.equals( ( (Button)components[ i ] ).getLabel() ) )
            {
                return (Button)components[ i ];
            }
        }
        return null;
    }

    @Test
    public void windowRunsTheTypedTestletAndClearsBetweenRuns()
    {
        final AwtTestEngine engine = new AwtTestEngine();
        // With no testlet names nothing runs at start; --success makes each pass appear in the
        // output.
        engine.runEngine( new String[] { "--success" } );
        // The engine's frame is taken to be the most recently created one.
        final Frame frame = Frame.getFrames()[ Frame.getFrames().length - 1 ];
        try
        {
            engine.m_txtTestlet.setText( "org.calmera.testlet.sample.SampleTestlet" );
            final Button go = findButton( frame, "Go" );
            // dispatchEvent delivers the event at once on this thread, so the output is ready on
            // the next line.
            go.dispatchEvent( new ActionEvent( go, ActionEvent.ACTION_PERFORMED, "Go" ) );
            final String first = engine.m_taOutput.getText();
            assertTrue( first.contains( "Passed: testSuccess\n" ) );
            assertTrue( first.contains( "Failed: testFail: Blah\n" ) );
            assertTrue( first.endsWith( "Passed: 5  Failed: 1  Errors: 2\n" ) );

            engine.m_txtTestlet.setText( "org.calmera.tests.Test1" );
            engine.m_txtTestlet.dispatchEvent(
                new ActionEvent( engine.m_txtTestlet, ActionEvent.ACTION_PERFORMED, "" ) );
            // Exact equality shows the earlier run's text was cleared before this one.
            assertEquals( "Passed: 0  Failed: 0  Errors: 0\n", engine.m_taOutput.getText() );
        }
        finally
        {
            // Disposed even when an assertion fails, so no window outlives the test.
            frame.dispose();
        }
    }
}
